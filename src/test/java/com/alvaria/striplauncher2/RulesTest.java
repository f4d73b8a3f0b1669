/*
 * Checks the helpers and the tile table that the Launcher's pages rest on, without starting the
 * Launcher. It opens TileDatabase on the Robolectric application and checks the time and percent
 * arithmetic of AppHelper, the rating state it writes to preferences, and how it picks a package
 * for the info button. The numbers in each assertion are worked examples of the helpers' rounding
 * and fallbacks.
 */
package com.alvaria.striplauncher2;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvaria.striplauncher2.database.LauncherItem;
import com.alvaria.striplauncher2.database.TileDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.alvaria.striplauncher2.LauncherRule.*;
import static org.junit.Assert.*;

/** The rules that the jobs rest on: the tile table, times and progress, ratings, packages. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void theTileTableSeedsElevenTilesAndUpdatesOneByNumber() {
        TileDatabase db = new TileDatabase(RuntimeEnvironment.getApplication());
        db.open();
        List<LauncherItem> tiles = db.loadTiles();
        assertEquals(11, tiles.size());
        for (int i = 0; i < 11; i++) {
            // The seeded tiles come back in position order, and each tile's activity name equals
            // its position.
            assertEquals(i, tiles.get(i).getActivityName());
        }
        assertEquals("com.google.android.youtube", tiles.get(5).getPackageName());

        db.updateTile(3, "Notes", "com.example.notes.Main##com.example.notes");
        // Tile 42 does not exist, so the update changes nothing: the count stays at 11 and tile 5
        // keeps its package.
        db.updateTile(42, "Nobody", "com.example.nobody");
        tiles = db.loadTiles();
        db.close();
        assertEquals(11, tiles.size());
        assertEquals("Notes", tiles.get(3).getLabel());
        assertEquals("com.example.notes.Main##com.example.notes", tiles.get(3).getPackageName());
        assertEquals("com.google.android.youtube", tiles.get(5).getPackageName());
    }

    @Test
    public void durationsAndSeekValuesWorkInWholeSeconds() {
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s, written 1:2:05 with only the seconds
        // padded. 65000 ms is 1 min 5 s, written 1:05 with no hour field.
        assertEquals("1:2:05", AppHelper.formatDuration(3725000));
        assertEquals("1:05", AppHelper.formatDuration(65000));
        // Times count in whole seconds. So 2500 ms of 10000 ms is 2 s of 10 s, which gives 20 and
        // not 25. 900 ms counts as 0 s, so 500 of 900 gives 0 and 5000 of 900 gives
        // Integer.MAX_VALUE.
        assertEquals(20, AppHelper.percentOf(2500, 10000));
        assertEquals(0, AppHelper.percentOf(500, 900));
        assertEquals(Integer.MAX_VALUE, AppHelper.percentOf(5000, 900));
        // scaleValue turns a percent back into milliseconds. 50 percent of 2500 ms is half of 2 s,
        // which gives 1000. 50 percent of 900 ms is half of 0 s, which gives 0.
        assertEquals(1000, AppHelper.scaleValue(50, 2500));
        assertEquals(0, AppHelper.scaleValue(50, 900));
    }

    @Test
    public void eachRatingModeWritesItsOwnState() {
        SharedPreferences prefs = prefs();
        // Mode 0 only stores the running index. Starting from 6, mode 2 sets the target to 15 and
        // mode 1 sets it to 9; both reset the running count, and neither marks the rating done.
        // Only mode 3 sets IS_RATING_DONE.
        AppHelper.saveRatingState(6, 0, prefs);
        assertEquals(6, prefs.getInt("APP_RATER_RUNNING_INDEX", -1));
        AppHelper.saveRatingState(6, 2, prefs);
        assertEquals(15, prefs.getInt("APP_RATER_TARGET_INDEX", -1));
        assertEquals(0, prefs.getInt("APP_RATER_RUNNING_INDEX", -1));
        AppHelper.saveRatingState(6, 1, prefs);
        assertEquals(9, prefs.getInt("APP_RATER_TARGET_INDEX", -1));
        assertFalse(prefs.getBoolean("IS_RATING_DONE", false));
        AppHelper.saveRatingState(6, 3, prefs);
        assertTrue(prefs.getBoolean("IS_RATING_DONE", false));
        assertEquals(0, prefs.getInt("APP_RATER_RUNNING_INDEX", -1));
    }

    @Test
    public void theInfoButtonActsOnTheFirstInstalledPackageOrTheSettingsFallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        installApp("com.example.dialer", "com.example.dialer.Main", "Dialer");
        // The string is split on '|'. Each entry is either Activity##package or a bare package,
        // and the first entry whose package is installed wins. If none is installed, the answer is
        // com.android.settings.
        assertEquals("com.example.dialer",
                AppHelper.resolveSettingsPackage(context, "a.Main##com.example.gone|com.example.dialer.Main##com.example.dialer"));
        assertEquals("com.android.settings", AppHelper.resolveSettingsPackage(context, "a.Main##com.example.gone"));
        assertEquals("com.example.dialer", AppHelper.resolveSettingsPackage(context, "com.example.dialer"));
        assertEquals("com.android.settings", AppHelper.resolveSettingsPackage(context, "com.example.gone"));
    }
}
