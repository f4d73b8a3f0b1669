/*
 * Builds the weather page entirely in code on a transparent RelativeLayout: a header plate with
 * the day name, the current weather block, a six-column forecast panel and a row of three
 * controls, all placed by absolute offsets from Launcher's shared screen sizes. Every text is
 * filled from the launcher preferences, falling back to values WeatherService holds. The static
 * fields are then left for WeatherService, so a finished fetch can rewrite them. Each build also
 * starts a fetch when the network is up, and the refresh control starts another on demand.
 */
package com.alvaria.striplauncher2.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.customviews.DevicePanelView;
import com.alvaria.striplauncher2.customviews.PulseRingView;
import com.alvaria.striplauncher2.customviews.SlidersIconView;
import com.alvaria.striplauncher2.customviews.SpeakerView;
import com.alvaria.striplauncher2.customviews.SpinnerRingView;
import com.alvaria.striplauncher2.weatheractivity.WeatherActivity;
import com.alvaria.striplauncher2.weatheractivity.WeatherService;

/**
 * Weather page of the launcher, built in code like the home and music pages. The views are static
 * so WeatherService can fill them when a fetch ends; each build points them at the newest page.
 */
public final class WeatherFragment extends Fragment {
    public static TextView dateText;
    public static TextView locationText;
    public static TextView temperatureText;
    public static TextView conditionText;
    public static TextView minTempText;
    public static TextView maxTempText;
    public static TextView avgTempText;
    public static TextView day1HighText, day2HighText, day3HighText, day4HighText, day5HighText, day6HighText;
    public static TextView day1LowText, day2LowText, day3LowText, day4LowText, day5LowText, day6LowText;
    public static View refreshButton;
    public static View loadingSpinner;
    public static RotateAnimation loadingAnimation;

    /**
     * The section number travels in the fragment's arguments under "val", so it survives the
     * fragment being recreated.
     */
    public static WeatherFragment newInstance(int sectionNumber) {
        WeatherFragment fragment = new WeatherFragment();
        Bundle args = new Bundle();
        args.putInt("val", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the saved weather, in the same keys and defaults WeatherActivity reads. Days five and
     * six are not saved, so they show what WeatherService holds.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All sizes come from Launcher's static screen metrics, so those must be set before the
        // first page is built.
        int width = Launcher.viewPagerWidth;
        int spacing = Launcher.spacing;

        RelativeLayout rootLayout = new RelativeLayout(Launcher.context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, Launcher.screenHeight));
        rootLayout.setBackgroundColor(Color.TRANSPARENT);

        // Header: the day name on the same plate as the home and music titles.
        int headerWidth = width / 3 + width / 5;
        // The plate is 8/15 of the page wide and moved to the right edge: on a 1080 px page it is
        // 576 px wide at x 504.
        SpeakerView header = new SpeakerView(Launcher.context, Launcher.themeColor);
        header.setLayoutParams(new RelativeLayout.LayoutParams(headerWidth, Launcher.screenHeight / 8));
        header.setBackgroundColor(Color.TRANSPARENT);
        header.setX(width - headerWidth);
        rootLayout.addView(header);
        dateText = newText(Launcher.screenWidth / 18, Color.WHITE);
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dateParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dateText.setLayoutParams(dateParams);
        // The date spans the plate but is pushed right by three and a half spacings, for example
        // 35 px when the spacing is 10.
        dateText.setX(spacing * 3 + spacing / 2);
        dateText.setText(AppHelper.getDayName());
        header.addView(dateText);

        // Current weather: place, temperature, condition and today's min, max and average.
        LinearLayout current = new LinearLayout(Launcher.context);
        current.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
        current.setOrientation(LinearLayout.VERTICAL);
        current.setGravity(Gravity.CENTER_HORIZONTAL);
        // The block starts a sixth of the way down the screen, for example at y 320 on a 1920 px
        // screen.
        current.setY(Launcher.screenHeight / 6);
        rootLayout.addView(current);

        LinearLayout locationRow = new LinearLayout(Launcher.context);
        locationRow.setGravity(Gravity.CENTER);
        current.addView(locationRow);
        ImageView locationIcon = new ImageView(Launcher.context);
        locationIcon.setLayoutParams(new LinearLayout.LayoutParams(Launcher.screenWidth / 16, Launcher.screenWidth / 16));
        locationIcon.setImageResource(R.drawable.location);
        locationRow.addView(locationIcon);
        locationText = newText(Launcher.screenWidth / 24, Color.WHITE);
        locationText.setText(Launcher.prefs.getString(LauncherState.weatherLocationPrefKey, "New York, NY, United States"));
        locationRow.addView(locationText);

        temperatureText = newText(Launcher.screenWidth / 5, Color.parseColor("#" + Launcher.themeColor));
        // The temperature and its unit are two saved strings joined as stored, so with nothing
        // saved the defaults give "22°C".
        temperatureText.setText(Launcher.prefs.getString(LauncherState.weatherTempKey, "22°") + Launcher.prefs.getString(LauncherState.weatherDegreeTempKey, "C"));
        current.addView(temperatureText);

        conditionText = newText(Launcher.screenWidth / 20, Color.parseColor("#" + Launcher.themeColor));
        conditionText.setText(Launcher.prefs.getString(LauncherState.weatherConditionKey, "Clear"));
        current.addView(conditionText);

        // The range row takes its unit from the TEMP_UNIT key rather than the key used for the big
        // temperature, and adds the degree sign itself.
        String unit = "°" + Launcher.prefs.getString("TEMP_UNIT", "C");
        LinearLayout rangeRow = new LinearLayout(Launcher.context);
        rangeRow.setGravity(Gravity.CENTER);
        rangeRow.setPadding(0, spacing, 0, spacing);
        current.addView(rangeRow);
        minTempText = newText(Launcher.screenWidth / 28, Color.WHITE);
        // When nothing is saved under a key, the matching WeatherService field is shown instead;
        // each text is the label, " : ", the value and the unit, such as "°C".
        minTempText.setText(getResources().getString(R.string.min) + " : " + Launcher.prefs.getString(LauncherState.minTempKey, WeatherService.minTemp) + unit);
        maxTempText = newText(Launcher.screenWidth / 28, Color.WHITE);
        maxTempText.setText(getResources().getString(R.string.max) + " : " + Launcher.prefs.getString(LauncherState.maxTempKey, WeatherService.maxTemp) + unit);
        avgTempText = newText(Launcher.screenWidth / 28, Color.WHITE);
        avgTempText.setText(getResources().getString(R.string.avg) + " : " + Launcher.prefs.getString(LauncherState.avgTempKey, WeatherService.avgTemp) + unit);
        // The three values sit side by side, each padded by one spacing on both sides.
        for (TextView text : new TextView[]{minTempText, maxTempText, avgTempText}) {
            text.setPadding(spacing, 0, spacing, 0);
            rangeRow.addView(text);
        }

        // Six-day forecast on a panel: the day name over its range, one column a day.
        DevicePanelView forecastPanel = new DevicePanelView(Launcher.context, Launcher.themeColor, Launcher.themeColor);
        forecastPanel.setLayoutParams(new RelativeLayout.LayoutParams(width, Launcher.screenHeight / 6));
        forecastPanel.setBackgroundColor(Color.TRANSPARENT);
        // The panel sits just below mid-screen and is a sixth of the screen tall: on a 1920 px
        // screen it spans y 1056 to 1376.
        forecastPanel.setY(Launcher.screenHeight / 2 + Launcher.screenHeight / 20);
        rootLayout.addView(forecastPanel);
        LinearLayout forecastRow = new LinearLayout(Launcher.context);
        forecastRow.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        forecastRow.setGravity(Gravity.CENTER);
        // The top padding of four spacings pushes the columns down from the panel's upper edge.
        forecastRow.setPadding(spacing * 2, spacing * 4, spacing * 2, 0);
        forecastPanel.addView(forecastRow);
        TextView[] names = new TextView[6];
        TextView[] ranges = new TextView[6];
        for (int i = 0; i < 6; i++) {
            LinearLayout column = new LinearLayout(Launcher.context);
            // A width of 0 with weight 1 splits the row evenly, so the six columns are equal
            // whatever the length of their text.
            column.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            column.setOrientation(LinearLayout.VERTICAL);
            forecastRow.addView(column);
            names[i] = newText(Launcher.screenWidth / 30, Color.WHITE);
            column.addView(names[i]);
            ranges[i] = newText(Launcher.screenWidth / 40, Color.parseColor("#" + Launcher.themeColor));
            column.addView(ranges[i]);
        }
        // The day*HighText fields receive the name views and the day*LowText fields the range
        // views, and these static fields are what WeatherService writes into.
        day1HighText = names[0]; day2HighText = names[1]; day3HighText = names[2];
        day4HighText = names[3]; day5HighText = names[4]; day6HighText = names[5];
        day1LowText = ranges[0]; day2LowText = ranges[1]; day3LowText = ranges[2];
        day4LowText = ranges[3]; day5LowText = ranges[4]; day6LowText = ranges[5];
        // Days one to four read their saved name and range, falling back to the WeatherService
        // values.
        day1HighText.setText(Launcher.prefs.getString(LauncherState.dayOneKey, WeatherService.day1Name));
        day1LowText.setText(Launcher.prefs.getString(LauncherState.dayOneTempKey, WeatherService.day1Range));
        day2HighText.setText(Launcher.prefs.getString(LauncherState.dayTwoKey, WeatherService.day2Name));
        day2LowText.setText(Launcher.prefs.getString(LauncherState.dayTwoTempKey, WeatherService.day2Range));
        day3HighText.setText(Launcher.prefs.getString(LauncherState.dayThreeKey, WeatherService.day3Name));
        day3LowText.setText(Launcher.prefs.getString(LauncherState.dayThreeTempKey, WeatherService.day3Range));
        day4HighText.setText(Launcher.prefs.getString(LauncherState.dayFourKey, WeatherService.day4Name));
        day4LowText.setText(Launcher.prefs.getString(LauncherState.dayFourTempKey, WeatherService.day4Range));
        day5HighText.setText(WeatherService.day5Name);
        day5LowText.setText(WeatherService.day5Range);
        day6HighText.setText(WeatherService.day6Name);
        day6LowText.setText(WeatherService.day6Range);

        // Controls along the bottom: the loading spinner, refresh, and the weather settings.
        int controlSize = Launcher.screenWidth / 7;
        // The controls are square, a seventh of the screen width, in a row placed a quarter of the
        // screen above the bottom: 154 px at y 1440 on 1080x1920.
        LinearLayout controls = new LinearLayout(Launcher.context);
        controls.setLayoutParams(new RelativeLayout.LayoutParams(width, controlSize));
        controls.setGravity(Gravity.CENTER);
        controls.setY(Launcher.screenHeight - Launcher.screenHeight / 4);
        rootLayout.addView(controls);

        loadingSpinner = new SpinnerRingView(Launcher.context, Launcher.themeColor);
        refreshButton = new PulseRingView(Launcher.context, Launcher.themeColor);
        View settingsButton = new SlidersIconView(Launcher.context, Launcher.themeColor);
        // The three controls share one size, margins of two spacings and a transparent background,
        // and are added in spinner, refresh, settings order.
        for (View control : new View[]{loadingSpinner, refreshButton, settingsButton}) {
            LinearLayout.LayoutParams controlParams = new LinearLayout.LayoutParams(controlSize, controlSize);
            controlParams.setMargins(spacing * 2, 0, spacing * 2, 0);
            control.setLayoutParams(controlParams);
            control.setBackgroundColor(Color.TRANSPARENT);
            controls.addView(control);
        }

        // The pivot is half the control size, the spinner's centre, because its measured width is
        // not known yet; one turn takes 30 s and repeats forever.
        loadingAnimation = new RotateAnimation(0, 360, controlSize / 2, controlSize / 2);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setDuration(30000);
        // With the animation setting off (it defaults to on) the spinner stays still, but the
        // animation is still created and published through the static field.
        if (Launcher.prefs.getBoolean(LauncherState.animationStatusKey, true)) {
            loadingSpinner.startAnimation(loadingAnimation);
        }

        // The refresh control turns until the fetch it started ends; WeatherService clears it.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.isNetworkConnected(Launcher.context)) {
                    // Here the pivot uses the clicked view's real size, and one turn takes a
                    // second.
                    RotateAnimation turn = new RotateAnimation(0, 360, v.getWidth() / 2f, v.getHeight() / 2f);
                    turn.setDuration(1000);
                    turn.setRepeatCount(Animation.INFINITE);
                    v.startAnimation(turn);
                    // A second tap during a fetch starts a new animation and another fetch.
                    WeatherService.fetchWeather(Launcher.context, Launcher.prefs);
                } else {
                    // getResources needs the fragment to still be attached when the tap arrives.
                    Toast.makeText(Launcher.context, getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Launcher.context, WeatherActivity.class));
            }
        });

        // Every time this view is created a fetch starts if online; offline, the saved values
        // shown above simply stay.
        if (AppHelper.isNetworkConnected(Launcher.context)) {
            WeatherService.fetchWeather(Launcher.context, Launcher.prefs);
        }
        return rootLayout;
    }

    /**
     * Shared text style: centred, one line, the given color, and the regular font at the given
     * size set through AppHelper.
     */
    private static TextView newText(int size, int color) {
        TextView text = new TextView(Launcher.context);
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER);
        text.setMaxLines(1);
        AppHelper.setRegularFont(Launcher.context, size, text, false);
        return text;
    }
}
