/*
 * Closes the center panel, opens LanguageActivity from the context given at construction, and
 * hides the popup panel when one exists.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.otheractivity.LanguageActivity;

final class LanguageClickListener implements View.OnClickListener {
    private Context context;

    LanguageClickListener(Context context){
        this.context=context;
    }

    @Override
    public final void onClick(View v) {
        // centerPanel is not null-checked, so it must exist before any click; popupPanel below is
        // checked.
        LauncherState.centerPanel.setVisibility(View.GONE);
        Intent intent=new Intent(context,LanguageActivity.class);
        context.startActivity(intent);
        if(LauncherState.popupPanel != null){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
