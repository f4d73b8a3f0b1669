/*
 * Star tap handler: shows a short toast, opens the market page through ViewFactory, then hides the
 * popup panel when one exists.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.LauncherState;

final class RateStarClickListener implements View.OnClickListener{

    private Context context;

    RateStarClickListener(Context context){
        this.context=context;
    }

    @Override
    public final void onClick(View v) {
        // The toast comes first, so it is shown even if opening the market page throws.
        Toast.makeText(context,context.getResources().getString(R.string.click_star),Toast.LENGTH_SHORT).show();
        ViewFactory.openMarketPage(context);
        if(LauncherState.popupPanel != null){
            LauncherState.popupPanel.setVisibility(View.GONE);
        }
    }
}
