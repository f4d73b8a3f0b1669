/*
 * Builds the launcher's popup panels in code and returns each one as a root layout for the caller
 * to attach. The panels are app actions, a missing-app notice, a rating prompt, a shortcut
 * chooser, a color picker, a grid/list menu, the settings list and a terms sheet. Nearly every
 * builder sizes its views from one pixel width: a fortieth of it becomes the base margin, six
 * margins are taken off, and heights, offsets and font sizes are built from halves, thirds and
 * other fractions of what remains. The builders read shared static state in Launcher and
 * LauncherState, such as the theme color, preferences, screen width and popup panel. Click
 * handling goes to listener classes built with the values they need. The package-private helpers
 * open an app's settings page or save a color and recreate the activity.
 */
package com.alvaria.striplauncher2.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.Launcher;
import com.alvaria.striplauncher2.LauncherState;
import com.alvaria.striplauncher2.R;
import com.alvaria.striplauncher2.customviews.CurvedFrameView;
import com.alvaria.striplauncher2.customviews.DevicePanelView;
import com.alvaria.striplauncher2.weatheractivity.WeatherScreen;

/**
 * Builds the shared StripLauncher2 dialog view trees used by the launcher overlays.
 */
public class ViewFactory
{
    /**
     * Position passed in at construction and returned unchanged by getIndex; none of the static
     * builders read it.
     */
    private final int index;

    /**
     * Array held by reference as given, so changes the caller makes to its elements show through
     * getItems.
     */
    private final WeatherScreen[] items;

    /**
     * Wallpaper-name label from the most recent buildSettingsView call; each call replaces it with
     * a fresh TextView, so only the newest settings panel's label is held here.
     */
    private static TextView statusTextView;

    /**
     * Stores both arguments as they are, with no copying or validation; a null array is kept and
     * returned as null.
     */
    public ViewFactory(int index, WeatherScreen[] items)
    {
        this.index = index;
        this.items = items;
    }

    public int getIndex()
    {
        return index;
    }

    public WeatherScreen[] getItems()
    {
        return items;
    }

    /**
     * Opens the system app-details screen for packageName through a "package:" URI. No new-task
     * flag is added, so the context passed in should be able to start activities directly, as an
     * Activity can.
     */
    static void openAppDetails(String packageName, Context context)
    {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }

    /**
     * Builds a panel with the app's display name and two stacked buttons, uninstall and app info,
     * both drawn in Launcher.themeColor. Both click handlers end by hiding
     * LauncherState.popupPanel when it exists, so a tap closes the popup whether or not an action
     * ran.
     */
    public static RelativeLayout buildAppActions(final Context context, int width, String name1, final String name2)
    {
        // Every size derives from width. For example, 1080 gives a margin of 27, an inner width of
        // 1080 - 162 = 918, and a panel height of 459 + 306 = 765.
        int standardMargin = width / 40;
        width = width - standardMargin * 6;
        int height = (width / 2) + (width / 3);
        RelativeLayout layoutView = new RelativeLayout(context);
        layoutView.setLayoutParams(new RelativeLayout.LayoutParams(width,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The panel receives the same theme color for both of its color arguments; buildAppChooser
        // and the other builders pass a caller color as the first argument instead.
        DevicePanelView view = new DevicePanelView(context, Launcher.themeColor, Launcher.themeColor);
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        view.setBackgroundColor(0);
        layoutView.addView(view);
        // name2 holds '##'-separated fields, and field 1 is the package both buttons act on. The
        // split happens once at build time, and both click handlers read the captured array. Each
        // button acts only when a second field exists.
        final String values[] = name2.split("##");
        // Button size comes from the inner width: 918 gives 459 + 114 = 573 wide, and 573 / 7 = 81
        // for the base height, to which a quarter (20) is added when the button is laid out.
        int windowWidth = (width / 2) + (width / 8);
        int windowHeight = windowWidth / 7;
        TextView appNameTextView = new TextView(context);
        appNameTextView.setLayoutParams(new RelativeLayout.LayoutParams(width / 2 - standardMargin * 2, height / 6));
        appNameTextView.setText(name1);
        // Centers the label about the first third of the panel and shifts it right by one margin:
        // with width 918 and margin 27 this is 27 + (306 - 216) = 117. buildThemeDialog's title
        // reaches the same x.
        appNameTextView.setX(standardMargin + ((width / 3) - ((width / 2 - standardMargin) / 2)));
        appNameTextView.setY(height / 9);
        appNameTextView.setTextColor(Color.WHITE);
        appNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        appNameTextView.setMaxLines(1);
        appNameTextView.setGravity(Gravity.CENTER_VERTICAL);
        view.addView(appNameTextView);
        // The font size is a fraction of the inner width (918 / 16 = 57) rather than the screen
        // width, so the text scales with the panel it sits in.
        AppHelper.setRegularFont(context, width / 16 , appNameTextView, false);
        CurvedFrameView button = new CurvedFrameView(context, Launcher.themeColor);
        button.setLayoutParams(new RelativeLayout.LayoutParams(windowWidth,
                windowHeight + windowHeight / 4));
        button.setBackgroundColor(0);
        // Both buttons share this x, which centers them horizontally in the panel (459 - 286 = 173
        // for width 918).
        button.setX(width / 2 - windowWidth / 2);
        // The first button sits just above the vertical middle: 382 - 63 = 319 for a panel height
        // of 765, so with its 101 height it ends at 420.
        button.setY(height / 2 - height / 12);
        view.addView(button);
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(windowWidth - windowWidth / 4,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setText(context.getResources()
                .getString(R.string.uninstallApp));
        textView.setTextColor(Color.WHITE);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        button.addView(textView);
        AppHelper.setRegularFont(context, width / 20 , textView, false);
        // The uninstall request uses the package named in field 1 of the split string. Its handler
        // starts the request through Launcher.activity rather than the context argument, so that
        // static field must be set before a tap.
        button.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (values.length > 1)
                {
                    Intent intent = null;
                    Uri pkgUri = Uri.parse("package:" + values[1]);
                    // On ICE_CREAM_SANDWICH and later an ACTION_UNINSTALL_PACKAGE intent is built;
                    // otherwise intent stays null when it is handed to startActivity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    {
                        intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, pkgUri);
                    }
                    Launcher.activity.startActivity(intent);
                    // Records in the shared preferences that a package add or remove may follow,
                    // so the flag is set as soon as the uninstall screen is requested, before the
                    // user confirms anything.
                    Launcher.prefs.edit()
                            .putBoolean("IS_PACKAGE_ADDED_REMOVED", true)
                            .apply();
                }
                if(LauncherState.popupPanel != null)
                    LauncherState.popupPanel.setVisibility(View.GONE);
            }
        });

        CurvedFrameView button2 = new CurvedFrameView(context, Launcher.themeColor);
        button2.setLayoutParams(new RelativeLayout.LayoutParams(windowWidth, windowHeight
                + windowHeight / 4));
        button2.setBackgroundColor(0);
        view.addView(button2);
        button2.setX(width / 2 - windowWidth / 2);
        // The second button sits one and a half base heights below the middle: 382 + 40 + 81 = 503
        // for width 918, which leaves a gap of 83 below the first button's bottom edge at 420.
        button2.setY(height / 2 + ((windowHeight / 2) + windowHeight));
        TextView textView2 = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(windowWidth - windowWidth / 4,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView2.setLayoutParams(params);
        textView2.setText(context.getResources().getString(R.string.appInfo));
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        textView2.setMaxLines(1);
        textView2.setTextColor(Color.WHITE);
        textView2.setGravity(Gravity.CENTER);
        button2.addView(textView2);
        AppHelper.setRegularFont(context, width / 20 , textView2, false);
        // App info goes through openAppDetails with the captured context. Like the uninstall
        // handler, it is skipped when name2 has no second field but still hides the popup.
        button2.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (values.length > 1)
                {
                    openAppDetails(values[1], context);
                }
                if(LauncherState.popupPanel != null)
                    LauncherState.popupPanel.setVisibility(View.GONE);
            }
        });
        // The caller receives the outer wrapper. Its width is the reduced inner width and its
        // height wraps the fixed-height panel inside.
        return layoutView;
    }

    /**
     * Builds the notice shown when a bound app is missing. It has a title, a message, and a row
     * with two rounded buttons in the given color: change app and install app. pkgnm may be
     * rewritten before the install button's listener captures it.
     */
    public static RelativeLayout buildAppNotFound(final Context context, int width, String pkgnm, String color){
        int dfWdt = width / 40;
        int fullWidth = width;
        // fullWidth keeps the untouched width for the outer wrapper and button text sizes, while
        // width becomes the inner width: 1080 gives dfWdt 27, width 918 and dfHgt 765.
        width = width - dfWdt * 6;
        int dfHgt = width / 2 + (width / 3);
        RelativeLayout msgView = new RelativeLayout(context);
        // The outer view is two margins narrower than the full width (1026 for 1080) and centers
        // its panel, so the panel sits with equal space on each side.
        msgView.setLayoutParams(new LinearLayout.LayoutParams(fullWidth - dfWdt * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        msgView.setGravity(Gravity.CENTER);
        DevicePanelView view = new DevicePanelView(context, Launcher.themeColor, Launcher.themeColor);
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, dfHgt));
        view.setBackgroundColor(0);
        msgView.addView(view);
        TextView titleView = new TextView(context);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setText(context.getResources().getString(R.string.application_not_found));
        AppHelper.setRegularFont(context, width / 16 , titleView, false);
        titleView.setY(dfHgt / 8 + dfHgt / 60);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        // Title x is a third of the width, minus half of a half-width, plus a margin: 306 - 229 +
        // 27 = 104 for width 918.
        titleView.setX((width / 3) - ((width / 2) / 2) + dfWdt);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        view.addView(titleView);
        TextView msgView1 = new TextView(context);
        msgView1.setLayoutParams(new LinearLayout.LayoutParams(width - dfWdt * 10, ViewGroup.LayoutParams.WRAP_CONTENT));
        msgView1.setText(context.getResources().getString(R.string.messageappnotfnd));
        AppHelper.setRegularFont(context, width / 24 , msgView1, false);
        msgView1.setX(dfWdt * 5);
        // The message sits six margins above the panel's middle and the button row seven and a
        // half margins below it: for dfHgt 765 and dfWdt 27 the message is at 220 and the buttons
        // at 382 + 202 = 584.
        msgView1.setY(dfHgt / 2 - dfWdt * 6);
        msgView1.setTextColor(Color.WHITE);
        msgView1.setGravity(Gravity.LEFT);
        msgView1.setPadding(20, 15, 15, 15);
        view.addView(msgView1);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setLayoutParams(new LinearLayout.LayoutParams(width - dfWdt * 10, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setX(dfWdt * 5);
        buttons.setY(dfHgt / 2 + dfWdt * 15 / 2);
        buttons.setGravity(Gravity.CENTER);
        view.addView(buttons);
        LinearLayout button = new LinearLayout(context);
        // Each button is (width - 13 margins) / 2 wide and has a one-margin gap on its inner side.
        // Two buttons therefore need width - 11 margins, one margin less than the row's width -
        // 10: 283 + 27 twice is 620 against 648 for width 918.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((width - dfWdt * 13) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 0, dfWdt, 0);
        button.setLayoutParams(param);
        button.setOrientation(LinearLayout.HORIZONTAL);
        button.setGravity(Gravity.CENTER);
        buttons.addView(button);
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.RECTANGLE);
        // The color is given without a leading '#', so it must be six or eight hex digits;
        // otherwise Color.parseColor throws IllegalArgumentException and the whole build fails.
        bgShape.setColor(Color.parseColor("#" + color));
        bgShape.setStroke(0, Color.WHITE);
        bgShape.setCornerRadius(15);
        button.setBackgroundDrawable(bgShape);
        // The left button, labelled change app, hands the choice to BindAppClickListener, which
        // receives only the context.
        button.setOnClickListener(new BindAppClickListener(context));
        // Text width comes from the full width, not the inner one: 1080 gives 540 - 180 = 360,
        // less a sixth, so each label is 300 wide.
        int size = (fullWidth / 2) - (fullWidth / 6);
        TextView buttonTxt = new TextView(context);
        buttonTxt.setLayoutParams(new LinearLayout.LayoutParams(size - (size / 6),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonTxt.setText(R.string.changeApp);
        AppHelper.setRegularFont(context, width / 24 , buttonTxt, false);
        buttonTxt.setTextColor(Color.BLACK);
        buttonTxt.setEllipsize(TextUtils.TruncateAt.END);
        buttonTxt.setMaxLines(1);
        buttonTxt.setGravity(Gravity.CENTER);
        buttonTxt.setPadding(10, 5, 10, 5);
        button.addView(buttonTxt);
        LinearLayout button1 = new LinearLayout(context);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams((width - dfWdt * 13) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        param1.setMargins(dfWdt, 0, 0, 0);
        button1.setLayoutParams(param1);
        button1.setOrientation(LinearLayout.HORIZONTAL);
        // The rounded shape assigned a few lines below takes over as the background, so both
        // buttons end up styled alike.
        button1.setBackgroundResource(R.drawable.all_corner_white);
        button1.setGravity(Gravity.CENTER);
        buttons.addView(button1);
        GradientDrawable bgShape1 = new GradientDrawable();
        bgShape1.setShape(GradientDrawable.RECTANGLE);
        bgShape1.setColor(Color.parseColor("#" + color));
        bgShape1.setStroke(0, Color.WHITE);
        bgShape1.setCornerRadius(15);
        button1.setBackgroundDrawable(bgShape1);
        // pack stays empty unless a category is found. An empty pack matches none of the switch
        // cases below, so pkgnm reaches the install listener unchanged.
        String pack = "";
        // A '|' means pkgnm lists several keys. The split escapes it because String.split takes a
        // regular expression, where a bare '|' would split between every character. The first
        // piece present in Launcher.packageCategories decides the category, and later pieces are
        // ignored.
        if (pkgnm.contains("|")) {
            String[] cat = pkgnm.split("\\|");

            for (int i = 0; i < cat.length; i++) {
                if (Launcher.packageCategories.containsKey(cat[i])) {
                    pack = Launcher.packageCategories.get(cat[i]);
                    break;
                }
            }

        } else if (!pkgnm.contains("|") && pkgnm.contains("##")) {
            // Without '|', only a key containing "##" is looked up, and it is looked up whole; a
            // plain package name skips the lookup and keeps pack empty.
            if (Launcher.packageCategories.containsKey(pkgnm)) {
                pack = Launcher.packageCategories.get(pkgnm);
            }
        }
        // Each known category swaps pkgnm for a fixed replacement package that the install button
        // will offer. Three categories share one replacement, and a category not listed here
        // leaves pkgnm as it was.
        switch (pack) {
            case "calculator":
                pkgnm = "com.google.android.calculator";
                break;
            case "calendar":
                pkgnm = "com.google.android.calendar";
                break;
            case "camera":
                pkgnm = "com.google.android.apps.photos.scanner";
                break;

            case "phone":
                // Windows 10 Dialer
                pkgnm = "com.lw.win10dialer";
                break;
            case "contacts":
                pkgnm = "com.lw.idialer";
                break;
            case "messaging":
                pkgnm = "com.google.android.apps.messaging";
                break;
            case "mail":
                pkgnm = "com.google.android.gm";
                break;
            case "gallery":
                pkgnm = "com.lw.filemanager";
                break;
            case "music":
                pkgnm = "com.lw.metro.player";
                break;
            case "clock":
                pkgnm = "com.google.android.deskclock";
                break;

            case "browser":
                pkgnm = "com.android.chrome";
                break;
            case "settings":
                pkgnm = "com.google.android.apps.enterprise.cpanel";
                break;
            case "downloads":
                pkgnm = "com.lw.filemanager";
                break;
            case "file_manager":
                pkgnm = "com.lw.filemanager";
                break;
        }
        TextView buttonTxt1 = new TextView(context);
        buttonTxt1.setLayoutParams(new LinearLayout.LayoutParams(size - (size / 6), ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonTxt1.setText(context.getResources().getString(R.string.installApp));
        AppHelper.setRegularFont(context, width / 24 , buttonTxt1, false);
        buttonTxt1.setTextColor(Color.BLACK);
        buttonTxt1.setEllipsize(TextUtils.TruncateAt.END);
        buttonTxt1.setMaxLines(1);
        buttonTxt1.setGravity(Gravity.CENTER);
        buttonTxt1.setPadding(10, 5, 10, 5);
        button1.addView(buttonTxt1);
        // The install button captures pkgnm after the category switch, so it targets the
        // replacement package whenever a category matched.
        button1.setOnClickListener(new RateAppClickListener(context, pkgnm));
        return msgView;
    }

    /**
     * Builds the rating prompt: a title, a message, a row of five star images, and two buttons,
     * rate and remind later. The star row and the rate button both open the rating dialog; remind
     * later only receives the preferences.
     */
    public static RelativeLayout buildRateUsView(final Context context, SharedPreferences prefs, int width, final String themeColor)
    {
        int standardMargin = width / 40;
        int fullWidth = width;
        width = width - standardMargin * 6;
        int height = (width / 2) + (width / 3);
        RelativeLayout layoutView = new RelativeLayout(context);
        layoutView.setLayoutParams(new RelativeLayout.LayoutParams(fullWidth - standardMargin * 2,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        layoutView.setGravity(Gravity.CENTER);
        // The first panel color comes from the themeColor argument, the second from
        // Launcher.themeColor, so the prompt can differ from the current theme when the caller
        // passes another color.
        DevicePanelView view = new DevicePanelView(context, themeColor, Launcher.themeColor);
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        view.setBackgroundColor(0);
        layoutView.addView(view);
        TextView titleTextView = new TextView(context);
        titleTextView.setLayoutParams(new LinearLayout.LayoutParams(width / 3 + standardMargin,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleTextView.setText(context.getResources().getString(R.string.rateUs));
        AppHelper.setRegularFont(context, width / 15 , titleTextView, false);
        titleTextView.setY(height / 8 + standardMargin / 2);
        // Title x is a third of the width minus half of its own width (a third plus a margin): 306
        // - 166 = 140 for width 918 and margin 27.
        titleTextView.setX((width / 3) - ((width / 3) + standardMargin) / 2);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxLines(1);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        view.addView(titleTextView);
        TextView messageView = new TextView(context);
        messageView.setLayoutParams(new LinearLayout.LayoutParams(width - standardMargin * 10,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView.setText(context.getResources().getString(R.string.rateOurApp));
        // Message and button fonts scale with Launcher.screenWidth, not with width, so their size
        // does not follow the panel width the caller passes.
        AppHelper.setRegularFont(context, Launcher.screenWidth / 24 , messageView, false);
        messageView.setX(standardMargin * 5);
        messageView.setY(height / 2 - standardMargin * 6);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.LEFT);
        messageView.setPadding(20, 15, 15, 20);
        view.addView(messageView);
        LinearLayout star = new LinearLayout(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width - standardMargin * 10,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 0, 0, 0);
        star.setLayoutParams(param);
        star.setOrientation(LinearLayout.HORIZONTAL);
        star.setGravity(Gravity.CENTER);
        star.setX(standardMargin * 5);
        star.setY(height / 2 + standardMargin * 2);
        view.addView(star);
        // Five stars of height/9 square each (85 for a panel height of 765) with a 10-pixel top
        // and left margin. The star images are not separate targets: the click listener belongs to
        // the whole row.
        for (int i = 0; i < 5; i++)
        {
            ImageView img = new ImageView(context);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(height / 9,
                    height / 9);
            param1.setMargins(10, 10, 0, 0);
            img.setLayoutParams(param1);
            img.setImageResource(R.drawable.star_rate);
            star.addView(img);
        }
        // The star row sits two margins below the panel's middle (382 + 54 = 436), above the
        // button row at 584.
        star.setOnClickListener(new RateStarClickListener(context));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setLayoutParams(new LinearLayout.LayoutParams(width - standardMargin * 10,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setX(standardMargin * 5);
        buttons.setY(height / 2 + standardMargin * 15 / 2);
        buttons.setGravity(Gravity.CENTER);
        view.addView(buttons);
        LinearLayout button = new LinearLayout(context);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((width - standardMargin * 13) / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.setMargins(0, 0, standardMargin, 0);
        button.setLayoutParams(param2);
        button.setOrientation(LinearLayout.HORIZONTAL);
        button.setGravity(Gravity.CENTER);
        buttons.addView(button);
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.RECTANGLE);
        // Prefixing "#BF" adds an alpha byte to the six-digit themeColor, so themeColor must be
        // exactly six hex digits here; an eight-digit value makes parseColor throw.
        bgShape.setColor(Color.parseColor("#BF" + themeColor));
        bgShape.setStroke(0, Color.WHITE);
        bgShape.setCornerRadius(15);
        button.setBackgroundDrawable(bgShape);
        button.setOnClickListener(new RateDialogClickListener(context));
        // Text width comes from the full width, as in buildAppNotFound, but here the sixth is not
        // taken off, so the labels are 360 wide for 1080.
        int size = (fullWidth / 2) - (fullWidth / 6);
        TextView buttonTxt = new TextView(context);
        buttonTxt.setLayoutParams(new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonTxt.setText(context.getResources().getString(R.string.rateUs));
        AppHelper.setRegularFont(context, Launcher.screenWidth / 24 , buttonTxt, false);
        buttonTxt.setTextColor(Color.BLACK);
        buttonTxt.setGravity(Gravity.CENTER);
        buttonTxt.setEllipsize(TextUtils.TruncateAt.END);
        buttonTxt.setMaxLines(1);
        buttonTxt.setPadding(10, 5, 10, 5);
        button.addView(buttonTxt);
        LinearLayout button1 = new LinearLayout(context);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams((width - standardMargin * 13) / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param3.setMargins(standardMargin, 0, 0, 0);
        button1.setLayoutParams(param3);
        button1.setOrientation(LinearLayout.HORIZONTAL);
        // This resource background is replaced by the translucent theme-colored shape below, so
        // both buttons look the same.
        button1.setBackgroundResource(R.drawable.all_corner_white);
        button1.setGravity(Gravity.CENTER);
        buttons.addView(button1);
        GradientDrawable bgShape1 = new GradientDrawable();
        bgShape1.setShape(GradientDrawable.RECTANGLE);
        bgShape1.setColor(Color.parseColor("#BF" + themeColor));
        bgShape1.setStroke(0, Color.WHITE);
        bgShape1.setCornerRadius(15);
        button1.setBackgroundDrawable(bgShape1);
        TextView buttonTxt1 = new TextView(context);
        buttonTxt1.setLayoutParams(new LinearLayout.LayoutParams(size,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonTxt1.setText(context.getResources().getString(R.string.remindLater));
        AppHelper.setRegularFont(context, Launcher.screenWidth / 24 , buttonTxt1, false);
        buttonTxt1.setTextColor(Color.BLACK);
        buttonTxt1.setEllipsize(TextUtils.TruncateAt.END);
        buttonTxt1.setMaxLines(1);
        buttonTxt1.setGravity(Gravity.CENTER);
        buttonTxt1.setPadding(10, 5, 10, 5);
        button1.addView(buttonTxt1);
        // Remind later gets only the preferences, without a context, so whatever it does cannot
        // involve starting an activity.
        button1.setOnClickListener(new ConfirmClickListener((prefs)));

        // An empty vertical container the width of the panel, appended last; nothing is added to
        // it before the view is returned.
        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linear.setPadding(0, 0, 0, 0);
        linear.setOrientation(LinearLayout.VERTICAL);
        view.addView(linear);
        return layoutView;
    }

    /**
     * Opens the store's details page for this app through a market: URI. The rating state is saved
     * only after startActivity returns normally.
     */
    public static void openMarketPage(Context context)
    {
        try
        {
            // Any exception, such as no app able to handle the market: scheme, is caught and
            // ignored. Then nothing opens and the rating state is left as it was.
            Intent viewIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.alvaria.striplauncher2"));
            context.startActivity(viewIntent);
            AppHelper.saveRatingState(0, 3, Launcher.prefs);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Builds the panel for a bound shortcut: its name, a change-app button and an app-info button.
     * PKG first goes through AppHelper.resolveSettingsPackage, and only the info button gets the
     * result. color tints the panel and both buttons, while buildAppActions uses
     * Launcher.themeColor throughout.
     */
    public static RelativeLayout buildAppChooser(Context context, int width, String color, String name, String PKG)
    {
        // Same geometry as buildAppActions: 1080 gives margin 27 and inner width 918, and the
        // panel height is 765.
        int standardMargin = width / 40;
        int fullWidth = width;
        width = width - standardMargin * 6;
        int height = (width / 2) + (width / 3);
        RelativeLayout layoutView = new RelativeLayout(context);
        layoutView.setLayoutParams(new RelativeLayout.LayoutParams(width,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        DevicePanelView view = new DevicePanelView(context, color, Launcher.themeColor);
        // The panel uses the untouched full width while its wrapper uses the reduced one, so the
        // panel reaches past the wrapper's right edge by six margins.
        view.setLayoutParams(new RelativeLayout.LayoutParams(fullWidth, height));
        view.setBackgroundColor(0);
        layoutView.addView(view);
        int windowWidth = (width / 2) + (width / 8);
        int windowHeight = windowWidth / 7;
        // The package is resolved once, while the panel is built, so a later change in what it
        // resolves to does not reach this panel's info button.
        final String changePackage = AppHelper.resolveSettingsPackage(context, PKG);
        TextView appNameTextView = new TextView(context);
        appNameTextView.setLayoutParams(new RelativeLayout.LayoutParams(width / 2 - standardMargin * 2, height / 6));
        appNameTextView.setText(name);
        appNameTextView.setBackgroundColor(0);
        appNameTextView.setY(height / 9);
        appNameTextView.setX(standardMargin + ((width / 3) - ((width / 2 - standardMargin) / 2)));
        appNameTextView.setTextColor(Color.WHITE);
        appNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        appNameTextView.setMaxLines(1);
        appNameTextView.setGravity(Gravity.CENTER_VERTICAL);
        view.addView(appNameTextView);
        AppHelper.setRegularFont(context, width / 16 , appNameTextView, false);
        CurvedFrameView button = new CurvedFrameView(context, color);
        button.setLayoutParams(new RelativeLayout.LayoutParams(windowWidth, windowHeight
                + windowHeight / 4));
        button.setBackgroundColor(0);
        button.setX(width / 2 - windowWidth / 2);
        button.setY(height / 2 - height / 12);
        view.addView(button);
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(windowWidth - windowWidth / 4,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(params);
        textView.setText(context.getResources().getString(R.string.changeApp));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        button.addView(textView);
        AppHelper.setRegularFont(context, width / 20 , textView, false);
        // Change app takes no arguments, so it acts without knowing which shortcut or package this
        // panel shows.
        button.setOnClickListener(new BindAppShortcutListener());
        CurvedFrameView button2 = new CurvedFrameView(context, color);
        button2.setLayoutParams(new RelativeLayout.LayoutParams(windowWidth, windowHeight
                + windowHeight / 4));
        button2.setBackgroundColor(0);
        view.addView(button2);
        button2.setX(width / 2 - windowWidth / 2);
        button2.setY(height / 2 + ((windowHeight / 2) + windowHeight));
        TextView textView2 = new TextView(context);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(windowWidth - windowWidth / 4,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView2.setLayoutParams(params1);
        textView2.setText(context.getResources().getString(R.string.appInfo));
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        textView2.setMaxLines(1);
        textView2.setTextColor(Color.WHITE);
        textView2.setGravity(Gravity.CENTER);
        button2.addView(textView2);
        AppHelper.setRegularFont(context, width / 20 , textView2, false);
        // App info receives the resolved package and the context; name and the raw PKG are not
        // passed to it.
        button2.setOnClickListener(new ActionClickListener(context, changePackage));
        return layoutView;
    }

    /**
     * Builds a color picker with twelve round swatches in three rows of four, plus a "more colors"
     * button. type selects the title and goes to each listener, so the same dialog serves the
     * theme color and the status bar color.
     */
    static LinearLayout buildThemeDialog(final Context context, final SharedPreferences prefs, final Activity activity, int width,
                                         final String themeColor, final String type)
    {
        int standardMargin = width / 40;
        int fullWidth = width;
        width = width - standardMargin * 6;
        // The height is two halves of the inner width, which is width itself when width is even:
        // 918 gives 918, while an odd 917 gives 458 + 458 = 916.
        int height = ((width / 2) + width / 2);
        final LinearLayout innerView = new LinearLayout(context);
        innerView.setLayoutParams(new LinearLayout.LayoutParams(fullWidth - standardMargin * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        innerView.setOrientation(LinearLayout.VERTICAL);
        innerView.setGravity(Gravity.CENTER);
        DevicePanelView view = new DevicePanelView(context, themeColor, Launcher.themeColor);
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        view.setBackgroundColor(0);
        innerView.addView(view);
        // Sizes the "more colors" button: 459 + 91 = 550 wide and 550 / 7 = 78 high for inner
        // width 918.
        int windowWidth = (width / 2) + (width / 10);
        int windowHeight = windowWidth / 7;
        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        linear.setBackgroundColor(0);
        linear.setOrientation(LinearLayout.VERTICAL);
        view.addView(linear);
        linear.setX(0);
        // The swatch rows start a quarter of the way down the panel (229 for height 918), leaving
        // the top for the title.
        linear.setY(height / 4);
        TextView themeText = new TextView(context);
        themeText.setLayoutParams(new RelativeLayout.LayoutParams(width / 2 - standardMargin * 9 / 4,
                height / 8));
        // Only "ColorsDialog" and "StatusBarDialog" set text and a font; any other type leaves the
        // title empty at the default position and size.
        if (type.equals("ColorsDialog"))
        {
            themeText.setText(context.getResources().getString(R.string.themes));
            AppHelper.setRegularFont(context, width / 16 , themeText, false);
            themeText.setY(height / 10);
        }
        else if (type.equals("StatusBarDialog"))
        {
            themeText.setText(context.getResources().getString(R.string.changeStatusbarColor));
            themeText.setY(height / 10);
            AppHelper.setRegularFont(context, width / 20 , themeText, false);
        }
        // Same x formula as the app name in buildAppActions, which places the title at 117 for
        // width 918 and margin 27.
        themeText.setX(width / 3 - ((width / 2 - standardMargin) / 2) + standardMargin);
        themeText.setTextColor(Color.WHITE);
        themeText.setGravity(Gravity.CENTER_VERTICAL);
        themeText.setEllipsize(TextUtils.TruncateAt.END);
        themeText.setMaxLines(1);
        view.addView(themeText);
        // The swatch side length equals iWidth: (918 - 216) / 5 = 140 for width 918, with an
        // iWidth / 9 = 15 margin on every side.
        int iWidth = (width - 8 * standardMargin) / 5;
        LinearLayout buttons = new LinearLayout(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width - standardMargin * 10,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttons.setLayoutParams(param);
        buttons.setX(standardMargin * 5);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        linear.addView(buttons);
        buttons.setGravity(Gravity.CENTER);
        final TextView button7 = new TextView(context);
        // All color swatches share these layout params, including the margins
        LinearLayout.LayoutParams butParam6 = new LinearLayout.LayoutParams((width - standardMargin * 8) / 5,
                (width - standardMargin * 8) / 5);
        // Because every swatch refers to this one params object, a later change to its size or
        // margins moves all twelve swatches together.
        butParam6.setMargins(iWidth / 9, iWidth / 9, iWidth / 9, iWidth / 9);
        button7.setLayoutParams(butParam6);
        GradientDrawable bgShape8 = new GradientDrawable();
        bgShape8.setShape(GradientDrawable.OVAL);
        bgShape8.setColor(Color.parseColor("#FF5E3A"));
        bgShape8.setStroke(0, Color.WHITE);
        // Each swatch draws its color as an oval drawable; the TextView carries no text and serves
        // only as the round tap target.
        button7.setBackgroundDrawable(bgShape8);
        buttons.addView(button7);
        final TextView button8 = new TextView(context);
        button8.setLayoutParams(butParam6);
        button8.setTextColor(Color.WHITE);
        GradientDrawable bgShape9 = new GradientDrawable();
        bgShape9.setShape(GradientDrawable.OVAL);
        bgShape9.setColor(Color.parseColor("#FFCD02"));
        bgShape9.setStroke(0, Color.WHITE);
        button8.setBackgroundDrawable(bgShape9);
        buttons.addView(button8);
        TextView button9 = new TextView(context);
        button9.setLayoutParams(butParam6);
        button9.setTextColor(Color.WHITE);
        GradientDrawable bgShape10 = new GradientDrawable();
        bgShape10.setShape(GradientDrawable.OVAL);
        bgShape10.setColor(Color.parseColor("#0BD318"));
        bgShape10.setStroke(0, Color.WHITE);
        button9.setBackgroundDrawable(bgShape10);
        buttons.addView(button9);
        TextView button10 = new TextView(context);
        button10.setLayoutParams(butParam6);
        button10.setTextColor(Color.WHITE);
        GradientDrawable bgShape11 = new GradientDrawable();
        bgShape11.setShape(GradientDrawable.OVAL);
        bgShape11.setColor(Color.parseColor("#87cefa"));
        bgShape11.setStroke(0, Color.WHITE);
        button10.setBackgroundDrawable(bgShape11);
        buttons.addView(button10);
        // Each swatch row is a horizontal LinearLayout shifted five margins right and stacked
        // inside the vertical container, so the rows line up under one another.
        LinearLayout buttons1 = new LinearLayout(context);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(width - standardMargin * 10,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttons1.setLayoutParams(param2);
        buttons1.setX(standardMargin * 5);
        buttons1.setOrientation(LinearLayout.HORIZONTAL);
        linear.addView(buttons1);
        buttons1.setGravity(Gravity.CENTER);
        TextView button13 = new TextView(context);
        button13.setLayoutParams(butParam6);
        GradientDrawable bgShape14 = new GradientDrawable();
        bgShape14.setShape(GradientDrawable.OVAL);
        bgShape14.setColor(Color.parseColor("#5856D6"));
        bgShape14.setStroke(0, Color.WHITE);
        button13.setBackgroundDrawable(bgShape14);
        buttons1.addView(button13);
        TextView button14 = new TextView(context);
        button14.setLayoutParams(butParam6);
        GradientDrawable bgShape15 = new GradientDrawable();
        bgShape15.setShape(GradientDrawable.OVAL);
        bgShape15.setColor(Color.parseColor("#FF2D55"));
        bgShape15.setStroke(0, Color.WHITE);
        button14.setBackgroundDrawable(bgShape15);
        buttons1.addView(button14);
        TextView button15 = new TextView(context);
        button15.setLayoutParams(butParam6);
        GradientDrawable bgShape16 = new GradientDrawable();
        bgShape16.setShape(GradientDrawable.OVAL);
        bgShape16.setColor(Color.parseColor("#C86EDF"));
        bgShape16.setStroke(0, Color.WHITE);
        button15.setBackgroundDrawable(bgShape16);
        buttons1.addView(button15);
        TextView button16 = new TextView(context);
        button16.setLayoutParams(butParam6);

        GradientDrawable bgShape17 = new GradientDrawable();
        bgShape17.setShape(GradientDrawable.OVAL);
        bgShape17.setColor(Color.parseColor("#FF3B30"));
        bgShape17.setStroke(0, Color.WHITE);
        button16.setBackgroundDrawable(bgShape17);
        buttons1.addView(button16);
        LinearLayout buttons2 = new LinearLayout(context);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(width - standardMargin * 10,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttons2.setLayoutParams(param3);
        buttons2.setX(standardMargin * 5);
        buttons2.setOrientation(LinearLayout.HORIZONTAL);
        linear.addView(buttons2);
        buttons2.setGravity(Gravity.CENTER);
        TextView button17 = new TextView(context);
        button17.setLayoutParams(butParam6);
        GradientDrawable bgShape18 = new GradientDrawable();
        bgShape18.setShape(GradientDrawable.OVAL);
        bgShape18.setColor(Color.parseColor("#A4E786"));
        bgShape18.setStroke(0, Color.WHITE);
        button17.setBackgroundDrawable(bgShape18);
        buttons2.addView(button17);
        TextView button18 = new TextView(context);
        button18.setLayoutParams(butParam6);
        GradientDrawable bgShape19 = new GradientDrawable();
        bgShape19.setShape(GradientDrawable.OVAL);
        bgShape19.setColor(Color.parseColor("#D1EEFC"));
        bgShape19.setStroke(0, Color.WHITE);
        button18.setBackgroundDrawable(bgShape19);
        buttons2.addView(button18);
        TextView button19 = new TextView(context);
        button19.setLayoutParams(butParam6);
        GradientDrawable bgShape20 = new GradientDrawable();
        bgShape20.setShape(GradientDrawable.OVAL);
        bgShape20.setColor(Color.parseColor("#E4DDCA"));
        // This swatch alone gets a 1-pixel white outline; the other eleven use a stroke width of 0
        // and show no border.
        bgShape20.setStroke(1, Color.WHITE);
        button19.setBackgroundDrawable(bgShape20);
        buttons2.addView(button19);
        TextView button20 = new TextView(context);
        button20.setLayoutParams(butParam6);
        GradientDrawable bgShape21 = new GradientDrawable();
        bgShape21.setShape(GradientDrawable.OVAL);
        bgShape21.setColor(Color.parseColor("#EF4DB6"));
        bgShape21.setStroke(0, Color.WHITE);
        button20.setBackgroundDrawable(bgShape21);
        buttons2.addView(button20);
        // The "more colors" button is the last child of the vertical container, below the three
        // swatch rows, centered horizontally and offset 15 pixels down.
        RelativeLayout title = new RelativeLayout(context);
        title.setLayoutParams(new RelativeLayout.LayoutParams(windowWidth, windowHeight));
        title.setBackgroundColor(0);
        title.setX(width / 2 - windowWidth / 2);
        title.setY(15);
        linear.addView(title);
        TextView titleTxt = new TextView(context);
        RelativeLayout.LayoutParams titleTxtParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        titleTxtParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTxt.setLayoutParams(titleTxtParams);
        titleTxt.setText(context.getResources().getString(R.string.moreColors));
        titleTxt.setTextColor(Color.BLACK);
        AppHelper.setRegularFont(context, width / 20 , titleTxt, false);
        titleTxt.setGravity(Gravity.CENTER);
        title.addView(titleTxt);
        // The solid yellow background is replaced a few lines below by a rounded, translucent
        // theme-colored shape, which is what shows.
        titleTxt.setBackgroundColor(Color.YELLOW);
        GradientDrawable bgShape1 = new GradientDrawable();
        bgShape1.setShape(GradientDrawable.RECTANGLE);
        // As in buildRateUsView, "#BF" adds an alpha byte, so themeColor must be six hex digits or
        // parseColor throws.
        bgShape1.setColor(Color.parseColor("#BF" + themeColor));
        bgShape1.setStroke(0, Color.parseColor("#BF" + themeColor));
        bgShape1.setCornerRadius(15);
        titleTxt.setBackgroundDrawable(bgShape1);
        // The "more colors" listener gets the context as well as type, preferences and activity;
        // the swatch listeners below are built without a context.
        title.setOnClickListener(new ColorPickerClickListener(context, type, prefs, activity));

        // Each swatch listener receives the dialog type, preferences and activity, and nothing
        // else; the swatch views themselves are not passed.
        button7.setOnClickListener(new OrangeColorClickListener(type, prefs, activity));
        button8.setOnClickListener(new YellowColorClickListener(type, prefs, activity));
        button9.setOnClickListener(new GreenColorClickListener(type, prefs, activity));
        button10.setOnClickListener(new SkyBlueColorClickListener(type, prefs, activity));
        button13.setOnClickListener(new IndigoColorClickListener(type, prefs, activity));
        button14.setOnClickListener(new RoseColorClickListener(type, prefs, activity));
        button15.setOnClickListener(new PurpleColorClickListener(type, prefs, activity));
        button16.setOnClickListener(new RedColorClickListener(type, prefs, activity));
        button17.setOnClickListener(new LightGreenColorClickListener(type, prefs, activity));
        button18.setOnClickListener(new PaleBlueColorClickListener(type, prefs, activity));
        button19.setOnClickListener(new BeigeColorClickListener(type, prefs, activity));
        button20.setOnClickListener(new PinkColorClickListener(type, prefs, activity));
        return innerView;
    }

    /**
     * Saves a new theme color and recreates the activity so it is rebuilt with the stored value.
     * The two preference writes are separate apply calls, each written out without blocking.
     */
    static void saveThemeColor(SharedPreferences prefs, Activity activity, String color)
    {
        prefs.edit().putString("RUNNING_THEME_COLOR", color).apply();
        // The flag defaults to true when absent, so a missing key is also written as false. After
        // this method IS_STATUS_BAR_CHANGED is false in every case.
        if (prefs.getBoolean("IS_STATUS_BAR_CHANGED", true))
        {
            prefs.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
        }
        // recreate runs last, after both preference edits have been queued, so the rebuilt
        // activity reads the updated in-memory preferences.
        activity.recreate();
    }

    /**
     * Stores the status bar color, clears IS_STATUS_BAR_CHANGED without first checking it as
     * saveThemeColor does, and then recreates the activity.
     */
    static void saveStatusBarColor(SharedPreferences prefs, Activity activity, String color)
    {
        prefs.edit().putString("RUNNING_STATUS_BAR_COLOR", color).apply();
        prefs.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
        activity.recreate();
    }

    /**
     * Builds a grid/list menu on a full-size transparent layer. A tap anywhere on the layer
     * dismisses the dialog; taps on the two option rows go to their own listeners. A tick shows
     * next to the option stored in preferences.
     */
    public static RelativeLayout buildViewTypeDialog(final Context context, final int width, int height)
    {
        RelativeLayout layoutView = new RelativeLayout(context);
        layoutView.setLayoutParams(
                new RelativeLayout.LayoutParams(width, height));
        // Because the layer covers the whole width × height area, any tap outside the menu itself
        // reaches this dismiss listener.
        layoutView.setOnClickListener(new DismissDialogClickListener());
        final LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(
                new LinearLayout.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setBackgroundColor(Color.WHITE);
        // The menu is half the width and starts at the horizontal middle, so it fills the right
        // half: width 1080 puts a 540-wide menu at x 540, a tenth of the height down.
        linear.setX(width / 2);
        linear.setY(height / 10);
        layoutView.addView(linear);
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.RECTANGLE);
        bgShape.setColor(Color.WHITE);
        bgShape.setStroke(0, Color.WHITE);
        bgShape.setCornerRadius(20);
        linear.setBackgroundDrawable(bgShape);
        // Each option row is a twelfth of the screen height tall. The label has weight 1 and takes
        // the space the tick circle does not use.
        LinearLayout linear1 = new LinearLayout(context);
        linear1.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Launcher.screenHeight / 12));
        linear.addView(linear1);
        linear1.setOrientation(LinearLayout.HORIZONTAL);
        linear1.setGravity(Gravity.CENTER_VERTICAL);
        TextView text = new TextView(context);
        text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                Launcher.screenHeight / 12, 1));
        text.setText(context.getResources().getString(R.string.gridView));
        text.setTextColor(Color.DKGRAY);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setMaxLines(1);
        text.setGravity(Gravity.CENTER);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 22 , text, false);
        linear1.addView(text);
        // The grid choice is handled by a listener built without arguments.
        text.setOnClickListener(new GridTypeClickListener());
        RelativeLayout radio = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((width / 15),
                (width / 15));
        layoutParams.setMargins(0, 10, (width / 40), 0);
        radio.setLayoutParams(layoutParams);
        radio.setGravity(Gravity.CENTER);
        linear1.addView(radio);
        GradientDrawable bgShape1 = new GradientDrawable();
        bgShape1.setShape(GradientDrawable.OVAL);
        bgShape1.setColor(Color.WHITE);
        bgShape1.setStroke(1, Color.BLACK);
        radio.setBackgroundDrawable(bgShape1);
        // The tick image is width/20 (54 for width 1080) inside a width/15 circle (72), and the
        // circle centers it through its gravity.
        final ImageView image = new ImageView(context);
        image.setLayoutParams(new RelativeLayout.LayoutParams((width / 20), (width / 20)));
        image.setImageResource(R.drawable.right_black);
        radio.addView(image);
        LinearLayout linear2 = new LinearLayout(context);
        linear2.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Launcher.screenHeight / 12));
        linear.addView(linear2);
        linear2.setOrientation(LinearLayout.HORIZONTAL);
        linear2.setGravity(Gravity.CENTER_VERTICAL);
        TextView text1 = new TextView(context);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, Launcher.screenHeight / 12, 1);
        text1.setLayoutParams(layoutParams1);
        // setMargins runs after setLayoutParams, but both refer to the same params object, so the
        // margins still apply at the next layout pass.
        layoutParams1.setMargins(5, 5, 5, 5);
        text1.setText(context.getResources().getString(R.string.listView));
        text1.setTextColor(Color.DKGRAY);
        text1.setGravity(Gravity.CENTER);
        text1.setEllipsize(TextUtils.TruncateAt.END);
        text1.setMaxLines(1);
        text1.setPadding(0, 20, 10, 10);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 22 , text1, false);
        linear2.addView(text1);
        // The list choice goes to its own argument-free listener, separate from the grid listener
        // above.
        text1.setOnClickListener(new ListTypeResetListener());
        RelativeLayout radio1 = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((width / 15),
                (width / 15));
        layoutParams2.setMargins(0, 0, (width / 40), 0);
        radio1.setLayoutParams(layoutParams2);
        radio1.setGravity(Gravity.CENTER);
        linear2.addView(radio1);
        // A missing LIST_SELECTED_TYPE counts as "GRID_TYPE", and any stored value other than
        // exactly "GRID_TYPE" shows the list tick.
        String changeType = Launcher.prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE");
        if (changeType.equals("GRID_TYPE"))
        {
            // INVISIBLE rather than GONE keeps the hidden circle's space, so both rows keep the
            // same layout whichever option is ticked.
            radio.setVisibility(View.VISIBLE);
            radio1.setVisibility(View.INVISIBLE);
        }
        else
        {
            radio1.setVisibility(View.VISIBLE);
            radio.setVisibility(View.INVISIBLE);
        }
        GradientDrawable bgShape2 = new GradientDrawable();
        bgShape2.setShape(GradientDrawable.OVAL);
        bgShape2.setColor(Color.WHITE);
        bgShape2.setStroke(1, Color.BLACK);
        radio1.setBackgroundDrawable(bgShape2);
        final ImageView image1 = new ImageView(context);
        image1.setLayoutParams(new RelativeLayout.LayoutParams((width / 20), (width / 20)));
        image1.setImageResource(R.drawable.right_black);
        radio1.addView(image1);
        return layoutView;
    }


    /**
     * Builds the scrollable settings list: theme color, wallpaper, status bar switch with its
     * color row, animation toggle, remove ads, language, more apps, share, rate and feedback, with
     * a 1-pixel divider between rows. Each row shows its current value from Launcher.prefs at
     * build time, and each tap goes to its own listener.
     */
    public static RelativeLayout buildSettingsView(final Context context, int width, final String themeColor)
    {
        int standardMargin = width / 40;
        // The panel is the inner width square plus a third: 1080 gives margin 27, width 918 and
        // panel height 1224.
        width = width - standardMargin * 6;
        RelativeLayout layoutView = new RelativeLayout(context);
        layoutView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        layoutView.setGravity(Gravity.CENTER);
        DevicePanelView view = new DevicePanelView(context, themeColor, Launcher.themeColor);
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, width + (width / 3)));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0);
        layoutView.addView(view);
        // The vertical column is placed as a sibling of the panel inside the wrapper, not inside
        // it, and is pushed down a tenth of the width (91 for 918), so it overlaps the panel from
        // just below its top.
        LinearLayout base = new LinearLayout(context);
        base.setLayoutParams(new LinearLayout.LayoutParams(width,
                width + width / 12));
        base.setBackgroundColor(0);
        base.setGravity(Gravity.CENTER_HORIZONTAL);
        base.setY(width / 10);
        base.setOrientation(LinearLayout.VERTICAL);
        layoutView.addView(base);
        TextView textView = new TextView(context);
        // The title is sized from the screen width (441 by 180 for 1080) and moved left by six
        // margins, which undoes the panel's six-margin shrink so the text begins further left.
        textView.setLayoutParams(new LinearLayout.LayoutParams(Launcher.screenWidth / 3 + standardMargin * 3,
                Launcher.screenWidth / 6));
        textView.setGravity(Gravity.START);
        textView.setText(context.getResources().getString(R.string.settings));
        textView.setX(standardMargin * -6);
        textView.setY(standardMargin / 2);
        textView.setTextColor(Color.WHITE);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 17 , textView, false);
        base.addView(textView);
        LinearLayout line0 = new LinearLayout(context);
        line0.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                1));
        line0.setBackgroundColor(0);
        line0.setGravity(Gravity.CENTER);
        base.addView(line0);
        // The list is scrollable and six margins narrower than the inner width (756 for 918); its
        // height wraps its rows, and the scroll view wraps the list.
        ScrollView sc = new ScrollView(context);
        sc.setLayoutParams(new LinearLayout.LayoutParams(width - standardMargin * 6, ViewGroup.LayoutParams.WRAP_CONTENT));
        sc.setVerticalScrollBarEnabled(true);
        base.addView(sc);
        LinearLayout list = new LinearLayout(context);
        list.setLayoutParams(
                new LinearLayout.LayoutParams(width - (standardMargin * 6), ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setGravity(Gravity.CENTER_HORIZONTAL);
        list.setOrientation(LinearLayout.VERTICAL);
        sc.addView(list);
        // Standard row height is a seventh of the screen width (154 for 1080). Rows are inset by
        // one margin on each side, and most of them use this height.
        LinearLayout linear = new LinearLayout(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Launcher.screenWidth / 7);
        params2.setMargins(standardMargin, 0, standardMargin, 0);
        linear.setLayoutParams(params2);
        linear.setGravity(Gravity.CENTER);
        linear.setOrientation(LinearLayout.HORIZONTAL);
        list.addView(linear);
        // Tapping the theme-color row opens the color dialog for the theme color passed in to this
        // method.
        linear.setOnClickListener(new ColorsDialogOpener(context, themeColor));

        TextView textView2 = new TextView(context);
        textView2.setLayoutParams(new LinearLayout.LayoutParams(width - standardMargin * 8 - Launcher.screenWidth / 10,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView2.setText(context.getResources().getString(R.string.themeColor));
        textView2.setTextColor(Color.WHITE);
        textView2.setGravity(Gravity.CENTER_VERTICAL);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        textView2.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 20 , textView2, false);
        linear.addView(textView2);
        RelativeLayout view5 = new RelativeLayout(context);
        view5.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.screenWidth / 10,
                Launcher.screenWidth / 20));
        view5.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // The colored background is replaced a few lines down by a rounded shape in the same color
        // with a thin border, which is what shows. An invalid themeColor makes parseColor throw
        // here, before any later rows are built.
        view5.setBackgroundColor(Color.parseColor("#" + themeColor));
        linear.addView(view5);
        GradientDrawable bgShape1 = new GradientDrawable();
        bgShape1.setShape(GradientDrawable.RECTANGLE);
        bgShape1.setColor(Color.parseColor("#" + themeColor));
        bgShape1.setStroke(1, Color.parseColor("#26FFFFFF"));
        bgShape1.setCornerRadius(25);
        view5.setBackgroundDrawable(bgShape1);
        LinearLayout line3 = new LinearLayout(context);
        // One params object is shared by every divider below. It is sized from the full screen
        // width minus six margins, so changing it resizes every divider at once.
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(Launcher.screenWidth - standardMargin * 6, 1);
        line3.setLayoutParams(params4);
        line3.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        line3.setGravity(Gravity.CENTER);
        list.addView(line3);
        LinearLayout linear5 = new LinearLayout(context);
        LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Launcher.screenWidth / 7);
        params8.setMargins(standardMargin, 0, standardMargin, 0);
        linear5.setLayoutParams(params8);
        linear5.setGravity(Gravity.CENTER_VERTICAL);
        linear5.setOrientation(LinearLayout.HORIZONTAL);
        list.addView(linear5);
        // The whole wallpaper row is tappable, including its title and the current-wallpaper label
        // below the title.
        linear5.setOnClickListener(new WallpaperClickListener(context));
        LinearLayout linear7 = new LinearLayout(context);
        linear7.setLayoutParams(new LinearLayout.LayoutParams(width - standardMargin * 4 - Launcher.screenWidth / 10,
                Launcher.screenWidth / 7));
        linear7.setGravity(Gravity.CENTER_VERTICAL);
        linear7.setOrientation(LinearLayout.VERTICAL);
        linear5.addView(linear7);
        TextView textView4 = new TextView(context);
        // Two-line rows split their height three fifths to two fifths: for 1080, 154 * 3 / 5 = 92
        // for the title and 154 * 2 / 5 = 61 for the value, together one short of the row height
        // because of integer rounding.
        textView4.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        Launcher.screenWidth / 7 * 3 / 5));
        textView4.setText(context.getResources().getString(R.string.background));
        textView4.setTextColor(Color.WHITE);
        textView4.setGravity(Gravity.BOTTOM);

        textView4.setEllipsize(TextUtils.TruncateAt.END);
        textView4.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 20 , textView4, false);
        linear7.addView(textView4);
        LinearLayout linear9 = new LinearLayout(context);
        linear9.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Launcher.screenWidth / 7 * 2 / 5));
        linear9.setOrientation(LinearLayout.HORIZONTAL);
        linear7.addView(linear9);

        // The wallpaper label goes into the static field so that it stays reachable after this
        // method returns.
        statusTextView = new TextView(context);
        statusTextView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        statusTextView.setTextColor(Color.parseColor("#66FFFFFF"));
        statusTextView.setGravity(Gravity.TOP);
        statusTextView.setEllipsize(TextUtils.TruncateAt.END);
        statusTextView.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 30 , statusTextView, false);
        linear9.addView(statusTextView);
        // A missing SELECTED_WALLPAPER counts as 9. Values 1 to 11 each pick their own label, and
        // any other stored value leaves the label empty.
        int prefValue = Launcher.prefs.getInt("SELECTED_WALLPAPER", 9);
        if (prefValue == 1)
        {
            statusTextView.setText(context.getResources().getString(R.string.wallpaper1));
        }
        else if (prefValue == 2)
        {
            statusTextView.setText(context.getResources().getString(R.string.wallpaper2));
        }
        else if (prefValue == 3)
        {
            statusTextView.setText(context.getResources().getString(R.string.wallpaper3));
        }
        else if (prefValue == 4)
        {
            statusTextView.setText(context.getResources().getString(R.string.wallpaper4));
        }
        else if (prefValue == 5)
        {
            statusTextView.setText(context.getResources().getString(R.string.wallpaper5));
        }
        else if (prefValue == 6)
        {
            statusTextView.setText(context.getResources().getString(R.string.wallpaper6));
        }
        else if (prefValue == 7)
        {
            statusTextView.setText(context.getResources().getString(R.string.wallpaper7));
        }
        else if (prefValue == 8)
        {
            statusTextView.setText(context.getResources().getString(R.string.wallpaper8));
        }
        else if (prefValue == 9)
        {
            statusTextView.setText(context.getResources().getString(R.string.wallpaper9));
        }
        else if (prefValue == 10)
        {
            statusTextView.setText(context.getResources().getString(R.string.wallpaper10));
        }
        else if (prefValue == 11)
        {
            statusTextView.setText(context.getResources().getString(R.string.wallpaper11));
        }
        LinearLayout line7 = new LinearLayout(context);
        line7.setLayoutParams(params4);
        line7.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        line7.setGravity(Gravity.CENTER);
        list.addView(line7);
        // The status bar row is a RelativeLayout so that the switch, the two text lines and the
        // optional color row can overlap at set offsets rather than stack.
        RelativeLayout linear13 = new RelativeLayout(context);
        LinearLayout.LayoutParams params14 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Launcher.screenWidth / 7);
        params14.setMargins(standardMargin, 0, standardMargin, 0);
        linear13.setLayoutParams(params14);
        list.addView(linear13);
        TextView textView10 = new TextView(context);
        textView10.setLayoutParams(new LinearLayout.LayoutParams(
                width - standardMargin * 8 - Launcher.screenWidth / 6,
                Launcher.screenWidth / 7 * 3 / 5));
        textView10.setText(context.getResources().getString(R.string.statusBar));
        textView10.setTextColor(Color.WHITE);
        textView10.setGravity(Gravity.BOTTOM);
        textView10.setEllipsize(TextUtils.TruncateAt.END);
        textView10.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 20 , textView10, false);
        linear13.addView(textView10);
        TextView textView11 = new TextView(context);
        textView11.setLayoutParams(
                new LinearLayout.LayoutParams(width - standardMargin * 8 - Launcher.screenWidth / 6,
                        Launcher.screenWidth / 7 * 2 / 5));
        // The visibility preference defaults to true, so a fresh install shows "visible" and a
        // checked switch.
        if (Launcher.prefs.getBoolean("IS_STATUS_BAR_VISIBLE", true))
        {
            textView11.setText(context.getResources().getString(R.string.visible));
        }
        else
        {
            textView11.setText(context.getResources().getString(R.string.invisible));
        }
        textView11.setTextColor(Color.parseColor("#66FFFFFF"));
        textView11.setGravity(Gravity.CENTER_VERTICAL);
        textView11.setEllipsize(TextUtils.TruncateAt.END);
        textView11.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 30 , textView11, false);
        textView11.setY(Launcher.screenWidth / 7 * 3 / 5);
        linear13.addView(textView11);
        // The color row is built every time, but it is added to the status bar row only in the
        // visible, Lollipop-and-later branch below.
        LinearLayout statusBarDialog = new LinearLayout(context);
        statusBarDialog.setLayoutParams(
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Launcher.screenWidth / 8));
        // The color row starts one standard row height down (154 for 1080) and is an eighth of the
        // screen width tall (135), below the switch and its two labels.
        statusBarDialog.setY(Launcher.screenWidth / 7);
        statusBarDialog.setGravity(Gravity.CENTER_VERTICAL);
        statusBarDialog.setOrientation(LinearLayout.HORIZONTAL);
        // Tapping the color row opens the status bar color dialog, which is passed the context and
        // this method's themeColor.
        statusBarDialog.setOnClickListener(new DialogContentClickListener(context, themeColor));
        TextView textView12 = new TextView(context);
        textView12.setLayoutParams(new LinearLayout.LayoutParams(width - standardMargin * 8 - Launcher.screenWidth / 10,
                LayoutParams.MATCH_PARENT));
        textView12.setText(context.getResources().getString(R.string.changeStatusbarColor));
        textView12.setTextColor(Color.WHITE);
        textView12.setGravity(Gravity.CENTER_VERTICAL);
        textView12.setEllipsize(TextUtils.TruncateAt.END);
        textView12.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 20 , textView12, false);
        statusBarDialog.addView(textView12);
        RelativeLayout view11 = new RelativeLayout(context);
        view11.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.screenWidth / 10,
                Launcher.screenWidth / 20));
        view11.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        statusBarDialog.addView(view11);
        GradientDrawable bgShape2 = new GradientDrawable();
        bgShape2.setShape(GradientDrawable.RECTANGLE);
        // The preview shows Launcher.statusBarColor, which must be a valid hex string without '#',
        // or parseColor throws.
        bgShape2.setColor(Color.parseColor("#" + Launcher.statusBarColor));
        bgShape2.setStroke(1, Color.parseColor("#26FFFFFF"));
        bgShape2.setCornerRadius(25);
        view11.setBackgroundDrawable(bgShape2);
        // The switch spans the row width at standard row height and puts its thumb at the right
        // edge, so it overlaps the labels on the left.
        Switch sb = new Switch(context);
        sb.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Launcher.screenWidth / 7));
        sb.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        sb.setTextColor(Color.WHITE);
        // setSwitchMinWidth exists only from JELLY_BEAN on, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        { sb.setSwitchMinWidth(Launcher.screenWidth / 8);}
        sb.setPadding(20, 0, 0, 0);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 24 , sb, false);
        linear13.addView(sb);
        // When the status bar is visible on Lollipop or later, the row grows to hold the color
        // row: 154 + 135 = 289 for 1080. Below Lollipop the switch is checked but the color row
        // never appears.
        if (Launcher.prefs.getBoolean("IS_STATUS_BAR_VISIBLE", true))
        {
            sb.setChecked(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Launcher.screenWidth / 7 + Launcher.screenWidth / 8);
                params.setMargins(standardMargin, 0, standardMargin, 0);
                linear13.setLayoutParams(params);
                linear13.addView(statusBarDialog);
                // Clearing both tint lists on M and later removes the theme tinting from the
                // switch; both branches do it, so it does not depend on the switch state.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    sb.setTrackTintList(null);
                    sb.setThumbTintList(null);
                }
            }
        }
        else
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                sb.setTrackTintList(null);
                sb.setThumbTintList(null);
            }
            sb.setChecked(false);
        }
        // The toggle listener gets the value label, the row, the margin and the color row, which
        // are what a change needs to update the text and add or remove the color row, as the build
        // above does.
        sb.setOnCheckedChangeListener(new StatusBarToggleListener(textView11, context, linear13, standardMargin, statusBarDialog));
        LinearLayout line12 = new LinearLayout(context);
        line12.setLayoutParams(params4);
        line12.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        line12.setGravity(Gravity.CENTER);
        list.addView(line12);
        LinearLayout linear15 = new LinearLayout(context);
        linear15.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Launcher.screenWidth / 7));
        linear15.setPadding(standardMargin, 0, standardMargin, 0);
        linear15.setBackgroundColor(0);
        linear15.setOrientation(LinearLayout.VERTICAL);
        linear15.setGravity(Gravity.CENTER_VERTICAL);
        list.addView(linear15);
        RelativeLayout.LayoutParams params17 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (Launcher.screenWidth / 7 * 3 / 5));
        params17.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView view13 = new TextView(context);
        view13.setLayoutParams(params17);
        view13.setMaxLines(1);
        view13.setY(standardMargin / 2);
        view13.setEllipsize(TextUtils.TruncateAt.END);
        // The animation preference defaults to true. The title offers the opposite of the current
        // state (stop while running, start while stopped) and the value line names the current
        // state.
        if (!Launcher.prefs.getBoolean(LauncherState.animationStatusKey, true))
        {
            view13.setText(context.getResources().getString(R.string.StartAnimation));
        }
        else
        {
            view13.setText(context.getResources().getString(R.string.StopAnimation));
        }
        view13.setTextColor(Color.WHITE);
        linear15.addView(view13);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 20 , view13, false);
        // Only the title line is clickable; the value line below it has no listener.
        view13.setOnClickListener(new AnimationToggleClickListener(context));
        TextView view14 = new TextView(context);
        final LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (Launcher.screenWidth / 7 * 2 / 5));
        view14.setLayoutParams(layoutParams1);
        if (!Launcher.prefs.getBoolean(LauncherState.animationStatusKey, true))
        {
            view14.setText(context.getResources().getString(R.string.Animationstoped));
        }
        else
        {
            view14.setText(context.getResources().getString(R.string.Animationrunning));
        }
        view14.setTextColor(Color.parseColor("#66FFFFFF"));
        view14.setGravity(Gravity.CENTER_VERTICAL);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 30 , view14, false);
        linear15.addView(view14);
        LinearLayout line15 = new LinearLayout(context);
        line15.setLayoutParams(params4);
        line15.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        line15.setGravity(Gravity.CENTER);
        list.addView(line15);
        TextView themeText1 = new TextView(context);
        LinearLayout.LayoutParams params19 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Launcher.screenWidth / 7);
        params19.setMargins(standardMargin, 0, standardMargin, 0);
        themeText1.setLayoutParams(params19);
        themeText1.setText(context.getResources().getString(R.string.removeAds));
        themeText1.setTextColor(Color.WHITE);
        themeText1.setGravity(Gravity.CENTER_VERTICAL);
        themeText1.setEllipsize(TextUtils.TruncateAt.END);
        themeText1.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 20 , themeText1, false);
        list.addView(themeText1);
        // Remove ads is a single-line row, so its listener sits directly on the text view.
        themeText1.setOnClickListener(new RemoveAdsListener(context));
        LinearLayout line13 = new LinearLayout(context);
        line13.setLayoutParams(params4);
        line13.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        line13.setGravity(Gravity.CENTER_VERTICAL);
        list.addView(line13);
        LinearLayout linear11 = new LinearLayout(context);
        LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Launcher.screenWidth / 7);
        params12.setMargins(standardMargin, 0, standardMargin, 0);
        linear11.setLayoutParams(params12);
        linear11.setGravity(Gravity.CENTER_VERTICAL);
        linear11.setOrientation(LinearLayout.VERTICAL);
        list.addView(linear11);
        // The language listener sits on the container, so both the title and the value line
        // respond to taps.
        linear11.setOnClickListener(new LanguageClickListener(context));
        TextView textView8 = new TextView(context);
        textView8.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (Launcher.screenWidth / 7 * 3 / 5)));
        textView8.setText(context.getResources().getString(R.string.language));
        textView8.setTextColor(Color.WHITE);
        textView8.setGravity(Gravity.CENTER_VERTICAL);
        textView8.setEllipsize(TextUtils.TruncateAt.END);
        textView8.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 20 , textView8, false);
        linear11.addView(textView8);
        TextView textView9 = new TextView(context);
        textView9.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Launcher.screenWidth / 7 * 2 / 5));
        // The value line shows the stored LANGUAGE_NAME, or "English" when the key is missing; the
        // stored text is shown as it is, not looked up in resources.
        textView9.setText(Launcher.prefs.getString("LANGUAGE_NAME", "English"));
        textView9.setTextColor(Color.parseColor("#66FFFFFF"));
        textView9.setGravity(Gravity.CENTER_VERTICAL);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 30 , textView9, false);
        linear11.addView(textView9);
        LinearLayout line10 = new LinearLayout(context);
        line10.setLayoutParams(params4);
        line10.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        line10.setGravity(Gravity.CENTER);
        list.addView(line10);
        TextView textView3 = new TextView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Launcher.screenWidth / 7);
        params3.setMargins(standardMargin, 0, standardMargin, 0);
        textView3.setLayoutParams(params3);
        textView3.setText(context.getResources().getString(R.string.moreApp));
        textView3.setTextColor(Color.WHITE);
        textView3.setGravity(Gravity.CENTER_VERTICAL);
        textView3.setEllipsize(TextUtils.TruncateAt.END);
        textView3.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 20 , textView3, false);
        list.addView(textView3);
        textView3.setOnClickListener(new MoreAppListener(context));
        LinearLayout line1 = new LinearLayout(context);
        line1.setLayoutParams(params4);
        line1.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        line1.setGravity(Gravity.CENTER);
        list.addView(line1);
        TextView textView5 = new TextView(context);
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Launcher.screenWidth / 7);
        params6.setMargins(standardMargin, 0, standardMargin, 0);
        textView5.setLayoutParams(params6);
        textView5.setText(context.getResources().getString(R.string.share));
        textView5.setTextColor(Color.WHITE);
        textView5.setGravity(Gravity.CENTER_VERTICAL);
        textView5.setEllipsize(TextUtils.TruncateAt.END);
        textView5.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 20 , textView5, false);
        list.addView(textView5);
        textView5.setOnClickListener(new ShareClickListener());
        LinearLayout line2 = new LinearLayout(context);
        line2.setLayoutParams(params4);
        line2.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        line2.setGravity(Gravity.CENTER);
        list.addView(line2);
        TextView textView6 = new TextView(context);
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Launcher.screenWidth / 7);
        params7.setMargins(standardMargin, 0, standardMargin, 0);
        textView6.setLayoutParams(params7);
        textView6.setText(context.getResources().getString(R.string.rateUs));
        textView6.setTextColor(Color.WHITE);
        textView6.setGravity(Gravity.CENTER_VERTICAL);
        textView6.setEllipsize(TextUtils.TruncateAt.END);
        textView6.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 20 , textView6, false);
        list.addView(textView6);
        // Rate uses the same RateDialogClickListener as the rate button in buildRateUsView, so
        // both entry points behave the same.
        textView6.setOnClickListener(new RateDialogClickListener(context));
        LinearLayout line5 = new LinearLayout(context);
        line5.setLayoutParams(params4);
        line5.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        line5.setGravity(Gravity.CENTER);
        list.addView(line5);
        TextView textView7 = new TextView(context);
        LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Launcher.screenWidth / 7);
        params10.setMargins(standardMargin, 0, standardMargin, 0);
        textView7.setLayoutParams(params10);
        textView7.setText(context.getResources().getString(R.string.feedback));
        textView7.setTextColor(Color.WHITE);
        textView7.setGravity(Gravity.CENTER_VERTICAL);
        textView7.setEllipsize(TextUtils.TruncateAt.END);
        textView7.setMaxLines(1);
        AppHelper.setRegularFont(context, Launcher.screenWidth / 20 , textView7, false);
        list.addView(textView7);
        // Feedback is the last row and has no divider after it. The method returns the wrapper,
        // which holds the panel and the column.
        textView7.setOnClickListener(new FeedbackClickListener(context));
        return layoutView;
    }

    /**
     * Builds a bottom sheet of the terms text over a dimmed full-height layer. The sheet has a
     * title, a heading, a body, links to the terms and the privacy policy, and a continue button
     * that receives the preferences.
     */
    public static RelativeLayout buildTermsView(final Context context, final SharedPreferences prefs, int pixel)
    {
        // df is a fortieth of pixel (27 for 1080) and sets every margin and padding. Fonts are
        // fractions of pixel: 77 for the title, 49 for the heading and 43 for the body.
        int df = pixel / 40;
        RelativeLayout layoutView = new RelativeLayout(context);
        layoutView.setLayoutParams(new RelativeLayout.LayoutParams(pixel,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        layoutView.setGravity(Gravity.BOTTOM);
        // BOTTOM gravity on the full-height layer pins the sheet to the bottom, and the
        // translucent background dims whatever shows above it.
        layoutView.setBackgroundColor(Color.parseColor("#80333333"));
        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new LinearLayout.LayoutParams(pixel, LayoutParams.WRAP_CONTENT));
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setGravity(Gravity.CENTER_VERTICAL);
        linear.setBackgroundColor(Color.parseColor("#333333"));
        layoutView.addView(linear);
        TextView txt = new TextView(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(pixel, LayoutParams.WRAP_CONTENT);
        txt.setLayoutParams(param);
        // Margins are set after setLayoutParams on the same params object, so they still apply at
        // layout; the same pattern repeats for the other rows.
        param.setMargins(0, df * 3, 0, 0);
        txt.setText(context.getResources().getString(R.string.alvaria));
        AppHelper.setRegularFont(context, pixel / 14 , txt, false);
        txt.setPadding(df * 2, 0, df * 2, 0);
        txt.setTextColor(Color.parseColor("#FE4D00"));
        linear.addView(txt);
        TextView txt1 = new TextView(context);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(pixel, LayoutParams.WRAP_CONTENT);
        txt1.setLayoutParams(param1);
        param1.setMargins(0, df / 2, 0, df * 2);
        txt1.setText(context.getResources().getString(R.string.terms_and_conditions));
        AppHelper.setRegularFont(context, pixel / 22 , txt1, false);
        txt1.setPadding(df * 2, 0, df * 2, 0);
        txt1.setTextColor(Color.WHITE);
        linear.addView(txt1);
        TextView txt2 = new TextView(context);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(pixel, LayoutParams.WRAP_CONTENT);
        txt2.setLayoutParams(param2);
        param2.setMargins(0, df * 2, 0, 0);
        // The body starts with the app name and a space, followed by the localized statement, so
        // both strings reach the reader as one sentence.
        txt2.setText(context.getResources().getString(R.string.app_name) + " "
                + context.getResources().getString(R.string.do_not_fetch_any_contacts));
        // Line spacing adds 10 dp, converted to pixels for this display, and multiplies by 0.8,
        // which both widens and tightens the base line height.
        txt2.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics()), 0.8f);
        AppHelper.setRegularFont(context, pixel / 25 , txt2, false);
        txt2.setPadding(df * 2, 0, df * 2, 0);
        txt2.setTextColor(Color.WHITE);
        linear.addView(txt2);
        LinearLayout linear3 = new LinearLayout(context);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(pixel, LayoutParams.WRAP_CONTENT);
        linear3.setLayoutParams(param4);
        param4.setMargins(0, df * 2, 0, 0);
        linear3.setOrientation(LinearLayout.HORIZONTAL);
        linear.addView(linear3);
        TextView txt5 = new TextView(context);
        // The agreement sentence is split across two wrap-content views on one row, so only the
        // trailing terms link is tappable and only it takes the accent color.
        txt5.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        txt5.setPadding(df * 2, 0, 0, 0);
        AppHelper.setRegularFont(context, pixel / 25 , txt5, false);
        txt5.setText(
                context.getResources().getString(R.string.by_continuing_you_agree));
        txt5.setTextColor(Color.WHITE);
        linear3.addView(txt5);
        TextView txt6 = new TextView(context);
        txt6.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        txt6.setText(
                " " + context.getResources().getString(R.string.terms_and_conditions));
        AppHelper.setRegularFont(context, pixel / 25 , txt6, false);
        txt6.setPadding(0, 0, df * 2, 0);
        txt6.setTextColor(Color.parseColor("#FE4D00"));
        linear3.addView(txt6);
        // Only the terms link opens the agreement; the plain text before it has no listener.
        txt6.setOnClickListener(new EulaClickListener(context));
        LinearLayout linear4 = new LinearLayout(context);
        LinearLayout.LayoutParams param5 = new LinearLayout.LayoutParams(pixel, LayoutParams.WRAP_CONTENT);
        linear4.setLayoutParams(param5);
        linear4.setOrientation(LinearLayout.HORIZONTAL);
        linear.addView(linear4);
        TextView txt7 = new TextView(context);
        txt7.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        txt7.setPadding(df * 2, 0, 0, 0);
        // The second row repeats the pattern: a plain "and" with a trailing space, then the
        // tappable privacy policy link.
        txt7.setText(context.getResources().getString(R.string.and) + " ");
        AppHelper.setRegularFont(context, pixel / 25 , txt7, false);
        txt7.setTextColor(Color.WHITE);
        linear4.addView(txt7);
        TextView txt8 = new TextView(context);
        txt8.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        txt8.setText(context.getResources().getString(R.string.privacy_policy));
        AppHelper.setRegularFont(context, pixel / 25 , txt8, false);
        txt8.setPadding(0, 0, df * 2, 0);
        txt8.setTextColor(Color.parseColor("#FE4D00"));
        linear4.addView(txt8);
        txt8.setOnClickListener(new PrivacyPolicyClickListener(context));
        LinearLayout linear5 = new LinearLayout(context);
        // The button row is four margins narrower than the sheet and has a right margin of two
        // margins, and END gravity pushes the button to the right. The four-margin bottom margin
        // keeps the button clear of the screen edge.
        LinearLayout.LayoutParams param6 = new LinearLayout.LayoutParams(pixel - (df * 4), LayoutParams.WRAP_CONTENT);
        linear5.setLayoutParams(param6);
        param6.setMargins(0, df * 2, df * 2, df * 4);
        linear5.setGravity(Gravity.END);
        linear5.setBackgroundColor(Color.TRANSPARENT);
        linear.addView(linear5);
        TextView btn = new TextView(context);
        btn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        btn.setText(context.getResources().getString(R.string.continu));
        btn.setPadding(df * 3, 0, df * 3, 0);
        AppHelper.setRegularFont(context, pixel / 25 , btn, false);
        btn.setBackgroundColor(Color.parseColor("#FE4D00"));
        btn.setTextColor(Color.WHITE);
        // This padding replaces the three-margin horizontal padding set just above, so the button
        // ends up with one margin on every side.
        btn.setPadding(df, df, df, df);
        btn.setGravity(Gravity.CENTER);
        linear5.addView(btn);
        // Continue gets only the preferences and not the context or the layer, so dismissing the
        // sheet is left to that listener.
        btn.setOnClickListener(new TermConditionDismissListener(prefs));
        return layoutView;
    }
}
