/*
 * Swatch handler that passes one fixed hex color to ViewFactory. It is saved as the theme color
 * for "ColorsDialog" and as the status bar color for "StatusBarDialog".
 */
package com.alvaria.striplauncher2.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

final class YellowColorClickListener implements View.OnClickListener{

    private String dialogType;
    private SharedPreferences preferences;
    private Activity activity;

    YellowColorClickListener(String dialogType, SharedPreferences preferences, Activity activity){
        this.dialogType=dialogType;
        this.preferences=preferences;
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        // Other dialogType values are ignored. The six digits carry no '#', the same form
        // ColorPickerClickListener saves.
        if (dialogType.equals("ColorsDialog")) {
            ViewFactory.saveThemeColor(preferences, activity, "FFCD02");
        } else if (dialogType.equals("StatusBarDialog")) {
            ViewFactory.saveStatusBarColor(preferences, activity, "FFCD02");
        }
    }
}
