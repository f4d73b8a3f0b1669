/*
 * Shared state and click handlers for the change-city panel. CheckCityClickListener reads the
 * typed city and starts a lookup, YesClickListener saves it and starts a weather fetch, and the
 * two clear handlers and the text watcher reset the result views. All of them work through the
 * static fields, which the panel's builder must assign first, and cityName carries the text from
 * the check step to the confirm step.
 */
package com.alvaria.striplauncher2.weatheractivity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;

/**
 * The change-city panel of WeatherActivity: its views and city text, shared with the click
 * listeners below.
 */
public final class ChangeCityDialog {
    /**
     * The listeners read these fields with no null checks, so they must be assigned before any
     * listener fires.
     */
    public static TextView resultView;
    public static TextView hintView;
    public static TextView conditionView;
    public static TextView temperatureView;
    public static EditText cityInput;
    public static LinearLayout suggestionLayout;
    /**
     * Set only by CheckCityClickListener; if confirm is pressed before any check, it still holds
     * its earlier value, which is null at first.
     */
    public static String cityName;

    static final class YesClickListener implements View.OnClickListener
    {
        private Context context;

        YesClickListener(Context context)
        {
            this.context = context;
        }

        public final void onClick(View view)
        {
            // The city is saved first because fetchWeather reads it from TEMP_CITY_NAME, and apply()
            // updates the in-memory value at once.
            WeatherActivity.prefs.edit().putString("TEMP_CITY_NAME", ChangeCityDialog.cityName).apply();
            // The flag is raised before the fetch starts, and the left panel is hidden right after
            // the call returns, without waiting for the result.
            LauncherState.isPopupShowing = true;
            WeatherService.fetchWeather(this.context, WeatherActivity.prefs);
            LauncherState.leftPanel.setVisibility(View.GONE);

        }
    }

    static final class NoClickListener implements View.OnClickListener
    {
        /**
         * Clears the search box and any weather shown, and brings the hint back.
         */
        public final void onClick(View view)
        {
            // Unlike ClearClickListener, this leaves resultView as it is and instead hides the
            // suggestions and empties the temperature and condition text.
            ChangeCityDialog.cityInput.setText("");
            ChangeCityDialog.suggestionLayout.setVisibility(View.GONE);
            ChangeCityDialog.hintView.setVisibility(View.VISIBLE);
            ChangeCityDialog.temperatureView.setText("");
            ChangeCityDialog.conditionView.setText("");
        }
    }

    static final class CheckCityClickListener implements View.OnClickListener {
        private Context context;

        CheckCityClickListener(final Context context) {
            this.context = context;
        }

        public final void onClick(final View view) {
            // Only an exactly empty entry is rejected; text made of spaces is still looked up. The
            // text stays in cityName for the later save by the first listener.
            ChangeCityDialog.cityName = ChangeCityDialog.cityInput.getText().toString();
            if (!ChangeCityDialog.cityName.equals("")) {
                // The lookup gets the city, "c" and an empty third argument; hiding the hint marks
                // a lookup or result as on screen for CityTextWatcher.
                new WeatherActivity.AccuCityLookupTask().execute(ChangeCityDialog.cityName, "c", "");
                ChangeCityDialog.hintView.setVisibility(View.GONE);
            } else {
                Toast.makeText(this.context, this.context.getResources().getString(R.string.enterCityName), Toast.LENGTH_SHORT).show();
            }
        }
    }

    static final class ClearClickListener implements View.OnClickListener {
        ClearClickListener() {
        }

        /**
         * Clears the entry, hides the result and shows the hint again.
         */
        public final void onClick(final View view) {
            // The suggestions and the temperature and condition text stay as they are.
            ChangeCityDialog.cityInput.setText("");
            ChangeCityDialog.resultView.setVisibility(View.GONE);
            ChangeCityDialog.hintView.setVisibility(View.VISIBLE);
        }
    }

    static final class CityTextWatcher implements TextWatcher {
        CityTextWatcher() {
        }

        /**
         * Only onTextChanged acts; the other two callbacks do nothing.
         */
        public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        /**
         * A hidden hint means a lookup or result is on screen. The first edit after that clears the
         * stale result and suggestions. Later keystrokes do nothing, since the hint is visible again.
         */
        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
            if (ChangeCityDialog.hintView.getVisibility() != View.VISIBLE) {
                ChangeCityDialog.suggestionLayout.setVisibility(View.GONE);
                ChangeCityDialog.hintView.setVisibility(View.VISIBLE);
                // This branch does the resets of both clear handlers together, so a new entry
                // never shows an old city's result.
                ChangeCityDialog.resultView.setVisibility(View.GONE);
                ChangeCityDialog.temperatureView.setText("");
                ChangeCityDialog.conditionView.setText("");
            }
        }

        public final void afterTextChanged(Editable editable) {
        }
    }
}
