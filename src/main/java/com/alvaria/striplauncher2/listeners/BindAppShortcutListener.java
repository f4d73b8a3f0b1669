/*
 * Needs no state of its own. It reads the static Launcher.context at click time, so that field
 * must be set before the first click, and afterwards it dismisses the popup panel when one exists.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Intent;
import android.view.View;

import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.bindappactivity.BindAppActivity;

/**
 * Behaves like BindAppClickListener but starts from Launcher.context, so it takes no
 * context argument.
 */
final class BindAppShortcutListener implements View.OnClickListener{

    /**
     * The constructor is empty; every input comes from static launcher fields.
     */
    BindAppShortcutListener(){

    }

    @Override
    public final void onClick(View v) {
        Intent intent=new Intent(Launcher.context, BindAppActivity.class);
        Launcher.context.startActivity(intent);
        if(LauncherState.popupPanel != null){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
