package com.alvaria.striplauncher2.listeners;

import android.content.Intent;
import android.view.View;

import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;

/**
 * Opens a share chooser with a fixed plain-text message. It starts from Launcher.context
 * because it holds no context of its own.
 */
final class ShareClickListener implements View.OnClickListener{

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "Download this launcher");
        i.putExtra(Intent.EXTRA_TEXT, "Give a new style to your phone http://play.google.com/store/apps/details?id=com.alvaria.striplauncher2");
        Launcher.context.startActivity(Intent.createChooser(i, "Share via"));
        if(LauncherState.popupPanel != null){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
