/*
 * Click handler for each row of the music player chooser: it writes the chosen player into the
 * launcher preferences and closes the shared popup.
 */
package com.alvaria.striplauncher2.music;

import android.view.View;

import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;

/**
 * A row of the music player chooser: saves the row's TAG_TEXT tag, a player's package name or
 * "default" for the built-in player, under MUSIC_PLAYER_SELECTED, then hides the popup.
 */
public final class MusicPlayerClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // String.valueOf turns a row with no TAG_TEXT tag into the text "null".
        Launcher.prefs.edit().putString("MUSIC_PLAYER_SELECTED", String.valueOf(v.getTag(R.string.TAG_TEXT))).apply();
        LauncherState.popupPanel.setVisibility(View.GONE);
    }
}
