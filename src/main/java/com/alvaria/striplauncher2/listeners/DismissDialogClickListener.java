/*
 * Hides the popup panel on click; LauncherState.popupPanel must already be set, because it is not
 * null-checked.
 */
package com.alvaria.striplauncher2.listeners;

import android.view.View;

import com.alvaria.striplauncher2.LauncherState;

final class DismissDialogClickListener implements View.OnClickListener{

    @Override
    public final void onClick(View v) {
        LauncherState.popupPanel.setVisibility(View.GONE);
    }
}
