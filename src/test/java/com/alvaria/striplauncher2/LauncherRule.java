/*
 * Shared helpers for the launcher tests: starting the launcher as the HOME intent would, running
 * the main looper, faking installed apps in the package manager, and finding views by predicate,
 * tag or text. start keeps the controller in a static field so tests can later pause, resume or
 * destroy the same launcher, and it takes the live activity from Launcher.activity. All view
 * finders go through findAll, a depth-first walk that checks each view before its children, so
 * find returns the outermost match that comes first in child order.
 */
package com.alvaria.striplauncher2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the system does and finds its views, for the job tests. */
final class LauncherRule {

    /** The Launcher's controller: it follows the Launcher through its recreates. */
    static ActivityController<Launcher> controller;

    static SharedPreferences prefs() {
        // This is the preferences file the app itself uses, so tests read and write the same keys
        // the launcher does.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.alvaria.striplauncher2", Context.MODE_PRIVATE);
    }

    /**
     * Starts the Launcher through its HOME intent, with the terms sheet accepted or not, and lets
     * it run until idle; it recreates itself once on its first resume. Background tasks run in
     * place, so their results are on screen when this returns.
     */
    static Launcher start(boolean termsAccepted) {
        // AsyncTasks run on the calling thread, so their work finishes during setup and idle and
        // not on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        if (termsAccepted) {
            // Writing false marks the terms as accepted; when termsAccepted is false nothing is
            // written, and in a fresh test that means the sheet appears.
            prefs().edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).apply();
        }
        // setup takes the activity through create, start, resume and visible in one call.
        controller = Robolectric.buildActivity(Launcher.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        idle();
        // controller.get() would still be the instance from before the recreate, so the current
        // one is read from Launcher.activity.
        return (Launcher) Launcher.activity;
    }

    /** Runs what the main thread has due over the next 50 ms, such as a posted recreate. */
    static void idle() {
        for (int i = 0; i < 5; i++) {
            // Five 10 ms steps advance the main-thread clock by 50 ms in total.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /** Installs an app with a launcher activity that the package manager resolves. */
    static void installApp(String packageName, String activityName, String label) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        // Both name and nonLocalizedLabel take the label, so the package manager reports it as the
        // app's name.
        packageInfo.applicationInfo.name = label;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        // sourceDir points at a real, empty temporary file that is removed when the JVM exits.
        File apk = File.createTempFile(packageName, ".apk");
        apk.deleteOnExit();
        packageInfo.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        ComponentName component = new ComponentName(packageName, activityName);
        // The activity needs both the component and a MAIN/LAUNCHER filter to be returned by
        // queries for launchable apps.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Removes an app that installApp put there, with its launcher activity. */
    static void uninstallApp(String packageName, String activityName) {
        Context context = RuntimeEnvironment.getApplication();
        // Both the activity and its package are removed, so the app no longer resolves for
        // launcher queries.
        shadowOf(context.getPackageManager()).removeActivity(new ComponentName(packageName, activityName));
        shadowOf(context.getPackageManager()).removePackage(packageName);
    }

    /** All views under root, itself first, that pass the test, in drawing order. */
    static List<View> findAll(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), test));
            }
        }
        return found;
    }

    /** The first view under root that passes the test, or null. */
    static View find(View root, Predicate<View> test) {
        List<View> found = findAll(root, test);
        return found.isEmpty() ? null : found.get(0);
    }

    /** All views under root whose tag under key equals value. */
    static List<View> withTag(View root, int key, Object value) {
        // value must not be null; an int argument is boxed, so it matches only Integer tags.
        return findAll(root, view -> value.equals(view.getTag(key)));
    }

    /** The first view under root that shows exactly this text. */
    static View withText(View root, String text) {
        // contentEquals compares the characters only, so styled text with the same characters also
        // matches.
        return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }
}
