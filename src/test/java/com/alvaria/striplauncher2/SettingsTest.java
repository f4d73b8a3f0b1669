/*
 * Opens the settings panel by clicking the parent of the ImageView drawn from R.drawable.settings
 * on Launcher.pager. The tests then tap rows by their visible text and check the preferences, the
 * static fields of Launcher and HomeFragment, and the intents the taps start. Option dialogs open
 * on LauncherState.centerPanel, while the panel itself is LauncherState.popupPanel. openSettings
 * and tap are package-visible so other tests can reuse them, and RatingAndAdsTest calls tap.
 * PurchaseStore keeps purchases in a static set, so the @After method clears remove_ads before the
 * next test runs.
 */
package com.alvaria.striplauncher2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import com.alvaria.striplauncher2.customviews.WallPaperView;
import com.alvaria.striplauncher2.fragments.HomeFragment;
import com.alvaria.striplauncher2.otheractivity.BackWallPaperActivity;
import com.android.vending.billing.PurchaseStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.alvaria.striplauncher2.LauncherRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings panel that the home page's settings handle opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class SettingsTest {

    @After
    public void unpaid() {
        PurchaseStore.setPurchased("remove_ads", false);
    }

    static void openSettings() {
        // The icon is matched by the resource its drawable was created from, through Robolectric's
        // shadow. The click goes to the icon's parent, not to the icon.
        View icon = find(Launcher.pager, view -> view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.settings);
        ((View) icon.getParent()).performClick();
        assertEquals(View.VISIBLE, LauncherState.popupPanel.getVisibility());
    }

    /** Taps the row that shows this text: the text itself, or the nearest parent that handles taps. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        // Climbs to the nearest ancestor that has a listener. If no ancestor has one, the climb
        // ends in an exception, which fails the test.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The view under root whose tap listener is of this class. */
    private static View withListener(View root, String listenerClass) {
        // The name must equal the listener's simple class name exactly, so renaming that class
        // breaks this lookup.
        return find(root, view -> view.hasOnClickListeners()
                && shadowOf(view).getOnClickListener().getClass().getSimpleName().equals(listenerClass));
    }

    private static Intent nextStarted() {
        // Takes the oldest started intent that has not been taken yet, so each test reads intents
        // in the order its taps started them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aColourSwatchAndMoreColoursChangeTheThemeColour() {
        start(true);
        openSettings();
        tap(LauncherState.popupPanel, "Theme colour");
        // The orange swatch stores FF5E3A under RUNNING_THEME_COLOR and also sets
        // Launcher.themeColor.
        withListener(LauncherState.centerPanel, "OrangeColorClickListener").performClick();
        idle();
        assertEquals("FF5E3A", prefs().getString("RUNNING_THEME_COLOR", ""));
        assertEquals("FF5E3A", Launcher.themeColor);

        openSettings();
        tap(LauncherState.popupPanel, "Theme colour");
        tap(LauncherState.centerPanel, "More colours");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the More colours picker without changing it gives 00FF00.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("00FF00", Launcher.themeColor);
    }

    @Test
    public void theStatusBarSwitchAndItsColour() {
        start(true);
        openSettings();
        Switch statusBar = (Switch) find(LauncherState.popupPanel, view -> view instanceof Switch);
        // Fresh preferences start with the status bar hidden.
        assertFalse(statusBar.isChecked());
        statusBar.performClick();
        assertTrue(prefs().getBoolean("IS_STATUS_BAR_VISIBLE", false));
        assertNotNull(withText(LauncherState.popupPanel, "Visible"));
        View row = (View) statusBar.getParent();
        // Once the switch is on, the row's height is a seventh plus an eighth of the screen width,
        // each by integer division. For a width of 1080 that is 154 + 135 = 289.
        assertEquals(Launcher.screenWidth / 7 + Launcher.screenWidth / 8, row.getLayoutParams().height);

        tap(LauncherState.popupPanel, "Change status bar colour");
        // Reads the width the dialog requests in its layout params, two levels under centerPanel,
        // rather than the width it is drawn at.
        int dialogWidth = ((ViewGroup) LauncherState.centerPanel.getChildAt(0)).getChildAt(0).getLayoutParams().width;
        assertTrue("the colour dialog fits the screen", dialogWidth <= Launcher.screenWidth);
        withListener(LauncherState.centerPanel, "RedColorClickListener").performClick();
        idle();
        // The check only requires that the colour has moved off 000000, which is also the default
        // here. The exact red value is not pinned.
        assertNotEquals("000000", prefs().getString("RUNNING_STATUS_BAR_COLOR", "000000"));
    }

    @Test
    public void theAnimationSwitchStopsTheDial() {
        start(true);
        // After start, spinRing carries an animation. The switch must remove it at once, not just
        // store the flag.
        assertNotNull(HomeFragment.spinRing.getAnimation());
        openSettings();
        tap(LauncherState.popupPanel, "Stop animation");
        assertFalse(prefs().getBoolean(LauncherState.animationStatusKey, true));
        assertNull(HomeFragment.spinRing.getAnimation());
    }

    @Test
    public void aChosenWallpaperIsDrawnWhenTheLauncherComesBack() throws Exception {
        start(true);
        openSettings();
        // Branches is the style name the panel shows before any wallpaper is chosen.
        assertNotNull("the panel names the style on screen", withText(LauncherState.popupPanel, "Branches"));
        tap(LauncherState.popupPanel, "Background");
        Intent picker = nextStarted();
        assertEquals(BackWallPaperActivity.class.getName(), picker.getComponent().getClassName());
        // Robolectric starts no activity by itself, so the picker is built from the captured
        // intent and Black is tapped there.
        BackWallPaperActivity wallpapers = Robolectric.buildActivity(BackWallPaperActivity.class, picker).setup().get();
        tap(wallpapers.getWindow().getDecorView(), "Black");
        assertTrue(wallpapers.isFinishing());

        // The pause and resume replays the return from the picker, and the wallpaper must change
        // only then.
        controller.pause().resume();
        idle();
        WallPaperView wallpaper = ((Launcher) Launcher.activity).findViewById(R.id.mainBackGround);
        // style is private in WallPaperView, so it is read by reflection. Choosing Black leaves it
        // at 5.
        Field style = WallPaperView.class.getDeclaredField("style");
        style.setAccessible(true);
        assertEquals(5, style.getInt(wallpaper));
        openSettings();
        assertNotNull(withText(LauncherState.popupPanel, "Black"));
    }

    @Test
    public void shareFeedbackRateUsAndMoreAppsOpenTheirScreens() {
        start(true);
        openSettings();
        tap(LauncherState.popupPanel, "Share");
        Intent share = nextStarted();
        // Share wraps an ACTION_SEND in a chooser, and Feedback wraps an ACTION_SENDTO the same
        // way.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        openSettings();
        tap(LauncherState.popupPanel, "Feedback");
        Intent feedback = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) feedback.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        openSettings();
        tap(LauncherState.popupPanel, "Rate us");
        assertEquals("market://details?id=com.alvaria.striplauncher2", nextStarted().getDataString());
        // Rate us also sets IS_RATING_DONE, the same flag that saveRatingState mode 3 sets.
        assertTrue(prefs().getBoolean("IS_RATING_DONE", false));

        openSettings();
        tap(LauncherState.popupPanel, "More apps");
        assertEquals("market://search?q=pub:Alvaria", nextStarted().getDataString());
    }

    @Test
    public void removeAdsLeavesTheAdsOnUntilTheStoreReportsThePurchase() {
        start(true);
        openSettings();
        tap(LauncherState.popupPanel, "Remove ads");
        // Without a purchase, SHOW_ADDS stays true and a toast says why.
        assertTrue(prefs().getBoolean("SHOW_ADDS", false));
        assertEquals("Ads stay on: remove ads is not purchased", ShadowToast.getTextOfLatestToast());

        // Only once the store reports remove_ads does the same tap turn SHOW_ADDS off. The @After
        // method clears the purchase again.
        PurchaseStore.setPurchased("remove_ads", true);
        openSettings();
        tap(LauncherState.popupPanel, "Remove ads");
        assertFalse(prefs().getBoolean("SHOW_ADDS", true));
    }
}
