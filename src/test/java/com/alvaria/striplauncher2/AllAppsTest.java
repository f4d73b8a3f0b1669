package com.alvaria.striplauncher2;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alvaria.striplauncher2.fragments.AllAppsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.alvaria.striplauncher2.LauncherRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The all-apps page with three installed apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class AllAppsTest {

    @Before
    public void installApps() throws Exception {
        installApp("com.example.alpha", "com.example.alpha.Main", "Alpha");
        installApp("com.example.beta", "com.example.beta.Main", "Beta");
        installApp("com.example.charlie", "com.example.charlie.Main", "Charlie");
    }

    private static View page() {
        start(true);
        Launcher.pager.setCurrentItem(0);
        idle();
        return Launcher.pager;
    }

    /** The icon of the grid cell whose label is this app's name. */
    private static View gridIcon(View page, String label) {
        ViewGroup cell = (ViewGroup) withText(page, label).getParent();
        return ((ViewGroup) cell.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void theGridListsTheAppsAndATapLaunchesOne() {
        View page = page();
        gridIcon(page, "Beta").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.beta", started.getComponent().getPackageName());
        assertNotNull(withText(page, "Alpha"));
        assertNotNull(withText(page, "Charlie"));
    }

    @Test
    public void aLongPressOffersUninstallAndAppInfo() {
        View page = page();
        gridIcon(page, "Charlie").performLongClick();
        ((View) withText(LauncherState.popupPanel, "Uninstall app").getParent()).performClick();
        Intent uninstall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.charlie", uninstall.getDataString());
        assertTrue(prefs().getBoolean("IS_PACKAGE_ADDED_REMOVED", false));

        gridIcon(page, "Charlie").performLongClick();
        ((View) withText(LauncherState.popupPanel, "App info").getParent()).performClick();
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.charlie", info.getDataString());
    }

    @Test
    public void theListViewAndItsSearchFilterTheApps() {
        View page = page();
        page.findViewById(R.id.settingBgLay).performClick();
        withText(LauncherState.popupPanel, "List view").performClick();
        idle();
        assertEquals("LIST_TYPE", prefs().getString("LIST_SELECTED_TYPE", ""));
        ListView list = page.findViewById(android.R.id.list);
        assertTrue(list.getAdapter().getCount() >= 3);

        AllAppsFragment.searchEditText.setText("ET");
        idle();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("com.example.beta.Main##com.example.beta", row.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG));
        assertEquals(View.GONE, AllAppsFragment.sideIndexLayout.getVisibility());
        AllAppsFragment.closeImage.performClick();
        assertEquals(View.VISIBLE, AllAppsFragment.sideIndexLayout.getVisibility());
    }
}
