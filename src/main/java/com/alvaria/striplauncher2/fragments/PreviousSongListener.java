/*
 * Handles the previous button. On Android 6.0 and later without storage permission, it only
 * requests that permission. Otherwise it steps Launcher.currentSongIndex back by one and saves it
 * to preferences when the built-in player is selected, and stops with a toast at the first song
 * instead of wrapping. With another player selected it opens that app.
 */
package com.alvaria.striplauncher2.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.LauncherState;

import android.support.v4.app.ActivityCompat;

final class PreviousSongListener
  implements View.OnClickListener
{
  PreviousSongListener(MusicFragment fragment, Animation animation)
  {
    this.fragment = fragment;
    this.animation = animation;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ActivityCompat.checkSelfPermission(Launcher.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(Launcher.activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, Launcher.permissionRequestCode);
        return;
      }
    }
    playPrevious();
  }
  
  private void playPrevious() {
    String launchPackagename = Launcher.prefs.getString("MUSIC_PLAYER_SELECTED", "default");
    if (launchPackagename.equals("default")) {
      // Example: at index 3 the index becomes 2, the position resets to 0 and 2 is saved. At index
      // 0 the test fails and the "no previous song" toast shows.
      if (Launcher.currentSongIndex - 1 >= 0) {
        // An index of 1 or more with an empty list lands in the else branch and shows the no-song
        // toast.
        if (Launcher.songList.size() > 0) {
          Launcher.currentSongIndex -= 1;
          Launcher.playbackPosition = 0L;
          Launcher.prefs.edit().putInt(LauncherState.songIndexKey, Launcher.currentSongIndex).apply();
          Launcher.playSong(Launcher.currentSongIndex, Launcher.songList);
          // Same slide-in animation object as the next button, so both directions look alike.
          MusicFragment.titleText.startAnimation(this.animation);
          MusicFragment.artistText.startAnimation(this.animation);
        } else {
          Toast.makeText(Launcher.context, this.fragment.getResources().getString(R.string.No_song_to_play), Toast.LENGTH_SHORT).show();
        }
      } else Toast.makeText(Launcher.context, this.fragment.getResources().getString(R.string.No_previous_song_to_play), Toast.LENGTH_SHORT).show();
    } else {
      AppHelper.launchApp(Launcher.context, launchPackagename);
    }
  }
  
  /**
   * The fragment supplies string resources; the animation is the shared title and artist slide-in.
   */
  private MusicFragment fragment;
  private Animation animation;
}
