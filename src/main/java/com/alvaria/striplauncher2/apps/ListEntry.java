/*
 * Common abstract base with no members, extended by AppEntry and SectionEntry.
 */
package com.alvaria.striplauncher2.apps;

public abstract class ListEntry {
}
