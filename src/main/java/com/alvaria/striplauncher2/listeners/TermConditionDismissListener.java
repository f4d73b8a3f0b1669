/*
 * Closes the terms popup and records in the given preferences that it is no longer open.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.alvaria.striplauncher2.LauncherState;

final class TermConditionDismissListener implements View.OnClickListener{

    private SharedPreferences preferences;

    TermConditionDismissListener(SharedPreferences preferences){
        this.preferences=preferences;
    }

    @Override
    public final void onClick(View v) {
        // popupPanel is hidden without a null check, so it must be set when this runs.
        LauncherState.popupPanel.setVisibility(View.GONE);
        preferences.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).apply();
    }
}
