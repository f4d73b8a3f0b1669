/*
 * Holds one app: its package's ApplicationInfo and an activity's ResolveInfo, plus a label,
 * activity name and category filled in later. The label and activity name stay null until
 * loadLabel and loadActivityName run, so callers must run those before getLabel or
 * getActivityName. loadLabel checks whether the package's source file still exists and uses the
 * package name when the file is gone or the activity has no label.
 */
package com.alvaria.striplauncher2.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.io.File;

/**
 * A class to store app info about a launchable application
 */
public final class AppInfo {
    private final ResolveInfo resolveInfo;
    private final ApplicationInfo appInfo;
    private boolean installed;
    private final File sourceFile;
    private String label;
    private String activityName;
    private String category;
    private final Context context;

    public AppInfo(final Context context, final ApplicationInfo info, final ResolveInfo resolveFile) {
        this.context = context;


        appInfo = info;
        resolveInfo = resolveFile;
        sourceFile = new File(appInfo.sourceDir);
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(final String category) {

        this.category = category;
    }

    public final String getPackageName() {

        return appInfo.packageName;
    }

    public final String getLabel() {

        return label;
    }

    public final void loadLabel() {
        // Loads again when there is no label yet or the last load found the app missing, so a
        // reinstalled app picks up its real label.
        if (label == null || !installed) {
            String _label;
            if (!sourceFile.exists()) {
                installed = false;
                _label = appInfo.packageName;
            } else {
                installed = true;
                final CharSequence labelSequence = resolveInfo.activityInfo.loadLabel(context.getPackageManager());
                _label = (labelSequence != null) ? labelSequence.toString() : appInfo.packageName;
            }

            label = _label;
        }
    }

    public final String getActivityName() {
        return activityName;
    }

    public final void loadActivityName() {

        activityName = resolveInfo.activityInfo.name;
    }

}
