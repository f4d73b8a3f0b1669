/*
 * Closes the center panel, opens BackWallPaperActivity from the context held since construction,
 * and hides the popup panel when present.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.otheractivity.BackWallPaperActivity;

final class WallpaperClickListener implements View.OnClickListener{
    private Context context;

    WallpaperClickListener(Context context){
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // centerPanel must be non-null here; it is closed before the new activity starts.
        LauncherState.centerPanel.setVisibility(View.GONE);
        Intent intent=new Intent(context, BackWallPaperActivity.class);
        context.startActivity(intent);
        if(LauncherState.popupPanel != null){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
