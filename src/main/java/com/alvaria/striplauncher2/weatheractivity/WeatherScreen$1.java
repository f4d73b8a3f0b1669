package com.alvaria.striplauncher2.weatheractivity;

import android.content.Context;
import android.view.View;

import com.alvaria.striplauncher2.LauncherState;

final class WeatherScreen$1 implements View.OnClickListener
{
    private Context context;

    WeatherScreen$1(Context context)
    {
        this.context = context;
    }

    public final void onClick(View view)
    {
        // The city is saved first because fetchWeather reads it from TEMP_CITY_NAME, and apply()
        // updates the in-memory value at once.
        WeatherActivity.prefs.edit().putString("TEMP_CITY_NAME", WeatherScreen.cityName).apply();
        LauncherState.isPopupShowing = true;
        WeatherService.fetchWeather(this.context, WeatherActivity.prefs);
        LauncherState.leftPanel.setVisibility(View.GONE);

    }
}
