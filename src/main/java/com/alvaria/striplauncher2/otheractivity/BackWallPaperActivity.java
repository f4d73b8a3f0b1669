/*
 * Builds a wallpaper picker entirely in code inside onCreate, with no XML layout. A fixed-size
 * white root holds a ScrollView, and the ScrollView's single RelativeLayout child carries a
 * centred title and six horizontal rows placed with setY: five rows hold two cells and the last
 * holds one. Each cell stacks a name label above a WallPaperView, and the view is built with the
 * same number that the cell's click listener writes to the preferences file. Window setup reads
 * two status bar settings from that file first, because they fix the usable height that every row
 * offset and preview size is derived from. A tap also hides LauncherState.popupPanel when one is
 * set, and only then finishes.
 */
package com.alvaria.striplauncher2.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.customviews.WallPaperView;

/**
 * This screen shows eleven wallpaper previews in a scrolling two-column grid. Tapping one stores
 * its number in SELECTED_WALLPAPER, marks the change in LauncherState and closes the screen.
 */
public class BackWallPaperActivity extends Activity {

    /**
     * Always this activity. It serves as the Context for every view built below and for the status
     * bar height lookup.
     */
    private Context context;

    /**
     * Pixel sizes captured once in onCreate. screenHeight leaves out the status bar when that bar
     * is shown. padding is a thirtieth of the width, e.g. 1080 / 30 = 36, which the running
     * example below uses with a usable height of 1800.
     */
    private int screenWidth, screenHeight, padding;
    /**
     * Held as a field so the eleven anonymous click listeners can still write to it after onCreate
     * has returned.
     */
    SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, and the framework throws
        // if they are not. This call comes first, and setContentView waits until the very end of
        // onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        // Every read here and every SELECTED_WALLPAPER write in the listeners uses this one file
        // name. Within a process that name yields a single shared SharedPreferences instance.
        preferences = getSharedPreferences("com.alvaria.striplauncher2", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        padding = screenWidth/30;
        // The colour is stored as hex digits without the leading '#'. The default "000000" becomes
        // "#000000", black, when it is parsed below.
        String status_bar_color = preferences.getString("RUNNING_STATUS_BAR_COLOR","000000");
        // With the bar hidden, the window goes full screen and the whole display height is usable.
        // Otherwise the bar height from AppHelper is taken off, e.g. a 1920 pixel display with a
        // 120 pixel bar leaves 1800.
        if(!preferences.getBoolean("IS_STATUS_BAR_VISIBLE",true)){
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        }else{
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            screenHeight = getResources().getDisplayMetrics().heightPixels - AppHelper.getStatusBarHeight(context);
        }
        // This is tested apart from the branch above but with the same default of true, so the
        // colour is applied only while the bar is shown. setStatusBarColor exists only from
        // Lollipop, hence the version guard. A stored string that is not valid hex makes
        // Color.parseColor throw IllegalArgumentException.
        if(preferences.getBoolean("IS_STATUS_BAR_VISIBLE",true)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor("#"+status_bar_color));
            }
        }
        // Root of the tree. setContentView attaches it only after every child and listener below
        // has been built.
        final RelativeLayout relative = new RelativeLayout(context);
        relative.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        relative.setBackgroundColor(Color.WHITE);

        // A ScrollView accepts only one direct child, so all scrolling content goes into the
        // single RelativeLayout added to it.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        relative.addView(scrollView);

        RelativeLayout parent = new RelativeLayout(context);
        // setY moves a row by translation and does not enlarge this layout's measured size. That
        // is why the height is set explicitly here, giving the ScrollView a range to scroll. At
        // 1800 it is 5400 + 360 = 5760, which is enough for the last row, ending at 4725 + 900 =
        // 5625.
        parent.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight*3+screenHeight/5));
        scrollView.addView(parent);

        // The title stays at the top of the scrolling content and is centred horizontally. Every
        // row's offset includes a term that pushes it down below the title.
        TextView label = new TextView(context);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        label.setLayoutParams(labelParams);
        label.setText(context.getResources().getString(R.string.setWallpaper));
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setPadding(padding,padding,padding,padding);
        parent.addView(label);
        // The size passed is a fraction of the screen width, 1080 / 15 = 72 in the running
        // example, so the title scales with the display.
        AppHelper.setRegularFont(context,screenWidth/15,label,false);

        // First row. No orientation is set, so it keeps LinearLayout's default horizontal
        // orientation. It spans the full width and half the usable height, 1080 × 900 in the
        // example.
        LinearLayout wp1Layout = new LinearLayout(context);
        wp1Layout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        wp1Layout.setX(0);
        // The offset is a sixth of the width, 180 at 1080, which clears the title. Later rows mix
        // width and height terms in their offsets, so the gaps between rows change with the
        // screen's aspect ratio.
        wp1Layout.setY(screenWidth / 6);
        wp1Layout.setGravity(Gravity.CENTER);
        wp1Layout.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(wp1Layout);

        LinearLayout cell1 = new LinearLayout(context);
        // Each cell is half the screen wide, so two sit side by side. Integer division drops the
        // odd pixel on an odd width. The vertical orientation stacks the name above the preview.
        cell1.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2, screenHeight/2));
        cell1.setGravity(Gravity.CENTER);
        cell1.setBackgroundColor(Color.TRANSPARENT);
        cell1.setOrientation(LinearLayout.VERTICAL);
        wp1Layout.addView(cell1);
        // The listener covers the whole cell. apply() updates the in-memory preferences at once
        // and writes to disk in the background; the listener then raises the shared flag and
        // closes the screen. The number 1 here must match the one given to option1 below.
        cell1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.edit().putInt("SELECTED_WALLPAPER",1).apply();
                LauncherState.wallpaperChanged = true;
                // popupPanel is static and may never have been assigned. The null check skips
                // hiding it in that case instead of throwing.
                if(LauncherState.popupPanel!=null) {
                    LauncherState.popupPanel.setVisibility(View.GONE);
                }
                // No result Intent is set, so the choice reaches the rest of the launcher only
                // through the stored preference and the static flag.
                finish();
            }
        });

        TextView mName1 = new TextView(context);
        mName1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mName1.setText(context.getResources().getString(R.string.wallpaper1));
        // A bare number given to setTextSize is read as scaled pixels, so names follow the user's
        // font scale. The padding on the next line is in raw pixels.
        mName1.setTextSize(15);
        mName1.setPadding(0,5,5,5);
        mName1.setGravity(Gravity.CENTER);
        mName1.setTextColor(Color.BLACK);
        cell1.addView(mName1);

        // The second argument is the wallpaper number, the same value this cell's listener stores.
        WallPaperView option1 = new WallPaperView(context,1);
        // The preview is the cell size less two paddings in each direction. At 1080 × 1800 with
        // padding 36 that gives 540 - 72 = 468 wide and 900 - 72 = 828 tall.
        RelativeLayout.LayoutParams option1Params = new RelativeLayout.LayoutParams(screenWidth/2 - padding*2, screenHeight/2 - padding*2);
        // Only a top margin is set, one padding high, which separates the preview from the name
        // above it.
        option1Params.setMargins(0,padding,0,0);
        option1.setLayoutParams(option1Params);
        option1.setBackgroundColor(Color.BLACK);
        cell1.addView(option1);

        // Built like cell1 but added second, so it fills the right half of the first row.
        LinearLayout cell2 = new LinearLayout(context);
        cell2.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2, screenHeight/2));
        cell2.setGravity(Gravity.CENTER);
        cell2.setBackgroundColor(Color.TRANSPARENT);
        cell2.setOrientation(LinearLayout.VERTICAL);
        wp1Layout.addView(cell2);
        cell2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as cell1's listener; only the stored number, 2, differs.
                preferences.edit().putInt("SELECTED_WALLPAPER",2).apply();
                LauncherState.wallpaperChanged = true;
                if(LauncherState.popupPanel!=null) {
                    LauncherState.popupPanel.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView mName2 = new TextView(context);
        mName2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mName2.setText(context.getResources().getString(R.string.wallpaper2));
        mName2.setTextSize(15);
        mName2.setPadding(0,5,5,5);
        mName2.setGravity(Gravity.CENTER);
        mName2.setTextColor(Color.BLACK);
        cell2.addView(mName2);

        WallPaperView option2 = new WallPaperView(context,2);
        RelativeLayout.LayoutParams option2Params = new RelativeLayout.LayoutParams(screenWidth/2 - padding*2, screenHeight/2 - padding*2);
        option2Params.setMargins(0,padding,0,0);
        option2.setLayoutParams(option2Params);
        option2.setBackgroundColor(Color.BLACK);
        cell2.addView(option2);


        // Second row, placed half a usable height lower than the first.
        LinearLayout wp2Layout = new LinearLayout(context);
        wp2Layout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        wp2Layout.setX(0);
        // In the example this is 900 + 180 = 1080, exactly one row height below the first row.
        wp2Layout.setY(screenHeight / 2 + screenWidth / 6);
        wp2Layout.setOrientation(LinearLayout.HORIZONTAL);
        wp2Layout.setBackgroundColor(Color.TRANSPARENT);
        wp2Layout.setGravity(Gravity.CENTER);
        parent.addView(wp2Layout);

        // Left half of the second row.
        LinearLayout cell3 = new LinearLayout(context);
        cell3.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2, screenHeight/2));
        cell3.setGravity(Gravity.CENTER);
        cell3.setBackgroundColor(Color.TRANSPARENT);
        cell3.setOrientation(LinearLayout.VERTICAL);
        wp2Layout.addView(cell3);
        cell3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 3, matching option3.
                preferences.edit().putInt("SELECTED_WALLPAPER",3).apply();
                LauncherState.wallpaperChanged = true;
                if(LauncherState.popupPanel!=null) {
                    LauncherState.popupPanel.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView mName3 = new TextView(context);
        mName3.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mName3.setText(context.getResources().getString(R.string.wallpaper3));
        mName3.setTextSize(15);
        mName3.setPadding(0,5,5,5);
        mName3.setGravity(Gravity.CENTER);
        mName3.setTextColor(Color.BLACK);
        cell3.addView(mName3);

        WallPaperView option3 = new WallPaperView(context,3);
        RelativeLayout.LayoutParams option3Params = new RelativeLayout.LayoutParams(screenWidth/2 - padding*2, screenHeight/2 - padding*2);
        option3Params.setMargins(0,padding,0,0);
        option3.setLayoutParams(option3Params);
        option3.setBackgroundColor(Color.BLACK);
        cell3.addView(option3);

        // Right half of the second row.
        LinearLayout cell4 = new LinearLayout(context);
        cell4.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2, screenHeight/2));
        cell4.setGravity(Gravity.CENTER);
        cell4.setBackgroundColor(Color.TRANSPARENT);
        cell4.setOrientation(LinearLayout.VERTICAL);
        wp2Layout.addView(cell4);
        cell4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 4, matching option4.
                preferences.edit().putInt("SELECTED_WALLPAPER",4).apply();
                LauncherState.wallpaperChanged = true;
                if(LauncherState.popupPanel!=null) {
                    LauncherState.popupPanel.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView mName4 = new TextView(context);
        mName4.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mName4.setText(context.getResources().getString(R.string.wallpaper4));
        mName4.setTextSize(15);
        mName4.setPadding(0,5,5,5);
        mName4.setGravity(Gravity.CENTER);
        mName4.setTextColor(Color.BLACK);
        cell4.addView(mName4);

        WallPaperView option4 = new WallPaperView(context,4);
        RelativeLayout.LayoutParams option4Params = new RelativeLayout.LayoutParams(screenWidth/2 - padding*2, screenHeight/2 - padding*2);
        option4Params.setMargins(0,padding,0,0);
        option4.setLayoutParams(option4Params);
        option4.setBackgroundColor(Color.BLACK);
        cell4.addView(option4);


        // Third row.
        LinearLayout wp3Layout = new LinearLayout(context);
        wp3Layout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        wp3Layout.setX(0);
        // 1800 + 180 = 1980 in the example, again 900 below the row above.
        wp3Layout.setY(screenHeight + screenWidth / 6);
        wp3Layout.setOrientation(LinearLayout.HORIZONTAL);
        wp3Layout.setBackgroundColor(Color.TRANSPARENT);
        // This row uses CENTER_VERTICAL where the first two rows use CENTER. With two half-width
        // cells filling the row, the horizontal part of the gravity leaves them in the same place.
        wp3Layout.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(wp3Layout);

        // Left half of the third row.
        LinearLayout cell5 = new LinearLayout(context);
        cell5.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2, screenHeight/2));
        cell5.setGravity(Gravity.CENTER);
        cell5.setBackgroundColor(Color.TRANSPARENT);
        cell5.setOrientation(LinearLayout.VERTICAL);
        wp3Layout.addView(cell5);
        cell5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 5, matching option5.
                preferences.edit().putInt("SELECTED_WALLPAPER",5).apply();
                LauncherState.wallpaperChanged = true;
                if(LauncherState.popupPanel!=null) {
                    LauncherState.popupPanel.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView mName5 = new TextView(context);
        mName5.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mName5.setText(context.getResources().getString(R.string.wallpaper5));
        mName5.setTextSize(15);
        mName5.setPadding(0,5,5,5);
        mName5.setGravity(Gravity.CENTER);
        mName5.setTextColor(Color.BLACK);
        cell5.addView(mName5);

        WallPaperView option5 = new WallPaperView(context,5);
        RelativeLayout.LayoutParams option5Params = new RelativeLayout.LayoutParams(screenWidth/2 - padding*2, screenHeight/2 - padding*2);
        option5Params.setMargins(0,padding,0,0);
        option5.setLayoutParams(option5Params);
        option5.setBackgroundColor(Color.BLACK);
        cell5.addView(option5);


        // Right half of the third row.
        LinearLayout cell6 = new LinearLayout(context);
        cell6.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2, screenHeight/2));
        cell6.setGravity(Gravity.CENTER);
        cell6.setBackgroundColor(Color.TRANSPARENT);
        cell6.setOrientation(LinearLayout.VERTICAL);
        wp3Layout.addView(cell6);
        cell6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 6, matching option6.
                preferences.edit().putInt("SELECTED_WALLPAPER",6).apply();
                LauncherState.wallpaperChanged = true;
                if(LauncherState.popupPanel!=null) {
                    LauncherState.popupPanel.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView mName6 = new TextView(context);
        mName6.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mName6.setText(context.getResources().getString(R.string.wallpaper6));
        mName6.setTextSize(15);
        mName6.setPadding(0,5,5,5);
        mName6.setGravity(Gravity.CENTER);
        mName6.setTextColor(Color.BLACK);
        cell6.addView(mName6);

        WallPaperView option6 = new WallPaperView(context,6);
        RelativeLayout.LayoutParams option6Params = new RelativeLayout.LayoutParams(screenWidth/2 - padding*2, screenHeight/2 - padding*2);
        option6Params.setMargins(0,padding,0,0);
        option6.setLayoutParams(option6Params);
        option6.setBackgroundColor(Color.BLACK);
        cell6.addView(option6);

        // Fourth row.
        LinearLayout wp4Layout = new LinearLayout(context);
        wp4Layout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        wp4Layout.setX(0);
        // This offset uses screenHeight / 10 instead of a width term: 1800 + 900 + 180 = 2880 in
        // the example, 900 below the third row. At 1080 × 2000 the same formulas give 3200 - 2180
        // = 1020, so the gap grows to 20 pixels.
        wp4Layout.setY(screenHeight + screenHeight/2 + screenHeight/10);
        wp4Layout.setOrientation(LinearLayout.HORIZONTAL);
        wp4Layout.setBackgroundColor(Color.TRANSPARENT);
        wp4Layout.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(wp4Layout);

        // Left half of the fourth row.
        LinearLayout cell7 = new LinearLayout(context);
        cell7.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2, screenHeight/2));
        cell7.setGravity(Gravity.CENTER);
        cell7.setBackgroundColor(Color.TRANSPARENT);
        cell7.setOrientation(LinearLayout.VERTICAL);
        wp4Layout.addView(cell7);
        cell7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 7, matching option7.
                preferences.edit().putInt("SELECTED_WALLPAPER",7).apply();
                LauncherState.wallpaperChanged = true;
                if(LauncherState.popupPanel!=null) {
                    LauncherState.popupPanel.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView mName7 = new TextView(context);
        mName7.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mName7.setText(context.getResources().getString(R.string.wallpaper7));
        mName7.setTextSize(15);
        mName7.setPadding(0,5,5,5);
        mName7.setGravity(Gravity.CENTER);
        mName7.setTextColor(Color.BLACK);
        cell7.addView(mName7);

        WallPaperView option7 = new WallPaperView(context,7);
        RelativeLayout.LayoutParams option7Params = new RelativeLayout.LayoutParams(screenWidth/2 - padding*2, screenHeight/2 - padding*2);
        option7Params.setMargins(0,padding,0,0);
        option7.setLayoutParams(option7Params);
        option7.setBackgroundColor(Color.BLACK);
        cell7.addView(option7);


        // Right half of the fourth row.
        LinearLayout cell8 = new LinearLayout(context);
        cell8.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2, screenHeight/2));
        cell8.setGravity(Gravity.CENTER);
        cell8.setBackgroundColor(Color.TRANSPARENT);
        cell8.setOrientation(LinearLayout.VERTICAL);
        wp4Layout.addView(cell8);
        cell8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 8, matching option8.
                preferences.edit().putInt("SELECTED_WALLPAPER",8).apply();
                LauncherState.wallpaperChanged = true;
                if(LauncherState.popupPanel!=null) {
                    LauncherState.popupPanel.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView mName8 = new TextView(context);
        mName8.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mName8.setText(context.getResources().getString(R.string.wallpaper8));
        mName8.setTextSize(15);
        mName8.setPadding(0,5,5,5);
        mName8.setGravity(Gravity.CENTER);
        mName8.setTextColor(Color.BLACK);
        cell8.addView(mName8);

        WallPaperView option8 = new WallPaperView(context,8);
        RelativeLayout.LayoutParams option8Params = new RelativeLayout.LayoutParams(screenWidth/2 - padding*2, screenHeight/2 - padding*2);
        option8Params.setMargins(0,padding,0,0);
        option8.setLayoutParams(option8Params);
        option8.setBackgroundColor(Color.BLACK);
        cell8.addView(option8);

        // Fifth row.
        LinearLayout wp5Layout = new LinearLayout(context);
        wp5Layout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        wp5Layout.setX(0);
        // Back to a width term, a fifth this time: 3600 + 216 = 3816 in the example, which is 936
        // below the fourth row.
        wp5Layout.setY(screenHeight*2 + screenWidth/5);
        wp5Layout.setOrientation(LinearLayout.HORIZONTAL);
        wp5Layout.setBackgroundColor(Color.TRANSPARENT);
        wp5Layout.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(wp5Layout);

        // Left half of the fifth row.
        LinearLayout cell9 = new LinearLayout(context);
        cell9.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2, screenHeight/2));
        cell9.setGravity(Gravity.CENTER);
        cell9.setBackgroundColor(Color.TRANSPARENT);
        cell9.setOrientation(LinearLayout.VERTICAL);
        wp5Layout.addView(cell9);
        cell9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 9, matching option9.
                preferences.edit().putInt("SELECTED_WALLPAPER",9).apply();
                LauncherState.wallpaperChanged = true;
                if(LauncherState.popupPanel!=null) {
                    LauncherState.popupPanel.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView mName9 = new TextView(context);
        mName9.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mName9.setText(context.getResources().getString(R.string.wallpaper9));
        mName9.setTextSize(15);
        mName9.setPadding(0,5,5,5);
        mName9.setGravity(Gravity.CENTER);
        mName9.setTextColor(Color.BLACK);
        cell9.addView(mName9);

        WallPaperView option9 = new WallPaperView(context,9);
        RelativeLayout.LayoutParams option9Params = new RelativeLayout.LayoutParams(screenWidth/2 - padding*2, screenHeight/2 - padding*2);
        option9Params.setMargins(0,padding,0,0);
        option9.setLayoutParams(option9Params);
        option9.setBackgroundColor(Color.BLACK);
        cell9.addView(option9);


        // Right half of the fifth row.
        LinearLayout cell10 = new LinearLayout(context);
        cell10.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2, screenHeight/2));
        cell10.setGravity(Gravity.CENTER);
        cell10.setBackgroundColor(Color.TRANSPARENT);
        cell10.setOrientation(LinearLayout.VERTICAL);
        wp5Layout.addView(cell10);
        cell10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 10, matching option10.
                preferences.edit().putInt("SELECTED_WALLPAPER",10).apply();
                LauncherState.wallpaperChanged = true;
                if(LauncherState.popupPanel!=null) {
                    LauncherState.popupPanel.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView mName10 = new TextView(context);
        mName10.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mName10.setText(context.getResources().getString(R.string.wallpaper10));
        mName10.setTextSize(15);
        mName10.setPadding(0,5,5,5);
        mName10.setGravity(Gravity.CENTER);
        mName10.setTextColor(Color.BLACK);
        cell10.addView(mName10);

        WallPaperView option10 = new WallPaperView(context,10);
        RelativeLayout.LayoutParams option10Params = new RelativeLayout.LayoutParams(screenWidth/2 - padding*2, screenHeight/2 - padding*2);
        option10Params.setMargins(0,padding,0,0);
        option10.setLayoutParams(option10Params);
        option10.setBackgroundColor(Color.BLACK);
        cell10.addView(option10);

        LinearLayout wp6Layout = new LinearLayout(context);
        wp6Layout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        wp6Layout.setX(0);
        // This is the last row and it holds only one cell, cell11. At 1800 its offset is 3600 + 900 +
        // 225 = 4725.
        wp6Layout.setY(screenHeight*2 + screenHeight/2 + screenHeight/8);
        wp6Layout.setOrientation(LinearLayout.HORIZONTAL);
        wp6Layout.setBackgroundColor(Color.TRANSPARENT);
        // There is only one half-width cell here and no horizontal gravity, so cell11 sits in the
        // left half of the row and is not centred.
        wp6Layout.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(wp6Layout);

        // The lone cell of the last row, sized like every other cell.
        LinearLayout cell11 = new LinearLayout(context);
        cell11.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2, screenHeight/2));
        cell11.setGravity(Gravity.CENTER);
        cell11.setBackgroundColor(Color.TRANSPARENT);
        cell11.setOrientation(LinearLayout.VERTICAL);
        wp6Layout.addView(cell11);
        cell11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 11 is the highest number this screen stores; taken together, the listeners write
                // each value from 1 to 11 once.
                preferences.edit().putInt("SELECTED_WALLPAPER",11).apply();
                LauncherState.wallpaperChanged = true;
                if(LauncherState.popupPanel!=null) {
                    LauncherState.popupPanel.setVisibility(View.GONE);
                }
                finish();
            }
        });

        TextView mName11 = new TextView(context);
        mName11.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mName11.setText(context.getResources().getString(R.string.wallpaper11));
        mName11.setTextSize(15);
        mName11.setPadding(0,5,5,5);
        mName11.setGravity(Gravity.CENTER);
        mName11.setTextColor(Color.BLACK);
        cell11.addView(mName11);

        // Same construction as the other previews, numbered 11.
        WallPaperView option11 = new WallPaperView(context,11);
        RelativeLayout.LayoutParams option11Params = new RelativeLayout.LayoutParams(screenWidth/2 - padding*2, screenHeight/2 - padding*2);
        option11Params.setMargins(0,padding,0,0);
        option11.setLayoutParams(option11Params);
        option11.setBackgroundColor(Color.BLACK);
        cell11.addView(option11);

        // Attaches the finished tree. The no-title request made at the top of onCreate had to come
        // before this call.
        setContentView(relative);
    }
}
