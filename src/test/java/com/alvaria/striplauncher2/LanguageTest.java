/*
 * Picks a row in LanguageActivity, opened from the launcher's settings panel, and checks the
 * launcher's pages and settings panel in the chosen language after the launcher resumes. choose()
 * carries the whole path: start, settings, the started intent, a chooser built from that intent,
 * the row click, then a pause and resume of the launcher.
 */
package com.alvaria.striplauncher2;

import android.content.Intent;
import android.widget.ListView;

import com.alvaria.striplauncher2.otheractivity.LanguageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static com.alvaria.striplauncher2.LauncherRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A language chosen in LanguageActivity, as the Launcher shows it when it comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class LanguageTest {
    /**
     * JUnit creates a new instance for each test, so this holds the locale from before that test,
     * and restoreTheLocale puts it back so a chosen language does not reach later tests.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreTheLocale() {
        Locale.setDefault(before);
    }

    private static void choose(int row) {
        start(true);
        SettingsTest.openSettings();
        SettingsTest.tap(LauncherState.popupPanel, "Language");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class, chooser).setup().get();
        ListView list = languages.findViewById(R.id.listViewLanguage);
        // The row's view is fetched from the adapter because the list gets no layout pass here,
        // and the chooser must finish on the click.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertTrue(languages.isFinishing());
        // The resume is what brings the launcher up in the new language.
        controller.pause().resume();
        idle();
    }

    @Test
    public void frenchShowsOnThePagesAndTheSettingsPanel() {
        choose(4);
        assertNotNull(withText(Launcher.pager, "Accueil"));
        SettingsTest.openSettings();
        assertNotNull(withText(LauncherState.popupPanel, "Paramètres"));
        assertNotNull(withText(LauncherState.popupPanel, "français (French)"));
    }

    @Test
    public void traditionalChineseMapsItsRegionCodeToTheTaiwanLocale() {
        choose(2);
        assertNotNull(withText(Launcher.pager, "主畫面"));
        SettingsTest.openSettings();
        assertNotNull(withText(LauncherState.popupPanel, "設定"));
    }
}
