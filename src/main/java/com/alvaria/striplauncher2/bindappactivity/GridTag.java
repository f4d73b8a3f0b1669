/*
 * Pairs an app key with its label, set as the tag on grid icons.
 */
package com.alvaria.striplauncher2.bindappactivity;

class GridTag {

    String key;
    String label;

    GridTag() {
    }
}
