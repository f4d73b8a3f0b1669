package com.alvaria.striplauncher2.weatheractivity;

import android.view.View;

final class WeatherScreen$4 implements View.OnClickListener {
    WeatherScreen$4() {
    }

    /**
     * Clears the entry, hides the result and shows the hint again.
     */
    public final void onClick(final View view) {
        WeatherScreen.cityInput.setText("");
        WeatherScreen.resultView.setVisibility(View.GONE);
        WeatherScreen.hintView.setVisibility(View.VISIBLE);
    }
}
