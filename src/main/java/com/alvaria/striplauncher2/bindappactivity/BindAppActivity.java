/*
 * Lets the user pick an installed launcher app to bind to a tile, shown either as a flat list of
 * letter headers and app rows or as a grid grouped by first letter, depending on a stored
 * preference. onCreate sizes the views from the screen width and starts one of two background
 * tasks; each task fetches the app list off the main thread, then on the main thread builds the
 * rows, the section ranges and the map from section key to adapter position. Static fields carry
 * this state between the activity, the tasks and scrollToLetter, which the search box drives. A
 * tap hands the row's tags to AppHelper.updateTile and closes the activity.
 */
package com.alvaria.striplauncher2.bindappactivity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.apps.AppEntry;
import com.alvaria.striplauncher2.apps.AppInfo;
import com.alvaria.striplauncher2.apps.SectionEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * All state is static, so a running task, the search watcher and a later instance of this activity
 * all read and write the same fields.
 */
public class BindAppActivity extends ListActivity {
    private static ListView listView;
    public static Activity activity;
    private static SharedPreferences prefs;
    /**
     * One sixtieth of the screen width in pixels, e.g. 1080 / 60 = 18; border widths and offsets
     * below scale from it.
     */
    static int unit;
    public static String themeColor;
    private static String statusBarColor;
    static int screenWidth;

    private static RelativeLayout mainLayout;

    private static LinearLayout searchBackLayout;
    private static LinearLayout searchLayout;
    public static EditText searchEditText;
    private static ImageView searchIcon;
    private static ImageView clearButton;

    static LinearLayout sideIndexLayout;
    private static TextView sectionLabel;
    private static LinearLayout progressLayout;

    private static float scrollX;
    private static float scrollY;
    private static int entryCount;
    /**
     * Each entry is {upper-case section key, first row index, last row index} over the rows a task
     * builds; entryCount below is its size.
     */
    private static List<Object[]> sectionRanges = new ArrayList<Object[]>();
    /**
     * Section key to the adapter position that scrollToLetter selects: the header row index in
     * list mode, the first row of that section in grid mode.
     */
    private static HashMap<String,Integer> sectionIndexMap = new HashMap<>();
    private static Set<String> sectionKeys=new LinkedHashSet<>();
    static AppGridAdapter gridAdapter;
    public static ArrayList<AppInfo> appList;
    static HashMap<String, ArrayList<AppInfo>> appsByLetter;
    /**
     * Row count per section key, filled by computeSectionCounts in the same order as
     * appsByLetter's keys.
     */
    private static LinkedHashMap<String, Integer> sectionCounts;
    public static Context context;
    private static AppListAdapter listAdapter = new AppListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bindapp);
        context = BindAppActivity.this;
        activity= BindAppActivity.this;

        prefs = getSharedPreferences("com.alvaria.striplauncher2", MODE_PRIVATE);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        screenWidth = width;
        unit = width / 60;
        // Colors are stored as six hex digits without '#'; every use prefixes '#' or '#' plus an
        // alpha byte before Color.parseColor, which throws on a malformed string.
        themeColor = prefs.getString("RUNNING_THEME_COLOR", "00FF00");
        statusBarColor = prefs.getString("RUNNING_STATUS_BAR_COLOR", "000000");

        if(!prefs.getBoolean("IS_STATUS_BAR_VISIBLE", true)){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
        }
        else{

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            AppHelper.getStatusBarHeight(context);
        }
        if(prefs.getBoolean("IS_STATUS_BAR_VISIBLE", true)) {
            // Window.setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor("#" + statusBarColor));
            }
        }
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayFragTwo);
        mainLayout.setBackgroundColor(Color.parseColor("#000000"));

        // The search bar is a seventh of the screen width, e.g. 1080 / 7 = 154, and both its icons
        // are half that, 77.
        int searchHeight = screenWidth / 7;

        searchLayout = (LinearLayout) findViewById(R.id.searchLay);
        searchLayout.getLayoutParams().height = searchHeight;
        searchBackLayout = (LinearLayout) findViewById(R.id.searchViewBack);

        searchIcon = (ImageView) findViewById(R.id.searchIv);
        searchIcon.getLayoutParams().width = searchHeight / 2;
        searchIcon.getLayoutParams().height = searchHeight / 2;

        searchEditText = (EditText) findViewById(R.id.bindappsearchEt);
        AppHelper.setRegularFont(context, screenWidth / 20, searchEditText, false);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Every edit jumps the list to the section of the first typed character; clearing
                // the text makes scrollToLetter select position 0.
                if (sectionIndexMap != null && text != null) {
                    scrollToLetter(text.toString());
                }

                if(text != null && text.toString().isEmpty()){
                    clearButton.setVisibility(View.GONE);
                } else{
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });

        clearButton = (ImageView) findViewById(R.id.imageViewClose);
        clearButton.getLayoutParams().width = searchHeight / 2;
        clearButton.getLayoutParams().height = searchHeight / 2;
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearButton.setVisibility(View.GONE);
                // setText("") fires onTextChanged above, which hides this button again and scrolls
                // back to the top.
                searchEditText.setText("");
            }
        });



        sideIndexLayout = (LinearLayout) findViewById(R.id.alphabetSideIndex);
        // A square a sixth of the screen width wide, centered over the list, for the
        // section-letter bubble.
        RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(screenWidth / 6 , screenWidth / 6);
        llParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        sideIndexLayout.setLayoutParams(llParams);

        sectionLabel = (TextView) findViewById(R.id.alphabetSideIndexTextView);
        AppHelper.setRegularFont(context,screenWidth/15,sectionLabel,false);
        // Integer division first: with unit 18 the label moves up by 6 pixels.
        sectionLabel.setY(-unit/3);

        progressLayout = (LinearLayout) findViewById(R.id.progressBarLay);
        sectionKeys = new HashSet<>();
        appsByLetter = new LinkedHashMap<String, ArrayList<AppInfo>>();
        sectionCounts = new LinkedHashMap<>();

        // Grid is the default when the preference was never written.
        if (prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            GridLoadTask task = new GridLoadTask(context);
            // onPostExecute is posted to the main thread, so it cannot run before onCreate
            // returns, by which time listView below has been assigned.
            task.execute();

        } else {
            ListLoadTask task = new ListLoadTask(context);
            task.execute();
        }

        GestureDetector gDetect = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distX, float distY) {

                // onScroll distances are previous minus current position, so subtracting turns
                // them into a running total of the finger's travel down and right.
                scrollX = scrollX - distX;
                scrollY = scrollY - distY;
                if (scrollX >= 0 && scrollY >= 0) {
                    double sectionHeight = 0.0 / entryCount;
                    int index = (int) (scrollY / sectionHeight);
                    if (index >= 0 && index < sectionRanges.size()) {
                        Object[] section = sectionRanges.get(index);
                        int position = sectionIndexMap.get(section[0]);

                        listView.setSelection(position);
                        sectionLabel.setText(String.valueOf(section[0]));

                    }
                }

                return super.onScroll(e1, e2, distX, distY);
            }
        });
        listView = getListView();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Any change of the list's scroll state hides the letter bubble.
                if (sideIndexLayout != null) {
                    sideIndexLayout.setVisibility(LinearLayout.INVISIBLE);

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                listView.setBackgroundColor(Color.parseColor("#00000000"));
            }
        });
    }

    /**
     * Builds the flat list: one SectionItem header before each run of apps sharing a first
     * character, then an AppItem per app.
     */
    static final class ListLoadTask extends AsyncTask {

        public ListLoadTask(Context context) {
        }

        @Override
        protected final void onPreExecute() {
            // Runs on the main thread before doInBackground, so the old sections are gone before
            // the new ones are added.
            sectionRanges.clear();
            sectionIndexMap.clear();
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            appList = AppHelper.getLauncherApps(context);
            return null;
        }

        @Override
        protected final void onProgressUpdate(Object[] values) {
        }

        @Override
        protected final void onPostExecute(Object result) {
            List<AppListAdapter.ListItem> arrayList = new ArrayList<>();
            int letterIndex = 0;
            String prevLetter = null;
            Pattern pattern = Pattern.compile("[0-9]");

            for (AppInfo appInfo : appList) {
                // Apps with an empty label fall into a "." section.
                String letter = ".";
                if (!appInfo.getLabel().isEmpty()) {
                    letter = appInfo.getLabel().substring(0, 1);
                }
                String prevLetterUpper;
                if (prevLetter != null) {
                    prevLetterUpper = prevLetter.toUpperCase();
                } else {
                    prevLetterUpper = prevLetter;
                }

                // Any digit becomes "#"; other characters keep their case, so the header shows the
                // first app's own character while the keys use its upper case.
                String number = "#";
                if (!pattern.matcher(letter).matches()) {
                    number = letter;
                }
                // Trace for "Alarm", "apps", "Bank": A header at 0, Alarm 1, apps 2 ("A" matches,
                // no new header); at Bank the range {A, 0, 2} closes, letterIndex becomes 3 and
                // B's header goes at 3.
                if (prevLetterUpper != null && !number.toUpperCase().equals(prevLetterUpper)) {
                    int lastIndex = arrayList.size() - 1;
                    sectionRanges.add(new Object[]{prevLetterUpper.toUpperCase(Locale.UK), letterIndex, lastIndex});
                    letterIndex = lastIndex + 1;
                }
                // Sections are runs of consecutive apps, so a letter that reappears after another
                // gets a second header and its map entry is overwritten with the later position.
                if (!number.toUpperCase().equals(prevLetterUpper)) {
                    arrayList.add(new AppListAdapter.SectionItem(number));
                    sectionIndexMap.put(number.toUpperCase(), letterIndex);
                }
                arrayList.add(new AppListAdapter.AppItem(appInfo));
                prevLetter = number;
            }
            // Closes the last open range; prevLetter is still null only when the app list was
            // empty.
            if (prevLetter != null) {
                sectionRanges.add(new Object[]{prevLetter.toUpperCase(Locale.UK), letterIndex, arrayList.size() - 1});
            }

            progressLayout.setVisibility(View.GONE);
            listAdapter.setItems(arrayList);
            listView.setAdapter(listAdapter);


            sectionKeys.clear();
            entryCount = sectionRanges.size();
            // The search border and side index background are set only when at least one section
            // was found.
            if (entryCount > 0) {
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                background.setColor(Color.TRANSPARENT);
                // Stroke is a quarter unit, e.g. 18 / 4 = 4 pixels.
                background.setStroke(unit / 4, Color.parseColor("#FFFFFF"));
                background.setCornerRadius(15);
                searchBackLayout.setBackgroundDrawable(background);
                Drawable vectorDrawable = ContextCompat.getDrawable(context, R.drawable.vector_drawable);
                // The "#F2" prefix puts an alpha byte in front of the six theme digits, giving the
                // #AARRGGBB form.
                vectorDrawable.setColorFilter(Color.parseColor("#F2" + themeColor), PorterDuff.Mode.SRC_ATOP);
                sideIndexLayout.setBackgroundDrawable(vectorDrawable);


            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading so a later resume does not reload again unless it
        // is set anew.
        if (prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            // The maps are replaced, not cleared, so letters of removed apps do not stay.
            appsByLetter = new LinkedHashMap<String, ArrayList<AppInfo>>();
            sectionCounts = new LinkedHashMap<>();
            if (prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
                new GridLoadTask(context).execute();
            } else {
                new ListLoadTask(context).execute();
            }
        }
    }

    // Rows per section in the grid: one header row plus the app rows, four apps per row.
    private static void computeSectionCounts() {
        for (String section : appsByLetter.keySet()) {
            int appCount = appsByLetter.get(section).size();
            // Example: 9 apps give 9 / 4 = 2 rows, the remainder makes it 3, and the header makes
            // 4.
            int rows = appCount / 4;
            if (appCount % 4 != 0) {
                rows++;
            }
            rows++;
            // put overwrites an existing key's count rather than adding to it.
            sectionCounts.put(section, rows);
        }
    }

    /*
     * App load task
     */
    static final class GridLoadTask extends AsyncTask {

        public GridLoadTask(Context context) {
        }

        @Override
        protected final void onPreExecute() {
            sectionRanges.clear();
            sectionIndexMap.clear();
            // The progress bar is shown here and hidden again in onPostExecute.
            progressLayout.setVisibility(View.VISIBLE);

        }

        @Override
        protected final Object doInBackground(Object[] params) {

            appList = AppHelper.getLauncherApps(context);

            return null;
        }

        @Override
        protected final void onProgressUpdate(Object[] values) {

        }

        @Override
        protected final void onPostExecute(Object result) {

            List<Object> entryList = new ArrayList<Object>();
            String separator = null;
            int index = 0;
            Pattern pattern = Pattern.compile("[0-9]");
            ArrayList<AppInfo> sectionList = null;
            for (int i = 0; i < appList.size(); i++) {
                AppInfo app = appList.get(i);
                String section = ".";
                if (!app.getLabel().isEmpty()) {
                    section = app.getLabel().substring(0, 1);
                }
                // Upper-casing the previous key here lets the comparisons below match "a" against
                // "A".
                if (separator != null) {
                    separator = separator.toUpperCase();
                }
                if (pattern.matcher(section).matches()) {
                    section = "#";
                }

                if (separator != null && !section.toUpperCase().equals(separator)) {
                    int lastIndex = entryList.size() - 1;
                    sectionRanges.add(new Object[]{separator.toUpperCase(Locale.UK), index, lastIndex});
                    index = lastIndex + 1;
                }
                // On the first app separator is null, so this branch always runs then and
                // sectionList is never null at the add below.
                if (!section.toUpperCase().equals(separator)) {
                    entryList.add(new SectionEntry(section));
                    sectionList = new ArrayList<AppInfo>();
                }

                sectionList.add(app);
                // Re-putting the same list is harmless; if a letter run recurs, its key keeps its
                // first place in the LinkedHashMap but now points to the newer list, dropping the
                // earlier apps from the grid.
                appsByLetter.put(section.toUpperCase(), sectionList);
                entryList.add(new AppEntry(app));
                separator = section;
            }
            if (separator != null) {
                sectionRanges.add(new Object[]{separator.toUpperCase(Locale.UK), index, entryList.size() - 1});
            }
            // Must run after appsByLetter is complete and before the position loop below, which
            // reads its results.
            computeSectionCounts();
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            gd.setColor(Color.parseColor("#" + themeColor));
            gd.setStroke(screenWidth / 160, Color.WHITE);

            progressLayout.setVisibility(View.GONE);

            // The grid gets nine tenths of the screen width, e.g. 1080 - 108 = 972.
            gridAdapter = new AppGridAdapter(context, appsByLetter, screenWidth - screenWidth / 10, themeColor);
            listView.setAdapter(gridAdapter);

            index = 0;
            // Grid positions are cumulative row counts: with A at 4 rows and B at 2, A maps to 0,
            // B to 4 and the next key to 6.
            for (String key : sectionCounts.keySet()) {
                sectionIndexMap.put(key, index);
                index += sectionCounts.get(key);
            }

            sectionKeys.clear();
            entryCount = sectionRanges.size();
            // Same decoration as the list task, applied once sections exist.
            if (entryCount > 0) {
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                background.setColor(Color.TRANSPARENT);
                background.setStroke(unit / 4, Color.parseColor("#FFFFFF"));
                background.setCornerRadius(15);
                searchBackLayout.setBackgroundDrawable(background);
                Drawable vectorDrawable = ContextCompat.getDrawable(context, R.drawable.vector_drawable);
                vectorDrawable.setColorFilter(Color.parseColor("#F2" + themeColor), PorterDuff.Mode.SRC_ATOP);
                sideIndexLayout.setBackgroundDrawable(vectorDrawable);


            }
        }
    }

    /**
     * Selects the stored position of the section whose key equals the upper-cased first character;
     * no match leaves the list where it is, and typing a digit never matches since digits are
     * stored under "#".
     */
    public static void scrollToLetter(String selectedItem) {
        if (!selectedItem.equals("")) {
            String selectedItemFirstChar = selectedItem.substring(0, 1).toUpperCase();


            for (String key : sectionIndexMap.keySet()) {


                if (key.equals(selectedItemFirstChar)) {
                    // set listview to position
                    int position = sectionIndexMap.get(key);


                    listView.setSelection(position);
                    break;
                }
            }
        } else {
            // An empty query returns to the top.
            listView.setSelection(0);
        }
    }

    @Override
    public void onListItemClick(ListView list, View v, int pos, long id) {

        try {

            AppHelper.updateTile(context, String.valueOf(v.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)), String.valueOf(v.getTag(R.string.ALL_APP_APP_NAME)));
            if (LauncherState.popupPanel != null) {
                LauncherState.popupPanel.setVisibility(View.GONE);
            }
            // The activity finishes before the toast is shown, so the message appears over the
            // screen behind it.
            activity.finish();
            String app_name_msg = context.getResources().getString(R.string.changedAppMsg);
            Toast.makeText(context, v.getTag(R.string.ALL_APP_APP_NAME) + " " + app_name_msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            activity.finish();
            if (LauncherState.popupPanel != null) {
                LauncherState.popupPanel.setVisibility(View.GONE);
            }

        }
    }


}
