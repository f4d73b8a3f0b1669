/*
 * On click, saves "LIST_TYPE" as the LIST_SELECTED_TYPE preference, hides the popup panel and
 * reloads AllAppsFragment's apps; apply() writes the preference asynchronously.
 */
package com.alvaria.striplauncher2.listeners;

import android.view.View;

import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.fragments.AllAppsFragment;

final class ListTypeResetListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Launcher.prefs.edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").apply();
        LauncherState.popupPanel.setVisibility(View.GONE);
        AllAppsFragment.reloadApps();
    }
}
