/*
 * Wraps one broadcast receiver for ACTION_CLOSE_SYSTEM_DIALOGS: register starts delivery on the
 * given context, each matching broadcast goes to the current callback, and unregister stops it.
 * The callback may be set or replaced at any time, before or after register.
 */
package com.alvaria.striplauncher2.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its callback when the Home key is pressed. The system sends ACTION_CLOSE_SYSTEM_DIALOGS
 * with the reason "homekey" for it.
 */
public final class HomeKeyMonitor {
    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private HomeKeyCallback callback;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other reasons for closing dialogs are ignored, and with no callback set a Home press
            // is dropped.
            if ("homekey".equals(intent.getStringExtra("reason")) && callback != null) {
                callback.onHomePressed();
            }
        }
    };

    public HomeKeyMonitor(Context context) {
        this.context = context;
    }

    public final void setCallback(HomeKeyCallback callback) {
        this.callback = callback;
    }

    public final void register() {
        context.registerReceiver(receiver, filter);
    }

    public final void unregister() {
        context.unregisterReceiver(receiver);
    }
}
