/*
 * Mutable record of one song, filled through setters and read by the song list. The adapter shows
 * title and description, the letter index finds rows by sectionKey, and number leads to the album
 * art. time has a setter but no getter, so nothing reads it through this class.
 */
package com.alvaria.striplauncher2.music;

/**
 * One audio file from MediaStore. number holds the album id, which loadAlbumArt turns into the
 * album art URI; description holds the artist; sectionKey is the letter the song is listed under.
 */
public final class Song {
    private long number;
    private String title;
    private String description;
    private String time;
    private String path;
    /**
     * Only its first character is compared when SongListAdapter looks up a letter.
     */
    private String sectionKey;

    public final long getNumber() {
        return number;
    }

    public final void setNumber(long number) {
        this.number = number;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final String getSectionKey() {
        return sectionKey;
    }

    public final void setSectionKey(String sectionKey) {
        this.sectionKey = sectionKey;
    }
}
