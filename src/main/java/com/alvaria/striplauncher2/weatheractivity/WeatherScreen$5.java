package com.alvaria.striplauncher2.weatheractivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class WeatherScreen$5 implements TextWatcher {
    WeatherScreen$5() {
    }

    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    /**
     * A hidden hint means a lookup or result is on screen. The first edit after that clears the
     * stale result and suggestions. Later keystrokes do nothing, since the hint is visible again.
     */
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (WeatherScreen.hintView.getVisibility() != View.VISIBLE) {
            WeatherScreen.suggestionLayout.setVisibility(View.GONE);
            WeatherScreen.hintView.setVisibility(View.VISIBLE);
            WeatherScreen.resultView.setVisibility(View.GONE);
            WeatherScreen.temperatureView.setText("");
            WeatherScreen.conditionView.setText("");
        }
    }

    public final void afterTextChanged(Editable editable) {
    }
}
