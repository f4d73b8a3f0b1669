/*
 * Keeps a record of which app each launcher tile opens, in one SQLite table of tile number, app
 * name and package string. open() must be called before loadTiles, updateTile or close, because
 * those methods use the helper and database handle that open() sets. The nested helper creates the
 * table with eleven default rows the first time it is used. It rebuilds the table when the schema
 * version goes up.
 */
package com.alvaria.striplauncher2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class TileDatabase {
    /**
     * Kept only so that open() can build the helper.
     */
    private final Context context;
    private TileDbHelper dbHelper;
    private SQLiteDatabase database;

    public TileDatabase(Context c){
        this.context = c;
    }

    /**
     * Returns this so a caller can chain open() with the next call.
     */
    public final TileDatabase open() throws SQLException {
        dbHelper = new TileDbHelper(this.context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public final void close() {
        // Closing the helper also closes the database it handed out. Calling this before open()
        // throws NullPointerException because dbHelper is still null.
        dbHelper.close();
    }

    public final List<LauncherItem> loadTiles() {
        // This stays null when the table has no rows, so callers get null rather than an empty
        // list.
        List<LauncherItem> tiles = null;

        String [] columns = {"TILE_NO","APP_NAME","PACKAGE_NAME"};

        // Passing true for distinct merges rows that are the same in all three columns, and the
        // results come back sorted by TILE_NO.
        Cursor cursor = database.query(true, "TAB_TILE_INFO", columns, null, null, null, null,"TILE_NO ASC" , null);

        if (cursor.getCount() != 0) {
            tiles = new ArrayList<LauncherItem>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                LauncherItem tile = new LauncherItem();

                // The column indexes follow the order of the columns array.
                tile.tileNo = cursor.getInt(0);
                tile.appName = cursor.getString(1);
                tile.packageName = cursor.getString(2);

                tiles.add(tile);
                cursor.moveToNext();
            }
        }
        // The cursor is closed both when rows were read and when the table was empty.
        cursor.close();

        return tiles;
    }

    /**
     * Overwrites the name and package of every row with a matching TILE_NO. If no row has that
     * number, nothing is inserted and the call changes nothing.
     */
    public final void updateTile(final int TILE_NO, final String APP_NAME, final String PACKAGE_NAME){

        ContentValues contentValues = new ContentValues();
        contentValues.put("APP_NAME", APP_NAME);
        contentValues.put("PACKAGE_NAME", PACKAGE_NAME);
        // TILE_NO is an int, so the concatenated where clause can only hold a number.
        database.update("TAB_TILE_INFO", contentValues, "TILE_NO=" + TILE_NO, null);
    }

    static final class TileDbHelper extends SQLiteOpenHelper {
        TileDbHelper(Context context) {
            // Version 16: when a database stored under a lower version is opened, SQLiteOpenHelper
            // calls onUpgrade.
            super(context, "com_alvaria_striplauncher2.db", null, 16);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            try{
                Log.i("create sql tables: ", "create");
                // SQLite gives VARCHAR2(200) TEXT affinity and does not enforce the 200 length.
                db.execSQL("CREATE TABLE [TAB_TILE_INFO] ([TILE_NO] Integer,[APP_NAME] VARCHAR2(200), [PACKAGE_NAME] VARCHAR2(200));");
                // A PACKAGE_NAME can hold several alternatives separated by '|', each written as
                // class##package. loadTiles returns the string without splitting it.
                db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(0,'Phone','com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts');");
                db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(1,'Gmail','com.google.android.gm');");
                db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(2,'Messaging','com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms');");
                db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(3,'Chrome','com.android.chrome');");
                db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(4,'Google Play Store','com.android.vending');");
                db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(5,'YouTube','com.google.android.youtube');");
                db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(6,'Camera','com.sec.android.app.camera.Camera##com.sec.android.app.camera|com.android.camera.Camera##com.android.camera|com.android.camera.CameraLauncher##com.cyngn.cameranext|com.oneplus.camera.OPCameraActivity##com.oneplus.camera|com.huawei.camera##com.huawei.camera|com.android.camera.CameraLauncher##com.android.gallery3d|com.android.camera.CameraActivity##com.android.camera|com.android.camera.CameraLauncher##com.lewa.gallery3d|com.motorola.camera.Camera##com.motorola.camera');");
                db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(7,'Facebook','com.facebook.katana');");
                db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(8,'Gallery','com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|com.miui.gallery.activity.HomePageActivity##com.miui.gallery|com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2');");
                db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(9,'Music','com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|com.miui.player.ui.MusicBrowserActivity##com.miui.player|com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|net.oneplus.music.activity.Launcher##net.oneplus.music|com.android.mediacenter.PageActivity##com.android.mediacenter|com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio');");
                db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) values(10,'Music','com.android.settings.Settings##com.android.settings|com.android.settings.MainSettings##com.android.settings|com.android.settings.SettingsActivity##com.android.settings|com.android.settings.LewaSettings##com.android.settings|com.android.settings.GridSettings##com.android.settings');");

            }
            catch(Exception ex){
                // If any statement fails, the statements after it are skipped and only the message
                // is printed, so the table can end up with fewer rows.
                System.out.println(ex.getMessage());
            }
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping the table loses every tile changed through updateTile, and onCreate then
            // puts the default rows back.
            db.execSQL("DROP TABLE IF EXISTS TAB_TILE_INFO");
            onCreate(db);
        }
    }
}
