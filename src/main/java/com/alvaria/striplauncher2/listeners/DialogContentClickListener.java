/*
 * Swaps the contents of the center panel for a theme dialog that ViewFactory builds for the stored
 * dialogType, then makes the panel visible.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;

final class DialogContentClickListener implements View.OnClickListener{

    private String dialogType;
    private Context context;

    DialogContentClickListener(Context context, String dialogType){
        this.context = context;
        this.dialogType = dialogType;
    }
    @Override
    public final void onClick(View v) {
        // This assumes centerPanel's first child is a RelativeLayout; any other type throws
        // ClassCastException.
        RelativeLayout panelContent = (RelativeLayout) LauncherState.centerPanel.getChildAt(0);
        // Old content is cleared first so the new dialog is the only child.
        panelContent.removeAllViews();
        panelContent.addView(
                ViewFactory.buildThemeDialog(
                        context,
                        Launcher.prefs,
                        Launcher.activity,
                        Launcher.screenWidth,
                        dialogType,
                        "StatusBarDialog"
                )
        );
        LauncherState.centerPanel.setVisibility(View.VISIBLE);
    }
}
