/*
 * Static helpers for a home-screen launcher: ad and rating pacing, app discovery and launching,
 * tile icons and persistence, and device status labels. Much of the work goes through shared
 * static state in Launcher (prefs, interstitialAd, packageCategories, screenWidth, themeColor) and
 * LauncherState (popupPanel, selectedView, isReady), which must be set before these methods run.
 * Tile targets are strings: a plain package name, an "activity##package" pair, or several such
 * entries joined by "|". launchApp, setAppIcon and resolveSettingsPackage each parse that format
 * and fall back step by step, ending in the popup panel or a default. Ad and rating prompts are
 * paced by counters in SharedPreferences, so each call advances or resets stored state.
 */
package com.alvaria.striplauncher2;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alvaria.striplauncher2.apps.AppInfo;
import com.alvaria.striplauncher2.database.TileDatabase;
import com.alvaria.striplauncher2.listeners.ViewFactory;

import java.io.File;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class AppHelper {

    /**
     * Orders AppInfo lists with a locale-aware Collator on the category field, which getMusicApps
     * and getLauncherApps fill with the label or a late-sorting placeholder.
     */
    private static Comparator<AppInfo> nameComparator = new Comparator<AppInfo>() {

        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(AppInfo object1, AppInfo object2) {
            // The Collator instance is shared by every sort through this static comparator.
            return collator.compare(object1.getCategory(), object2.getCategory());
        }
    };

    // interstitial ad

    public static void showAdsIfDue(Context context){
        // With SHOW_ADDS unset or false the counter is neither read nor changed.
        if (Launcher.prefs.getBoolean("SHOW_ADDS", false)) {
            // Defaults to 5, so the first enabled call goes straight to the show branch. After a
            // shown ad the counter resets to 1, and calls raise it to 2, 3, 4 and 5, so the fifth
            // call after a show tries again.
            int count = Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 5);
            if (count >= 5) {
                if(Launcher.interstitialAd==null) {
                    loadInterstitialAd(context);
                }
                // Sends a load request each time the threshold is reached. The ad can only show
                // here if an earlier request has already finished loading.
                showInterstitial();
                if (Launcher.interstitialAd.isLoaded()) {
                    Launcher.interstitialAd.show();
                    // Reset only when an ad was actually shown; if it was not loaded, the count
                    // stays at 5 or more and the next call retries.
                    Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
                }
            } else {
                // Below the threshold the call only advances the stored counter.
                count++;
                Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", count).apply();
            }
        }
    }


    /**
     * Creates the interstitial and stores it in Launcher.interstitialAd but does not request an
     * ad; showAdsIfDue calls showInterstitial right after this.
     */
    public static void loadInterstitialAd(Context context) {
        Launcher.interstitialAd = new InterstitialAd(context);
        Launcher.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Requests a fresh ad whenever one is closed, so the next due call has a loaded ad to
        // show.
        Launcher.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                showInterstitial();
            }
        });
    }
    /**
     * Only builds a default AdRequest and starts loading; showing happens in showAdsIfDue once
     * isLoaded reports true.
     */
    private static void showInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Launcher.interstitialAd.loadAd(adRequest);
    }

    /**
     * Returns 50 when the context, the sticky intent or either extra is missing.
     */
    public static float batteryLevel(Context c) {
        float percentage = 50.0f;
        if (c != null) {
            // Registering a null receiver returns the last sticky battery broadcast without
            // subscribing to updates.
            Intent batteryIntent = c.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryIntent != null) {
                int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                if (level != -1 && scale != -1) {
                    // Level over scale as a percentage, e.g. level 45 with scale 100 gives 45.0,
                    // and level 3 with scale 4 gives 75.0.
                    percentage = ((float) level / (float) scale) * 100.0f;
                }
            }
        }
        return percentage;
    }

    /**
     * Reads the version code of the fixed package name, returning 0 if the package lookup fails.
     */
    public static int getAppVersionCode(Context context)
    {
        int version = 0;
        try{
            version = context.getPackageManager().getPackageInfo("com.alvaria.striplauncher2",0).versionCode;
        }catch(PackageManager.NameNotFoundException nnfe) {
            // do nothing
        }
        return version;
    }

    /**
     * Looks up the platform dimen named status_bar_height at run time and returns 0 pixels when
     * the platform has no such resource.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * An airplane-mode value of 0 maps to the off string; any other value maps to on.
     */
    public static String getAirplaneModeLabel(Context context) {
        return (Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0 ? context.getResources().getString(R.string.off) : context.getResources().getString(R.string.on));
    }

    /**
     * Starts the battery usage screen only if some activity resolves the intent; otherwise nothing
     * happens.
     */
    public static void openPowerUsageSummary(Context context) {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True whenever an active network is reported, without checking whether it is connected.
        boolean isConnected = activeNetwork != null;
        return isConnected;
    }


    /**
     * An installed package is one the PackageManager can describe; a NameNotFoundException means
     * it is absent.
     */
    private static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    public static ArrayList<AppInfo> getMusicApps(final Context context) {
        // The data URI comes from Uri.fromFile on a path string, so it is a file URI built from
        // that path.
        Intent queryIntent = new Intent(Intent.ACTION_VIEW);
        File file = new File("content://media/internal/audio/media");
        queryIntent.setDataAndType(Uri.fromFile(file), "audio/*");
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(queryIntent, 0);
        final ArrayList<AppInfo> packageInfo = new ArrayList<AppInfo>();
        // One entry per resolved activity, so a package with several matching activities appears
        // several times.
        for (ResolveInfo info : resolveInfos) {
            try {
                ApplicationInfo applicationinfo = context.getPackageManager().getApplicationInfo(info.activityInfo.packageName, PackageManager.GET_META_DATA);
                AppInfo appInfo = new AppInfo(context, applicationinfo, info);
                appInfo.loadLabel();
                appInfo.loadActivityName();
                // An empty label gets a long run of late letters as its category, so the collator
                // places unlabeled apps after most labeled ones.
                if (appInfo.getLabel().isEmpty() || appInfo.getLabel().equals("")) {
                    appInfo.setCategory("zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss");
                } else {
                    appInfo.setCategory(appInfo.getLabel());
                }
                packageInfo.add(appInfo);
            } catch (NameNotFoundException e) {
            }
        }
        Collections.sort(packageInfo, nameComparator);
        return packageInfo;
    }

    /**
     * Each value is cut to whole thousands before dividing. For example, 30000 of 120000 gives 30
     * / 120 * 100 = 25. A total under 1000 makes the divisor 0, and the cast then gives
     * Integer.MAX_VALUE or 0.
     */
    static int percentOf(long statistic, long total) {
        // The double cast applies to the dividend, so the division is done in floating point and
        // not in integers.
        double percent = (double) (int) (statistic / 1000) / (int) (total / 1000) * 100.0;
        return (int) percent;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3725000 gives 1, 2 and 5
     * and formats as "1:2:05", and 65000 gives "1:05".
     */
    public static String formatDuration(long millis) {
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        String duration = "";
        if (hours > 0) {
            duration += hours + ":";
        }
        // Minutes are not zero-padded and hours appear only when nonzero.
        duration += minutes + ":";
        // Seconds are padded to two digits.
        if (seconds < 10) duration += "0" + seconds;
        else duration += seconds + "";
        return duration;
    }

    /**
     * Counts calls until APP_RATER_TARGET_INDEX is reached, then shows the rate-us view in the
     * popup panel. Nothing happens once IS_RATING_DONE is set.
     */
    public static void showRatingPrompt(Context context, String packageName) {
        if (!Launcher.prefs.getBoolean("IS_RATING_DONE", false)) {
            // Defaults of 1 and 9 mean the ninth call shows the prompt. After a show, mode 4
            // resets the index to 0, so the prompt returns on the tenth call after that.
            int runningIndex = Launcher.prefs.getInt("APP_RATER_RUNNING_INDEX", 1);
            int targetIndex = Launcher.prefs.getInt("APP_RATER_TARGET_INDEX", 9);
            if (runningIndex >= targetIndex) {
                // Mode 4 resets the target to 9 and the running index to 0 before the prompt is
                // displayed.
                saveRatingState(0, 4, Launcher.prefs);
                // Assumes the popup panel's first child is a RelativeLayout; its contents are
                // replaced, not appended.
                RelativeLayout tileLayout = (RelativeLayout) LauncherState.popupPanel.getChildAt(0);
                tileLayout.removeAllViews();
                tileLayout.addView(ViewFactory.buildRateUsView(context, Launcher.prefs, Launcher.screenWidth, packageName));
                LauncherState.popupPanel.setVisibility(View.VISIBLE);
            } else {
                // Mode 0 stores only the running index and leaves the target as it is.
                runningIndex++;
                saveRatingState(runningIndex, 0, Launcher.prefs);
            }
        }
    }

    /**
     * Points the tile held in LauncherState.selectedView at a new app. It refreshes the icon and
     * tags, saves the change, reloads Launcher.mediaItems from the database, then clears the
     * selection.
     */
    public static void updateTile(Context context, String packageName, String activityName) {
        if(LauncherState.selectedView!=null){
            // The TILE_NUM tag must already hold an Integer (for example set through setTileTags),
            // or the unboxing cast fails.
            int tileNum = (int) LauncherState.selectedView.getTag(R.string.TILE_NUM);
            RelativeLayout tileLayout = (RelativeLayout) LauncherState.selectedView;
            if (tileLayout != null) {
                ImageView iv = (ImageView) tileLayout.getChildAt(0);
                setAppIcon(context, iv,packageName);
                tileLayout.setTag(R.string.APP_NAME, activityName);
                tileLayout.setTag(R.string.APP_PACKAGE_NAME, packageName);
                tileLayout.setTag(R.string.TILE_NUM, tileNum);
            }
            // The database write and reload happen only when a tile is selected, and the
            // connection is closed after loadTiles.
            TileDatabase db = new TileDatabase(context);
            db.open();
            db.updateTile(tileNum, activityName, packageName);
            Launcher.mediaItems = db.loadTiles();
            db.close();
        }
        // Cleared even when nothing was selected, so a later call cannot update a stale tile.
        LauncherState.selectedView=null;
    }

    /**
     * Walks "|"-separated entries. Each "activity##package" entry whose package is installed
     * returns that package, and uninstalled ones are passed over. The first entry without "##"
     * ends the walk: the input string is returned if it is an installed package, otherwise
     * com.android.settings.
     */
    public static String resolveSettingsPackage(Context context, String packageName){
        String [] items = packageName.split("\\|");
        for(int i = 0; i<items.length;i++){
            // For example, "Foo##com.vendor.settings" returns com.vendor.settings when that
            // package is installed; if not, the loop ends and the default is returned.
            if(items[i]!=null && items[i].contains("##")){
                String [] activityDet = items[i].split("##");
                if(isPackageInstalled(activityDet[1],context)){
                    packageName = activityDet[1];
                    if (packageName == null) {
                        packageName = "com.android.settings";
                    }
                    return packageName;
                }
            }else{
                // Checks the whole input string rather than the single entry.
                if (!isPackageInstalled(packageName, context)) {
                    packageName = "com.android.settings";
                }
                return packageName;
            }
        }
        // Reached when every "##" entry names an uninstalled package.
        packageName = "com.android.settings";
        return packageName;
    }

    /**
     * The size is applied in raw pixels, not scaled units.
     */
    public static void setCondensedFont(Context c, int fontfaceSize, TextView textview, boolean convertToLowercase) {
       textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontfaceSize);
        try {
            textview.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        }catch(Exception e){
            textview.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        }
    }

    public static void setBoldFont(Context c, int fontfaceSize, TextView textview, boolean convertToLowercase) {
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontfaceSize);
        try {
            textview.setTypeface(Typeface.create("sans-serif",Typeface.BOLD));
        }catch(Exception e){
            textview.setTypeface(Typeface.create("sans-serif",Typeface.BOLD));
        }
    }

    public static void setRegularFont(Context c, int fontfaceSize, TextView textview, boolean convertToLowercase) {
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontfaceSize);
        try {
            textview.setTypeface(Typeface.create("sans-serif",Typeface.NORMAL));
        }catch(Exception e){
            textview.setTypeface(Typeface.create("sans-serif",Typeface.NORMAL));
        }
    }
    /**
     * Opens the system details screen for one package. If no activity handles that intent, it
     * opens the general application management screen instead.
     */
    public static void openAppDetails(Context c, String packageName) {
        try {
            Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.parse("package:" + packageName));
            c.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // This fallback start is not guarded, so a missing activity here propagates.
            c.startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }
    /**
     * A null name or package, or a tile number of -1, leaves that tag unchanged, so callers can
     * update tags one at a time.
     */
    public static void setTileTags(RelativeLayout relativeLayout, String appName, String packageName, int tileNo) {
        if (appName != null)
            relativeLayout.setTag(R.string.APP_NAME, appName);
        if (packageName != null)
            relativeLayout.setTag(R.string.APP_PACKAGE_NAME, packageName);
        if (-1 != tileNo)
            relativeLayout.setTag(R.string.TILE_NUM, tileNo);
    }

    /**
     * Tries ever broader ways to start a tile target: an exact component, then the launch intent
     * of a named package, then the not-found popup. A single "activity##package" entry, a plain
     * package name and a "|"-list of entries each take their own path.
     */
    public static void launchApp(final Context context, String packageName) {
        String[] items = packageName.split("\\|");
        // A string with no "|" still splits into one item, so a plain package name takes this
        // branch.
        if (items.length == 1) {
            if (items[0].contains("##")) {
                // If the exact activity cannot be started, the app is launched through its package
                // launch intent instead.
                if(!launchActivityComponent(context,items[0])) {
                    if(!launchFirstInstalled(context, items[0],true)) {
                        showFallbackTile(packageName);
                    }
                }
            } else {
                // items[0] came from splitting on "|", so its own split yields one name and the
                // loop below does not run.
                String pname = items[0];
                String[] pnames = pname.split("\\|");
                if(pnames.length>1){
                    for(int i=0;i<pnames.length;i++){
                        if(isPackageInstalled(pnames[i], context)){
                            pname = pnames[i];
                            break;
                        }
                    }
                }
                // A package with no launch intent, or one whose start fails, ends in the not-found
                // popup.
                if(!launchTarget(context, context.getPackageManager(), null, pname, "OPEN_FOR_PACKAGE")){
                    showFallbackTile(pname);
                }
            }
        } else if (items.length > 1) {
            boolean launched = false;
            for (int i = 0; i < items.length; i++) {
                if (launchActivityComponent(context, items[i])) {
                    launched = true;
                    break;
                }
            }
            if (!launched) {
                // Passes the full original string, which launchFirstInstalled splits again on "|".
                if(!launchFirstInstalled(context, packageName,false)) {
                    showFallbackTile(packageName);
                }
            }
        }
    }

    /**
     * activityDet is "activity##package". True means the component resolved and started; a start
     * that fails inside launchTarget is logged and returns false.
     */
    private static boolean launchActivityComponent(Context context, String activityDet) {
        // Requires exactly two parts, so "a##b##c" or an entry without "##" returns false.
        String [] activityDetails = activityDet.split("##");
        if (activityDetails.length == 2) {
            String activityName = activityDetails[0];
            String packageName = activityDetails[1];
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(packageName, activityName);
            intent.setComponent(cn);
            boolean isActivityInstalled = false;
            // Resolving first keeps launchTarget from attempting a component the system does not
            // know.
            isActivityInstalled = context.getPackageManager().resolveActivity(intent, 0) != null ? true : false;
            if (isActivityInstalled) {
                return launchTarget(context, context.getPackageManager(), activityDetails[0], activityDetails[1], "OPEN_FOR_ACTIVITY");
            }
        }
        return false;
    }

    /**
     * Replaces the popup content with the app-not-found view and shows the panel. It reads
     * Launcher.context, screenWidth and themeColor, so those must be set.
     */
    private static void showFallbackTile(String packageName){
        RelativeLayout tileLayout = (RelativeLayout) LauncherState.popupPanel.getChildAt(0);
        tileLayout.removeAllViews();
        tileLayout.addView(ViewFactory.buildAppNotFound(Launcher.context, Launcher.screenWidth, packageName, Launcher.themeColor));
        LauncherState.popupPanel.setVisibility(View.VISIBLE);
    }

    /**
     * With checkSingle false, each "|" entry is tried in order through the single form. With true,
     * it parses "activity##package" and starts the package's launch intent when that package is
     * installed.
     */
    private static boolean launchFirstInstalled(Context context, String activityName, boolean checkSingle) {
        // The recursive calls always pass true, so recursion is one level deep.
        if(!checkSingle){
            String [] items = activityName.split("\\|");
            for(int i=0;i<items.length;i++){
                if(launchFirstInstalled(context,items[i],true)){
                    return true;
                }
            }
            return false;
        }
        String [] activityDetails = activityName.split("##");
        if (activityDetails.length == 2) {
            if (isPackageInstalled(activityDetails[1], context)) {
                // Returns true once the package is installed, whatever launchTarget reports.
                launchTarget(context, context.getPackageManager(), null, activityDetails[1], "OPEN_FOR_PACKAGE");
                return true;
            }
        }
        return false;
    }

    /**
     * OPEN_FOR_PACKAGE starts the package's launch intent; OPEN_FOR_ACTIVITY starts the explicit
     * component. Any other mode, a missing launch intent or a failed start returns false.
     */
    public static boolean launchTarget(Context context, PackageManager packageManager, String activityName, String packageName, String launchMode) {
        if ("OPEN_FOR_PACKAGE".equals(launchMode)) {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                try {
                    // setFlags replaces any flags the launch intent already carried with NEW_TASK
                    // alone.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // Runs after the start, so a NameNotFoundException here yields false even
                    // though the activity was already started, and isReady is left unset.
                    packageManager.getApplicationInfo(packageName, 0);
                    LauncherState.isReady = true;
                    return true;
                } catch (ActivityNotFoundException anf) {
                    Toast.makeText(context, "App not found", Toast.LENGTH_LONG).show();
                } catch (NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if ("OPEN_FOR_ACTIVITY".equals(launchMode)) {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(packageName, activityName);
            intent.setComponent(cn);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * First looks up each whole "|" entry in Launcher.packageCategories and uses the first mapped
     * icon name. With no match, it builds a drawable name from the first entry's package, then
     * uses the component's own icon, then a back arrow.
     */
    public static void setAppIcon(Context c, ImageView iv, String packageName) {
        String iconResource = "";
        String[] items = packageName.split("\\|");
        for (int i = 0; i < items.length; i++) {
            // Keys are the whole entries, so an "activity##package" entry only matches if the map
            // holds that exact string.
            if (Launcher.packageCategories.get(items[i])!=null) {
                iconResource = Launcher.packageCategories.get(items[i]);
                setIconFromResource(c, iv, iconResource);
                break;
            }
        }

        // Stays empty only when no entry matched above, or when the matched value was itself
        // empty.
        if (iconResource.isEmpty()) {
                if (items[0].contains("##")) {
                String[] temp = items[0].split("##");
                String packageIcon = temp[1];
                if (Launcher.packageCategories.get(temp[1]) != null) {
                    packageIcon = Launcher.packageCategories.get(temp[1]);
                }
                // For example, package com.foo.bar maps to "@drawable/com_foo_bar"; a category
                // value from the map is used instead of the package when present.
                iconResource = "@drawable/" + packageIcon.toLowerCase().replace(".", "_");
                int id = c.getResources().getIdentifier(iconResource, null, c.getPackageName());
                // A zero id means no bundled drawable by that name, so the activity's icon from
                // the PackageManager is used.
                if (id == 0) {
                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName(temp[1], temp[0]);
                    intent.setComponent(cn);
                    ResolveInfo ri = c.getPackageManager().resolveActivity(intent, 0);
                    Drawable icon = null;
                    if (ri != null) {
                        icon = ri.loadIcon(c.getPackageManager());
                        if (icon != null) {
                            iv.setImageDrawable(icon);
                        } else {
                            iv.setImageResource(R.drawable.arrow_back);
                        }
                    } else {
                        iv.setImageResource(R.drawable.arrow_back);
                    }
                } else {
                    iv.setImageResource(id);
                }
            } else {
                setIconFromResource(c, iv, items[0]);
            }
        }
    }

    /**
     * Prefers a bundled drawable named after the lowercased name with dots turned into
     * underscores. Otherwise it loads the installed app's icon, and falls back to the white back
     * arrow when the app is not found.
     */
    private static void setIconFromResource(Context c, ImageView iv, String packageIcon) {
        String iconResource = "@drawable/" + packageIcon.toLowerCase().replace(".", "_");
        int id = c.getResources().getIdentifier(iconResource, null, c.getPackageName());
        if (id == 0) {
            try {
                // Underscores are turned back into dots, so "com_foo_bar" and "com.foo.bar" both
                // look up package com.foo.bar.
                iconResource = packageIcon.toLowerCase().replace("_", ".");
                Drawable icon = c.getPackageManager().getApplicationIcon(iconResource);
                iv.setImageDrawable(icon);
            } catch (NameNotFoundException e) {
                iv.setImageResource(R.drawable.arrow_back_white);
                e.printStackTrace();
            }
        } else {
            iv.setImageResource(id);
        }
    }

    /**
     * Modes: 0 stores runningIndex; 1 and 4 set the target to 9 and reset the index to 0; 2 sets
     * the target to 15 and resets the index; 3 marks rating done. Any other value writes nothing.
     * Modes 1 to 4 ignore the runningIndex argument.
     */
    public static void saveRatingState(int runningIndex, int setConditionMode, SharedPreferences prefs) {
        if (setConditionMode == 0) {
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex).apply();
        } else if (setConditionMode == 1) {
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            runningIndex = 0;
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex).apply();
        } else if (setConditionMode == 2) {
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 15).apply();
            runningIndex = 0;
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex).apply();
        } else if (setConditionMode == 3) {
            prefs.edit().putBoolean("IS_RATING_DONE", true).apply();
        } else if (setConditionMode == 4) {
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            runningIndex = 0;
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex).apply();
        }
    }
    /**
     * Same build and sort as getMusicApps, but over activities that declare MAIN with the LAUNCHER
     * category, so each home-screen entry point becomes one AppInfo.
     */
    public static ArrayList<AppInfo> getLauncherApps(final Context context) {
        PackageManager pManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // queryIntentActivities may list several launcher activities for one package; each becomes
        // its own entry.
        final List<ResolveInfo> resolveInfos = pManager.queryIntentActivities(mainIntent, 0);
        final ArrayList<AppInfo> packageInfo = new ArrayList<AppInfo>();
        for (ResolveInfo info : resolveInfos) {
            try {
                ApplicationInfo applicationinfo = pManager.getApplicationInfo(info.activityInfo.packageName, PackageManager.GET_META_DATA);
                AppInfo appInfo = new AppInfo(context, applicationinfo, info);
                appInfo.loadLabel();
                appInfo.loadActivityName();
                if (appInfo.getLabel().isEmpty() || appInfo.getLabel().equals("")) {
                    appInfo.setCategory("zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss");
                } else {
                    appInfo.setCategory(appInfo.getLabel());
                }
                packageInfo.add(appInfo);
            } catch (NameNotFoundException e) {
            }
        }
        Collections.sort(packageInfo, nameComparator);
        return packageInfo;
    }

    /**
     * dimenValue is cut to whole thousands before scaling by background percent, and the result is
     * cut again. For example, 2500 at 50 gives 2 * 0.5 = 1.0, returned as 1000, and 2500 at 40
     * gives 0.8, returned as 0.
     */
    public static int scaleValue(int background, int dimenValue) {
        int scaledValue = (int) ((dimenValue / 1000) * (background / 100.0)) * 1000;
        return scaledValue;
    }

    /**
     * A null default adapter means the device has no Bluetooth, reported the same as disabled.
     */
    public static String getBluetoothStatus(Context context) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return context.getResources().getString(R.string.off);
        }
        if (!mBluetoothAdapter.isEnabled()) {
            return context.getResources().getString(R.string.off);
        }
        return context.getResources().getString(R.string.on);
    }

    public static String getWifiStatus(Context context) {
        // If reading the Wi-Fi state throws, the literal "Off" is returned rather than the
        // localized string.
        String status = "Off";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (WifiManager.WIFI_STATE_ENABLED == wifi.getWifiState()) {
                status = context.getResources().getString(R.string.on);
            } else {
                status = context.getResources().getString(R.string.off);
            }
        } catch (Exception e) {

        }
        return status;
    }

    /**
     * Returns whole degrees Celsius: EXTRA_TEMPERATURE is in tenths, so 312 gives 31. A missing
     * sticky intent gives 0, and 25 remains only if an exception is thrown.
     */
    public static int getBatteryTemperature(Context c) {
        int temp = 25;
        try {
            Intent batteryIntent = c.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            temp = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) : 0;
            temp = temp / 10;
        } catch(NullPointerException e) {
        }catch (Exception e){

        }
        return temp;
    }

    /**
     * Reads the rated battery capacity through reflection on the platform's internal PowerProfile
     * class. On any failure it returns an empty string.
     */
    public static String getBatteryCapacity(Context context) {
        String capacity = "";
        double BATTERY_CAPACITY_DEFAULT = 0.0;
        Object mPowerProfile;
        try {

            // The constructor and getAveragePower are internal, so access may fail depending on
            // the platform; the catch below covers that.
            mPowerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);

            BATTERY_CAPACITY_DEFAULT = (double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String.class).invoke(mPowerProfile, "battery.capacity");
            // The fraction is dropped, so 3000.0 becomes "3000 mah".
            capacity = (int) BATTERY_CAPACITY_DEFAULT + " mah";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return capacity;
    }

    /**
     * Full weekday name, such as "Monday", using the default locale and time zone.
     */
    public static String getDayName() {
        Date now = new Date();
        SimpleDateFormat simpleDate = new SimpleDateFormat("EEEE");
        String day = simpleDate.format(now).toString();
        return day;
    }

    /**
     * Short month name padded with a space on each side and uppercased, such as " JAN " in an
     * English locale.
     */
    public static String getMonthName() {
        Date now = new Date();
        SimpleDateFormat simpleDate = new SimpleDateFormat(" MMM ");
        String month = simpleDate.format(now).toString().toUpperCase();
        return month;
    }

    /**
     * Day of month as two digits, so the 5th gives "05".
     */
    public static String getDayOfMonth() {
        Date now = new Date();
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd");
        String dayOfMonth = simpleDate.format(now).toString();
        return dayOfMonth;
    }

    /**
     * Four-digit year in the default time zone.
     */
    public static String getYear() {
        Date now = new Date();
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy");
        String year = simpleDate.format(now).toString();
        return year;
    }
}
