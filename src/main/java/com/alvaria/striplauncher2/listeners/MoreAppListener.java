/*
 * Click handler that opens a store search for the publisher's apps and then hides the shared popup
 * panel.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;

/**
 * Opens the publisher's page in the store, then hides the popup panel if present.
 */
final class MoreAppListener implements View.OnClickListener{

    private Context context;

    MoreAppListener(Context context){
        this.context=context;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Any failure to start the store page, such as no app handling the market scheme, is
            // swallowed, so the panel below is still hidden.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + context.getResources().getString(R.string.alvaria))));
        } catch (Exception e) {
        }
        if(LauncherState.popupPanel != null){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
