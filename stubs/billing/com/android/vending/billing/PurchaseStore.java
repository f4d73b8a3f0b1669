/*
 * Stand-in for the app store's billing service, which cannot be reached here. It answers that
 * nothing is purchased; only a test's own call to setPurchased changes that.
 */
package com.android.vending.billing;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class PurchaseStore {
    private static final Set<String> purchased = new HashSet<>();

    public static boolean isPurchased(Context context, String productId) {
        return purchased.contains(productId);
    }

    /** For tests only. */
    public static void setPurchased(String productId, boolean isPurchased) {
        if (isPurchased) {
            purchased.add(productId);
        } else {
            purchased.remove(productId);
        }
    }
}
