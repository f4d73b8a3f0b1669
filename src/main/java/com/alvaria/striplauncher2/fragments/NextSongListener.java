/*
 * Handles the next button. On Android 6.0 and later without storage permission, it only requests
 * that permission. Otherwise it moves Launcher.currentSongIndex forward through Launcher.songList
 * when the built-in player is selected. At the last song it wraps to the first and leaves it
 * paused. With another player selected, it just opens that app.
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

final class NextSongListener
  implements View.OnClickListener
{
  NextSongListener(MusicFragment fragment, Animation animation)
  {
    this.fragment = fragment;
    this.animation = animation;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Without the permission a tap only asks for it; the user has to tap again after granting it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ActivityCompat.checkSelfPermission(Launcher.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(Launcher.activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, Launcher.permissionRequestCode);
        return;
      }
    }
    playNext();
  }
  
  private void playNext() {
    String launchPackagename = Launcher.prefs.getString("MUSIC_PLAYER_SELECTED", "default");
    if (launchPackagename.equals("default")) {
      // Example with five songs: at index 2, 3 < 5, so the index becomes 3 and the song starts
      // from position 0. At index 4, 5 < 5 fails and the else-if branch wraps around.
      if (Launcher.currentSongIndex + 1 < Launcher.songList.size()) {
        Launcher.currentSongIndex += 1;
        Launcher.playbackPosition = 0L;
        // Checked again after the increment, because a negative index can pass the first test:
        // from -2 the index becomes -1 and only the toast shows.
        if ((Launcher.songList.size() > 0) && (Launcher.currentSongIndex >= 0)) {
          Launcher.playSong(Launcher.currentSongIndex, Launcher.songList);
          MusicFragment.titleText.startAnimation(this.animation);
          MusicFragment.artistText.startAnimation(this.animation);
        } else {
          Toast.makeText(Launcher.context, this.fragment.getResources().getString(R.string.No_song_to_play_next), Toast.LENGTH_SHORT).show();
        }
        // The pause icon is set after the inner check, whichever branch it took.
        MusicFragment.playPauseButton.setImageResource(R.drawable.pause_white);
      }
      else if ((Launcher.songList.size() > 0) && (Launcher.currentSongIndex >= 0)) {
        // Wrap-around: the first song is loaded, its index is saved to preferences, and playback
        // is paused at once, so the list ends stopped on song one with the play icon showing.
        Launcher.currentSongIndex = 0;
        Launcher.prefs.edit().putInt(LauncherState.songIndexKey, Launcher.currentSongIndex).apply();
        Launcher.playbackPosition = 0L;
        Launcher.playSong(Launcher.currentSongIndex, Launcher.songList);
        MusicFragment.titleText.startAnimation(this.animation);
        MusicFragment.artistText.startAnimation(this.animation);
        Launcher.mediaPlayer.pause();
        MusicFragment.playPauseButton.setImageResource(R.drawable.play);
      }
      else
      {
        // Reached with an empty list or a negative index.
        Toast.makeText(Launcher.context, this.fragment.getResources().getString(R.string.No_song_to_play_next), Toast.LENGTH_SHORT).show();
      }
    } else {
      AppHelper.launchApp(Launcher.context, launchPackagename);
    }
  }
  
  /**
   * The fragment is used only for string resources; the animation is the shared slide-in for the
   * title and artist.
   */
  private MusicFragment fragment;
  private Animation animation;
}
