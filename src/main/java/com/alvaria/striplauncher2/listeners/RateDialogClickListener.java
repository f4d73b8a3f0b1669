/*
 * Opens the market page through ViewFactory, then hides the popup panel when one exists.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.view.View;

import com.alvaria.striplauncher2.LauncherState;

final class RateDialogClickListener implements View.OnClickListener{

    private Context context;

    RateDialogClickListener(Context context){
        this.context=context;
    }

    @Override
    public final void onClick(View v) {
        ViewFactory.openMarketPage(context);
        // The null check allows use where no popup panel was created.
        if(LauncherState.popupPanel != null){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
