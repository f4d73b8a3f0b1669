/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: only what this app calls.
 * It reaches no network and shows no ad.
 */
package android.arch.lifecycle;

/** The type of an unused field in apps.AppGridAdapter. */
public final class b {
}
