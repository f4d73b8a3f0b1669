/*
 * Opens the store listing for the package name given at construction, then closes the popup panel
 * if it is showing.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvaria.striplauncher2.LauncherState;

final class RateAppClickListener implements View.OnClickListener{

    private String packageName;
    private Context context;

    RateAppClickListener(Context context, String packageName){
        this.context=context;
        this.packageName=packageName;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Failures are swallowed silently, so the popup still closes when no store app exists.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e2) {
        }
        // Only a visible popup is hidden.
        if(LauncherState.popupPanel != null && LauncherState.popupPanel.getVisibility() == View.VISIBLE){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
