/*
 * Subtype of ListEntry for a section entry, built from a title string.
 */
package com.alvaria.striplauncher2.apps;

public final class SectionEntry extends ListEntry {

    public SectionEntry(final String title) {

    }
}
