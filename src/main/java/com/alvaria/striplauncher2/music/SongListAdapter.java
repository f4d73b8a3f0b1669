/*
 * List adapter over a list of songs that the caller owns. Counts, items and rows come straight
 * from that list, and getPositionForSection lets the letter index jump to a row. Rows are built in
 * code once and refilled each time the list recycles them.
 */
package com.alvaria.striplauncher2.music;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaria.striplauncher2.AppHelper;
import com.alvaria.striplauncher2.Launcher;

import java.util.ArrayList;

/**
 * The rows of the song list: the title over the artist, in black on the list's white panel.
 */
public final class SongListAdapter extends BaseAdapter {
    /**
     * The list passed in is kept by reference, so changes to it show after notifyDataSetChanged.
     */
    private final ArrayList<Song> songs;
    private final Context context;

    public SongListAdapter(ArrayList<Song> songs, Context context) {
        this.songs = songs;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return songs.size();
    }

    @Override
    public final Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Returns the first row whose section key is the given letter, or -1 when no song is listed
     * under it.
     */
    public final int getPositionForSection(int letter) {
        // A linear scan in list order: with keys A, B, B the letter 'B' (66) returns 1. Songs with
        // a null or empty key are skipped.
        for (int i = 0; i < songs.size(); i++) {
            String key = songs.get(i).getSectionKey();
            if (key != null && key.length() > 0 && key.charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is assumed to be one built below, with the title TextView at child 0 and
        // the artist at child 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(Launcher.spacing, Launcher.spacing, Launcher.spacing, Launcher.spacing);
            TextView title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setMaxLines(1);
            AppHelper.setRegularFont(context, Launcher.screenWidth / 24, title, false);
            row.addView(title);
            TextView artist = new TextView(context);
            artist.setTextColor(Color.DKGRAY);
            artist.setMaxLines(1);
            AppHelper.setRegularFont(context, Launcher.screenWidth / 30, artist, false);
            row.addView(artist);
        }
        Song song = songs.get(position);
        ((TextView) row.getChildAt(0)).setText(song.getTitle());
        ((TextView) row.getChildAt(1)).setText(song.getDescription());
        return row;
    }
}
