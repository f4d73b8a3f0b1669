/*
 * Click handler that replaces the contents of LauncherState.centerPanel's first child, which must
 * be a RelativeLayout, with a theme dialog built for the stored label, then shows the panel.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;

final class ColorsDialogOpener implements View.OnClickListener {
    private Context context;

    private String label;


    ColorsDialogOpener(Context context, String label) {

        this.context = context;

        this.label = label;

    }

    @Override
    public final void onClick(View v) {

            RelativeLayout parentLayout = (RelativeLayout) LauncherState.centerPanel.getChildAt(0);
            // Clearing first means repeated clicks leave one dialog, not a stack.
            parentLayout.removeAllViews();
            parentLayout.addView(ViewFactory.buildThemeDialog(context, Launcher.prefs, Launcher.activity, Launcher.screenWidth, label, "ColorsDialog"));
            LauncherState.centerPanel.setVisibility(View.VISIBLE);

    }
}
