/*
 * Single-method callback that HomeKeyMonitor invokes when the Home key is pressed.
 */
package com.alvaria.striplauncher2.home;

public interface HomeKeyCallback {
    void onHomePressed();
}
