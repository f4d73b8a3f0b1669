package com.alvaria.striplauncher2.fragments;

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
   * The fragment argument is not kept. Everything it touches is reached through MusicFragment's
   * static views.
   */
  PlaylistToggleListener(MusicFragment fragment) {}
  
  @Override
  public final void onClick(View view)
  {
    // The permission request does not stop the click. Whether the list shows then depends on the
    // stored storagePermissionKey flag, which defaults to true, rather than on this check.
    if (Build.VERSION.SDK_INT >= 23) {
      if (ActivityCompat.checkSelfPermission(Launcher.context, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
        ActivityCompat.requestPermissions(Launcher.activity, new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, Launcher.permissionRequestCode);
      }
    }
    // With an external player selected, the built-in list is never shown; that app is opened
    // instead.
    String launchPackagename = Launcher.prefs.getString("MUSIC_PLAYER_SELECTED", "default");
    if (launchPackagename.equals("default")) {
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
