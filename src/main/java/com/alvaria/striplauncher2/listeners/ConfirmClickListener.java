/*
 * Click handler for a confirm control. It records a rating state in the preferences passed at
 * construction, then closes the popup panel.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.LauncherState;

/**
 * Calls AppHelper.saveRatingState with the fixed arguments 0 and 1, then hides the popup panel if
 * present.
 */
final class ConfirmClickListener implements View.OnClickListener{

    private SharedPreferences preferences;

    ConfirmClickListener(SharedPreferences preferences){
        this.preferences=preferences;
    }

    @Override
    public final void onClick(View v) {
        // The state is saved before the popup is hidden, so if saving throws, the popup stays
        // open.
        AppHelper.saveRatingState(0, 1, preferences);
        if(LauncherState.popupPanel != null){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
