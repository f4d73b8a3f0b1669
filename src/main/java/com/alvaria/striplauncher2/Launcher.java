/*
 * Runs the home-screen activity. onCreate lays out a left strip holding a rotated tab bar and a
 * day, month and year column, then places a four-page ViewPager to its right. Views, context,
 * prefs and player state are published through static fields that the fragments, helpers and tasks
 * read and write, so onCreate must set the static context and prefs before statusUpdater or either
 * AsyncTask runs. Songs flow from MusicQueryTask, started once storage permission is granted, into
 * songList. playSong and loadSongPaused drive one static MediaPlayer, progressUpdater polls it
 * every 100 ms to keep the seek bar in step, and onCompletion picks the next song or reloads the
 * current one. Settings changes are signalled through preference flags, which onResume and
 * onBackPressed clear before recreating the activity.
 */
package com.alvaria.striplauncher2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.ads.zzmb;
import com.alvaria.striplauncher2.apps.AppInfo;
import com.alvaria.striplauncher2.customviews.DocumentIconView;
import com.alvaria.striplauncher2.customviews.WallPaperView;
import com.alvaria.striplauncher2.database.LauncherItem;
import com.alvaria.striplauncher2.database.TileDatabase;
import com.alvaria.striplauncher2.fragments.AllAppsFragment;
import com.alvaria.striplauncher2.fragments.HomeFragment;
import com.alvaria.striplauncher2.fragments.MusicFragment;
import com.alvaria.striplauncher2.fragments.WeatherFragment;
import com.alvaria.striplauncher2.home.HomeKeyCallback;
import com.alvaria.striplauncher2.home.HomeKeyMonitor;
import com.alvaria.striplauncher2.music.CircleBitmapDrawable;
import com.alvaria.striplauncher2.music.SectionIndexView;
import com.alvaria.striplauncher2.music.Song;
import com.alvaria.striplauncher2.music.SongListAdapter;
import com.alvaria.striplauncher2.listeners.ViewFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <h1>Launcher</h1>
 * The Launcher class is the main launcher class for the app. This class
 * contains methods for launcher process.
 */

public class Launcher extends AppCompatActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    // fields for clock
    public static TextView dayText;
    /**
     * timeText shows the day of the month, dayText the month name and dateText the year, as both
     * onCreate and statusUpdater set them. All three are static so that statusUpdater can reach
     * them, and each stays null until onCreate builds it, which is why statusUpdater checks each
     * one for null.
     */
    public static TextView timeText;
    public static TextView dateText;

    // fields for layout
    private static WallPaperView wallPaperView;
    /**
     * Holds the circular drawable built from the last cover that decoded; loadAlbumArt replaces it
     * on each successful decode and leaves it unchanged when it falls back to the default image.
     */
    private static CircleBitmapDrawable albumArtDrawable;
    private static TabLayout tabLayout;
    /**
     * Static so the home-key callback and onBackPressed can switch pages; page 1 is the page both
     * of them return to.
     */
    public static ViewPager pager;
    /**
     * Set from display metrics in onCreate; screenHeight is also set there and excludes the status
     * bar height whenever the status bar is shown.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * A sixtieth of the screen width, used as the unit for gaps, paddings and the tab indicator
     * height; on a 1080 px wide screen it is 18 px.
     */
    public static int spacing;
    /**
     * Screen width less the left strip (width / 6) and one spacing; at 1080 px this is 1080 - 180
     * - 18 = 882 px.
     */
    public static int viewPagerWidth;
    /**
     * Both are set to the current instance at the start of onCreate and are read by the static
     * methods, the tasks and statusUpdater, so none of those may run before that point.
     */
    public static Context context;
    public static Activity activity;
    /**
     * The single private preferences file holding every flag and saved value used here, such as
     * the song index, the seek position, the theme colours and the restart flags.
     */
    public static SharedPreferences prefs;

    private HomePagerAdapter pagerAdapter;
    /**
     * Created anew in each onStart and unregistered in onStop, so it is registered only between
     * those two calls.
     */
    private HomeKeyMonitor homeKeyWatcher;

    // fields to display app grid
    public static List<LauncherItem> mediaItems;

    // fields for media player
    public static SeekBar songSeekBar;
    /**
     * Created empty in onCreate and filled in place by MusicQueryTask; the player methods index
     * into it with currentSongIndex, so that index must stay below its size.
     */
    public static ArrayList<Song> songList;
    /**
     * The one player shared by every music method. Because it is static and built only when null,
     * both the player and the completion listener set with it carry over when the activity is
     * recreated.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Built by MusicQueryTask over songList and used by the side bar to turn a letter into a list
     * position.
     */
    static SongListAdapter songAdapter;

    // fields to display app list
    public static ArrayList<AppInfo> albumList;

    // fields to display advertisement
    public static InterstitialAd interstitialAd;

    // maps launcher activities and packages to app categories
    public static Map<String, String> packageCategories = new HashMap<>();
    static {
        // Phone
        packageCategories.put("com.android.dialer.DialtactsActivity##com.samsung.android.phone", "phone");
        // Keys take two forms, an activity class and its package joined by '##' or a package name
        // alone, and each maps to a category name. A HashMap keeps one entry per key, so putting a
        // key twice leaves a single entry.
        packageCategories.put("com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts", "phone");
        packageCategories.put("com.android.contacts.activities.TwelveKeyDialer##com.android.contacts", "phone");
        packageCategories.put("com.android.dialer.DialtactsActivity##com.android.dialer", "phone");
        packageCategories.put("com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer", "phone");
        packageCategories.put("com.android.dialer.TwelveKeyDialer##com.android.dialer", "phone");
        packageCategories.put("com.android.contacts.activities.DialtactsActivity##com.lewa.PIM", "phone");
        packageCategories.put("com.android.dialer.DialtactsActivity##com.android.contacts", "phone");
        packageCategories.put("com.samsung.android.phone", "phone");
        packageCategories.put("com.android.contacts", "phone");
        packageCategories.put("com.android.dialer", "phone");
        packageCategories.put("com.lewa.PIM", "phone");
        packageCategories.put("com.samsung.android.contacts", "phone");

        // Contacts
        packageCategories.put("com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts", "contacts");
        packageCategories.put("com.android.contacts.activities.PeopleActivity##com.android.contacts", "contacts");
        packageCategories.put("com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts", "contacts");
        packageCategories.put("com.android.contacts.activities.PeopleActivity##com.android.dialer", "contacts");
        packageCategories.put("com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts", "contacts");
        packageCategories.put("com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM", "contacts");

        // Messaging
        packageCategories.put("com.android.mms.ui.ConversationComposer##com.samsung.android.messaging", "messaging");
        packageCategories.put("com.android.mms.ui.MmsTabActivity##com.android.mms", "messaging");
        packageCategories.put("com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging", "messaging");
        packageCategories.put("com.android.mms.ui.ConversationList##com.android.mms", "messaging");
        packageCategories.put("com.android.mms.ui.ConversationList##com.android.dialer", "messaging");
        packageCategories.put("com.android.mms.ui.BootActivity##com.android.mms", "messaging");
        packageCategories.put("com.android.contacts.activities.MessageActivity##com.lewa.PIM", "messaging");
        packageCategories.put("com.android.mms.ui.ConversationComposer##com.android.mms", "messaging");
        packageCategories.put("com.samsung.android.messaging", "messaging");
        packageCategories.put("com.android.mms", "messaging");
        packageCategories.put("com.android.messaging", "messaging");

        // Calculator
        packageCategories.put("com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator", "calculator");
        packageCategories.put("com.miui.calculator.cal.CalculatorActivity##com.miui.calculator", "calculator");
        packageCategories.put("com.android.calculator2.Calculator##com.android.calculator2", "calculator");
        packageCategories.put("com.oneplus.calculator.Calculator##com.oneplus.calculator", "calculator");
        packageCategories.put("com.android.calculator2.Calculator##com.google.android.calculator", "calculator");
        packageCategories.put("com.android.bbkcalculator.Calculator##com.android.bbkcalculator", "calculator");
        packageCategories.put("com.sec.android.app.popupcalculator", "calculator");
        packageCategories.put("com.miui.calculator", "calculator");
        packageCategories.put("com.android.calculator2", "calculator");
        packageCategories.put("com.oneplus.calculator", "calculator");
        packageCategories.put("com.android.bbkcalculator", "calculator");
        packageCategories.put("com.google.android.calculator", "calculator");

        // Camera
        packageCategories.put("com.sec.android.app.camera.Camera##com.sec.android.app.camera", "camera");
        packageCategories.put("com.android.camera.Camera##com.android.camera", "camera");
        packageCategories.put("com.android.camera.CameraLauncher##com.cyngn.cameranext", "camera");
        packageCategories.put("com.oneplus.camera.OPCameraActivity##com.oneplus.camera", "camera");
        packageCategories.put("com.huawei.camera##com.huawei.camera", "camera");
        packageCategories.put("com.android.camera.CameraLauncher##com.android.gallery3d", "camera");
        packageCategories.put("com.android.camera.CameraActivity##com.android.camera", "camera");
        packageCategories.put("com.android.camera.CameraLauncher##com.lewa.gallery3d", "camera");
        packageCategories.put("com.motorola.camera.Camera##com.motorola.camera", "camera");
        packageCategories.put("com.sec.android.app.camera", "camera");
        packageCategories.put("com.android.camera", "camera");
        packageCategories.put("com.cyngn.cameranext", "camera");
        packageCategories.put("com.oneplus.camera", "camera");
        packageCategories.put("com.huawei.camera", "camera");
        packageCategories.put("com.android.gallery3d", "camera");
        packageCategories.put("com.lewa.gallery3d", "camera");
        packageCategories.put("com.motorola.camera", "camera");

        // Calendar
        packageCategories.put("com.android.calendar.AllInOneActivity##com.samsung.android.calendar", "calendar");
        packageCategories.put("com.android.calendar.homepage.AllInOneActivity##com.android.calendar", "calendar");
        packageCategories.put("com.android.calendar.AllInOneActivity##com.boxer.calendar", "calendar");
        packageCategories.put("com.android.calendar.AllInOneActivity##com.google.android.calendar", "calendar");
        packageCategories.put("com.android.calendar.AllInOneActivity##com.android.calendar", "calendar");
        packageCategories.put("com.bbk.calendar.Launcher##com.bbk.calendar", "calendar");
        packageCategories.put("com.samsung.android.calendar", "calendar");
        packageCategories.put("com.android.calendar", "calendar");
        packageCategories.put("com.boxer.calendar", "calendar");
        packageCategories.put("com.google.android.calendar", "calendar");
        packageCategories.put("com.bbk.calendar", "calendar");

        // Clock
        packageCategories.put("com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage", "clock");
        packageCategories.put("com.android.deskclock.DeskClockTabActivity##com.android.deskclock", "clock");
        packageCategories.put("com.android.deskclock.DeskClock##com.android.deskclock", "clock");
        packageCategories.put("com.oneplus.deskclock.DeskClock##com.oneplus.deskclock", "clock");
        packageCategories.put("com.android.deskclock.AlarmsMainActivity##com.android.deskclock", "clock");
        packageCategories.put("com.android.BBKClock.Timer##com.android.BBKClock", "clock");
        packageCategories.put("com.android.deskclock.DeskClockMainActivity##com.android.deskclock", "clock");
        packageCategories.put("com.android.deskclock.DeskClock##com.google.android.deskclock", "clock");
        packageCategories.put("com.sec.android.app.clockpackage", "clock");
        packageCategories.put("com.android.deskclock", "clock");
        packageCategories.put("com.oneplus.deskclock", "clock");
        packageCategories.put("com.android.BBKClock", "clock");
        packageCategories.put("com.google.android.deskclock", "clock");

        // Music
        packageCategories.put("com.android.music.activitymanagement.TopLevelActivity##com.google.android.music", "music");
        packageCategories.put("com.miui.player.ui.MusicBrowserActivity##com.miui.player", "music");
        // The same key with the same value was put two lines above, so the map still holds just
        // one entry for it.
        packageCategories.put("com.android.music.activitymanagement.TopLevelActivity##com.google.android.music", "music");
        packageCategories.put("net.oneplus.music.activity.Launcher##net.oneplus.music", "music");
        packageCategories.put("com.android.mediacenter.PageActivity##com.android.mediacenter", "music");
        packageCategories.put("com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic", "music");
        packageCategories.put("com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player", "music");
        packageCategories.put("com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio", "music");
        packageCategories.put("com.google.android.music", "music");
        packageCategories.put("com.miui.player", "music");
        packageCategories.put("net.oneplus.music", "music");
        packageCategories.put("com.android.mediacenter", "music");
        packageCategories.put("com.android.bbkmusic", "music");
        packageCategories.put("com.lewa.player", "music");
        packageCategories.put("com.sec.android.mimage.sstudio", "music");

        // Gallery
        packageCategories.put("com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d", "gallery");
        packageCategories.put("com.miui.gallery.activity.HomePageActivity##com.miui.gallery", "gallery");
        packageCategories.put("com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext", "gallery");
        packageCategories.put("com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery", "gallery");
        packageCategories.put("com.huawei.gallery.app.GalleryActivity##com.android.gallery3d", "gallery");
        packageCategories.put("com.android.gallery3d.app.GalleryActivity##com.android.gallery3d", "gallery");
        packageCategories.put("com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery", "gallery");
        packageCategories.put("com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d", "gallery");
        packageCategories.put("com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2", "gallery");
        packageCategories.put("com.sec.android.gallery3d", "gallery");
        packageCategories.put("com.miui.gallery", "gallery");
        packageCategories.put("com.cyngn.gallerynext", "gallery");
        packageCategories.put("com.oneplus.gallery", "gallery");
        packageCategories.put("com.android.gallery3d", "gallery");
        packageCategories.put("com.vivo.gallery", "gallery");
        packageCategories.put("com.lewa.gallery3d", "gallery");
        packageCategories.put("com.motorola.MotGallery2", "gallery");

        // Settings
        packageCategories.put("com.android.settings.Settings##com.android.settings", "settings");
        packageCategories.put("com.android.settings.MainSettings##com.android.settings", "settings");
        packageCategories.put("com.android.settings.SettingsActivity##com.android.settings", "settings");
        packageCategories.put("com.android.settings.LewaSettings##com.android.settings", "settings");
        packageCategories.put("com.android.settings.GridSettings##com.android.settings", "settings");
        packageCategories.put("com.android.settings", "settings");

        // Mail
        packageCategories.put("com.samsung.android.email.ui.activity.MessageListXL##com.samsung.android.email.provider", "mail");
        packageCategories.put("com.android.email.activity.Welcome##com.android.email", "mail");
        packageCategories.put("com.boxer.email.activity.Welcome##com.boxer.email", "mail");
        packageCategories.put("com.google.android.gm.ConversationListActivityGmail##com.google.android.gm", "mail");
        packageCategories.put("com.vivo.email.activity.Welcome##com.vivo.email", "mail");
        packageCategories.put("com.samsung.android.email.provider", "mail");
        packageCategories.put("com.android.email", "mail");
        packageCategories.put("com.boxer.email", "mail");
        packageCategories.put("com.google.android.gm", "mail");
        packageCategories.put("com.vivo.email", "mail");

        // Browser
        packageCategories.put("com.android.browser.BrowserActivity##com.android.browser", "browser");
        packageCategories.put("com.android.browser.BrowserLauncher##com.cyngn.browser", "browser");
        packageCategories.put("com.appsgeyser.multiTabApp.MainNavigationActivity##com.wIndianBrowser_4974621", "browser");
        packageCategories.put("com.google.android.apps.chrome.Main##com.android.browser", "browser");
        packageCategories.put("com.vivo.browser.BrowserActivity##com.vivo.browser", "browser");
        packageCategories.put("com.android.browser", "browser");
        packageCategories.put("com.cyngn.browser", "browser");
        packageCategories.put("com.vivo.browser", "browser");

        // File Manager
        packageCategories.put("com.sec.android.app.myfiles.common.Launcher##com.sec.android.app.myfiles", "file_manager");
        packageCategories.put("com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer", "file_manager");
        packageCategories.put("com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager", "file_manager");
        packageCategories.put("com.android.documentsui.LauncherActivity##com.android.documentsui", "file_manager");
        packageCategories.put("com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager", "file_manager");
        packageCategories.put("com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk", "file_manager");
        packageCategories.put("com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager", "file_manager");
        packageCategories.put("com.android.filemanager.FileManagerActivity##com.android.filemanager", "file_manager");
        packageCategories.put("com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager", "file_manager");
        packageCategories.put("com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager", "file_manager");
        packageCategories.put("com.sec.android.app.myfiles.Launcher##com.sec.android.app.myfiles", "file_manager");
        packageCategories.put("com.sec.android.app.myfiles", "file_manager");
        packageCategories.put("com.android.fileexplorer", "file_manager");
        packageCategories.put("com.cyanogenmod.filemanager", "file_manager");
        packageCategories.put("com.android.documentsui", "file_manager");
        packageCategories.put("com.oneplus.filemanager", "file_manager");
        packageCategories.put("com.huawei.hidisk", "file_manager");
        packageCategories.put("com.mediatek.filemanager", "file_manager");
        packageCategories.put("com.android.filemanager", "file_manager");
        packageCategories.put("com.lewa.filemanager", "file_manager");
        packageCategories.put("com.nimblesoft.filemanager", "file_manager");

        // Downloads
        packageCategories.put("com.android.providers.downloads.ui.DownloadList##com.android.providers.downloads.ui", "downloads");
        packageCategories.put("com.android.providers.downloads.ui.DownloadPagerActivity##com.lewa.providers.downloads.ui", "downloads");
        packageCategories.put("com.android.providers.downloads.ui", "downloads");
        packageCategories.put("com.lewa.providers.downloads.ui", "downloads");

        // UC Browser
        packageCategories.put("com_uc_browser_en", "uc_browser");
        packageCategories.put("com_ucmobile_intl", "uc_browser");
    }

    // fields for status
    public static TextView batteryText;
    public static TextView signalText;

    // fields for colors
    public static String statusBarColor = "000000";
    /**
     * Both colours are six hex digits without '#'. The code prefixes either '#' for the opaque
     * colour or '#' plus two alpha digits, such as '#CC' for about 80% opacity or '#00' for none,
     * so a value of any other length breaks at least one of these Color.parseColor calls.
     */
    public static String themeColor = "00FF00";

    // fields for settings actions
    public static TextView wifiStatusText;
    public static TextView bluetoothStatusText;
    public static TextView airplaneModeText;
    /**
     * Per-instance handler that re-posts statusUpdater; because it belongs to the instance,
     * onDestroy can cancel the loop of this activity alone.
     */
    Handler statusHandler = new Handler();
    private Runnable statusUpdater;

    // fields for media player
    public static int currentSongIndex = 0;
    /**
     * playbackPosition is in milliseconds. pausePlayback stores it as an int under seekTimerKey,
     * onCreate reads it back, and playSong and loadSongPaused seek to it, so it is set to 0
     * whenever a song should start from its beginning.
     */
    public static long playbackPosition = 0;

    // request code for runtime permissions
    public static int permissionRequestCode = 23;

    // private methods
    // recreates the activity after 1ms
    private void restartActivity() {
        final Launcher ins = this;
        // recreate is posted rather than called in place, so it runs only after the current
        // callback, such as onResume or onBackPressed, has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ins.recreate();
            }
        }, 1);
    }

    // constructor for Launcher activity
    public Launcher() {
        // updates current system time and current status of layouts like wifi, battery etc.,
        final Launcher outerContext = this;
        // This runnable reads the static context and prefs, so it must not run before onCreate has
        // set them. onCreate runs it once directly, and after that it re-posts itself on
        // statusHandler every 5000 ms until onDestroy removes it.
        statusUpdater = new Runnable() {
            @Override
            public void run() {
                // Updates wifi, battery, bluetooth and airplane mode status
                Context context = Launcher.context;
                // Each status text is null until something assigns it, and a null text is simply
                // skipped on this pass.
                if(wifiStatusText != null)
                    wifiStatusText.setText(context.getResources().getString(R.string.wifi) + " " + AppHelper.getWifiStatus(context));
                if(bluetoothStatusText != null)
                    bluetoothStatusText.setText(context.getResources().getString(R.string.bluetooth) + " " + AppHelper.getBluetoothStatus(context));
                if(airplaneModeText != null)
                    airplaneModeText.setText(context.getResources().getString(R.string.airplan_mode) + " " + AppHelper.getAirplaneModeLabel(context));
                if(batteryText != null)
                    batteryText.setText(String.valueOf((int)AppHelper.batteryLevel(context)) + "%");
                String dayOfMonth = AppHelper.getDayOfMonth();
                // Only the day of the month is compared with the value saved under savedDateKey.
                // When they match, the four date texts keep whatever they already show, since
                // onCreate filled them when it built them.
                if(!dayOfMonth.equals(prefs.getString(LauncherState.savedDateKey, "32"))) {
                    if(timeText != null)
                        timeText.setText(AppHelper.getDayOfMonth());
                    // WeatherFragment.dateText receives the day name, while this class's own
                    // dateText receives the year below.
                    if(WeatherFragment.dateText != null)
                        WeatherFragment.dateText.setText(AppHelper.getDayName());
                    if(dayText != null)
                        dayText.setText(AppHelper.getMonthName());
                    if(dateText != null)
                        dateText.setText(AppHelper.getYear());
                    // Saves the shown date so the clock texts update only when it changes
                    prefs.edit().putString(LauncherState.savedDateKey, dayOfMonth).apply();
                }
                // Re-posting at the end is what makes the refresh repeat every 5 seconds. Because
                // each run schedules the next, calling run directly a second time would start a
                // second loop alongside the first.
                outerContext.statusHandler.postDelayed(this, 5000);
            }
        };
    }

    // shows the selected song's details without starting playback
    static void playSongFromQueue(int index, ArrayList queue){
        // Album art is read from songList while title and artist come from queue, so both must
        // hold the same song at index; every caller passes songList itself. index must lie inside
        // queue, because the catch covers only IllegalArgumentException and NullPointerException,
        // for example from a music view that is still null.
        try {
            // Load the album art
            loadAlbumArt(songList.get(index).getNumber());

            // Update the Song Name
            MusicFragment.titleText.setText(((Song) queue.get(index)).getTitle());

            // Update the Artist Name
            MusicFragment.artistText.setText(((Song) queue.get(index)).getDescription());

            // Save last song played song name
            prefs.edit().putString(LauncherState.tempSongNameKey, ((Song) queue.get(index)).getTitle()).apply();

            // Save last song played artist name
            prefs.edit().putString(LauncherState.tempArtistNameKey, ((Song) queue.get(index)).getDescription()).apply();

            // Show the play or pause icon
            if(mediaPlayer != null && mediaPlayer.isPlaying())
                MusicFragment.playPauseButton.setImageResource(R.drawable.pause_white);
            else
                MusicFragment.playPauseButton.setImageResource(R.drawable.play);

            // Update the SeekBar progress and Max Length
            songSeekBar.setProgress(0);
            // With a maximum of 100 the bar works as a percentage; it shows 0 until
            // progressUpdater's first tick, 100 ms later, sets the real value.
            songSeekBar.setMax(100);

            // Start the progress runnable to update progress
            startProgressUpdates();
        }
        catch(IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * This queries every audio file in MediaStore, sorted by title, into its own list. Then, on the
     * main thread, it replaces songList's contents with that list, binds it and restores the saved
     * song. It is started once READ_EXTERNAL_STORAGE is granted, and songList must
     * already exist, which onCreate ensures.
     */
    public static final class MusicQueryTask extends AsyncTask {

        /**
         * Filled on the background thread and copied into songList only in onPostExecute, which
         * runs on the main thread, so this task changes songList only from the main thread.
         */
        private final ArrayList<Song> foundSongs = new ArrayList<>();

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Object[] params) {
            // Retrieve song info
            ContentResolver cr = context.getContentResolver();

            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String selection = null; // this will get all the music files
            String[] selectionArgs = null; // there is no ? in selection so null here
            String sortOrder = MediaStore.Audio.Media.TITLE + " ASC"; // order the songs by A to Z
            // A null projection asks for every column; the columns used below are then located by
            // name with getColumnIndex.
            Cursor cursor = cr.query(uri, null, selection,selectionArgs, sortOrder);

            // A null cursor or an empty result leaves foundSongs empty, and onPostExecute then
            // shows the empty text instead of a list.
            if(cursor != null && cursor.moveToFirst()) {
                int songTitle = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
                int songID = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID);
                int songArtist = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST);
                int songDuration = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION);
                int songData = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);
                int albumName = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM);
                int albumId = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID);
                int songAlbumKey = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_KEY);

                do {
                    long thisId = cursor.getLong(songID);
                    String thisTitle = cursor.getString(songTitle);
                    String thisArtist = cursor.getString(songArtist);
                    String thisTime = cursor.getString(songDuration);
                    String songPath = cursor.getString(songData);
                    String thisAlbumname = cursor.getString(albumName);
                    long thisAlbumId = cursor.getLong(albumId);
                    String thisAlbumKey = cursor.getString(songAlbumKey);

                    // The section key is the first character of the title, upper-cased: 'apple'
                    // gives 'A' and 'x' gives 'X', while a null or empty title gives 'Z'. Titles
                    // of one character and of two or more reach the same result through different
                    // branches.
                    String key = thisTitle;
                    if (key != null && key.length() >= 2) {
                        key = key.substring(0, 1).toUpperCase();
                    } else if (key != null && key.length() == 1) {
                        key = key.toUpperCase();
                    } else {
                        key = "Z";
                    }

                    Song song = new Song();
                    // The album id is stored as the song's number. loadAlbumArt appends this
                    // number to the album-art content URI, so it has to be the album id and not
                    // the song's own id.
                    song.setNumber(thisAlbumId);
                    song.setTitle(thisTitle);
                    song.setDescription(thisArtist);
                    song.setTime(thisTime);
                    song.setPath(songPath);

                    // Only a single ASCII letter from A to Z keeps its key; any other first
                    // character, such as the digit in '1999' or an accented letter, files the song
                    // under '#'.
                    if (key.matches("[A-Z]"))
                        song.setSectionKey(key.toUpperCase());
                    else
                        song.setSectionKey("#");

                    foundSongs.add(song);
                }
                while (cursor.moveToNext());
            }

            if(cursor != null){
                cursor.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
            // The list is cleared and refilled in place rather than replaced, so anything holding
            // songList sees the current songs; a fresh SongListAdapter is still built below for
            // the list view.
            songList.clear();
            songList.addAll(foundSongs);

            if(MusicFragment.songListView != null)
                MusicFragment.songListView.setVisibility(View.VISIBLE);

            Context context = Launcher.context;
            // Binding needs the list view. If songs were found but the music page has not built
            // its views yet, nothing is bound and the saved song is not restored on this pass.
            if(songList.size() > 0 && MusicFragment.songListView != null) {
                MusicFragment.emptyText.setVisibility(View.GONE);
                MusicFragment.songListView.setVisibility(View.VISIBLE);
                MusicFragment.sideBar.setVisibility(View.VISIBLE);
                songAdapter = new SongListAdapter(songList, context);
                MusicFragment.songListView.setAdapter(songAdapter);

                // Proceed only if saved song index is less than song list size
                if(currentSongIndex < songList.size()) {
                    playSongFromQueue(currentSongIndex, songList);
                    // Save current playing song index
                    prefs.edit().putInt(LauncherState.songIndexKey, currentSongIndex).apply();

                    // Load the album art
                    loadAlbumArt(songList.get(currentSongIndex).getNumber());
                }
                else {
                    // Proceed with first song if current song index is greater than or equal song list size
                    currentSongIndex = 0;
                    // A saved index of 12 with only 10 songs found lands here and falls back to
                    // the first song. In both branches the song is shown without being played.
                    playSongFromQueue(currentSongIndex, songList);
                    // Save current playing song index
                    prefs.edit().putInt(LauncherState.songIndexKey, currentSongIndex).apply();

                    // Load the album art
                    loadAlbumArt(songList.get(currentSongIndex).getNumber());
                }
            }
            else if(MusicFragment.emptyText != null && MusicFragment.sideBar != null && MusicFragment.songListView != null) {
                MusicFragment.songListView.setVisibility(View.VISIBLE);
                MusicFragment.emptyText.setVisibility(View.VISIBLE);
                MusicFragment.sideBar.setVisibility(View.GONE);
            }

            if(MusicFragment.songListView != null) {
                MusicFragment.songListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                        // A tap restarts the chosen song from 0 ms instead of resuming the saved
                        // position, and playSong starts playback at once.
                        playbackPosition = 0;
                        currentSongIndex=position;
                        if (currentSongIndex >= 0) {
                            // Save current playing song index
                            prefs.edit().putInt(LauncherState.songIndexKey, currentSongIndex).apply();
                            playSong(currentSongIndex, songList);
                            MusicFragment.songListPanel.setVisibility(View.GONE);
                        }
                    }
                });
            }

            if(MusicFragment.songListView != null && MusicFragment.sideBar != null) {
                MusicFragment.sideBar.setOnLetterChangedListener
                        (new SectionIndexView.OnLetterChangedListener() {
                            public void onLetterChanged(String letter) {
                                // The side bar reports a letter; the adapter maps its first char
                                // to the first row of that section, and -1 means no song sits in
                                // that section, so the list does not move.
                                int position = songAdapter.getPositionForSection(letter.charAt(0));
                                if (position != -1) {
                                    MusicFragment.songListView.setSelection(position);
                                }
                            }
                        });
            }
        }
    }

    /**
     * The page order of AllAppsFragment, HomeFragment, MusicFragment and WeatherFragment at
     * positions 0 to 3 must match the tab icons onCreate assigns to tabs 0 to 3 in that same
     * order.
     */
    public static final class HomePagerAdapter extends FragmentStatePagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Because getCount returns 4, the pager asks only for positions 0 to 3; the default
            // case repeats WeatherFragment for any other value.
            switch(position) {
                case 0:
                    fragment = AllAppsFragment.newInstance(position);
                    break;
                case 1:
                    fragment = HomeFragment.newInstance(position);
                    break;
                case 2:
                    fragment = MusicFragment.newInstance(position);
                    break;
                case 3:
                    fragment = WeatherFragment.newInstance(position);
                    break;
                default:
                    fragment = WeatherFragment.newInstance(position);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }

        /**
         * POSITION_NONE tells the pager that no page keeps its place after notifyDataSetChanged,
         * so every page is rebuilt on such a call.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View) view);
        }

    }

    @SuppressLint("StaticFieldLeak")
    public static final class AlbumLoadTask extends AsyncTask {

        /**
         * Kept for use on the background thread; onCreate passes the activity itself.
         */
        private Context context;
        AlbumLoadTask(Context context){
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // albumList is set to an empty list first, so until the background load finishes
            // readers get an empty list rather than null; doInBackground then replaces the whole
            // list.
            albumList = new ArrayList<AppInfo>();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            albumList = AppHelper.getMusicApps(context);
            return null;
        }
    }

    // Override methods for layout activity
    // updates activity layout
    @Override
    @SuppressLint("InflateParams")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, so this call must stay ahead
        // of it.
        requestWindowFeature(1);

        setContentView(R.layout.activity_launcher);

        // Set first because everything below, including the direct run of statusUpdater and the
        // task started here, reads these statics.
        context = this;
        activity = this;

        // Set preferences
        prefs = context.getSharedPreferences("com.alvaria.striplauncher2", Context.MODE_PRIVATE);


        // Set screen width
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        spacing = screenWidth / 60;

        viewPagerWidth = screenWidth - (screenWidth / 6) - (spacing);

        prefs.edit().putBoolean("SHOW_ADDS", true).apply();

        if(prefs.getBoolean("SHOW_ADDS", false)) {
            zzmb.zziv().zza(this, "ca-app-pub-0000000000000000~0000000000", null);
            AppHelper.loadInterstitialAd(context);
        }
        //Initialize db
        TileDatabase db = new TileDatabase(context);
        // The tiles are read once into mediaItems, and the database is closed straight after
        // loading.
        db.open();
        mediaItems = db.loadTiles();
        db.close();

        //Fields Initialization
        if(prefs.getBoolean("IS_FIRST_TIME_INITIALIZATION", true) || AppHelper.getAppVersionCode(this) > prefs.getInt("APP_STORE_VERSION_CODE", 1)) {
            // Runs on a first start, when the flag is missing, or when the installed version code
            // is higher than the stored one (1 if none). It resets the rating and ads counters,
            // hides the status bar, and stores the current version code so the block runs once per
            // version.
            prefs.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).apply();
            prefs.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
            prefs.edit().putBoolean("IS_RATING_DONE", false).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 1).apply();
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 9).apply();
            prefs.edit().putInt("APP_STORE_VERSION_CODE", AppHelper.getAppVersionCode(this)).apply();
            prefs.edit().putBoolean(LauncherState.animationStatusKey, true).apply();
            prefs.edit().putBoolean("IS_STATUS_BAR_VISIBLE", false).apply();
            prefs.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
        }

        // These two colours are the ones every parseColor call below combines with '#' or with an
        // alpha prefix.
        themeColor = prefs.getString("RUNNING_THEME_COLOR", "00FF00");
        statusBarColor = prefs.getString("RUNNING_STATUS_BAR_COLOR", "000000");

        //Set status bar visibility
        if(!prefs.getBoolean("IS_STATUS_BAR_VISIBLE", true)) {
            // With the status bar hidden the full display height is used; with it shown, its
            // height is taken off, for example 1920 - 72 = 1848 px. A missing key reads as visible
            // here, while the first-start block stores false.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            screenHeight = getResources().getDisplayMetrics().heightPixels;
        }
        else {
            getWindow().getDecorView().setSystemUiVisibility(0);
            screenHeight = getResources().getDisplayMetrics().heightPixels - AppHelper.getStatusBarHeight(context);
        }

        if(prefs.getBoolean("IS_STATUS_BAR_VISIBLE", true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists from API 21 (Lollipop), hence the version check; the colour
            // is opaque because no alpha digits are added.
            getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
        }

        //Media player required fields initialization

        songList = new ArrayList<>();
        currentSongIndex = prefs.getInt(LauncherState.songIndexKey, 0);
        // The position was saved as an int in ms, so it is read back with getInt.
        playbackPosition = prefs.getInt(LauncherState.seekTimerKey, 0);

        // Only the first create builds the player; later recreates of the activity reuse it along
        // with whatever song it has loaded.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
        }

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The seek bar comes from a layout inflated with no parent; this method does not attach it
        // to the window, only keeps the SeekBar object and its listener.
        View seekBarLayout = mInflater != null ? mInflater.inflate(R.layout.seekbar_layout, null) : null;

        songSeekBar = (SeekBar) (seekBarLayout != null ? seekBarLayout.findViewById(R.id.songProgressBar) : null);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        songSeekBar.setLayoutParams(lparams);
        // The activity handles the bar's touch callbacks, which stop and restart progressUpdater
        // around a drag.
        songSeekBar.setOnSeekBarChangeListener(this);

        songSeekBar.setProgress(0);
        songSeekBar.setMax(100);

        //Main layout dynamic code appliance

        wallPaperView = findViewById(R.id.mainBackGround);
        RelativeLayout tabBackLayout = findViewById(R.id.tabBackLay);
        DocumentIconView documentIconView = new DocumentIconView(context, themeColor);
        // The icon strip behind the tabs and leftTabBase are each a fifth of the screen wide and
        // the full height, for example 216 × 1848 px on a 1080 × 1848 screen.
        RelativeLayout.LayoutParams documentIconViewParams = new RelativeLayout.LayoutParams(screenWidth / 5, screenHeight);
        documentIconView.setLayoutParams(documentIconViewParams);
        documentIconView.setBackgroundColor(Color.TRANSPARENT);
        tabBackLayout.addView(documentIconView);

        RelativeLayout viewPagerLayout = findViewById(R.id.viewPagerLayout);
        RelativeLayout.LayoutParams viewPagerLayParams = new RelativeLayout.LayoutParams(viewPagerWidth, screenHeight);
        viewPagerLayout.setLayoutParams(viewPagerLayParams);
        // The pager box starts just right of the left strip, at 1080 / 6 + 18 = 198 px on a 1080
        // px screen, and with its width of 882 px it ends at the right edge.
        viewPagerLayout.setX((screenWidth / 6 + spacing));

        pager = findViewById(R.id.pager);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Page 1 is only a first choice; it is replaced below by the saved default tab once the
        // tabs exist.
        pager.setCurrentItem(1);


        RelativeLayout leftTabBase = findViewById(R.id.leftTabBase);
        RelativeLayout.LayoutParams leftTabBaseParams = new RelativeLayout.LayoutParams(screenWidth / 5, screenHeight);
        leftTabBase.setLayoutParams(leftTabBaseParams);
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenHeight / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lp);
        linearLayout.setX(0);
        // The clock column is half the screen height wide and sits at a y of height minus a third
        // minus a twenty-fifth, for example 1848 - 616 - 73 = 1159 px, near the bottom of the
        // strip.
        linearLayout.setY(screenHeight - (screenHeight / 3) - (screenHeight / 25));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        leftTabBase.addView(linearLayout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // From Android M calendar access is a runtime permission. Without it, the
                    // request goes out with code 23 and the calendar opens from
                    // onRequestPermissionsResult once granted, so the first tap only asks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.READ_CALENDAR},
                                    23);
                        } else {
                            // The argument lists the same calendar activity##package keys found in
                            // packageCategories, joined with '|'.
                            AppHelper.launchApp(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                        }
                    }
                    else {
                        AppHelper.launchApp(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        timeText = new TextView(context);
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        timeText.setLayoutParams(rparams);
        // The day of the month is drawn large, at an eighth of the screen width; statusUpdater
        // refreshes it when the day changes.
        timeText.setText(AppHelper.getDayOfMonth());
        timeText.setTextColor(Color.WHITE);
        timeText.setGravity(Gravity.CENTER);
        AppHelper.setCondensedFont(context, screenWidth / 8, timeText, false);
        linearLayout.addView(timeText);

        dayText = new TextView(context);
        rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dayText.setLayoutParams(rparams);
        // All three texts share the one rparams object, so this margin and the CENTER_IN_PARENT
        // rule, added three times, apply to the same params for each of them.
        rparams.setMargins(0, spacing, 0, 0);
        dayText.setText(AppHelper.getMonthName());
        dayText.setTextColor(Color.WHITE);
        dayText.setPadding(0, spacing * 2, 0, spacing * 2 + (spacing / 2));
        // Month and year are turned 90° so they read down the narrow strip; rotation changes only
        // how a view is drawn, not the space it takes in the column.
        dayText.setRotation(90);
        dayText.setGravity(Gravity.CENTER);
        AppHelper.setCondensedFont(context, screenWidth / 18, dayText, false);
        linearLayout.addView(dayText);

        dateText = new TextView(context);
        rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dateText.setLayoutParams(rparams);
        dateText.setText(AppHelper.getYear());
        dateText.setTextColor(Color.WHITE);
        dateText.setPadding(0, spacing * 2, 0, spacing * 3);
        dateText.setRotation(90);
        dateText.setGravity(Gravity.CENTER);
        AppHelper.setCondensedFont(context, screenWidth / 18, dateText, false);
        linearLayout.addView(dateText);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tab bar is laid out horizontally, half the screen height long and a sixth of the
        // width less a little thick, then rotated -90° about its centre into a vertical strip. At
        // 1080 × 1848 px it is 924 × 177 px with x = -354 and y = 534, so its centre lands at
        // (108, 622.5) and the turned strip spans x ≈ 20 to 197 and y ≈ 161 to 1085.
        AppBarLayout.LayoutParams tablayoutLayoutParams = new AppBarLayout.LayoutParams(screenHeight / 2, screenWidth / 6 - spacing / 6);
        tabLayout.setLayoutParams(tablayoutLayoutParams);
        tabLayout.setY((screenHeight / 4) + spacing * 4);
        tabLayout.setX(-(screenHeight / 4) + (screenWidth / 10));
        // '#BF' gives the indicator line about 75% opacity (191 of 255) over the theme colour.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#BF" + themeColor));
        tabLayout.setSelectedTabIndicatorHeight(spacing / 2);
        tabLayout.setRotation(-90);
        // setupWithViewPager creates one tab per adapter page, which is why tabs 0 to 3 exist for
        // the custom views set below.
        tabLayout.setupWithViewPager(pager);
        View menuView = getLayoutInflater().inflate(R.layout.customtab, null);
        ((ImageView) menuView.findViewById(R.id.tabimage)).setImageResource(R.drawable.menu_white);
        tabLayout.getTabAt(0).setCustomView(menuView);
        View homeView = getLayoutInflater().inflate(R.layout.customtab, null);
        ((ImageView) homeView.findViewById(R.id.tabimage)).setImageResource(R.drawable.home_white);
        tabLayout.getTabAt(1).setCustomView(homeView);
        View musicView = getLayoutInflater().inflate(R.layout.customtab, null);
        ((ImageView) musicView.findViewById(R.id.tabimage)).setImageResource(R.drawable.music_white);
        tabLayout.getTabAt(2).setCustomView(musicView);
        View weatherView = getLayoutInflater().inflate(R.layout.customtab, null);
        ((ImageView) weatherView.findViewById(R.id.tabimage)).setImageResource(R.drawable.weather_icon_white);
        tabLayout.getTabAt(3).setCustomView(weatherView);

        //Set default page tab
        int savedActivePage = 1;
        // The saved default tab must be 0 to 3, one of the adapter's pages, because getTabAt
        // returns null for any other index.
        savedActivePage = prefs.getInt(LauncherState.defaultTabKey, 1);
        pager.setCurrentItem(savedActivePage);
        tabLayout.getTabAt(savedActivePage).getCustomView().setSelected(true);

        //Set Tab Color
        ((ImageView) homeView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
        ((ImageView) menuView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
        ((ImageView) musicView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
        ((ImageView) weatherView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
        // The saved page's tab is the highlighted one, as onPageSelected would colour it.
        ((ImageView) tabLayout.getTabAt(savedActivePage).getCustomView().findViewById(R.id.tabimage)).setColorFilter(Color.WHITE);
        ((ImageView) tabLayout.getTabAt(savedActivePage).getCustomView().findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#CC" + themeColor));

        //Listener for page changes
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            // The selected page's icon turns white on an 80% theme-coloured square ('#CC'), and
            // the other three show the theme colour on a fully transparent one ('#00'); onCreate
            // gives the saved page the same look at start.
            @Override
            public void onPageSelected(int i) {
                if (i == 1) {
                    ((ImageView) homeView.findViewById(R.id.tabimage)).setColorFilter(Color.WHITE);
                    ((ImageView) homeView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#CC" + themeColor));
                    ((ImageView) menuView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#00" + themeColor));
                    ((ImageView) musicView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#00" + themeColor));
                    ((ImageView) weatherView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#00" + themeColor));
                    ((ImageView) menuView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
                    ((ImageView) musicView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
                    ((ImageView) weatherView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
                }
                if (i == 0) {
                    ((ImageView) menuView.findViewById(R.id.tabimage)).setColorFilter(Color.WHITE);
                    ((ImageView) menuView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#CC" + themeColor));
                    ((ImageView) homeView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#00" + themeColor));
                    ((ImageView) musicView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#00" + themeColor));
                    ((ImageView) weatherView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#00" + themeColor));
                    ((ImageView) homeView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
                    ((ImageView) musicView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
                    ((ImageView) weatherView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
                }
                if (i == 2) {
                    ((ImageView) menuView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
                    ((ImageView) homeView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
                    ((ImageView) musicView.findViewById(R.id.tabimage)).setColorFilter(Color.WHITE);
                    ((ImageView) weatherView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
                    ((ImageView) musicView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#CC" + themeColor));
                    ((ImageView) menuView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#00" + themeColor));
                    ((ImageView) homeView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#00" + themeColor));
                    ((ImageView) weatherView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#00" + themeColor));
                }
                if (i == 3) {
                    ((ImageView) musicView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
                    ((ImageView) menuView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
                    ((ImageView) homeView.findViewById(R.id.tabimage)).setColorFilter(Color.parseColor("#" + themeColor));
                    ((ImageView) weatherView.findViewById(R.id.tabimage)).setColorFilter(Color.WHITE);
                    ((ImageView) weatherView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#CC" + themeColor));
                    ((ImageView) menuView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#00" + themeColor));
                    ((ImageView) homeView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#00" + themeColor));
                    ((ImageView) musicView.findViewById(R.id.tabimage)).setBackgroundColor(Color.parseColor("#00" + themeColor));
                }
            }
        });

        //Setting wallpaper
        int savedWallpaper = prefs.getInt("SELECTED_WALLPAPER", 9);
        wallPaperView.setStyle(savedWallpaper);

        //Initialize applist
        new AlbumLoadTask(context).execute();

        //Language Change
        if (!prefs.getString("LANGUAGE_CODE", "NOT_FOUND").equals("NOT_FOUND")) {
            String lang = prefs.getString("LANGUAGE_CODE", "NOT_FOUND");
            Locale locale = new Locale(lang);
            // 'zh-rTW' and 'zh-rCN' are mapped to the platform's Chinese locales because new
            // Locale would take the whole string as a language code; any other stored code is used
            // as the language.
            if(lang.equals("zh-rTW"))
                locale = Locale.TRADITIONAL_CHINESE;
            else if(lang.equals("zh-rCN"))
                locale = Locale.SIMPLIFIED_CHINESE;
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // The configuration changes after the layout and pager were set up, so texts already
            // loaded keep their language and only resources fetched afterwards use the new locale.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

        //Setting up primary dialog box
        LauncherState.popupPanel = (RelativeLayout) findViewById(R.id.launcherActivityDialogLayout);
        LauncherState.popupPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dim panel closes it. If a status bar setting changed in the
                // meantime, the flag is cleared first, which keeps onResume from restarting a
                // second time, and the activity is rebuilt so onCreate applies the new fullscreen
                // and colour settings.
                if (prefs.getBoolean("IS_STATUS_BAR_CHANGED", true)) {
                    prefs.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
                    activity.recreate();
                }
                LauncherState.popupPanel.setVisibility(View.GONE);
            }
        });
        // Both panels start hidden; the terms check below may show the popup again.
        LauncherState.popupPanel.setVisibility(View.GONE);

        //Setting up setting box
        LauncherState.centerPanel = (RelativeLayout) findViewById(R.id.settingsDialogLayout);
        LauncherState.centerPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherState.centerPanel.setVisibility(View.GONE);
            }
        });
        LauncherState.centerPanel.setVisibility(View.GONE);

        // Set initial time and background layouts status
        statusUpdater.run();

        //Open term and condition dialog while it is flagged open
        if(prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {

            // The popup's first child is the dialog box. Its old content is removed before the
            // terms view is added, so repeated creates do not stack views inside it.
            RelativeLayout dialogLayout = (RelativeLayout)LauncherState.popupPanel.getChildAt(0);
            dialogLayout.removeAllViews();

            dialogLayout.addView(ViewFactory.buildTermsView(context, prefs, screenWidth));

            LauncherState.popupPanel.setVisibility(View.VISIBLE);

            prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true).apply();
        }
    }

    // watches the home key to return to the home page
    @Override
    protected void onStart() {
        super.onStart();

        //Disable app default open animation
        overridePendingTransition(0, 0);

        // Returns to the home page when the home key is pressed
        homeKeyWatcher = new HomeKeyMonitor(this);
        // A fresh monitor is made on each start because onStop unregisters the previous one; the
        // callback switches to page 1 only when another page is showing.
        homeKeyWatcher.setCallback(new HomeKeyCallback() {
            @Override
            public void onHomePressed() {
                if(pager != null) {
                    int i = pager.getCurrentItem();
                    if(i != 1) {
                        pager.setCurrentItem(1);
                    }
                }
            }
        });
        // Start watching for the home key
        homeKeyWatcher.register();
    }

    // unregisters the home key action
    @Override
    protected void onStop() {
        super.onStop();

        // Stop watching for the home key
        homeKeyWatcher.unregister();
    }

    // stops the status updates of this instance, so a recreated launcher runs only its own
    @Override
    protected void onDestroy() {
        super.onDestroy();
        statusHandler.removeCallbacks(statusUpdater);
    }

    // disables default launcher open animation
    @Override
    protected void onPause() {
        super.onPause();

        //Disable app default open animation
        overridePendingTransition(0,0);
    }

    // shows ads and rating prompt and recreates the activity when settings changed
    @Override
    protected void onResume() {
        super.onResume();

        //Show ads initially
        if(!prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            // Ads and the rating prompt wait until the terms flag has been set to false; a missing
            // flag counts as the dialog still being open.
            AppHelper.showAdsIfDue(context);
            AppHelper.showRatingPrompt(context, themeColor);
        }

        if(LauncherState.wallpaperChanged) {
            // The flag is cleared before recreate, otherwise the new instance's onResume would see
            // it and recreate again without end.
            LauncherState.wallpaperChanged = false;
            activity.recreate();
        }

        // Missing flags read as true, so a key not yet written also triggers one restart, after
        // which it is stored as false. Both branches restart, and the inner check only clears the
        // language flag as well, so a status bar change and a language change together cause a
        // single restart.
        if (prefs.getBoolean("IS_STATUS_BAR_CHANGED", true)) {
            prefs.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
            if (prefs.getBoolean("IS_LANGUAGE_CHANGED", true)) {
                prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
                restartActivity();
            }
            else
                restartActivity();
        }
        else
        {
            // With no status bar change, a pending language change alone restarts the activity so
            // that onCreate applies the saved LANGUAGE_CODE.
            if (prefs.getBoolean("IS_LANGUAGE_CHANGED", true)) {
                prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
                restartActivity();
            }
        }
    }

    // closes open panels or returns to the home page on back button action
    @Override
    public void onBackPressed() {
        // While the terms flag is set, back does nothing, and since super.onBackPressed is not
        // called, back does not close this activity. Otherwise the song list panel, then the
        // settings panel, then the popup is closed, checked in that order, and with none open the
        // pager returns to page 1.
        if(!prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true))
            if (MusicFragment.songListPanel != null && MusicFragment.songListPanel.getVisibility() == View.VISIBLE) {
                MusicFragment.songListPanel.setVisibility(View.GONE);
            } else if (LauncherState.popupPanel != null && LauncherState.popupPanel.getVisibility() == View.VISIBLE) {
                // The settings panel is checked only while the popup is visible; closing it leaves
                // the popup open, while the else branch closes the popup itself.
                if (LauncherState.centerPanel != null && LauncherState.centerPanel.getVisibility() == View.VISIBLE) {
                    LauncherState.centerPanel.setVisibility(View.GONE);
                    if (prefs.getBoolean("IS_STATUS_BAR_CHANGED", true)) {
                        prefs.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
                        restartActivity();
                    }
                } else {
                    if (prefs.getBoolean("IS_STATUS_BAR_CHANGED", true)) {
                        prefs.edit().putBoolean("IS_STATUS_BAR_CHANGED", false).apply();
                        restartActivity();
                    }
                    LauncherState.popupPanel.setVisibility(View.GONE);
                }
            } else {
                //Open first home page on press back
                if(pager != null)
                    pager.setCurrentItem(1);
            }
    }

    // function to play music when song has been completed
    @Override
    public void onCompletion(MediaPlayer mp) {
        // songCompletedKey is set to true by playSong and loadSongPaused, so once a song has been
        // loaded, completion moves to the next one. With 10 songs and index 9, the index becomes
        // 10, fails the bound check, and song 0 is loaded paused at 0 ms instead of played.
        if(prefs.getBoolean(LauncherState.songCompletedKey, false)) {
            currentSongIndex++;
            if (currentSongIndex >= 0 && currentSongIndex < songList.size()) {
                playbackPosition = 0;
                prefs.edit().putInt(LauncherState.songIndexKey, currentSongIndex).apply();
                playSong(currentSongIndex, songList);
            } else {
                currentSongIndex = 0;
                playbackPosition = 0;
                songSeekBar.setProgress(0);
                // After the reset to 0, this check fails only when songList is empty.
                if (currentSongIndex >= 0 && currentSongIndex < songList.size()) {
                    loadSongPaused(currentSongIndex, songList);
                    prefs.edit().putInt(LauncherState.songIndexKey, currentSongIndex).apply();
                }
            }
        } else {
            // When the key is false and the player has stopped, the current song is reloaded
            // paused at the position last saved by pausePlayback.
            if(!mediaPlayer.isPlaying()){
                playbackPosition = prefs.getInt(LauncherState.seekTimerKey, 0);
                if (currentSongIndex >= 0 && currentSongIndex < songList.size()) {
                    prefs.edit().putInt(LauncherState.songIndexKey, currentSongIndex).apply();
                    loadSongPaused(currentSongIndex, songList);
                }
            }
        }
    }

    // seek bar progress changes need no handling
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    // function to track seek bar on touch
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping the updates while dragging keeps progressUpdater from moving the thumb under
        // the finger.
        progressHandler.removeCallbacks(progressUpdater);
    }

    // seeks the song to the position chosen on the seek bar
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        progressHandler.removeCallbacks(progressUpdater);
        int totalDuration = mediaPlayer.getDuration();
        // The progress, 0 to 100 because the bar's max is 100, and the duration in ms are passed
        // to AppHelper.scaleValue to get the seek target in ms. Callbacks are removed again before
        // restarting, so only one update chain runs after the drag.
        int currentPosition = AppHelper.scaleValue(seekBar.getProgress(), totalDuration);
        mediaPlayer.seekTo(currentPosition);
        startProgressUpdates();
    }

    // function to load the song paused at the saved position
    private static void loadSongPaused(int songPosition, ArrayList<Song> songs) {
        // A null path falls back to the first song from its start, and the index is then 0 for
        // every update below. songPosition must lie inside songs, since only argument, state and
        // I/O errors are caught.
        try {
            String songUrl = songs.get(songPosition).getPath();
            if(songUrl == null){
                songUrl = songs.get(0).getPath();
                songPosition = 0;
                playbackPosition = 0;
            }

            //Prepare media player
            mediaPlayer.reset();
            // reset comes first because the player takes a new data source only in its idle state;
            // prepare then loads the file on the calling thread before the seek.
            mediaPlayer.setDataSource(songUrl);
            mediaPlayer.prepare();
            mediaPlayer.seekTo((int)playbackPosition);
            // The player is started and paused straight away after seeking, so it ends up paused
            // at playbackPosition with the play icon showing.
            mediaPlayer.start();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            MusicFragment.playPauseButton.setImageResource(R.drawable.play);
            // Load the album art
            loadAlbumArt(songList.get(songPosition).getNumber());
            // Update the Song Name
            MusicFragment.titleText.setText(songs.get(songPosition).getTitle());
            // Update the Artist Name
            MusicFragment.artistText.setText(songs.get(songPosition).getDescription());
            // Save last song played song name
            prefs.edit().putString(LauncherState.tempSongNameKey, songs.get(songPosition).getTitle()).apply();
            // Save last song played artist name
            prefs.edit().putString(LauncherState.tempArtistNameKey, songs.get(songPosition).getDescription()).apply();
            // Save current playing song index
            prefs.edit().putInt(LauncherState.songIndexKey, songPosition).apply();
            // Marks that a song is loaded, which is what lets onCompletion advance to the next
            // song.
            prefs.edit().putBoolean(LauncherState.songCompletedKey, true).apply();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    //function to load and play the song
    public static void playSong(int songPosition, ArrayList<Song> songs){
        // Takes the same steps as loadSongPaused except that playback keeps running and the pause
        // icon is shown. It resumes from playbackPosition, so callers set that to 0 to start a
        // song over.
        try {
            String songUrl = songs.get(songPosition).getPath();
            if(songUrl == null){
                songUrl = songs.get(0).getPath();
                songPosition = 0;
                playbackPosition = 0;
            }

            //Prepare media player
            mediaPlayer.reset();
            mediaPlayer.setDataSource(songUrl);
            mediaPlayer.prepare();
            mediaPlayer.seekTo((int)playbackPosition);
            mediaPlayer.start();
            MusicFragment.playPauseButton.setImageResource(R.drawable.pause_white);
            // Load the album art
            loadAlbumArt(songList.get(songPosition).getNumber());
            // Update the Song Name
            MusicFragment.titleText.setText(songs.get(songPosition).getTitle());
            // Update the Artist Name
            MusicFragment.artistText.setText(songs.get(songPosition).getDescription());
            // Save last song played song name
            prefs.edit().putString(LauncherState.tempSongNameKey, songs.get(songPosition).getTitle()).apply();
            // Save last song played artist name
            prefs.edit().putString(LauncherState.tempArtistNameKey, songs.get(songPosition).getDescription()).apply();
            // Save current playing song index
            prefs.edit().putInt(LauncherState.songIndexKey, songPosition).apply();
            prefs.edit().putBoolean(LauncherState.songCompletedKey, true).apply();
        }
        catch(IllegalArgumentException | IllegalStateException | IOException e){
            e.printStackTrace();
        }
    }

    // function to load album art
    public static void loadAlbumArt(long number){
        try {
            Bitmap bm = null;
            Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), number);
            InputStream is = context.getContentResolver().openInputStream(uri);
            bm = BitmapFactory.decodeStream(is);
            is.close();
            if (bm != null){
                albumArtDrawable = new CircleBitmapDrawable(bm);

                // Update the background
                MusicFragment.pulseImage.setImageDrawable(albumArtDrawable);

            } else {
                // Set default background
                MusicFragment.pulseImage.setImageResource(R.drawable.music_node);
            }
        } catch (FileNotFoundException e) {
            // Set default background
            MusicFragment.pulseImage.setImageResource(R.drawable.music_node);
        }
        catch (Exception e) {
            // Set default background
            MusicFragment.pulseImage.setImageResource(R.drawable.music_node);
        }
    }

    //function to update media play progress
    private static Handler progressHandler = new Handler();
    /**
     * Runs every 100 ms on the main thread while mediaPlayer exists, and only the seek bar touch
     * callbacks remove it. When the position equals the duration at the end of a song,
     * playbackPosition goes back to 0 so the next load starts at the beginning.
     */
    private static Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

            if(mediaPlayer != null) {
                long totalDuration = mediaPlayer.getDuration();
                long currentPosition = mediaPlayer.getCurrentPosition();

                MusicFragment.durationTime.setText(AppHelper.formatDuration(totalDuration));
                if(totalDuration == currentPosition)
                    playbackPosition = 0;
                else
                    playbackPosition = currentPosition;
                MusicFragment.elapsedTime.setText(AppHelper.formatDuration(playbackPosition));

                // Elapsed and total time go to AppHelper.percentOf for a bar whose max is 100.
                int progressValue = AppHelper.percentOf(playbackPosition, totalDuration);
                songSeekBar.setProgress(progressValue);

                progressHandler.postDelayed(this, 100);
            }
        }
    };
    private static void startProgressUpdates() {
        // Each call adds one more scheduled run without removing any run already pending.
        progressHandler.postDelayed(progressUpdater, 100);
    }

    public static void pausePlayback() {
        // The position is saved as an int in ms before pausing, so onCreate and onCompletion can
        // restore it later.
        prefs.edit().putInt(LauncherState.seekTimerKey, (int)playbackPosition).apply();
        mediaPlayer.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 23 serves both the storage and the calendar requests, so the loop handles each
        // permission by name; grantResults[i] is the answer for permissions[i].
        switch (requestCode) {
            case 23: {
                for(int i = 0; i < permissions.length; i++) {
                    switch (permissions[i]) {
                        case Manifest.permission.READ_EXTERNAL_STORAGE: {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                prefs.edit().putBoolean(LauncherState.storagePermissionKey, true).apply();

                                // Granting storage starts the song query, which fills songList and
                                // restores the saved song.
                                new MusicQueryTask().execute();
                            } else {
                                prefs.edit().putBoolean(LauncherState.storagePermissionKey, false).apply();

                                if(MusicFragment.emptyText != null) {
                                }
                            }
                            break;
                        }
                        case Manifest.permission.READ_CALENDAR: {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                prefs.edit().putBoolean(LauncherState.calendarPermissionKey, true).apply();
                                // Granting calendar access opens the calendar with the same
                                // activity list as the strip tap, so the tap that asked for
                                // permission still ends in the calendar.
                                AppHelper.launchApp(context, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                            } else {
                                prefs.edit().putBoolean(LauncherState.calendarPermissionKey, false).apply();
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
}
