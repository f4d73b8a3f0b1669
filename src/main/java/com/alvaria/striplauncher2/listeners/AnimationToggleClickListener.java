/*
 * Toggles the launcher's looping animations with one click. It reads a boolean preference, then
 * starts or clears the animations held in static fields of the home, music and weather fragments.
 * It writes the flipped value back, shows a toast and hides the popup panel. The preference is the
 * only record of the state, so the views and the stored value must change together.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.fragments.HomeFragment;
import com.alvaria.striplauncher2.fragments.MusicFragment;
import com.alvaria.striplauncher2.fragments.WeatherFragment;

final class AnimationToggleClickListener implements View.OnClickListener{

    private Context context;

    AnimationToggleClickListener(Context context){
        this.context=context;
    }

    @Override
    public final void onClick(View v) {
        // A missing key reads as true, so the first tap on a fresh install takes the stop branch.
        if(!Launcher.prefs.getBoolean(LauncherState.animationStatusKey, true) ){
            HomeFragment.spinRing.startAnimation(HomeFragment.spinAnimation);
            // The music and weather views may not exist yet; the home ring is used without a
            // check.
            if(MusicFragment.discLayout != null){
                MusicFragment.discLayout.startAnimation(MusicFragment.discRotation);
            }
            if(WeatherFragment.loadingSpinner != null){
                WeatherFragment.loadingSpinner.startAnimation(WeatherFragment.loadingAnimation);
            }
            Launcher.prefs.edit().putBoolean(LauncherState.animationStatusKey, true).apply();
            Toast.makeText(context, context.getResources().getString(R.string.Animationstarted), Toast.LENGTH_SHORT).show();
        }
        else {
            Launcher.prefs.edit().putBoolean(LauncherState.animationStatusKey, false).apply();
            HomeFragment.spinRing.clearAnimation();
            if(MusicFragment.discLayout != null){
                MusicFragment.discLayout.clearAnimation();
            }
            if(WeatherFragment.loadingSpinner != null){
                WeatherFragment.loadingSpinner.clearAnimation();
            }
            Toast.makeText(context, context.getResources().getString(R.string.Animationstoped), Toast.LENGTH_SHORT).show();
        }
        if(LauncherState.popupPanel != null){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
