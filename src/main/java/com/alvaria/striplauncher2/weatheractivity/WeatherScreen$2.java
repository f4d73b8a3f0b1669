package com.alvaria.striplauncher2.weatheractivity;

import android.view.View;

final class WeatherScreen$2 implements View.OnClickListener
{
    /**
     * Clears the search box and any weather shown, and brings the hint back.
     */
    public final void onClick(View view)
    {
        WeatherScreen.cityInput.setText("");
        WeatherScreen.suggestionLayout.setVisibility(View.GONE);
        WeatherScreen.hintView.setVisibility(View.VISIBLE);
        WeatherScreen.temperatureView.setText("");
        WeatherScreen.conditionView.setText("");
    }
}
