/*
 * Tests the launcher's music page against a fake MediaStore and Robolectric's media player: the
 * song list and its letter bar, playback controls and seeking, handing playback to another
 * installed player, and rebuilding the page. Before each test, three song rows are served through
 * a content provider registered under the MediaStore authority, every song path gets a 10000 ms
 * duration, album art is registered for album 8, and the static player is cleared. Tests reach the
 * page through showMusicPage, which starts the launcher and moves the pager to page 2.
 */
package com.alvaria.striplauncher2;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alvaria.striplauncher2.fragments.MusicFragment;
import com.alvaria.striplauncher2.music.CircleBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static com.alvaria.striplauncher2.LauncherRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The music page, with three songs in MediaStore and the storage permission granted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class MusicTest {

    @Before
    public void putSongsInMediaStore() {
        Context context = RuntimeEnvironment.getApplication();
        // Granting storage read access lets the page query MediaStore without asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.AudioColumns._ID, MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.ARTIST, MediaStore.Audio.AudioColumns.DURATION, MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.ALBUM_ID, MediaStore.Audio.AudioColumns.ALBUM_KEY});
        // "99 Red Balloons" starts with a digit, so it belongs in the letter bar's # slot; the two
        // Fruit songs share album id 8, the only id given art below.
        songs.addRow(new Object[]{1, "99 Red Balloons", "Nena", "10000", "/music/red.mp3", "Nena", 7, "n"});
        songs.addRow(new Object[]{2, "Apple Song", "Ann", "10000", "/music/apple.mp3", "Fruit", 8, "f"});
        songs.addRow(new Object[]{3, "Banana Song", "Bob", "10000", "/music/banana.mp3", "Fruit", 8, "f"});
        MediaStoreRows.rows = songs;
        // Every MediaStore query in these tests is answered by MediaStoreRows with these rows.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        for (String path : new String[]{"/music/red.mp3", "/music/apple.mp3", "/music/banana.mp3"}) {
            // Each path gets a 10000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10000, 0));
        }
        // A device's player reports a duration before any song is set; Robolectric's needs a
        // source for that, so each new player gets the first song, and onCreate makes a new one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("/music/red.mp3")));
        // The static player is cleared so no player from an earlier test carries over.
        Launcher.mediaPlayer = null;
        android.graphics.Bitmap art = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        art.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // Art is served for album id 8 only, so the album-7 song has none.
        Uri artUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), 8);
        // The flag is static, so it is reset for every test.
        artClosed = false;
        // Overriding close records whether the page closed the art stream.
        shadowOf(context.getContentResolver()).registerInputStream(artUri, new ByteArrayInputStream(png.toByteArray()) {
            @Override
            public void close() {
                artClosed = true;
            }
        });
    }

    private static boolean artClosed;

    private static void showMusicPage() {
        start(true);
        Launcher.pager.setCurrentItem(2);
        idle();
    }

    @Test
    public void theListShowsMediaStoreSongsAndTheLetterBarScrollsToALetter() {
        showMusicPage();
        assertEquals(3, MusicFragment.songListView.getAdapter().getCount());
        assertEquals("99 Red Balloons", MusicFragment.titleText.getText().toString());

        ((View) MusicFragment.songListPanel).setVisibility(View.VISIBLE);
        // The panel is made visible and laid out by hand at the pager width and screen height, so
        // the side bar has a real height for the touch positions below.
        MusicFragment.songListPanel.measure(View.MeasureSpec.makeMeasureSpec(Launcher.viewPagerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Launcher.screenHeight, View.MeasureSpec.EXACTLY));
        MusicFragment.songListPanel.layout(0, 0, Launcher.viewPagerWidth, Launcher.screenHeight);
        int height = MusicFragment.sideBar.getHeight();
        long now = SystemClock.uptimeMillis();
        // The bar is treated as 27 equal slots, so y = height × 1.5 / 27 is the centre of the
        // second slot, which selects the song at position 2.
        MusicFragment.sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, height * 1.5f / 27, 0));
        assertEquals(2, MusicFragment.songListView.getSelectedItemPosition());
        // The centre of slot 25 has no song under it, so the selection stays at 2.
        MusicFragment.sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, height * 25.5f / 27, 0));
        assertEquals("no song under Z", 2, MusicFragment.songListView.getSelectedItemPosition());
        // The last slot, 26, is #, and it selects position 0, the title that starts with a digit.
        MusicFragment.sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, height * 26.5f / 27, 0));
        assertEquals("digits are listed under #", 0, MusicFragment.songListView.getSelectedItemPosition());
    }

    @Test
    public void playPauseNextPreviousAndSeek() {
        showMusicPage();
        // The first press plays and the second pauses, both on Launcher's static player.
        MusicFragment.playPauseButton.performClick();
        assertTrue(Launcher.mediaPlayer.isPlaying());
        MusicFragment.playPauseButton.performClick();
        assertFalse(Launcher.mediaPlayer.isPlaying());

        View buttons = (View) MusicFragment.playPauseButton.getParent();
        ((ViewGroup) buttons).getChildAt(2).performClick();
        // Child 2 of the button row acts as next: the index moves from 0 to 1, and the texts and
        // disc image follow the new song.
        assertEquals(1, Launcher.currentSongIndex);
        assertEquals("Apple Song", MusicFragment.titleText.getText().toString());
        assertEquals("Ann", MusicFragment.artistText.getText().toString());
        // Apple Song is on album 8, so its art is drawn as a CircleBitmapDrawable, and the
        // registered stream must have been closed by then.
        assertTrue(MusicFragment.pulseImage.getDrawable() instanceof CircleBitmapDrawable);
        assertTrue("album art stream closed", artClosed);
        ((ViewGroup) buttons).getChildAt(0).performClick();
        // Child 0 acts as previous and goes back to index 0.
        assertEquals(0, Launcher.currentSongIndex);

        MusicFragment.playPauseButton.performClick();
        // Progress 50 must land at 5000 ms of the 10000 ms song; onStopTrackingTouch is called
        // directly because no touch is dispatched.
        Launcher.songSeekBar.setProgress(50);
        ((Launcher) Launcher.activity).onStopTrackingTouch(Launcher.songSeekBar);
        idle();
        assertEquals(5000, Launcher.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void aChosenMusicPlayerIsUsedByThePlayButton() {
        ComponentName player = new ComponentName("com.example.player", "com.example.player.Main");
        // installApp declares IOException, so any failure here is rethrown as an AssertionError.
        try {
            installApp(player.getPackageName(), player.getClassName(), "Player");
            IntentFilter audio = new IntentFilter(Intent.ACTION_VIEW);
            audio.addDataType("audio/*");
            audio.addDataScheme("file");
            // With a file-scheme audio VIEW filter, the fake app counts as a music player.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(player, audio);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        showMusicPage();
        View musicRoot = (View) MusicFragment.discLayout.getParent().getParent();
        musicRoot.performLongClick();
        // Each popup row is tagged with its player's package under TAG_TEXT.
        View row = withTag(LauncherState.popupPanel, R.string.TAG_TEXT, "com.example.player").get(0);
        row.performClick();
        // The choice is saved under MUSIC_PLAYER_SELECTED; "default" is only what this read
        // returns when nothing is stored.
        assertEquals("com.example.player", prefs().getString("MUSIC_PLAYER_SELECTED", "default"));

        MusicFragment.playPauseButton.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.player", started.getComponent().getPackageName());
        // With another player chosen, play starts that player's activity and leaves the built-in
        // player stopped.
        assertFalse(Launcher.mediaPlayer.isPlaying());
    }

    @Test
    public void aRebuiltMusicPageListsEachSongOnce() {
        showMusicPage();
        Launcher.pager.setCurrentItem(0);
        idle();
        Launcher.pager.setCurrentItem(2);
        idle();
        // Leaving page 2 and coming back rebuilds the page, yet songList must still hold three
        // entries and not six.
        assertEquals(3, Launcher.songList.size());
        assertEquals(3, MusicFragment.songListView.getAdapter().getCount());
    }

    /** MediaStore as this test fills it: the audio rows, whatever the query. */
    public static final class MediaStoreRows extends ContentProvider {
        static Cursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query returns the same cursor, rewound to before the first row so that a
            // caller's moveToNext starts again at row 0.
            rows.moveToPosition(-1);
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only serves reads, and the write methods below return null or 0 rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
