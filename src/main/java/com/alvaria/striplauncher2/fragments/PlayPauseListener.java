/*
 * Handles the play/pause button. On Android 6.0 and later it first makes sure storage can be read,
 * and otherwise only requests that permission. With the built-in player selected it pauses what is
 * playing, or starts the song at Launcher.currentSongIndex, and keeps the button icon in step.
 * With another player selected it opens that app instead.
 */
package com.alvaria.striplauncher2.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.R;

import android.support.v4.app.ActivityCompat;

final class PlayPauseListener
  implements View.OnClickListener
{
  PlayPauseListener(MusicFragment fragment)
  {
    this.fragment = fragment;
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
    togglePlayback();
  }
  
  private void  togglePlayback() {
    String launchPackagename = Launcher.prefs.getString("MUSIC_PLAYER_SELECTED", "default");
    if (launchPackagename.equals("default")) {
      // Launcher.mediaPlayer is expected to exist here, because isPlaying is called on it with no
      // null test.
      if (Launcher.mediaPlayer.isPlaying())
      {
        Launcher.pausePlayback();
        MusicFragment.playPauseButton.setImageResource(R.drawable.play);
      }
      else if ((Launcher.songList.size() > 0) && (Launcher.currentSongIndex >= 0))
      {
        // Plays the song at the current index and switches the icon to pause to match.
        Launcher.playSong(Launcher.currentSongIndex, Launcher.songList);
        MusicFragment.playPauseButton.setImageResource(R.drawable.pause_white);
      }
      else
      {
        // Reached when the song list is empty or the index is negative.
        Toast.makeText(Launcher.context, this.fragment.getResources().getString(R.string.No_song_to_play), Toast.LENGTH_SHORT).show();
      }
    } else {
      AppHelper.launchApp(Launcher.context, launchPackagename);
    }
  }
  
  private MusicFragment fragment;
}
