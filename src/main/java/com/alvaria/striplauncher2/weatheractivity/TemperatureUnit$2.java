package com.alvaria.striplauncher2.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.AppHelper;

final class TemperatureUnit$2 implements CompoundButton.OnCheckedChangeListener {
    private Context context;

    TemperatureUnit$2(Context context) {
        this.context = context;
    }

    /**
     * Checked means Fahrenheit. The unit is saved under TEMP_UNIT before fetchWeather runs,
     * because fetchWeather reads that key. Offline, no unit is stored and nothing is fetched. The
     * panel is hidden either way.
     */
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if(AppHelper.isNetworkConnected(context)) {
            if (button.isChecked()) {
                TemperatureUnit.unit = "F";
            } else {
                TemperatureUnit.unit = "C";
            }
            WeatherActivity.tempUnitText.setText(context.getResources().getString(R.string.fahrenheit));
            WeatherActivity.prefs.edit().putString("TEMP_UNIT", TemperatureUnit.unit).apply();
            WeatherService.fetchWeather(this.context, WeatherActivity.prefs);
            LauncherState.leftPanel.setVisibility(View.GONE);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
            LauncherState.leftPanel.setVisibility(View.GONE);
        }
    }
}
