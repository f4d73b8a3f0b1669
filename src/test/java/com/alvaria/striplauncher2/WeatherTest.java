/*
 * Runs the Launcher's weather page and WeatherActivity against a local HTTP server from
 * WeatherStandIn, which answers from stubs/weather/cities.txt. Before each test the server's
 * address is written to WEATHER_SERVICE_URL so that every request the app makes goes to it, and
 * the server is stopped after each test. The page is reached by moving Launcher.pager to item 3.
 * The checks read the static text views of WeatherFragment, WeatherActivity and ChangeCityDialog.
 */
package com.alvaria.striplauncher2;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RadioButton;

import com.alvaria.striplauncher2.fragments.WeatherFragment;
import com.alvaria.striplauncher2.weatheractivity.ChangeCityDialog;
import com.alvaria.striplauncher2.weatheractivity.WeatherActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import standin.WeatherStandIn;

import static com.alvaria.striplauncher2.LauncherRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The weather page and WeatherActivity, against the weather stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class WeatherTest {
    private HttpServer server;

    @Before
    public void startTheStandIn() throws Exception {
        // Port 0 takes a free port, so the actual port is read back from the server to build the
        // URL.
        server = WeatherStandIn.start(0, Paths.get("stubs/weather/cities.txt"));
        // This is written before any test calls start, so the page's first fetch already uses it.
        prefs().edit().putString("WEATHER_SERVICE_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/public/yql").apply();
    }

    @After
    public void stopTheStandIn() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static void showWeatherPage() {
        start(true);
        // Item 3 of the pager holds the weather page.
        Launcher.pager.setCurrentItem(3);
        idle();
    }

    @Test
    public void thePageShowsTheSavedCitysWeatherAndSixDayForecast() {
        showWeatherPage();
        // With nothing saved, the page shows New York, and every value comes from the server's
        // cities.txt.
        assertEquals("New York, NY, United States", WeatherFragment.locationText.getText().toString());
        assertEquals("27°C", WeatherFragment.temperatureText.getText().toString());
        assertEquals("Clear", WeatherFragment.conditionText.getText().toString());
        assertEquals("Min : 18°C", WeatherFragment.minTempText.getText().toString());
        assertEquals("Avg : 23°C", WeatherFragment.avgTempText.getText().toString());
        // The server names forecast entry i after today plus i days, so day1HighText shows
        // tomorrow's short day name. Both sides call LocalDate.now(), so they agree unless
        // midnight falls between the two calls.
        assertEquals(LocalDate.now().plusDays(1).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US),
                WeatherFragment.day1HighText.getText().toString());
        // day1LowText holds the low-to-high range, not just the low.
        assertEquals("19 - 27°C", WeatherFragment.day1LowText.getText().toString());
        assertEquals("16 - 22°C", WeatherFragment.day6LowText.getText().toString());
    }

    @Test
    public void weatherActivityChangesTheCityAndTheUnit() {
        showWeatherPage();
        // The settings button is the third child of the refresh button's parent.
        View settings = ((android.view.ViewGroup) WeatherFragment.refreshButton.getParent()).getChildAt(2);
        settings.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), opened.getComponent().getClassName());
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class, opened).setup().get();

        ((View) withText(activity.getWindow().getDecorView(), "Change city").getParent()).performClick();
        // Typing the name and clicking hintView sends the search. The place found is shown in
        // conditionView and offered as the first suggestion row.
        ChangeCityDialog.cityInput.setText("London");
        ChangeCityDialog.hintView.performClick();
        idle();
        assertEquals("London, England, United Kingdom", ChangeCityDialog.conditionView.getText().toString());
        // Choosing the suggestion switches the page to London, whose current temperature from the
        // server is 14°C.
        ChangeCityDialog.suggestionLayout.getChildAt(0).performClick();
        idle();
        assertEquals("London, England, United Kingdom", WeatherFragment.locationText.getText().toString());
        assertEquals("14°C", WeatherFragment.temperatureText.getText().toString());

        ((View) withText(activity.getWindow().getDecorView(), "Temperature unit").getParent()).performClick();
        RadioButton fahrenheit = (RadioButton) withText(activity.getWindow().getDecorView(), "Fahrenheit");
        // 14 °C is 14 × 9 / 5 + 32 = 57.2 °F, shown as 57 on both the page and the activity.
        fahrenheit.setChecked(true);
        idle();
        assertEquals("57°F", WeatherFragment.temperatureText.getText().toString());
        assertEquals("57°F", WeatherActivity.temperatureText.getText().toString());
    }

    @Test
    public void anUnknownCityShowsThatItCannotBeFound() {
        showWeatherPage();
        // Built without an intent, because only the change-city dialog is needed here.
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        ((View) withText(activity.getWindow().getDecorView(), "Change city").getParent()).performClick();
        ChangeCityDialog.cityInput.setText("Atlantis");
        ChangeCityDialog.hintView.performClick();
        idle();
        // For a name that is not in cities.txt, the server answers with null results. The dialog
        // says so in conditionView and keeps resultView visible.
        assertEquals("Unable to find this city", ChangeCityDialog.conditionView.getText().toString());
        assertEquals(View.VISIBLE, ChangeCityDialog.resultView.getVisibility());
    }

    @Test
    public void withoutANetworkThePageShowsTheSavedWeather() {
        // Seeds the saved location, temperature and condition. The temperature is stored as 21°
        // and shown with C appended.
        prefs().edit().putString(LauncherState.weatherLocationKey, "Paris, Ile-de-France, France")
                .putString(LauncherState.weatherTempKey, "21°").putString(LauncherState.weatherConditionKey, "Sunny").apply();
        // With no active network, the page shows these saved values even though the server is
        // running.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        showWeatherPage();
        assertEquals("Paris, Ile-de-France, France", WeatherFragment.locationText.getText().toString());
        assertEquals("21°C", WeatherFragment.temperatureText.getText().toString());
        assertEquals("Sunny", WeatherFragment.conditionText.getText().toString());
    }
}
