package com.alvaria.striplauncher2.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.a;

/**
 * Creates an a instance starting from Color.GREEN and calls d() on it. Its callback applies the
 * int color it receives to the theme or the status bar, depending on dialogType.
 */
final class ColorPickerClickListener implements View.OnClickListener{

    final String dialogType;
    final SharedPreferences preferences;
    final Activity activity;
    private Context context;

    ColorPickerClickListener(Context context, String dialogType, SharedPreferences preferences, Activity activity){
        this.context=context;
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final a picker = new a(context, Color.GREEN, new a.a_2() {
            @Override
            public final void a(int color) {
                // The mask drops alpha, and %06X pads to six uppercase hex digits. For example,
                // 0xFF00FF00 becomes "#00FF00", and substring(1) leaves "00FF00".
                String hexColor = String.format("#%06X",0xFFFFFF & color);
                // Any other dialogType leaves the color unapplied.
                if (dialogType.equals("ColorsDialog")) {
                    ViewFactory.applyThemeColor(preferences, activity, hexColor.substring(1));
                } else if (dialogType.equals("StatusBarDialog")) {
                    ViewFactory.applyStatusBarColor(preferences, activity, hexColor.substring(1));
                }
            }
        });
        picker.d();
    }
}
