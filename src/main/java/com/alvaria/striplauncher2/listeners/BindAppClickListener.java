/*
 * Click handler that opens BindAppActivity from the context given at construction, then hides the
 * shared popup panel if one exists.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.bindappactivity.BindAppActivity;

final class BindAppClickListener implements View.OnClickListener{

    private Context context;

    BindAppClickListener(Context context){
        this.context=context;
    }

    @Override
    public final void onClick(View v) {
        Intent intent=new Intent(context,BindAppActivity.class);
        context.startActivity(intent);
        // The null check covers clicks made while no popup panel has been created.
        if(LauncherState.popupPanel != null){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
