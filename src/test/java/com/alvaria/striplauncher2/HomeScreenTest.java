/*
 * Covers the launcher's home screen end to end under Robolectric: the first-run terms sheet, tab
 * and key navigation between pages, home tiles and rebinding them through BindAppActivity, status
 * texts, the install prompt for a missing app, clock views and the shutdown of status updates.
 * Each test starts the launcher through LauncherRule, which also keeps the controller used to
 * pause or destroy it. Page 1 is the home page throughout, so back and the home key are checked by
 * where the pager lands. Every popup here shows in LauncherState.popupPanel and is read by its
 * texts.
 */
package com.alvaria.striplauncher2;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvaria.striplauncher2.bindappactivity.BindAppActivity;
import com.alvaria.striplauncher2.clock.ClockTextView;
import com.alvaria.striplauncher2.clock.LowerCaseClockTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.alvaria.striplauncher2.LauncherRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class HomeScreenTest {

    @Test
    public void firstStartShowsTheTermsSheetUntilContinue() {
        // With no accepted flag in preferences, the sheet is shown over the home page at start.
        Launcher launcher = start(false);
        assertEquals(1, Launcher.pager.getCurrentItem());
        assertEquals(View.VISIBLE, LauncherState.popupPanel.getVisibility());

        withText(LauncherState.popupPanel, "Continue").performClick();

        assertEquals(View.GONE, LauncherState.popupPanel.getVisibility());
        // Continue must write false; because the default read here is true, a missing write fails
        // the assertion.
        assertFalse(prefs().getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true));
        // Back on the home page with no panel open keeps the pager at 1.
        launcher.onBackPressed();
        assertEquals(1, Launcher.pager.getCurrentItem());
    }

    @Test
    public void tabsShowTheirPagesAndBackAndHomeKeysReturnHome() {
        Launcher launcher = start(true);
        View tabStrip = launcher.findViewById(R.id.tabs);
        ((android.support.design.widget.TabLayout) tabStrip).getTabAt(3).select();
        // Tab indexes match page indexes, so tab 3 shows page 3.
        idle();
        assertEquals(3, Launcher.pager.getCurrentItem());

        // Back from any page other than home returns to page 1.
        launcher.onBackPressed();
        assertEquals(1, Launcher.pager.getCurrentItem());

        Launcher.pager.setCurrentItem(0);
        // The reason extra decides the outcome: "recentapps" leaves the pager where it is, and
        // only "homekey" returns it to page 1.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle();
        assertEquals(0, Launcher.pager.getCurrentItem());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertEquals(1, Launcher.pager.getCurrentItem());
    }

    @Test
    public void homeTilesComeFromTheDatabaseAndTapLaunchesTheApp() throws Exception {
        installApp("com.google.android.youtube", "com.google.android.youtube.Main", "YouTube");
        Launcher launcher = start(true);
        View root = launcher.getWindow().getDecorView();
        // Tiles 0 through 10 must each appear exactly once, eleven in all; a duplicated tag would
        // count 2.
        for (int tile = 0; tile <= 10; tile++) {
            assertEquals("tile " + tile, 1, withTag(root, R.string.TILE_NUM, tile).size());
        }

        // withTag compares using Integer.equals, so the tile tag must be an Integer for the boxed
        // 5 to match.
        withTag(root, R.string.TILE_NUM, 5).get(0).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tile 5's stored app is the package installed above, so clicking it starts that package.
        assertEquals("com.google.android.youtube", started.getComponent().getPackageName());
    }

    @Test
    public void aLongPressedTileReboundToAnotherAppKeepsItAfterARestart() throws Exception {
        installApp("com.example.notes", "com.example.notes.Main", "Notes");
        Launcher launcher = start(true);
        // Tile 3's "Change app" starts BindAppActivity, and the chooser below is built from that
        // same intent.
        withTag(launcher.getWindow().getDecorView(), R.string.TILE_NUM, 3).get(0).performLongClick();
        ((View) withText(LauncherState.popupPanel, "Change app").getParent()).performClick();
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindAppActivity.class.getName(), bind.getComponent().getClassName());

        BindAppActivity chooser = Robolectric.buildActivity(BindAppActivity.class, bind).setup().get();
        idle();
        // Chooser icons carry a GridTag whose key is "activity##package", read by reflection in
        // gridTagKey.
        View notes = findGridIcon(chooser.getWindow().getDecorView(), "com.example.notes.Main##com.example.notes");
        notes.performClick();
        // Picking an app finishes the chooser right away.
        assertTrue(chooser.isFinishing());

        // Starting a fresh launcher rebuilds the tiles from stored data, so the tags show that the
        // choice was saved and not only drawn.
        launcher.finish();
        Launcher restarted = start(true);
        View tile = withTag(restarted.getWindow().getDecorView(), R.string.TILE_NUM, 3).get(0);
        assertEquals("com.example.notes.Main##com.example.notes", tile.getTag(R.string.APP_PACKAGE_NAME));
        assertEquals("Notes", tile.getTag(R.string.APP_NAME));
    }

    /** The chooser's grid icon whose tag holds this "activity##package" key. */
    private static View findGridIcon(View root, String key) {
        // Checking the tag class's simple name first means views with unrelated tags are skipped
        // before any reflection is tried.
        return find(root, view -> view.getTag() != null && view.getTag().getClass().getSimpleName().equals("GridTag")
                && key.equals(gridTagKey(view.getTag())));
    }

    private static Object gridTagKey(Object tag) {
        try {
            // The field is opened with setAccessible because it need not be public; a missing
            // field becomes an AssertionError carrying the cause.
            java.lang.reflect.Field field = tag.getClass().getDeclaredField("key");
            field.setAccessible(true);
            return field.get(tag);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void statusTextsShowWifiBluetoothAirplaneModeAndBattery() {
        // The battery broadcast is sticky, so the launcher can read it at start; a level of 45 on
        // a scale of 100 shows as "45%".
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 45).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100));
        ((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE)).setWifiEnabled(false);
        // Wi-Fi is switched off before start, so the very first status text already reads Off.
        start(true);
        assertEquals("Wi-Fi Off", Launcher.wifiStatusText.getText().toString());
        assertEquals("Bluetooth Off", Launcher.bluetoothStatusText.getText().toString());
        assertEquals("Airplane mode Off", Launcher.airplaneModeText.getText().toString());
        assertEquals("45%", Launcher.batteryText.getText().toString());
    }

    @Test
    public void aTileWhoseAppIsMissingOffersToInstallIt() {
        Launcher launcher = start(true);
        // Tile 7's stored package isn't installed, so the click opens the "Application not found"
        // sheet and starts nothing.
        withTag(launcher.getWindow().getDecorView(), R.string.TILE_NUM, 7).get(0).performClick();
        assertEquals(View.VISIBLE, LauncherState.popupPanel.getVisibility());
        assertNotNull(withText(LauncherState.popupPanel, "Application not found"));
        SettingsTest.tap(LauncherState.popupPanel, "Install app");
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // "Install app" starts a market link for that tile's package and closes the sheet.
        assertEquals("market://details?id=com.facebook.katana", store.getDataString());
        assertEquals(View.GONE, LauncherState.popupPanel.getVisibility());
    }

    @Test
    public void aClockDetachedAndReattachedKeepsOneTickASecond() {
        Launcher launcher = start(true);
        // Both clock view classes are checked, and the layout must hold at least one of them.
        List<View> clocks = findAll(launcher.getWindow().getDecorView(),
                view -> view instanceof ClockTextView || view instanceof LowerCaseClockTextView);
        assertFalse(clocks.isEmpty());
        for (View clock : clocks) {
            // A one-element array lets the anonymous watcher count changes, since a captured local
            // must be effectively final.
            int[] ticks = {0};
            ((TextView) clock).addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ticks[0]++;
                }

                public void afterTextChanged(Editable s) {
                }
            });
            ViewGroup parent = (ViewGroup) clock.getParent();
            int index = parent.indexOfChild(clock);
            // Removing the clock and re-adding it at the same index runs its detach and attach
            // without moving it in the layout.
            parent.removeView(clock);
            parent.addView(clock, index);
            // Three seconds on the main clock must give exactly 4 text changes; a ticker left
            // running from before the detach would add more.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(clock.getClass().getSimpleName(), 4, ticks[0]);
        }
    }

    @Test
    public void aDestroyedLauncherStopsItsStatusUpdates() {
        Launcher launcher = start(true);
        // A running launcher keeps a message of what 0 queued on statusHandler, and after destroy
        // none may remain.
        assertTrue(launcher.statusHandler.hasMessages(0));
        controller.pause().stop().destroy();
        assertFalse(launcher.statusHandler.hasMessages(0));
    }

    @Test
    public void backClosesTheColourPanelThenTheSettingsPanelThenReturnsHome() {
        Launcher launcher = start(true);
        // Opening settings and then "Theme colour" stacks the colour panel, centerPanel, over the
        // settings popup.
        SettingsTest.openSettings();
        SettingsTest.tap(LauncherState.popupPanel, "Theme colour");
        // The pager moves to page 2 underneath, so the last back press shows that back leaves a
        // non-home page only after both panels have closed.
        Launcher.pager.setCurrentItem(2);
        launcher.onBackPressed();
        assertEquals(View.GONE, LauncherState.centerPanel.getVisibility());
        assertEquals(View.VISIBLE, LauncherState.popupPanel.getVisibility());
        launcher.onBackPressed();
        assertEquals(View.GONE, LauncherState.popupPanel.getVisibility());
        assertEquals(2, Launcher.pager.getCurrentItem());
        launcher.onBackPressed();
        assertEquals(1, Launcher.pager.getCurrentItem());
    }
}
