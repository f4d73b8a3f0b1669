/*
 * Reacts to the status bar switch. It saves that the setting was changed and whether the bar is
 * visible, and updates the label. On Lollipop and later it also grows or shrinks a settings row,
 * appending or removing the container that holds the extra controls. The checked and unchecked
 * branches undo each other, so calls must alternate for the row to match the switch.
 */
package com.alvaria.striplauncher2.listeners;

import android.content.Context;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.R;

final class StatusBarToggleListener implements CompoundButton.OnCheckedChangeListener {

    private Context context;
    private TextView statusText;
    private LinearLayout container;
    private RelativeLayout layout;
    private int margin;

    StatusBarToggleListener(TextView statusText, Context context, RelativeLayout layout, int margin, LinearLayout container) {
        this.statusText = statusText;
        this.context = context;
        this.layout = layout;
        this.margin = margin;
        this.container = container;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // CHANGED is set to true in both branches; only VISIBLE differs between them.
            Launcher.prefs.edit().putBoolean("IS_STATUS_BAR_CHANGED", true).apply();
            Launcher.prefs.edit().putBoolean("IS_STATUS_BAR_VISIBLE", true).apply();
            statusText.setText(context.getResources().getString(R.string.visible));
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                // Integer division on both terms: with screenWidth 1080 the height is 154 + 135 =
                // 289, as ViewFactory builds the row.
                LinearLayout.LayoutParams lllpHCA2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Launcher.screenWidth/7 + Launcher.screenWidth/8);
                layout.setLayoutParams(lllpHCA2);
                // The margins are set on the params object already handed to layout.
                lllpHCA2.setMargins(margin, 0 , margin, 0);
                layout.addView(container);
            }
        } else {
            Launcher.prefs.edit().putBoolean("IS_STATUS_BAR_CHANGED", true).apply();
            Launcher.prefs.edit().putBoolean("IS_STATUS_BAR_VISIBLE", false).apply();
            statusText.setText(context.getResources().getString(R.string.invisible));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                layout.getChildAt(3);
                // This removes index 3, which is the appended container only when layout held
                // exactly three children before it was added.
                layout.removeViewAt(3);
                // Back to screenWidth/7, for example 154 when screenWidth is 1080.
                LinearLayout.LayoutParams lllpHCA2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Launcher.screenWidth / 7);
                lllpHCA2.setMargins(margin, 0, margin, 0);
                layout.setLayoutParams(lllpHCA2);
            }
        }
    }
}
