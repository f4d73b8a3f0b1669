/*
 * Subtype of ListEntry for an app entry; its constructor takes an AppInfo.
 */
package com.alvaria.striplauncher2.apps;

public final class AppEntry extends ListEntry {

    public AppEntry(final AppInfo appInfo) {

    }
}
