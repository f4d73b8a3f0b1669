/*
 * Shows a list of languages styled from saved theme settings, and on a tap saves the chosen
 * language, applies its locale and closes. onCreate reads the colours, the status bar setting and
 * the screen width from the app's preferences file, then fills the list from languageNames. The
 * click listener uses the tapped position to index both languageNames and languageCodes, so the
 * two arrays must keep the same length and order. The chosen name and code are saved under
 * LANGUAGE_NAME and LANGUAGE_CODE, together with the IS_LANGUAGE_CHANGED flag.
 */
package com.alvaria.striplauncher2.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.AppHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class LanguageActivity extends Activity
{
    /**
     * Hex colour strings stored without the leading '#', which is added when they are parsed;
     * Color.parseColor throws IllegalArgumentException unless the joined string is a valid colour
     * such as "#00FF00".
     */
    private static String themeColor, statusBarColor;
    private static int screenWidth;
    static int itemTextSize;
    /**
     * Display labels: entry i must describe languageCodes[i], because one tapped list position
     * indexes both arrays.
     */
    String []languageNames = {"العربية(Arabic) ", "简体中文 (Chinese simplified)", "中國傳統的 (Chinese traditional)", "English",
                                "français (French)", "Deutsche (German)", "ελληνικά (Greek)", "हिंदी (Hindi)", "Magyar (Hungarian)", "bahasa Indonesia (Indonesian)",
                                "italiano (Italian)", "日本語 (Japanese)", "Melayu (Malay)", "Polskie (Polish)", "português (Portugues)", "Română (Romanian)",
                                "русский (Russian)", "Српски (Serbian)", "Español (Spanish)", "ไทย (Thai)", "Türk (Turkish)", "український (Ukrainian)", "Tiếng Việt (Vietnamese)"};
    /**
     * Each code is passed to new Locale(...) except the two Chinese ones, which carry a region
     * suffix and are mapped to predefined locales in the click handler.
     */
    String []languageCodes = {"ar", "zh-rCN", "zh-rTW", "en", "fr",
                            "de", "el", "hi", "hu", "in", "it", "ja", "ms",
                            "pl", "pt", "ro", "ru", "sr", "es", "th", "tr", "uk", "vi"};

    SharedPreferences preferences;
    Context context;
    private ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        context = this;
        preferences = getSharedPreferences("com.alvaria.striplauncher2", Context.MODE_PRIVATE);
        themeColor = preferences.getString("RUNNING_THEME_COLOR", "00FF00");
        statusBarColor = preferences.getString("RUNNING_STATUS_BAR_COLOR", "000000");
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Base text unit for the list rows: a 1080-pixel-wide screen gives 1080 / 60 = 18, and
        // each row then uses 2 * 18 + 18 / 2 = 45, with integer division throughout.
        itemTextSize = screenWidth / 60;
        // A hidden status bar means the window goes full screen; otherwise clearing the system UI
        // flags to 0 keeps the bar visible.
        if(!preferences.getBoolean("IS_STATUS_BAR_VISIBLE", true))
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else
        {
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(0);
        }

        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default bar colour.
        if(preferences.getBoolean("IS_STATUS_BAR_VISIBLE", true) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
        }

        findViewById(R.id.mainBackLang);
        listView = findViewById(R.id.listViewLanguage);

        TextView languageActivityHeader = findViewById(R.id.languageActivityHeader);
        languageActivityHeader.setTextColor(Color.BLACK);
        languageActivityHeader.setGravity(Gravity.CENTER);
        languageActivityHeader.setBackgroundColor(Color.parseColor("#" + themeColor));
        // The header text size is a fifteenth of the screen width, for example 72 on a
        // 1080-pixel-wide screen.
        AppHelper.setBoldFont(context, screenWidth / 15, languageActivityHeader,false);

        final ArrayList<String> languageList = new ArrayList<>();
        Collections.addAll(languageList, languageNames);
        // getView is overridden so that every row gets the same colour and font, including
        // recycled rows passed back in as convertView.
        ArrayAdapter < String> arrayAdapter = new ArrayAdapter < String>(this, R.layout.language_textview, languageList) {
            @Override

            public View getView( int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) super.getView(position, convertView, parent);

                text.setTextColor(Color.BLACK);
                AppHelper.setRegularFont(context, (2 * itemTextSize) + (itemTextSize / 2), text, false);

                return text;
            }
        };
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Each value is written through its own editor and apply(), so the three writes
                // are separate asynchronous saves.
                preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", true).apply();
                preferences.edit().putString("LANGUAGE_NAME", languageNames[position]).apply();
                String languageToLoad = languageCodes[position];
                preferences.edit().putString("LANGUAGE_CODE", languageToLoad).apply();
                // Chinese codes carry a region and map to the predefined locales
                Locale locale;
                if(languageToLoad.equals("zh-rTW")) {
                    locale = Locale.TRADITIONAL_CHINESE;
                } else if(languageToLoad.equals("zh-rCN")) {
                    locale = Locale.SIMPLIFIED_CHINESE;
                } else {
                    locale = new Locale(languageToLoad);
                }
                // Locale.setDefault changes the JVM default, while updateConfiguration changes the
                // base context's resources, so strings loaded from them afterwards follow the new
                // language.
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Toast.makeText(context, getResources().getString(R.string.languageset), Toast.LENGTH_SHORT).show();
                // Closing the activity returns to the previous screen.
                finish();
            }

        });

    }
}
