/*
 * Switches the app list to grid layout: it stores the choice, hides the popup (which is not
 * null-checked) and reloads.
 */
package com.alvaria.striplauncher2.listeners;

import android.view.View;

import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.fragments.AllAppsFragment;

final class GridTypeClickListener implements View.OnClickListener{

    @Override
    public final void onClick(View v) {
        Launcher.prefs.edit().putString("LIST_SELECTED_TYPE", "GRID_TYPE").apply();
        LauncherState.popupPanel.setVisibility(View.GONE);
        // apply() updates the in-memory value at once, so the reload reads the new type.
        AllAppsFragment.reloadApps();
    }
}
