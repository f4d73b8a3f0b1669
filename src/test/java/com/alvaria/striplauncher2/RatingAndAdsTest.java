/*
 * Drives the Launcher through pause and resume under Robolectric and reads two counters from the
 * shared preferences: APP_RATER_RUNNING_INDEX for the rating prompt and ADS_COUNT_VALUE_KEY for
 * the interstitial. Each test calls start first, then seeds a counter with
 * prefs().edit()...apply() and replays a resume through controller, so the values read afterwards
 * are the ones that resume wrote. The rating prompt and the terms sheet both appear on
 * LauncherState.popupPanel, so one test checks that the terms sheet stays and the rating counter
 * is left alone.
 */
package com.alvaria.striplauncher2;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.alvaria.striplauncher2.LauncherRule.*;
import static org.junit.Assert.*;

/** The rating prompt and the interstitial ad, each counted on the Launcher's resumes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class RatingAndAdsTest {

    @Test
    public void eachResumeMovesTheRatingAndAdCountersOneStep() {
        start(true);
        int rating = prefs().getInt("APP_RATER_RUNNING_INDEX", -1);
        int ads = prefs().getInt("ADS_COUNT_VALUE_KEY", -1);
        // At a count of 5 the resume shows an ad and restarts the count, as the last test shows,
        // so the plus-one check needs a start below 5.
        assertTrue(ads < 5);
        controller.pause().resume();
        assertEquals(rating + 1, prefs().getInt("APP_RATER_RUNNING_INDEX", -1));
        assertEquals(ads + 1, prefs().getInt("ADS_COUNT_VALUE_KEY", -1));
    }

    @Test
    public void thePromptComesAtItsTargetAndRemindLaterStartsOver() {
        start(true);
        // From 9, a single resume is enough for the prompt to appear.
        prefs().edit().putInt("APP_RATER_RUNNING_INDEX", 9).apply();
        controller.pause().resume();
        assertEquals(View.VISIBLE, LauncherState.popupPanel.getVisibility());
        assertNotNull(withText(LauncherState.popupPanel, "Do you like this launcher? Please rate it."));

        SettingsTest.tap(LauncherState.popupPanel, "Remind me later");
        assertEquals(View.GONE, LauncherState.popupPanel.getVisibility());
        // Remind later resets the running count to 0 and leaves the target at 9, so the prompt
        // comes back after the same number of resumes.
        assertEquals(0, prefs().getInt("APP_RATER_RUNNING_INDEX", -1));
        assertEquals(9, prefs().getInt("APP_RATER_TARGET_INDEX", -1));
    }

    @Test
    public void theRatingPromptDoesNotReplaceTheTermsSheet() {
        start(false);
        // start(false) leaves the terms sheet with its Continue button on the panel, and the
        // resume must not advance the rating count past 9 while it is there.
        prefs().edit().putInt("APP_RATER_RUNNING_INDEX", 9).apply();
        controller.pause().resume();
        assertNotNull(withText(LauncherState.popupPanel, "Continue"));
        assertEquals(9, prefs().getInt("APP_RATER_RUNNING_INDEX", -1));
    }

    @Test
    public void aDueAdIsShownAndTheNextOneRequested() {
        start(true);
        prefs().edit().putInt("ADS_COUNT_VALUE_KEY", 5).apply();
        controller.pause().resume();
        // Seeded at 5, the resume shows the ad and the count ends at 1, not 0 or 6. The ad's close
        // callback then asks for the next ad, so isLoaded is true again.
        assertEquals(1, prefs().getInt("ADS_COUNT_VALUE_KEY", -1));
        assertTrue("closing the ad requests the next one", Launcher.interstitialAd.isLoaded());
    }
}
