/*
 * Click handler that forwards a stored string to AppHelper.openAppDetails, using the context given
 * at construction; both values are kept for the listener's life and reused on every click.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.view.View;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.LauncherState;

/**
 * Passes value to AppHelper.openAppDetails, then hides the popup panel if present.
 */
final class ActionClickListener implements View.OnClickListener{

    private Context context;
    private String value;

    ActionClickListener(Context context, String value){
        this.context=context;
        this.value=value;
    }

    @Override
    public final void onClick(View v) {
        AppHelper.openAppDetails(context,value);
        // The null check lets this run when no popup panel exists.
        if(LauncherState.popupPanel != null){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
