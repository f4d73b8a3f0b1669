/*
 * Radio-button listeners that switch the weather temperature unit between Celsius and Fahrenheit,
 * update the unit label in WeatherActivity, save the choice as TEMP_UNIT and start a new weather
 * fetch. The two listeners map a checked button to opposite units, so one can serve the Celsius
 * button and the other the Fahrenheit button. Both write the shared static unit field and hide
 * LauncherState.leftPanel. When offline they only show a toast and hide the panel, leaving the
 * unit unchanged.
 */
package com.alvaria.striplauncher2.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;

final class TemperatureUnit {
    /**
     * Latest unit chosen, "C" or "F"; it stays null until a listener runs while the device is
     * connected.
     */
    static String unit;

    TemperatureUnit() {
    }

    static final class onRadioButtonClicked implements CompoundButton.OnCheckedChangeListener {
        private Context context;

        onRadioButtonClicked(Context context) {
            this.context = context;
        }

        /**
         * The checked argument is not read; the button's own isChecked() decides the unit.
         */
        public final void onCheckedChanged(CompoundButton button, boolean checked) {
            if(AppHelper.isNetworkConnected(context)) {
                if (button.isChecked()) {
                    TemperatureUnit.unit = "C";
                } else {
                    TemperatureUnit.unit = "F";
                }
                WeatherActivity.tempUnitText.setText(context.getResources().getString("C".equals(TemperatureUnit.unit) ? R.string.celsius : R.string.fahrenheit));
                // The save must come before fetchWeather, which reads TEMP_UNIT back from the same
                // preferences; apply() updates the in-memory values at once, so the fetch sees the
                // new unit.
                WeatherActivity.prefs.edit().putString("TEMP_UNIT", TemperatureUnit.unit).apply();
                WeatherService.fetchWeather(this.context, WeatherActivity.prefs);
                LauncherState.leftPanel.setVisibility(View.GONE);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
                LauncherState.leftPanel.setVisibility(View.GONE);
            }
        }
    }

    static final class onRadioButtonClickedSecondary implements CompoundButton.OnCheckedChangeListener {
        private Context context;

        onRadioButtonClickedSecondary(Context context) {
            this.context = context;
        }

        /**
         * Same flow as onRadioButtonClicked, except that a checked button selects Fahrenheit.
         */
        public final void onCheckedChanged(CompoundButton button, boolean checked) {
            if(AppHelper.isNetworkConnected(context)) {
                if (button.isChecked()) {
                    TemperatureUnit.unit = "F";
                } else {
                    TemperatureUnit.unit = "C";
                }
                WeatherActivity.tempUnitText.setText(context.getResources().getString("C".equals(TemperatureUnit.unit) ? R.string.celsius : R.string.fahrenheit));
                WeatherActivity.prefs.edit().putString("TEMP_UNIT", TemperatureUnit.unit).apply();
                WeatherService.fetchWeather(this.context, WeatherActivity.prefs);
                LauncherState.leftPanel.setVisibility(View.GONE);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
                LauncherState.leftPanel.setVisibility(View.GONE);
            }
        }
    }
}
