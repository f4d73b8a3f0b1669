/*
 * Lets the user pick any color instead of a preset swatch and saves it in the same six-digit hex
 * form the swatch listeners use. Each click builds and shows a new dialog. The callback captures
 * the final fields, so dialogType, preferences and activity are read when OK is pressed.
 */
package com.alvaria.striplauncher2.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Creates an AmbilWarnaDialog starting from Color.GREEN and shows it. Its callback applies the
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
        final AmbilWarnaDialog picker = new AmbilWarnaDialog(context, Color.GREEN, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public final void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public final void onOk(AmbilWarnaDialog dialog, int color) {
                // Masking drops the alpha byte and %06X pads to six uppercase digits: 0xFF0BD318
                // gives "#0BD318", and substring(1) below strips the '#' to leave "0BD318".
                String hexColor = String.format("#%06X",0xFFFFFF & color);
                if (dialogType.equals("ColorsDialog")) {
                    ViewFactory.saveThemeColor(preferences, activity, hexColor.substring(1));
                } else if (dialogType.equals("StatusBarDialog")) {
                    ViewFactory.saveStatusBarColor(preferences, activity, hexColor.substring(1));
                }
            }
        });
        picker.show();
    }
}
