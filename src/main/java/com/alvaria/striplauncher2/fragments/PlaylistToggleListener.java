/*
 * Shows the song list panel and its title when the playlist icon is tapped. On Android 6.0 and
 * later it also requests storage permission when that is missing, and with another player selected
 * it opens that app instead.
 */
package com.alvaria.striplauncher2.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;

import android.support.v4.app.ActivityCompat;

final class PlaylistToggleListener
    implements View.OnClickListener
{
  /**
   * The fragment argument is accepted but not kept.
   */
  PlaylistToggleListener(MusicFragment fragment) {}
  
  @Override
  public final void onClick(View view)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ActivityCompat.checkSelfPermission(Launcher.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        // Unlike the other music buttons, this request does not end the handler, so the panel
        // logic below still runs in the same tap.
        ActivityCompat.requestPermissions(Launcher.activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, Launcher.permissionRequestCode);
      }
    }
    String launchPackagename = Launcher.prefs.getString("MUSIC_PLAYER_SELECTED", "default");
    if (launchPackagename.equals("default")) {
      // Visibility follows the stored permission flag, which defaults to true, not the live check
      // above. While the flag is set, each tap shows the panel; nothing here hides it.
      if (Launcher.prefs.getBoolean(LauncherState.storagePermissionKey, true))
      {
        MusicFragment.songListPanel.setVisibility(View.VISIBLE);
        MusicFragment.allSongsTitle.setVisibility(View.VISIBLE);
      } else {
        MusicFragment.songListPanel.setVisibility(View.GONE);
        MusicFragment.allSongsTitle.setVisibility(View.GONE);
      }
    } else {
      AppHelper.launchApp(Launcher.context, launchPackagename);
    }
  }
}
