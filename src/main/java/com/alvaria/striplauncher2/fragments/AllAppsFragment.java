/*
 * Shows the installed apps either as a grid fed by letter groups or as a sectioned list, chosen by
 * the LIST_SELECTED_TYPE preference, with a search box and a touchable alphabet strip on the side.
 * onActivityCreated binds the views into static fields and starts GridLoadTask or ListLoadTask.
 * Each task loads the apps off the main thread. Back on the main thread it groups them by first
 * character into sectionIndex and letterPositions, sets the adapter and calls buildSideIndex.
 * Touches on the strip and scroll gestures move touchX and touchY, which scrollListToTouch maps to
 * a section and then, through letterPositions, to a list position. The views and tables are
 * static, so every instance shares them, and they must be bound before reloadApps or either task
 * runs.
 */
package com.alvaria.striplauncher2.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.apps.AppEntry;
import com.alvaria.striplauncher2.apps.AppGridAdapter;
import com.alvaria.striplauncher2.apps.AppInfo;
import com.alvaria.striplauncher2.apps.AppListAdapter;
import com.alvaria.striplauncher2.apps.AppListAdapter.AppItem;
import com.alvaria.striplauncher2.apps.AppListAdapter.ListItem;
import com.alvaria.striplauncher2.apps.AppListAdapter.SectionItem;
import com.alvaria.striplauncher2.apps.SectionEntry;
import com.alvaria.striplauncher2.listeners.ViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public final class AllAppsFragment extends ListFragment {

    private View rootView;
    /**
     * Bubble that shows the current letter while the user drags over the side index; it is hidden
     * on finger lift and whenever the list's scroll state changes.
     */
    static LinearLayout letterBubble;
    public static LinearLayout sideIndexLayout, progressLayout;
    private static TextView letterLabel,sideLetterView;
    private  GestureDetector gestureDetector;
    public static EditText searchEditText;
    private static ListView appList;
    private static LinearLayout searchLayout,searchBackground;
    static AppGridAdapter gridAdapter;
    public static ImageView closeImage;
    private static ImageView searchIcon;
    private static AppListAdapter listAdapter = new AppListAdapter();
    public static ArrayList<AppInfo> allApps;
    /**
     * sideIndexHeight is read again from the layout on each scrollListToTouch; letterCount is the
     * number of sections in sectionIndex, not the number of letters drawn on the strip.
     */
    private static int sideIndexHeight,letterCount;
    /**
     * Each entry is {letter, first position, last position} over the flat run of section and app
     * rows built by the load tasks, in list order.
     */
    private static List<Object[]> sectionIndex = new ArrayList<>();
    /**
     * Maps an upper-case letter to the position where its section starts; ListLoadTask fills it
     * directly and GridLoadTask fills it from sectionSizes.
     */
    private static HashMap<String, Integer> letterPositions = new HashMap<>();
    /**
     * Finger position over the side index, set on touch and then moved by the scroll deltas from
     * gestureDetector.
     */
    private static float touchX,touchY;

    /**
     * Letters already placed on the side strip, so each one appears only once.
     */
    private static Set<String> shownLetters = new LinkedHashSet<>();

    /**
     * Apps per upper-case first character in grid mode, kept in the order the groups are met.
     */
    static HashMap<String, ArrayList<AppInfo>> appsByLetter;

    /**
     * Grid rows per letter, filled by computeSectionSizes in the same key order as appsByLetter.
     */
    private static LinkedHashMap<String, Integer> sectionSizes;

    /**
     * Stores index under the "val" argument key that onCreate reads back.
     */
    public static AllAppsFragment newInstance(final int index) {
        AllAppsFragment f = new AllAppsFragment();
        Bundle b = new Bundle();
        b.putInt("val", index);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getInt("val");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);

        rootView.findViewById(R.id.mainLayFragTwo);

        letterBubble = (LinearLayout)rootView.findViewById(R.id.alphabetSideIndex);
        letterLabel = (TextView) rootView.findViewById(R.id.alphabetSideIndexTextView);
        letterLabel.setY(-Launcher.spacing/3);
        // Ads load only when SHOW_ADDS is set; otherwise the ad container is set to GONE so it
        // takes no space in the layout.
        boolean isShowAds =  Launcher.prefs.getBoolean("SHOW_ADDS", false);
        if(isShowAds)
        {
            AdView mAdView = (AdView) rootView.findViewById(R.id.adsViewAllApps);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        else
        {
            LinearLayout advlay = (LinearLayout)rootView.findViewById(R.id.advLayout);
            advlay.setVisibility(View.GONE);
        }
        appList = getListView();
        searchEditText = (EditText)rootView.findViewById(R.id.bindappsearchEt);
        sideIndexLayout = (LinearLayout) rootView.findViewById(R.id.sideIndex);
        closeImage = (ImageView) rootView.findViewById(R.id.imageViewClose);
        searchIcon = (ImageView) rootView.findViewById(R.id.searchIv);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progressBarLay);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.searchLay);
        searchBackground = (LinearLayout) rootView.findViewById(R.id.searchViewBack);

        LinearLayout settingBackground = (LinearLayout) rootView.findViewById(R.id.settingBgLay);
        // The settings button is a tenth of the screen width. Tapping it replaces whatever the
        // first child of the shared popup panel holds with the view type dialog, then shows the
        // panel.
        settingBackground.getLayoutParams().width = Launcher.screenWidth / 10;
        settingBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout rl = (RelativeLayout) LauncherState.popupPanel.getChildAt(0);
                rl.removeAllViews();
                rl.addView(ViewFactory.buildViewTypeDialog(Launcher.context, Launcher.screenWidth, Launcher.screenHeight));
                LauncherState.popupPanel.setVisibility(View.VISIBLE);
            }
        });



        // The letter bubble is a square one sixth of the pager width, centred in its parent. The
        // search bar is a seventh of the screen width high and both icons are half that, e.g. a
        // 1080 px screen gives a 154 px bar and 77 px icons.
        RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(Launcher.viewPagerWidth/6,Launcher.viewPagerWidth/6);
        parm.addRule(RelativeLayout.CENTER_IN_PARENT);
        letterBubble.setLayoutParams(parm);
        int tempHeight = Launcher.screenWidth / 7;
        searchLayout.getLayoutParams().height = tempHeight;
        searchIcon.getLayoutParams().width = tempHeight/2;
        searchIcon.getLayoutParams().height = tempHeight/2;
        closeImage.getLayoutParams().width = tempHeight/2;
        closeImage.getLayoutParams().height = tempHeight/2;


        AppHelper.setRegularFont(Launcher.context, (Launcher.screenWidth/20), searchEditText, false);
        AppHelper.setRegularFont(Launcher.context, (Launcher.screenWidth/15), letterLabel, false);


        // Fresh containers for this load: the tasks fill appsByLetter and sectionSizes, while
        // sectionIndex and letterPositions are cleared in their onPreExecute.
        shownLetters = new HashSet<>();
        appsByLetter = new LinkedHashMap();
        sectionSizes = new LinkedHashMap<String, Integer>();

        // GRID_TYPE is the default when the preference is missing, and any other value takes the
        // list path.
        if (Launcher.prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            new GridLoadTask(Launcher.context).execute();
        } else {
            new ListLoadTask(Launcher.context).execute();
        }

        // onScroll distances are the previous minus the current coordinates, so subtracting them
        // moves touchX and touchY along with the finger from where the side index touch set them.
        // Negative values leave the list where it is.
        gestureDetector = new GestureDetector(Launcher.context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                touchX = touchX - distanceX;
                touchY = touchY - distanceY;
                if(touchX < 0 || touchY < 0){}
                else
                    scrollListToTouch();
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        // Hides the letter bubble when a finger lifts and passes every event to gestureDetector,
        // consuming the event either way.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(MotionEvent.ACTION_UP == event.getAction())
                {
                    letterBubble.setVisibility(View.INVISIBLE);
                }
                if(event.getAction()==MotionEvent.ACTION_DOWN &&  letterBubble == v)
                {
                    letterBubble.setVisibility(View.VISIBLE);
                }
                else if(MotionEvent.ACTION_POINTER_UP == event.getAction() && letterBubble!=null)
                {
                    letterBubble.setVisibility(View.INVISIBLE);
                }
                if (gestureDetector.onTouchEvent(event))
                    return true;
                else
                    return true;
            }

        });


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Grid mode does not filter the apps: it jumps to the section of the typed text's
                // first letter, or to the top when the box is cleared.
                if (Launcher.prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
                    if (letterPositions != null && text != null) {
                        scrollToLetter(text.toString());
                    }

                    if (text != null && text.toString().isEmpty()) {
                        closeImage.setVisibility(View.GONE);
                    } else {
                        closeImage.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (listAdapter != null) {
                        if (allApps != null) {
                            // List mode filters by a case-insensitive substring of the label, e.g.
                            // "cam" matches both "Camera" and "Webcam"; the matching rows are
                            // shown without section rows.
                            List<ListItem> findApps = new ArrayList<>();
                            String string = text.toString();

                            for (AppInfo info : allApps) {
                                if (info.getLabel().toLowerCase().contains(string.toLowerCase())) {
                                    findApps.add(new AppListAdapter.AppItem(info));
                                }
                            }
                            if (string.isEmpty()) {
                                // Cleared text rebuilds the list with its section rows, which
                                // letterPositions and the side index point at.
                                new ListLoadTask(Launcher.context).execute();
                            } else {
                                listAdapter.setItems(findApps);
                                setListAdapter(listAdapter);
                                sideIndexLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The side index is hidden while any text is present and shown again when the
                    // box is empty.
                    if (text != null && text.toString().isEmpty()) {
                        closeImage.setVisibility(View.GONE);
                        sideIndexLayout.setVisibility(View.VISIBLE);
                    } else {
                        closeImage.setVisibility(View.VISIBLE);
                        sideIndexLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable text) {


            }
        });



        // Clearing the text fires onTextChanged with an empty string, which restores the full list
        // or scrolls to the top.
        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeImage.setVisibility(View.GONE);
                searchEditText.setText("");
            }
        });

        appList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Tags set on the row view supply the app name and the activity and package string
                // for the actions popup. The popup's content view is emptied first so only one
                // dialog is shown.
                RelativeLayout rl = (RelativeLayout) LauncherState.popupPanel.getChildAt(0);
                rl.removeAllViews();
                rl.addView(ViewFactory.buildAppActions(Launcher.context, Launcher.screenWidth, String.valueOf(view.getTag(R.string.ALL_APP_APP_NAME)), String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG))));
                LauncherState.popupPanel.setVisibility(View.VISIBLE);
                return true;
            }


        });

        appList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (letterBubble != null) {
                    letterBubble.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                getListView().setBackgroundColor(Color.parseColor("#00000000"));
            }

        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.allapps_fragment, container, false);
        return rootView;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // The row's tag holds the activity and package string that AppHelper.launchApp starts.
        AppHelper.launchApp(Launcher.context, String.valueOf(v.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)));

        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is reset before the reload, so one package change causes one reload.
        if(Launcher.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED",false))
        {
            Launcher.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            reloadApps();
        }

    }

    /**
     * Resets the grouping containers and reruns the load task for the current view type. It works
     * on the static views, so it must run only after onActivityCreated has bound them.
     */
    public static void reloadApps()
    {
        shownLetters = new HashSet<>();
        appsByLetter = new LinkedHashMap();
        sectionSizes = new LinkedHashMap<>();
        if(Launcher.prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE"))
        {
            new GridLoadTask(Launcher.context).execute();
        }
        else
        {
            new ListLoadTask(Launcher.context).execute();
        }
    }

    /**
     * Draws about one letter per 20 px of strip height by sampling sectionIndex at a fixed step.
     * The section count is halved until it fits, and step is the integer quotient of the sections
     * by that count. Example: 26 sections on a 200 px strip give maxItems 10, tempCount 26, 13, 6
     * and step 4, so sections 1, 5, 9 and so on up to 25 are shown. Before layout the height is 0,
     * so tempCount falls to 0, step stays 1 and every letter is drawn.
     */
    public static void buildSideIndex()
    {
        sideIndexLayout.removeAllViews();
        shownLetters.clear();
        letterCount = sectionIndex.size();
        if (letterCount > 0) {
            double step = 1.0D;
            int maxItems = (int) Math.floor(sideIndexLayout.getHeight() / 20);

            int tempCount=letterCount;
            while(tempCount > maxItems ) {
                tempCount = tempCount / 2;
            }
            if(tempCount>0)
                step =  letterCount / tempCount ;

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(Color.TRANSPARENT);
            drawable.setStroke(Launcher.spacing/4, Color.parseColor("#FFFFFF")); //Stroke width
            drawable.setCornerRadius(15);
            searchBackground.setBackgroundDrawable(drawable);
            Drawable letterBubbleDrawable = ContextCompat.getDrawable(Launcher.context,R.drawable.vector_drawable);
            // Color.parseColor reads the #AARRGGBB form, so the F2 prefix is the alpha byte placed
            // in front of the theme colour.
            letterBubbleDrawable.setColorFilter(Color.parseColor("#F2"+Launcher.themeColor), PorterDuff.Mode.SRC_ATOP);
            letterBubble.setBackgroundDrawable(letterBubbleDrawable);

            double index = 1.0D;
            for (; index <= letterCount; index += step) {
                String selectedString = sectionIndex.get((int) index - 1)[0].toString();

                // Set.add returns false for a letter already drawn, so duplicates are skipped.
                if (shownLetters.add(selectedString)) {
                    sideLetterView = new TextView(Launcher.context);
                    sideLetterView.setText(selectedString);
                    sideLetterView.setGravity(Gravity.CENTER);
                    sideLetterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LauncherState.iconMargin);
                    sideLetterView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                    sideLetterView.setTextColor(Color.parseColor("#FFFFFF"));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    sideLetterView.setLayoutParams(params);
                    sideIndexLayout.addView(sideLetterView);
                }
            }
            sideIndexHeight = sideIndexLayout.getHeight();
            // A touch on the strip records the raw position, shows the bubble and jumps to the
            // section; returning false lets the event reach other handlers.
            sideIndexLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    touchX = event.getX();
                    touchY = event.getY();
                    letterBubble.setVisibility(View.VISIBLE);
                    scrollListToTouch();
                    return false;
                }
            });
        }
    }

    /**
     * Splits the strip height evenly across all sections, not only the drawn letters, and turns
     * touchY into a section index. With a 520 px strip and 26 sections each band is 20 px, so
     * touchY 130 gives 6.5, which is section 6, the seventh letter. Positions past the last
     * section are ignored. Otherwise the section's letter is looked up in letterPositions to
     * select the row and to label the bubble.
     */
    public static void scrollListToTouch() {
        sideIndexHeight = sideIndexLayout.getHeight();
        double listPosition =   ((touchY /  (sideIndexHeight / ((double) letterCount))));
        int sectionIndexPosition = (int) listPosition;
        if (sectionIndexPosition < sectionIndex.size()) {
            final Object[] section = sectionIndex.get(sectionIndexPosition);
            int itemPosition = letterPositions.get(section[0]);
                appList.setSelection(itemPosition);
            letterLabel.setText(String.valueOf(section[0]));
        }
    }

    /**
     * Counts the grid rows each letter takes as one header row plus its apps in rows of four,
     * rounded up. Example: 9 apps give 9 / 4 = 2, the remainder of 1 makes 3, and the header adds
     * 1 for 4 rows. The keys keep appsByLetter's insertion order, which GridLoadTask needs for its
     * running positions.
     */
    private static void computeSectionSizes() {
        Iterator<String> it = appsByLetter.keySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            String letter = it.next();
            int section = appsByLetter.get(letter).size();
            i = section / 4;
            if (section % 4 != 0) {
                i++;
            }
            sectionSizes.put(letter, i + 1);
        }
    }

    /**
     * Uses only the first character of the search text, upper-cased, so "sp" jumps to "S". A
     * letter with no section leaves the list where it is, and empty text selects the top.
     */
    public static void scrollToLetter(String string) {
        if (!string.equals("")) {
            int i = 0;
            string = string.substring(i, i + 1);
            string = string.toUpperCase();
            Iterator<String> it = letterPositions.keySet().iterator();
            while(true) {
                if (!it.hasNext()) {
                    return;
                }
                if (it.next().equals(string)) {
                    break;
                }
            }
            i = letterPositions.get(string);
            appList.setSelection(i);
            return;
        }
        appList.setSelection(0);
    }

    public static final class GridLoadTask extends AsyncTask {

        @Override
        protected final void onPreExecute() {

            // Clears the shared tables on the main thread before loading so no old positions are
            // used; the spinner stays visible until onPostExecute.
            sectionIndex.clear();
            letterPositions.clear();
            progressLayout.setVisibility(View.VISIBLE);
        }

        public GridLoadTask(Context context) {

        }

        @Override
        protected final Object doInBackground(Object[] paramArrayOfType) {

            // Only the app query runs off the main thread; all grouping and view work happens in
            // onPostExecute.
            allApps = AppHelper.getLauncherApps(Launcher.context);
            return null;
        }

        @Override
        protected final void onProgressUpdate(Object[] values) {

        }

        @Override
        protected final void onPostExecute(Object paramType) {

            // Groups consecutive apps by first character. An empty label groups under ".", any
            // single digit under "#", and letters are compared upper-cased, so "a" and "A" share a
            // group. Example: apps "Alarm", "Apps" and "Bank" give section A at row 0, the two
            // apps at rows 1 and 2, section B at row 3 and Bank at row 4, with sectionIndex
            // entries {A, 0, 2} and {B, 3, 4}.
            List list = new ArrayList();
            Pattern pattern = Pattern.compile("[0-9]");
            String groupKey = null;
            int groupStartPosition = 0;
            ArrayList listLabel = null;
            int listIndex = 0;
            for (; listIndex < allApps.size(); listIndex++)
            {
                AppInfo app = allApps.get(listIndex);
                String label = ".";
                if (!app.getLabel().isEmpty())
                {
                    label = app.getLabel().substring(0, 1);
                }
                String mGroupKey = groupKey;
                if (groupKey != null)
                {
                    mGroupKey = groupKey.toUpperCase();
                }

                if (pattern.matcher(label).matches())
                {
                    label = "#";
                }

                // A new label closes the previous group at the last row added so far and starts
                // the next group at the following position.
                if ((mGroupKey != null) && (!label.toUpperCase().equals(mGroupKey))) {
                    int i = list.size() - 1;
                    Object[] sectionIndexMap3 = { mGroupKey.toUpperCase(Locale.UK), groupStartPosition, i };
                    sectionIndex.add(sectionIndexMap3);
                    groupStartPosition = i + 1;
                }
                // Only consecutive apps share a group. A letter met again after another one gets a
                // new section and a new list, and that list replaces the earlier one in
                // appsByLetter.
                if (!label.toUpperCase().equals(mGroupKey))
                {
                    list.add(new SectionEntry(label));
                    listLabel = new ArrayList();
                }
                listLabel.add(app);
                appsByLetter.put(label.toUpperCase(), listLabel);
                list.add(new AppEntry(app));
                groupKey = label;

            }
            // Closes the final group; with no apps groupKey stays null and nothing is added.
            if(groupKey!=null) {
                Object[] sectionIndexMap2 = {groupKey.toUpperCase(Locale.UK), groupStartPosition, list.size() - 1};
                sectionIndex.add(sectionIndexMap2);
            }
            computeSectionSizes();

            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            gd.setColor(Color.parseColor("#" + Launcher.themeColor));
            gd.setStroke(Launcher.screenWidth / 160, Color.WHITE);
            progressLayout.setVisibility(View.GONE);
            gridAdapter = new AppGridAdapter(Launcher.context, appsByLetter, (Launcher.viewPagerWidth - Launcher.viewPagerWidth / 10), Launcher.themeColor);
            appList.setAdapter(gridAdapter);
            groupStartPosition = 0;
            // Positions are running sums of grid rows: if A has 9 apps and B follows, A starts at
            // 0 and B at 4.
            Iterator<String> it = sectionSizes.keySet().iterator();
            while (it.hasNext())
            {
                String letter = it.next();

                letterPositions.put(letter, groupStartPosition);
                groupStartPosition += sectionSizes.get(letter);
            }
            buildSideIndex();

        }
    }


    public static final class ListLoadTask extends AsyncTask {


        @Override
        protected final void onPreExecute() {
            // Unlike GridLoadTask, this task does not show the progress spinner, although its
            // onPostExecute still hides it.
            sectionIndex.clear();
            letterPositions.clear();
        }

        public ListLoadTask(Context context) {

        }

        @Override
        protected final Object doInBackground(Object[] paramArrayOfType) {

            allApps = AppHelper.getLauncherApps(Launcher.context);
            return null;
        }

        @Override
        protected final void onProgressUpdate(Object[] values) {

        }

        @Override
        protected final void onPostExecute(Object paramType) {

            List<ListItem> list = new ArrayList<ListItem>();
            String groupKey = null;
            Pattern pattern = Pattern.compile("[0-9]");
            int groupStartPosition = 0;
            // Uses the same grouping as GridLoadTask, but the section and app rows go straight to
            // the adapter, so the positions here are the rows' positions in that item list.
            for (AppInfo app : allApps) {
                String label = ".";
                if (!app.getLabel().isEmpty()) {
                    label = app.getLabel().substring(0, 1);
                }
                String mGroupKey = groupKey;
                if (groupKey != null) {
                    mGroupKey = groupKey.toUpperCase();
                }
                if (pattern.matcher(label).matches()) {
                    label = "#";
                }
                if (mGroupKey != null && (!label.toUpperCase().equals(mGroupKey))) {
                    int i = list.size() - 1;
                    Object sectionIndexMap3[] = {mGroupKey.toUpperCase(Locale.UK), groupStartPosition, i};
                    sectionIndex.add(sectionIndexMap3);
                    groupStartPosition = i + 1;

                }

                if (!label.toUpperCase().equals(mGroupKey)) {
                    list.add(new SectionItem(label));
                    // groupStartPosition was moved on just above, so it is the index of this
                    // section row, e.g. 3 for B after A's two apps.
                    letterPositions.put(label.toUpperCase(), groupStartPosition);
                }
                list.add(new AppItem(app));

                groupKey = label;
            }
            if(groupKey!=null){
            Object sectionIndexMap1[] = {groupKey.toUpperCase(Locale.UK), groupStartPosition, list.size() - 1};
            sectionIndex.add(sectionIndexMap1);
            }

            progressLayout.setVisibility(View.GONE);
            // The shared listAdapter gets the new rows, and buildSideIndex then redraws the strip
            // from the fresh sectionIndex.
            listAdapter.setItems(list);
            appList.setAdapter(listAdapter);
            buildSideIndex();


        }
    }

}
