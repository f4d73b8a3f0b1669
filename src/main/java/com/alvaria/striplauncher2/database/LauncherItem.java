/*
 * Plain holder of one home tile's binding: the tile number and the app's name and package, read
 * through getters that return the public fields unchanged.
 */
package com.alvaria.striplauncher2.database;

/**
 * One row of TAB_TILE_INFO: the tile number and the app bound to that home tile.
 */
public final class LauncherItem {
    public int tileNo;
    public String appName;
    public String packageName;

    public final String getLabel() {
        return appName;
    }

    public final String getPackageName() {
        return packageName;
    }

    /**
     * The tile number, which HomeFragment stores on the tile view as its TILE_NUM tag.
     */
    public final int getActivityName() {
        return tileNo;
    }
}
