/*
 * Click handler for the remove-ads entry of the shared popup panel: it checks the stored purchase,
 * then either updates the launcher preferences or shows a message. In both cases it closes the
 * panel afterwards.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.vending.billing.PurchaseStore;
import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;

/**
 * Turns the ads off once the store reports the remove-ads purchase; without it the ads stay on
 * and a short message says so.
 */
final class RemoveAdsListener implements View.OnClickListener{

    private Context context;

    RemoveAdsListener(Context context){
        this.context=context;
    }

    @Override
    public final void onClick(View v) {
        if (PurchaseStore.isPurchased(context, "remove_ads")) {
            // Only the SHOW_ADDS flag changes here; apply() writes it in the background, and
            // whatever reads that flag decides when the ads go away.
            Launcher.prefs.edit().putBoolean("SHOW_ADDS", false).apply();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.removeAdsNotPurchased), Toast.LENGTH_SHORT).show();
        }
        if(LauncherState.popupPanel != null){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
