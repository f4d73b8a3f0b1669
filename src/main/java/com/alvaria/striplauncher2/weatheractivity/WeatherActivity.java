/*
 * Shows a weather screen built entirely in code. Cached values from shared preferences (location,
 * temperature, condition, day range, last refresh time, unit) are placed at positions and sizes
 * worked out from the screen size, followed by three tappable rows: refresh, change city and
 * change unit. When the network check passes, the city and unit rows rebuild the content of the
 * shared overlay LauncherState.leftPanel and make it visible; a back press or a tap on the overlay
 * hides it again. The city panel's views are stored in ChangeCityDialog's static fields, and
 * AccuCityLookupTask writes a background lookup's result back into them. onCreate fills the static
 * fields that the nested task and listeners read, so it must run before either of them is used.
 */
package com.alvaria.striplauncher2.weatheractivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.customviews.DevicePanelView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Every view is created and positioned in onCreate rather than in the layout file. Only the root
 * RelativeLayout and the overlay container are looked up by id.
 */
public class WeatherActivity extends AppCompatActivity {
    /**
     * Both fields point at the instance from the latest onCreate. The nested task builds its
     * ProgressDialog with appContext and checks activity for destruction, so both must be set
     * before a lookup starts.
     */
    public static Activity activity;
    public static Context appContext;

    /**
     * prefs is the private store opened in onCreate. loadingDialog is created in onPreExecute and
     * dismissed in onPostExecute. themeColor holds six hex digits with no leading '#', and every
     * use adds the '#' or an alpha prefix itself.
     */
    static SharedPreferences prefs;
    static ProgressDialog loadingDialog;
    static String themeColor;

    private static LinearLayout locationRow;
    private static LinearLayout lastRefreshRow;
    private static LinearLayout tempUnitRow;
    private static LinearLayout cityRow;

    /**
     * These views are recreated and reassigned on every onCreate, so each static reference points
     * at the views of the latest instance.
     */
    public static TextView locationText;
    public static TextView conditionText;
    public static TextView temperatureText;
    public static TextView forecastText;
    public static TextView lastRefreshText;
    private static TextView lastRefreshLabel;
    public static TextView cityText;
    public static TextView tempUnitText;

    /**
     * Written only by a successful lookupCity. A failed lookup leaves the previous value in place.
     */
    public static String cityName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView adds content, or the
        // platform throws. That is why the title bar is removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_weather);
        final Context context = this;
        final Activity currentActivity = this;
        // appContext is the activity itself, not the application context. This matters because the
        // ProgressDialog shown in onPreExecute needs a context that can host a window.
        appContext = context;
        activity=currentActivity;

        // Most sizes below are fractions of the screen width. For example, at 1080 px wide,
        // padding is 1080/40 = 27 and a standard row height is 1080/14 = 77.
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final int screenHeight;
        int padding = screenWidth/40;

        prefs = getSharedPreferences("com.alvaria.striplauncher2", Context.MODE_PRIVATE);
        // The overlay is reused by both the city panel and the unit panel. Tapping anywhere on it
        // hides it, which acts as tap-outside-to-close.
        LauncherState.leftPanel = findViewById(R.id.weatherActivityDialogLayout);
        LauncherState.leftPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherState.leftPanel.setVisibility(View.GONE);
            }
        });
        // The overlay starts hidden. It becomes visible only after a city or unit row has filled
        // its first child.
        LauncherState.leftPanel.setVisibility(View.GONE);

        //Get theme color
        themeColor = prefs.getString("RUNNING_THEME_COLOR", "00FF00");

        //Get status bar color
        String statusBarColor = prefs.getString("RUNNING_STATUS_BAR_COLOR", "000000");

        // screenHeight is final and set in exactly one branch. It gets the full display height
        // when fullscreen, or the height minus the status bar when the bar is shown, so vertical
        // offsets start below the bar.
        boolean isStatusBarShowing = prefs.getBoolean("IS_STATUS_BAR_VISIBLE",true);
        if (!isStatusBarShowing) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // For example, a 1920 px display gives screenHeight 1920 here. With a 63 px status bar
            // the else branch would give 1857.
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        }
        else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            screenHeight = getResources().getDisplayMetrics().heightPixels-AppHelper.getStatusBarHeight(appContext);
            // Window.setStatusBarColor exists only from API 21. On older devices the bar keeps the
            // system color.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(Color.parseColor("#"+statusBarColor));
        }

        // This is the root container. Every child below is stacked in it with explicit setY
        // offsets rather than relative rules.
        RelativeLayout rl = findViewById(R.id.weatherBackground);
        rl.setBackgroundColor(Color.parseColor("#000000"));
        rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        locationRow = new LinearLayout(context);
        locationRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 14));
        locationRow.setGravity(Gravity.CENTER);
        locationRow.setOrientation(LinearLayout.HORIZONTAL);
        // The row sits 3 × padding from the top, for example 81 px at 1080 wide. The icon and the
        // location name are centered side by side in it.
        locationRow.setY(padding * 3);
        rl.addView(locationRow);

        ImageView locationIcon = new ImageView(context);
        locationIcon.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 14, screenWidth / 14));
        locationIcon.setImageResource(R.drawable.location);
        locationRow.addView(locationIcon);

        // The same stored location string is reused for cityText in the change-city row further
        // down.
        String weatherLocation = prefs.getString(LauncherState.weatherLocationPrefKey, "New York, NY, United States");
        locationText = new TextView(context);
        locationText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        locationText.setGravity(Gravity.CENTER);
        locationText.setMaxLines(1);
        locationText.setEllipsize(TextUtils.TruncateAt.END);
        locationText.setText(weatherLocation);
        locationText.setTextColor(Color.WHITE);
        AppHelper.setRegularFont(context,screenWidth/22,locationText,false);
        locationRow.addView(locationText);

        // The temperature and unit letter are kept under separate keys and joined here. With both
        // keys missing, the result is "22°" + "C" = "22°C".
        String weatherTemp = prefs.getString(LauncherState.weatherTempKey, "22" + "°") + prefs.getString(LauncherState.weatherDegreeTempKey, "C");
        temperatureText = new TextView(context);
        // The temperature block is one fifth of the height, drawn in a font a quarter of the
        // screen width. For example, 384 px tall at a 1920 px height, starting at 1920/6 = 320.
        RelativeLayout.LayoutParams temperatureParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight / 5);
        temperatureText.setLayoutParams(temperatureParams);
        temperatureText.setText(weatherTemp);
        temperatureText.setMaxLines(1);
        temperatureText.setEllipsize(TextUtils.TruncateAt.END);
        temperatureText.setGravity(Gravity.CENTER);
        temperatureText.setTextColor(Color.parseColor("#" + themeColor));
        temperatureText.setY(screenHeight / 6);
        AppHelper.setRegularFont(context,screenWidth/4,temperatureText,false);
        rl.addView(temperatureText);

        String weatherCondition = prefs.getString(LauncherState.weatherConditionKey, "Clear");
        conditionText = new TextView(context);
        conditionText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 14));
        conditionText.setText(weatherCondition);
        conditionText.setMaxLines(1);
        conditionText.setEllipsize(TextUtils.TruncateAt.END);
        conditionText.setGravity(Gravity.CENTER);
        conditionText.setTextColor(Color.parseColor("#" + themeColor));
        // The condition starts where the temperature block ends: 320 + 384 = 704 for a 1920 px
        // height.
        conditionText.setY(screenHeight / 6 + screenHeight / 5);
        AppHelper.setRegularFont(context, screenWidth / 22, conditionText, false);
        rl.addView(conditionText);

        // If no day range has been stored, the value currently held in WeatherService.todayRange
        // is shown instead.
        String weatherForecast = prefs.getString(LauncherState.presentDayTempKey, WeatherService.todayRange);
        forecastText = new TextView(context);
        RelativeLayout.LayoutParams forecastParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth / 14);
        forecastText.setLayoutParams(forecastParams);
        forecastText.setText(weatherForecast);
        forecastText.setMaxLines(1);
        forecastText.setEllipsize(TextUtils.TruncateAt.END);
        forecastText.setGravity(Gravity.CENTER);
        forecastText.setTextColor(Color.parseColor("#" + themeColor));
        // The forecast is stacked directly under the condition row: 704 + 77 = 781 for 1080×1920.
        forecastText.setY(screenHeight / 6 + screenHeight / 5 + screenWidth / 14);
        AppHelper.setRegularFont(context, screenWidth / 24, forecastText, false);
        rl.addView(forecastText);

        ImageView yahooIcon = new ImageView(context);
        yahooIcon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight / 20));
        yahooIcon.setImageResource(R.drawable.yahooicon);
        // The image sits just past mid-screen: 960 + 96 = 1056 for a 1920 px height, with a height
        // of 96.
        yahooIcon.setY(screenHeight / 2 + screenHeight / 20);
        rl.addView(yahooIcon);

        // The bottom third holds three divider-plus-row pairs. Each row gets a third of this
        // height.
        int bottomLayoutHeight = screenHeight/3;

        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bottomLayoutHeight));
        ll.setOrientation(LinearLayout.VERTICAL);
        // The section is anchored to the bottom with a margin of screenHeight/40. For example,
        // 1920 - 640 - 48 = 1232.
        ll.setY(screenHeight-bottomLayoutHeight-screenHeight/40);
        ll.setGravity(Gravity.CENTER);
        rl.addView(ll);

        LinearLayout viewBar1 = new LinearLayout(context);
        // Dividers are screenWidth/200 thick (5 px at 1080 wide) and drawn in the theme color with
        // an 0x80 alpha, about half opacity.
        viewBar1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-4*padding, screenWidth/200));
        viewBar1.setBackgroundColor(Color.parseColor("#80"+themeColor));
        viewBar1.setGravity(Gravity.CENTER);
        ll.addView(viewBar1);

        LinearLayout btnRefresh = new LinearLayout(context);
        // Each row's height subtracts the divider thickness so that divider plus row fill one
        // third. For example, 640/3 - 5 = 208.
        btnRefresh.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-4*padding, bottomLayoutHeight/3-screenWidth/200));
        btnRefresh.setGravity(Gravity.CENTER);
        btnRefresh.setOrientation(LinearLayout.VERTICAL);
        ll.addView(btnRefresh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fetchWeather is handed the context and preferences. As soon as it returns, the
                // timestamp is stored, the label updated and the success toast shown, without
                // checking any result from it.
                if(AppHelper.isNetworkConnected(appContext)) {
                    WeatherService.fetchWeather(appContext, prefs);
                    // The same formatted date/time string is saved for the next launch and written
                    // to the visible label.
                    prefs.edit().putString(LauncherState.lastRefreshKey, DateFormat.getDateTimeInstance().format(new Date())).apply();
                    lastRefreshText.setText(DateFormat.getDateTimeInstance().format(new Date()));
                    Toast.makeText(appContext,appContext.getResources().getString(R.string.weatherRefeshSuccess), Toast.LENGTH_SHORT).show();
                }
                else{
                    String toastString = appContext.getResources().getString(R.string.connectToInternet);
                    // A themed Snackbar is used from API 22 up, and a plain Toast below that. The
                    // city and unit rows repeat the same branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                        showSnackbar(rl,toastString,Toast.LENGTH_SHORT);
                    else
                        Toast.makeText(appContext,toastString,Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView refreshText  = new TextView(context);
        // The row splits 3/5 for the title and 2/5 for the subtitle. For a 640 px section: (213 -
        // 3) × 3/5 = 126 and (213 - 3) × 2/5 = 84.
        refreshText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bottomLayoutHeight/3-3)*3/5));
        refreshText.setText(context.getResources().getString(R.string.refresh));
        refreshText.setMaxLines(1);
        refreshText.setEllipsize(TextUtils.TruncateAt.END);
        refreshText.setTextColor(Color.WHITE);
        refreshText.setPadding(20,0,0,0);
        refreshText.setGravity(Gravity.BOTTOM);
        AppHelper.setRegularFont(context, screenWidth/16, refreshText, false);
        btnRefresh.addView(refreshText);

        lastRefreshRow = new LinearLayout(context);
        lastRefreshRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bottomLayoutHeight/3-3)*2/5));
        lastRefreshRow.setOrientation(LinearLayout.HORIZONTAL);
        btnRefresh.addView(lastRefreshRow);

        lastRefreshLabel = new TextView(context);
        LinearLayout.LayoutParams lastRefreshParamsLabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lastRefreshParamsLabel.setMargins(25,0,0,0);
        lastRefreshLabel.setLayoutParams(lastRefreshParamsLabel);
        lastRefreshLabel.setText(context.getResources().getString(R.string.lastRefresh));
        lastRefreshLabel.setMaxLines(1);
        lastRefreshLabel.setEllipsize(TextUtils.TruncateAt.END);
        lastRefreshLabel.setTextColor(Color.parseColor("#66FFFFFF"));
        lastRefreshLabel.setGravity(Gravity.CENTER_VERTICAL);
        AppHelper.setRegularFont(context, screenWidth/30, lastRefreshLabel, false);
        lastRefreshRow.addView(lastRefreshLabel);

        // This fixed string is shown only until the first successful refresh stores a real
        // timestamp.
        String lastRefresh = prefs.getString(LauncherState.lastRefreshKey, "Mar 1,2018  10:10:40 AM");
        lastRefreshText = new TextView(context);
        LinearLayout.LayoutParams lastRefreshParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lastRefreshParamsText.setMargins(10,0,0,0);
        lastRefreshText.setLayoutParams(lastRefreshParamsText);
        lastRefreshText.setMaxLines(1);
        lastRefreshText.setEllipsize(TextUtils.TruncateAt.END);
        lastRefreshText.setText(lastRefresh);
        lastRefreshText.setTextColor(Color.parseColor("#66FFFFFF"));
        lastRefreshText.setGravity(Gravity.CENTER_VERTICAL);
        AppHelper.setRegularFont(context, screenWidth/30, lastRefreshText, false);
        lastRefreshRow.addView(lastRefreshText);

        LinearLayout viewBar2 = new LinearLayout(context);
        viewBar2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-4*padding, screenWidth/200));
        viewBar2.setBackgroundColor(Color.parseColor("#80"+themeColor));
        viewBar2.setGravity(Gravity.CENTER);
        ll.addView(viewBar2);

        // Tapping this row clears the overlay and builds the change-city panel into it.
        LinearLayout btnCity = new LinearLayout(context);
        btnCity.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-4*padding, bottomLayoutHeight/3-screenWidth/200));
        btnCity.setGravity(Gravity.CENTER);
        ll.addView(btnCity);
        btnCity.setOrientation(LinearLayout.VERTICAL);
        btnCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppHelper.isNetworkConnected(appContext)) {
                    // This rl is declared inside the if block and is the overlay's first child.
                    // The else branch below still sees the outer root layout named rl.
                    RelativeLayout rl = (RelativeLayout) LauncherState.leftPanel.getChildAt(0);
                    // Removing the old children first keeps only one panel in the overlay,
                    // whichever row opened it last.
                    rl.removeAllViews();

                    Context context = appContext;
                    int padding = screenWidth / 40;
                    String themeColorValue = WeatherActivity.themeColor;

                    // The panel is square. At 1080 wide: 1080 - 6 × 27 = 918 on each side.
                    int panelWidth = screenWidth - (padding * 6);
                    int panelHeight = screenWidth - (padding * 6);
                    // For 918: 918/8 + 918/2 = 114 + 459 = 573, so textSelectedHeight = 573/7 =
                    // 81. That is the height of each status and button line below.
                    int selectionLayoutHeight = panelWidth / 8 + panelWidth / 2;
                    int textSelectedHeight = selectionLayoutHeight / 7;

                    RelativeLayout mainLl = new RelativeLayout(context);
                    mainLl.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth - (padding * 6), RelativeLayout.LayoutParams.WRAP_CONTENT));

                    // DevicePanelView receives the theme color for both of its color arguments. It
                    // is the container that all panel rows are added to.
                    DevicePanelView leftPanelLayout = new DevicePanelView(context,themeColorValue,themeColorValue);
                    RelativeLayout.LayoutParams leftPanelLayoutParams = new RelativeLayout.LayoutParams(panelWidth, panelHeight);
                    leftPanelLayout.setLayoutParams(leftPanelLayoutParams);
                    leftPanelLayout.setBackgroundColor(Color.TRANSPARENT);
                    mainLl.addView(leftPanelLayout);

                    RelativeLayout topLevelSelectionLayout = new RelativeLayout(context);
                    // The header box sits near the panel's top-left. It is placed at x = 3.5 ×
                    // padding and y = 2 × padding - padding/3, for example 94 and 45 at 27 px
                    // padding.
                    RelativeLayout.LayoutParams topLevelSelectionLayoutParams = new RelativeLayout.LayoutParams(panelWidth/2-padding/2, panelWidth/5+padding);
                    topLevelSelectionLayout.setLayoutParams(topLevelSelectionLayoutParams);
                    topLevelSelectionLayout.setX(padding*3+padding/2);
                    topLevelSelectionLayout.setY(padding*2-padding/3);
                    topLevelSelectionLayout.setGravity(Gravity.CENTER_VERTICAL);
                    leftPanelLayout.addView(topLevelSelectionLayout);

                    GradientDrawable sh1 = new GradientDrawable();
                    sh1.setShape(GradientDrawable.RECTANGLE);
                    sh1.setColor(Color.parseColor("#"+themeColorValue));
                    sh1.setStroke(0, Color.parseColor("#888888"));
                    sh1.setCornerRadius(25);

                    TextView selectorHeader = new TextView(context);
                    selectorHeader.setText(context.getResources().getString(R.string.changeCity));
                    selectorHeader.setGravity(Gravity.CENTER);
                    selectorHeader.setTextColor(Color.WHITE);
                    selectorHeader.setEllipsize(TextUtils.TruncateAt.END);
                    selectorHeader.setMaxLines(1);
                    AppHelper.setRegularFont(context, panelWidth / 17, selectorHeader, false);
                    topLevelSelectionLayout.addView(selectorHeader);

                    RelativeLayout selectedLl = new RelativeLayout(context);
                    // The search box is 918 - 162 = 756 wide and 81 × 3/2 = 121 tall. It is placed
                    // at y = 306 - 30 = 276, a third of the way down the 918 panel.
                    selectedLl.setLayoutParams(new RelativeLayout.LayoutParams(panelWidth - (padding * 6), (textSelectedHeight*3)/2));
                    selectedLl.setX(padding*3);
                    selectedLl.setY((panelHeight / 3) - (panelHeight / 30));
                    leftPanelLayout.addView(selectedLl);
                    selectedLl.setBackgroundColor(Color.YELLOW);
                    // sh3 replaces the yellow background set just above. The box ends up with a
                    // transparent fill and a white rounded outline padding/6 thick.
                    GradientDrawable sh3 = new GradientDrawable();
                    sh3.setShape(GradientDrawable.RECTANGLE);
                    sh3.setColor(Color.TRANSPARENT);
                    sh3.setStroke(padding / 6, Color.WHITE);
                    sh3.setCornerRadius(15);
                    selectedLl.setBackgroundDrawable(sh3);

                    // The EditText is stored in ChangeCityDialog's static field so that its
                    // listeners and AccuCityLookupTask can reach it after this method returns.
                    ChangeCityDialog.cityInput = new EditText(context);
                    RelativeLayout.LayoutParams selectLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    selectLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    ChangeCityDialog.cityInput.setLayoutParams(selectLayoutParams);
                    ChangeCityDialog.cityInput.setBackgroundColor(Color.TRANSPARENT);
                    ChangeCityDialog.cityInput.setHint(context.getResources().getString(R.string.search));
                    ChangeCityDialog.cityInput.setHintTextColor(Color.parseColor("#40FFFFFF"));
                    ChangeCityDialog.cityInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    // Input is capped at 50 characters, and the field shows a single line.
                    ChangeCityDialog.cityInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                    ChangeCityDialog.cityInput.setMaxLines(1);
                    ChangeCityDialog.cityInput.setEllipsize(TextUtils.TruncateAt.END);
                    ChangeCityDialog.cityInput.setTextColor(Color.WHITE);
                    ChangeCityDialog.cityInput.setGravity(Gravity.CENTER);
                    selectedLl.addView(ChangeCityDialog.cityInput);
                    AppHelper.setRegularFont(context, panelWidth / 20, ChangeCityDialog.cityInput, false);

                    RelativeLayout selectedLlSatus = new RelativeLayout(context);
                    selectedLlSatus.setLayoutParams(new RelativeLayout.LayoutParams(panelWidth, textSelectedHeight));
                    selectedLlSatus.setGravity(Gravity.CENTER);
                    // The first status line sits at half the panel height minus 2 × padding: 459 -
                    // 54 = 405. The second line is one textSelectedHeight lower, at 486.
                    selectedLlSatus.setY((panelHeight / 2) - (padding * 2));
                    leftPanelLayout.addView(selectedLlSatus);

                    // conditionView starts empty. AccuCityLookupTask later fills it with the found
                    // place or a not-found message.
                    ChangeCityDialog.conditionView = new TextView(context);
                    RelativeLayout.LayoutParams selectedTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    selectedTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    ChangeCityDialog.conditionView.setLayoutParams(selectedTextParams);
                    ChangeCityDialog.conditionView.setText("");
                    ChangeCityDialog.conditionView.setTextColor(Color.RED);
                    ChangeCityDialog.conditionView.setGravity(Gravity.CENTER);
                    selectedLlSatus.addView(ChangeCityDialog.conditionView);
                    AppHelper.setRegularFont(context, panelWidth / 24, ChangeCityDialog.conditionView, false);

                    RelativeLayout secondSelectedLlSatus = new RelativeLayout(context);
                    secondSelectedLlSatus.setLayoutParams(new RelativeLayout.LayoutParams(panelWidth, textSelectedHeight));
                    secondSelectedLlSatus.setGravity(Gravity.CENTER);
                    secondSelectedLlSatus.setY(((panelHeight / 2) - (padding * 2)) + textSelectedHeight);
                    leftPanelLayout.addView(secondSelectedLlSatus);

                    ChangeCityDialog.temperatureView = new TextView(context);
                    RelativeLayout.LayoutParams temperatureViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    temperatureViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    ChangeCityDialog.temperatureView.setLayoutParams(temperatureViewParams);
                    ChangeCityDialog.temperatureView.setTextColor(Color.RED);
                    ChangeCityDialog.temperatureView.setGravity(Gravity.CENTER);
                    secondSelectedLlSatus.addView(ChangeCityDialog.temperatureView);
                    AppHelper.setRegularFont(context, panelWidth / 24, ChangeCityDialog.temperatureView, false);

                    RelativeLayout confirmationLayout = new RelativeLayout(context);
                    confirmationLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, textSelectedHeight));
                    confirmationLayout.setGravity(Gravity.CENTER);
                    // The button row is placed at 459 + 2 × 81 = 621 for a 918 panel.
                    confirmationLayout.setY((panelHeight / 2) + (textSelectedHeight * 2));
                    leftPanelLayout.addView(confirmationLayout);

                    ChangeCityDialog.resultView = new TextView(context);
                    RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(panelWidth / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
                    ChangeCityDialog.resultView.setLayoutParams(viewParams);
                    ChangeCityDialog.resultView.setText(context.getResources().getString(R.string.clear));
                    ChangeCityDialog.resultView.setTextColor(Color.BLACK);
                    ChangeCityDialog.resultView.setGravity(Gravity.CENTER);
                    ChangeCityDialog.resultView.setPadding(20, 5, 20, 5);
                    confirmationLayout.addView(ChangeCityDialog.resultView);
                    // The clear button stays hidden until onPostExecute reports a failed lookup,
                    // which also hides the check-city button.
                    ChangeCityDialog.resultView.setVisibility(View.GONE);
                    AppHelper.setRegularFont(context, panelWidth / 20, ChangeCityDialog.resultView, false);

                    GradientDrawable sh9 = new GradientDrawable();
                    sh9.setShape(GradientDrawable.RECTANGLE);
                    sh9.setColor(Color.parseColor("#" + themeColorValue));
                    sh9.setStroke(0, Color.parseColor("#888888"));
                    sh9.setCornerRadius(15);
                    ChangeCityDialog.resultView.setBackgroundDrawable(sh9);

                    // The check-city button starts visible. Its click handler comes from
                    // ChangeCityDialog.CheckCityClickListener.
                    ChangeCityDialog.hintView = new TextView(context);
                    RelativeLayout.LayoutParams viewParamsR = new RelativeLayout.LayoutParams(panelWidth / 3, RelativeLayout.LayoutParams.MATCH_PARENT);
                    ChangeCityDialog.hintView.setLayoutParams(viewParamsR);
                    ChangeCityDialog.hintView.setText(context.getResources().getString(R.string.checkCity));
                    ChangeCityDialog.hintView.setTextColor(Color.BLACK);
                    ChangeCityDialog.hintView.setGravity(Gravity.CENTER);
                    ChangeCityDialog.hintView.setPadding(20, 5, 20, 5);
                    confirmationLayout.addView(ChangeCityDialog.hintView);
                    AppHelper.setRegularFont(context, panelWidth / 20, ChangeCityDialog.hintView, false);

                    GradientDrawable sh10 = new GradientDrawable();
                    sh10.setShape(GradientDrawable.RECTANGLE);
                    sh10.setColor(Color.parseColor("#" + themeColorValue));
                    sh10.setStroke(0, Color.parseColor("#888888"));
                    sh10.setCornerRadius(15);
                    ChangeCityDialog.hintView.setBackgroundDrawable(sh10);

                    ChangeCityDialog.suggestionLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams suggestionViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, textSelectedHeight);
                    ChangeCityDialog.suggestionLayout.setLayoutParams(suggestionViewParams);
                    ChangeCityDialog.suggestionLayout.setOrientation(LinearLayout.HORIZONTAL);
                    ChangeCityDialog.suggestionLayout.setGravity(Gravity.CENTER);
                    // The offset uses integer division on a negated value, so it truncates toward
                    // zero: -(114 + 459)/14 = -573/14 = -40 px.
                    ChangeCityDialog.suggestionLayout.setX(-(panelWidth / 8 + panelWidth / 2) / 14);
                    // The yes/no row sits at 459 + (81 × 7)/4 = 459 + 141 = 600. It stays hidden
                    // until a lookup returns a non-empty place.
                    ChangeCityDialog.suggestionLayout.setY((panelHeight / 2) + (textSelectedHeight * 7) / 4);
                    ChangeCityDialog.suggestionLayout.setVisibility(View.GONE);
                    leftPanelLayout.addView(ChangeCityDialog.suggestionLayout);

                    TextView settingsViewArrowExchange = new TextView(context);
                    LinearLayout.LayoutParams settingsViewArrowExchangeParams = new LinearLayout.LayoutParams(panelWidth / 3, LinearLayout.LayoutParams.MATCH_PARENT);
                    // The yes and no buttons are each a third of the panel wide. Facing margins of
                    // 40 px keep them apart inside the centered row.
                    settingsViewArrowExchangeParams.setMargins(0, 0, 40, 0);
                    settingsViewArrowExchange.setLayoutParams(settingsViewArrowExchangeParams);
                    settingsViewArrowExchange.setText(context.getResources().getString(R.string.yes));
                    settingsViewArrowExchange.setTextColor(Color.BLACK);
                    settingsViewArrowExchange.setGravity(Gravity.CENTER);
                    AppHelper.setRegularFont(context, panelWidth / 18, settingsViewArrowExchange, false);
                    ChangeCityDialog.suggestionLayout.addView(settingsViewArrowExchange);

                    GradientDrawable sh1A = new GradientDrawable();
                    sh1A.setShape(GradientDrawable.RECTANGLE);
                    sh1A.setColor(Color.parseColor("#" + themeColorValue));
                    sh1A.setStroke(0, Color.parseColor("#888888"));
                    sh1A.setCornerRadius(15);
                    settingsViewArrowExchange.setBackgroundDrawable(sh1A);

                    // Confirming takes a context, which ChangeCityDialog.YesClickListener receives
                    // here. Declining uses NoClickListener, which needs no arguments.
                    settingsViewArrowExchange.setOnClickListener(new ChangeCityDialog.YesClickListener(context));

                    TextView settingsViewArrowExchange1 = new TextView(context);
                    settingsViewArrowExchangeParams = new LinearLayout.LayoutParams(panelWidth / 3, LinearLayout.LayoutParams.MATCH_PARENT);
                    settingsViewArrowExchangeParams.setMargins(40, 0, 0, 0);
                    settingsViewArrowExchange1.setLayoutParams(settingsViewArrowExchangeParams);
                    settingsViewArrowExchange1.setText(context.getResources().getString(R.string.no));
                    settingsViewArrowExchange1.setTextColor(Color.BLACK);
                    settingsViewArrowExchange1.setGravity(Gravity.CENTER);
                    AppHelper.setRegularFont(context, panelWidth / 18, settingsViewArrowExchange1, false);
                    ChangeCityDialog.suggestionLayout.addView(settingsViewArrowExchange1);

                    GradientDrawable sh1B = new GradientDrawable();
                    sh1B.setShape(GradientDrawable.RECTANGLE);
                    sh1B.setColor(Color.parseColor("#" + themeColorValue));
                    sh1B.setStroke(0, Color.parseColor("#888888"));
                    sh1B.setCornerRadius(15);
                    settingsViewArrowExchange1.setBackgroundDrawable(sh1B);

                    settingsViewArrowExchange1.setOnClickListener(new ChangeCityDialog.NoClickListener());

                    ChangeCityDialog.hintView.setOnClickListener(new ChangeCityDialog.CheckCityClickListener(context));

                    ChangeCityDialog.resultView.setOnClickListener(new ChangeCityDialog.ClearClickListener());

                    // The watcher is attached after all the views above exist, since it is
                    // registered on the same static cityInput they share.
                    ChangeCityDialog.cityInput.addTextChangedListener(new ChangeCityDialog.CityTextWatcher());

                    // The panel is attached before the overlay is shown, so it never appears
                    // empty.
                    rl.addView(mainLl);
                    LauncherState.leftPanel.setVisibility(View.VISIBLE);
                }
                else{
                    // This rl is the activity's root layout captured from onCreate, not the
                    // overlay child declared inside the if block.
                    String toastString = appContext.getResources().getString(R.string.connectToInternet);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                        showSnackbar(rl,toastString,Toast.LENGTH_SHORT);
                    else
                        Toast.makeText(appContext,toastString,Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView changeCityHeader  = new TextView(context);
        changeCityHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bottomLayoutHeight/3-3)*3/5));
        changeCityHeader.setText(context.getResources().getString(R.string.changeCity));
        changeCityHeader.setTextColor(Color.WHITE);
        changeCityHeader.setMaxLines(1);
        changeCityHeader.setEllipsize(TextUtils.TruncateAt.END);
        changeCityHeader.setPadding(20,0,0,0);
        changeCityHeader.setGravity(Gravity.BOTTOM);
        AppHelper.setRegularFont(context, screenWidth/16, changeCityHeader, false);
        btnCity.addView(changeCityHeader);

        cityRow = new LinearLayout(context);
        cityRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bottomLayoutHeight/3-3)*2/5));
        cityRow.setOrientation(LinearLayout.HORIZONTAL);
        btnCity.addView(cityRow);

        cityText = new TextView(context);
        LinearLayout.LayoutParams cityParamsValue = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        cityParamsValue.setMargins(25,0,0,0);
        cityText.setLayoutParams(cityParamsValue);
        cityText.setText(weatherLocation);
        cityText.setMaxLines(1);
        cityText.setEllipsize(TextUtils.TruncateAt.END);
        cityText.setTextColor(Color.parseColor("#66FFFFFF"));
        cityText.setGravity(Gravity.CENTER_VERTICAL);
        AppHelper.setRegularFont(context, screenWidth/30, cityText, false);
        cityRow.addView(cityText);

        LinearLayout viewBar3 = new LinearLayout(context);
        viewBar3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-4*padding, screenWidth/200));
        viewBar3.setBackgroundColor(Color.parseColor("#80"+themeColor));
        viewBar3.setGravity(Gravity.CENTER);
        ll.addView(viewBar3);

        LinearLayout btnUnit = new LinearLayout(context);
        btnUnit.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-4*padding, bottomLayoutHeight/3-screenWidth/200));
        btnUnit.setGravity(Gravity.CENTER);
        btnUnit.setOrientation(LinearLayout.VERTICAL);
        ll.addView(btnUnit);
        btnUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppHelper.isNetworkConnected(appContext)) {
                    RelativeLayout rl = (RelativeLayout) LauncherState.leftPanel.getChildAt(0);
                    // Clears whatever panel was last placed in the overlay before the unit picker
                    // is built.
                    rl.removeAllViews();

                    Context appContext = WeatherActivity.appContext;
                    Context context = appContext;
                    String themeColor = WeatherActivity.themeColor;

                    int devicePanelPadding = screenWidth / 40;
                    int devicePanelWidth = screenWidth - (devicePanelPadding * 6);
                    // The unit panel is 4/5 as tall as it is wide. For example, 918 × 4/5 = 734 at
                    // 1080 wide.
                    int devicePanelHeight = (devicePanelWidth * 4) / 5;

                    RelativeLayout mainLayout = new RelativeLayout(context);
                    mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth - (devicePanelPadding * 6), RelativeLayout.LayoutParams.WRAP_CONTENT));

                    DevicePanelView mainDevicePanelLayout = new DevicePanelView(context, themeColor, themeColor);
                    RelativeLayout.LayoutParams mainDevicePanelLayoutParams = new RelativeLayout.LayoutParams(devicePanelWidth, devicePanelHeight);
                    mainDevicePanelLayout.setLayoutParams(mainDevicePanelLayoutParams);
                    mainDevicePanelLayout.setBackgroundColor(Color.TRANSPARENT);
                    mainLayout.addView(mainDevicePanelLayout);

                    TextView title = new TextView(context);
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, devicePanelWidth / 6);
                    title.setLayoutParams(titleParams);
                    title.setText(context.getResources().getString(R.string.changeUnit));
                    // The title is placed at y = 77 - 13 = 64 and x = 1080/11 = 98 for a 1080 px
                    // screen.
                    title.setY((screenWidth / 14) - (devicePanelPadding / 2));
                    title.setX(screenWidth / 11);
                    title.setGravity(Gravity.CENTER_VERTICAL);
                    title.setTextColor(Color.WHITE);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                    title.setMaxLines(1);
                    AppHelper.setRegularFont(context, devicePanelWidth / 16, title, false);
                    mainDevicePanelLayout.addView(title);

                    RadioGroup Vertical_RadioGroup = new RadioGroup(context);
                    RadioGroup.LayoutParams LayoutParams = new RadioGroup.LayoutParams(
                            devicePanelWidth - (devicePanelPadding * 6),
                            RadioGroup.LayoutParams.WRAP_CONTENT);
                    Vertical_RadioGroup.setLayoutParams(LayoutParams);
                    // The radio group is 918 - 162 = 756 wide. It sits at x = 27 × 9/2 = 121 and y
                    // = 734/2 - 54 = 313.
                    Vertical_RadioGroup.setX((devicePanelPadding * 9) / 2);
                    Vertical_RadioGroup.setY((devicePanelHeight / 2) - (devicePanelPadding * 2));
                    mainDevicePanelLayout.addView(Vertical_RadioGroup);

                    RadioButton primaryButton = new RadioButton(context);
                    RadioGroup.LayoutParams primaryButtonLayoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    primaryButton.setLayoutParams(primaryButtonLayoutParams);
                    // Any TEMP_UNIT value other than "c", compared case-insensitively, counts as
                    // Fahrenheit. A missing key defaults to Celsius, so exactly one button starts
                    // checked.
                    if (prefs.getString("TEMP_UNIT", "c").toLowerCase().equals("c"))
                        primaryButton.setChecked(true);
                    else
                        primaryButton.setChecked(false);
                    primaryButton.setText(context.getResources().getString(R.string.celsius));
                    primaryButton.setTextColor(Color.WHITE);
                    AppHelper.setRegularFont(context, devicePanelWidth / 14, primaryButton, false);
                    Vertical_RadioGroup.addView(primaryButton);

                    // The listener is attached after setChecked, so setting the initial state does
                    // not fire it.
                    primaryButton.setOnCheckedChangeListener(new TemperatureUnit.onRadioButtonClicked(context));

                    RadioButton secondaryButton = new RadioButton(context);
                    primaryButtonLayoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    // A 50 px top margin separates the Fahrenheit button from the Celsius one.
                    primaryButtonLayoutParams.setMargins(0, 50, 0, 0);
                    secondaryButton.setLayoutParams(primaryButtonLayoutParams);
                    if (prefs.getString("TEMP_UNIT", "c").toLowerCase().equals("c"))
                        secondaryButton.setChecked(false);
                    else
                        secondaryButton.setChecked(true);
                    secondaryButton.setText(context.getResources().getString(R.string.fahrenheit));
                    secondaryButton.setTextColor(Color.WHITE);
                    AppHelper.setRegularFont(context, devicePanelWidth / 14, secondaryButton, false);
                    Vertical_RadioGroup.addView(secondaryButton);

                    // This listener is also attached only after the initial checked state is set,
                    // so opening the panel does not trigger a unit change.
                    secondaryButton.setOnCheckedChangeListener(new TemperatureUnit.onRadioButtonClickedSecondary(context));

                    rl.addView(mainLayout);
                    LauncherState.leftPanel.setVisibility(View.VISIBLE);
                }
                else{
                    String toastString = appContext.getResources().getString(R.string.connectToInternet);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                        showSnackbar(rl,toastString,Toast.LENGTH_SHORT);
                    else
                        Toast.makeText(appContext,toastString,Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView unitTitle  = new TextView(context);
        unitTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bottomLayoutHeight/3-3)*3/5));
        unitTitle.setText(context.getResources().getString(R.string.tempUnit));
        unitTitle.setMaxLines(1);
        unitTitle.setEllipsize(TextUtils.TruncateAt.END);
        unitTitle.setTextColor(Color.WHITE);
        unitTitle.setPadding(20,0,0,0);
        unitTitle.setGravity(Gravity.BOTTOM);
        AppHelper.setRegularFont(context, screenWidth/16, unitTitle, false);
        btnUnit.addView(unitTitle);

        tempUnitRow = new LinearLayout(context);
        tempUnitRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (bottomLayoutHeight/3-3)*2/5));
        tempUnitRow.setOrientation(LinearLayout.HORIZONTAL);
        btnUnit.addView(tempUnitRow);

        tempUnitText = new TextView(context);
        LinearLayout.LayoutParams tempUnitParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tempUnitParamsText.setMargins(25,0,0,0);
        tempUnitText.setLayoutParams(tempUnitParamsText);
        tempUnitText.setMaxLines(1);
        tempUnitText.setEllipsize(TextUtils.TruncateAt.END);
        // Uses the same case-insensitive "c" test as the radio buttons, so the row label and the
        // checked button always agree.
        if (prefs.getString("TEMP_UNIT", "c").toLowerCase().equals("c"))
            tempUnitText.setText(context.getResources().getString(R.string.celsius));
        else
            tempUnitText.setText(context.getResources().getString(R.string.fahrenheit));

        tempUnitText.setTextColor(Color.parseColor("#66FFFFFF"));
        tempUnitText.setGravity(Gravity.CENTER_VERTICAL);
        AppHelper.setRegularFont(context, screenWidth/30, tempUnitText, false);
        tempUnitRow.addView(tempUnitText);
    }

    /**
     * This static nested task reads the outer class's static prefs, appContext, activity and
     * loadingDialog. It writes its result into ChangeCityDialog's static views on the UI thread.
     */
    public static final class AccuCityLookupTask extends AsyncTask<String, Void, String> {

        // Resolves the typed place via the YQL geo lookup; returns "city, region, country" or "" on failure.
        private static String lookupCity(String... args) {
            // Expects at least two arguments: the place text and the unit letter. Spaces in the
            // place are replaced with %20 before it is spliced into the query. Indexing happens
            // before the try block, so fewer arguments throw out of this method.
            String url = WeatherService.serviceUrl(prefs) + "?q=select%20*%20from%20weather.forecast%20where%20woeid%20in%20(select%20woeid%20from%20geo.places(1)%20where%20text%3D%22" + args[0].replace(" ", "%20") + "%22)%20and%20u=%27" + args[1] + "%27&format=json";
            try {
                URL testurl = new URL(url);
                // The whole response body is read line by line into one string. The reader and
                // connection are closed before parsing.
                HttpURLConnection urlConnection = (HttpURLConnection) testurl.openConnection();
                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder result = new StringBuilder();
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    result.append(line);
                }
                bufferedReader.close();
                urlConnection.disconnect();
                String response = result.toString();
                // Walks query → results → channel → location. A missing key or a non-object value
                // throws, and the catch below turns that into "".
                JSONObject jsonObj = new JSONObject(response);
                jsonObj = (JSONObject) jsonObj.get("query");
                jsonObj = (JSONObject) jsonObj.get("results");
                jsonObj = (JSONObject) jsonObj.get("channel");
                jsonObj = (JSONObject) jsonObj.get("location");
                // For example, city "Austin", region "TX" and country "United States" give
                // "Austin, TX, United States".
                String cityToDisplay = jsonObj.get("city") + ", " + jsonObj.get("region") + ", " + jsonObj.get("country");
                cityName = cityToDisplay;
                return cityToDisplay;
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                return "";
            }
        }

        @Override
        protected final String doInBackground(String... params) {
            // Runs off the UI thread. All view updates wait for onPostExecute.
            return lookupCity(params);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // The dialog is built from the activity set in onCreate and shown before the request
            // starts.
            loadingDialog = new ProgressDialog(appContext);
            loadingDialog.setMessage(appContext.getResources().getString(R.string.loading));
            loadingDialog.show();
        }

        @Override
        protected final void onPostExecute(String result) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // From API 17 the task stops when the activity has been destroyed. In that case
                // the dialog is left alone and no views are updated.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                    return;
                }
                loadingDialog.dismiss();
            }

            // result is never null here, because lookupCity returns either the joined place or "".
            if (!result.equals("")) {
                ChangeCityDialog.conditionView.setText(result);
                ChangeCityDialog.temperatureView.setText(appContext.getResources().getString(R.string.is_this_correct));

                ChangeCityDialog.suggestionLayout.setVisibility(View.VISIBLE);
            } else {
                ChangeCityDialog.conditionView.setText(appContext.getResources().getString(R.string.unableToFindCity));
                ChangeCityDialog.temperatureView.setText("");

                ChangeCityDialog.hintView.setVisibility(View.GONE);
                ChangeCityDialog.resultView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A visible overlay is closed first. Only a second back press finishes the activity
        // through the static reference.
        if (LauncherState.leftPanel!=null && LauncherState.leftPanel.getVisibility() == View.VISIBLE) {
            LauncherState.leftPanel.setVisibility(View.GONE);
        } else
            activity.finish();
    }

    public final void showSnackbar(View view, String msg, int errorType){
        Snackbar snackbar = Snackbar
                .make(view, msg, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        // The Snackbar background uses the theme color with an 0xBF alpha, about 75% opacity. Its
        // duration is always LENGTH_LONG, and its action button dismisses it.
        snackbar.getView().setBackgroundColor(Color.parseColor("#BF"+themeColor));
        snackbar.setAction("DISMISS", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }
}
