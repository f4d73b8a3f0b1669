/*
 * Handles taps and long presses on app icons, which carry their app name and package name as view
 * tags. A tap launches the tagged package. A long press fills the shared popup panel in
 * LauncherState with an app chooser built for that app, then shows it. Both handlers first store
 * the touched view in LauncherState.selectedView.
 */
package com.alvaria.striplauncher2;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.striplauncher2.listeners.ViewFactory;

public final class AppIconListener implements View.OnClickListener, View.OnLongClickListener {

    @Override
    public final void onClick(View v) {
        if(v!=null) {
            LauncherState.selectedView = v;
            // String.valueOf turns a missing tag into the text "null", and that text is passed on
            // as the package name.
            String packagename = String.valueOf(v.getTag(R.string.APP_PACKAGE_NAME));

            AppHelper.launchApp(Launcher.context, packagename);

        }
    }

    @Override
    public final boolean onLongClick(View v) {
        LauncherState.selectedView = v;

        if(v.getTag(R.string.APP_NAME)!=null && v.getTag(R.string.APP_PACKAGE_NAME)!=null)
        {


            String appName = String.valueOf(v.getTag(R.string.APP_NAME));
            String packageName = String.valueOf(v.getTag(R.string.APP_PACKAGE_NAME));
            RelativeLayout popupRl = LauncherState.popupPanel;
            // The popup's first child is the container that gets emptied and refilled, so each
            // long press replaces the previous chooser instead of stacking a new one on top.
            RelativeLayout alarmLookRl = (RelativeLayout) popupRl.getChildAt(0);
            alarmLookRl.removeAllViews();
            alarmLookRl.addView(ViewFactory.buildAppChooser(Launcher.activity, Launcher.screenWidth, Launcher.themeColor,appName,packageName));
            LauncherState.popupPanel.setVisibility(View.VISIBLE);
        }


        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }


}
