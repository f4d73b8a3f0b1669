/*
 * Swatch handler that stores a single constant hex color through ViewFactory. It becomes the theme
 * color for "ColorsDialog" and the status bar color for "StatusBarDialog".
 */
package com.alvaria.striplauncher2.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

final class RoseColorClickListener implements View.OnClickListener{

    private String dialogType;
    private SharedPreferences preferences;
    private Activity activity;

    RoseColorClickListener(String dialogType, SharedPreferences preferences, Activity activity){
        this.dialogType=dialogType;
        this.preferences=preferences;
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        // Any other dialogType is a no-op. The value has no leading '#', like
        // ColorPickerClickListener's saved colors.
        if (dialogType.equals("ColorsDialog")) {
            ViewFactory.saveThemeColor(preferences, activity, "FF2D55");
        } else if (dialogType.equals("StatusBarDialog")) {
            ViewFactory.saveStatusBarColor(preferences, activity, "FF2D55");
        }
    }
}
