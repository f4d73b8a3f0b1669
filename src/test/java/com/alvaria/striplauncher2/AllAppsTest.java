/*
 * Drives the launcher's all-apps page under Robolectric with three fake apps installed before each
 * test. It checks the grid, the long-press menu, the switch to list view with its search, and how
 * removed apps leave the page or the chooser on resume. Every test goes through
 * LauncherRule.start, and page() or listPage() then move the pager to page 0 and run the main
 * looper so the page is built before any view is looked up. Started activities are read back from
 * the application's shadow, one per getNextStartedActivity call, so each assertion consumes the
 * intent that the click just before it produced.
 */
package com.alvaria.striplauncher2;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alvaria.striplauncher2.bindappactivity.BindAppActivity;
import com.alvaria.striplauncher2.fragments.AllAppsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        // The labels start with the distinct letters A, B and C, so in list view each app gets its
        // own letter row.
        installApp("com.example.alpha", "com.example.alpha.Main", "Alpha");
        installApp("com.example.beta", "com.example.beta.Main", "Beta");
        installApp("com.example.charlie", "com.example.charlie.Main", "Charlie");
    }

    private static View page() {
        start(true);
        // Page 0 is the all-apps page, and idle lets the pager build it before any views are
        // searched.
        Launcher.pager.setCurrentItem(0);
        idle();
        // The whole pager is returned, so later lookups search every page it holds.
        return Launcher.pager;
    }

    /** The icon of the grid cell whose label is this app's name. */
    private static View gridIcon(View page, String label) {
        // A grid cell is the label's parent, and its first child is a group whose first child is
        // the icon, so this lookup depends on that exact nesting.
        ViewGroup cell = (ViewGroup) withText(page, label).getParent();
        return ((ViewGroup) cell.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void theGridListsTheAppsAndATapLaunchesOne() {
        View page = page();
        gridIcon(page, "Beta").performClick();
        // This is the intent started by the click just above.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.beta", started.getComponent().getPackageName());
        assertNotNull(withText(page, "Alpha"));
        assertNotNull(withText(page, "Charlie"));
    }

    @Test
    public void aLongPressOffersUninstallAndAppInfo() {
        View page = page();
        // The long press opens its menu in LauncherState.popupPanel, and each entry is clicked
        // through the parent of its label.
        gridIcon(page, "Charlie").performLongClick();
        ((View) withText(LauncherState.popupPanel, "Uninstall app").getParent()).performClick();
        Intent uninstall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.charlie", uninstall.getDataString());
        // Tapping uninstall sets this flag in the launcher's preferences; the chooser test below
        // sets the same flag by hand before resuming.
        assertTrue(prefs().getBoolean("IS_PACKAGE_ADDED_REMOVED", false));

        // A second long press is needed to reach the App info entry.
        gridIcon(page, "Charlie").performLongClick();
        ((View) withText(LauncherState.popupPanel, "App info").getParent()).performClick();
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.charlie", info.getDataString());
    }

    /** The page switched to its list view through the page's settings. */
    private static ListView listPage() {
        View page = page();
        // settingBgLay opens the page's settings menu, where "List view" switches the layout and
        // stores LIST_TYPE.
        page.findViewById(R.id.settingBgLay).performClick();
        withText(LauncherState.popupPanel, "List view").performClick();
        idle();
        return page.findViewById(android.R.id.list);
    }

    @Test
    public void theListViewAndItsSearchFilterTheApps() {
        ListView list = listPage();
        assertEquals("LIST_TYPE", prefs().getString("LIST_SELECTED_TYPE", ""));
        int full = list.getAdapter().getCount();
        // Three apps under three distinct initials give three app rows plus three letter rows, so
        // 6 is the least the adapter can hold.
        assertTrue(full >= 6);

        // Only "Beta" contains these letters, and only in lower case, so the single expected row
        // shows that the filter ignores case.
        AllAppsFragment.searchEditText.setText("ET");
        idle();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // List rows carry the same "activity##package" key that home tiles store.
        assertEquals("com.example.beta.Main##com.example.beta", row.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG));
        // While a filter is active the side letter index is hidden; closeImage clears the filter,
        // shows the index again and restores the full count with its letter rows.
        assertEquals(View.GONE, AllAppsFragment.sideIndexLayout.getVisibility());
        AllAppsFragment.closeImage.performClick();
        idle();
        assertEquals(View.VISIBLE, AllAppsFragment.sideIndexLayout.getVisibility());
        assertEquals("rows with their letter rows", full, list.getAdapter().getCount());
    }

    @Test
    public void aLongPressedLetterRowHasNoAppToUninstall() {
        ListView list = listPage();
        // Position 0 is a letter row, because the list opens with the header of the first initial.
        View letterRow = list.getAdapter().getView(0, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, letterRow, 0, 0);
        ((View) withText(LauncherState.popupPanel, "Uninstall app").getParent()).performClick();
        // A letter row has no package, so no intent is started, yet the menu still closes.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.GONE, LauncherState.popupPanel.getVisibility());
    }

    @Test
    public void anUninstalledAppLeavesTheGridWhenThePageResumes() {
        View page = page();
        gridIcon(page, "Charlie").performLongClick();
        ((View) withText(LauncherState.popupPanel, "Uninstall app").getParent()).performClick();
        // The package is removed after the uninstall tap, as the system would do, and the pause
        // and resume make the page reload its apps.
        uninstallApp("com.example.charlie", "com.example.charlie.Main");
        controller.pause().resume();
        idle();
        assertNull(withText(page, "Charlie"));
        assertNotNull(withText(page, "Beta"));
    }

    @Test
    public void theChooserReloadsInTheChosenLayoutWithoutRemovedApps() {
        start(true);
        // The chooser is built without an intent here, so it only lists the installed apps.
        ActivityController<BindAppActivity> chooser = Robolectric.buildActivity(BindAppActivity.class).setup();
        idle();
        View root = chooser.get().getWindow().getDecorView();
        assertNotNull(withText(root, "Charlie"));

        uninstallApp("com.example.charlie", "com.example.charlie.Main");
        // The flag is set by hand before each resume, as the launcher's uninstall tap would set
        // it.
        prefs().edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        chooser.pause().resume();
        idle();
        assertNull(withText(root, "Charlie"));
        assertNotNull(withText(root, "Beta"));

        // With LIST_SELECTED_TYPE at LIST_TYPE, the reload fills the chooser's list with an
        // AppListAdapter.
        prefs().edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        chooser.pause().resume();
        idle();
        assertTrue(chooser.get().getListView().getAdapter() instanceof com.alvaria.striplauncher2.bindappactivity.AppListAdapter);
    }
}
