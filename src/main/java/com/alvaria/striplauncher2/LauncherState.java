/*
 * Holds launcher-wide state in static fields: the popup, left and center panels, the last touched
 * view and a few flags, which listeners such as AppIconListener read and write. The remaining
 * fields are named string keys, grouped by weather, forecast, song playback, permissions and
 * dates.
 */
package com.alvaria.striplauncher2;

import android.view.View;
import android.widget.RelativeLayout;

public final class LauncherState {

    /**
     * Its first child is the container that AppIconListener clears and refills on a long press,
     * after which the panel is made visible.
     */
    public static RelativeLayout popupPanel;
    /**
     * AppIconListener overwrites this on every tap and every long press.
     */
    public static View selectedView;

    public static RelativeLayout leftPanel;
    public static RelativeLayout centerPanel;

    /**
     * Evaluated only once, when this class is first loaded, using Launcher.screenWidth as it is at
     * that moment. For example, a width of 1080 gives 36, and integer division turns 1000 into 33.
     * A width that is still 0 at load time would leave the margin at 0 for the rest of the run.
     */
    public static final int iconMargin = (Launcher.screenWidth/30);
    public static boolean isPopupShowing;
    public static boolean isReady;


    public static String storagePermissionKey = "IS_READ_WRITE_PERM_GRANTED";

    public static String weatherTempKey = "WEATHER_TEMP_STR";
    public static String weatherConditionKey = "WEATHER_CONDITION_STR";
    public static String weatherLocationKey = "WEATHER_LOCATION_STR";
    public static String weatherDegreeTempKey = "WEATHER_DEGREE_TEMP_STR";

    /**
     * The forecast keys come in pairs for each of six days, one for the day and one for its
     * temperature. They are followed by keys for the maximum, minimum and average temperature.
     */
    public static String dayOneTempKey = "Day_One_Temp";
    public static String dayOneKey = "Day_One";
    public static String dayTwoTempKey = "Day_Two_Temp";
    public static String dayTwoKey = "Day_Two";
    public static String dayThreeTempKey = "Day_Three_Temp";
    public static String dayThreeKey = "Day_Three";
    public static String dayFourTempKey = "Day_Four_Temp";
    public static String dayFourKey = "Day_Four";
    public static String dayFiveTempKey = "Day_Five_Temp";
    public static String dayFiveKey = "Day_Five";
    public static String daySixTempKey = "Day_Six_Temp";
    public static String daySixKey = "Day_Six";
    public static String maxTempKey = "Max_Temp";
    public static String minTempKey = "Min_Temp";
    public static String avgTempKey = "Avg_Temp";

    public static String songCompletedKey = "IS_PLAY_SONG_COMPLETED";

    public static String seekTimerKey = "SEEK_TIMER";
    public static String songIndexKey = "SONG_INDEX";
    public static String defaultTabKey = "DEFAULT_TAB_SELECTED";

    public static String tempSongNameKey = "TEMP_SONG_NAME";
    public static String tempArtistNameKey = "TEMP_ARTIST_NAME";
    /**
     * A plain flag rather than a key, starting as false.
     */
    public static boolean wallpaperChanged = false;

    public static String lastRefreshKey = "LAST_REFRESH_DATE_TIME";
    public static String weatherLocationPrefKey = "WEATHER_LOCATION_STR";
    public static String presentDayTempKey = "Preasent_Day_Temp";

    public static String calendarPermissionKey = "IS_READ_WRITE_CALENDER_PERM_GRANTED";
    public static String savedDateKey = "SAVED_DATE";
    public static String animationStatusKey = "ANIMATION_STATUS";

}
