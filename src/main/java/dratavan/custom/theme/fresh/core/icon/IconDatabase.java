/*
 * Builds a SQLite table of icon search suggestions with one row per drawable id that IconLoadTask
 * finds in its six sections. Each row holds a title made from the drawable's entry name and the
 * id, stored both as the suggestion icon and as the intent data id. onCreate fills the table the
 * first time the database is opened, and onUpgrade drops the table and refills it. The constructor
 * stores the newest helper in a static field that getInstance and getIcon read, so getIcon needs
 * some instance to exist first; IconSearchProvider creates one in its onCreate.
 */
package dratavan.custom.theme.fresh.core.icon;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Icon names and drawable ids in the shape of search suggestions, filled from the six icon sections.
 */
public final class IconDatabase extends SQLiteOpenHelper {

    static final String TABLE = "icons";
    /**
     * The suggestion column names let a cursor over this projection feed the platform search
     * directly; both queries here use this same projection.
     */
    static final String[] COLUMNS = {"_id", SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_ICON_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID};

    private static IconDatabase instance;
    private final Context context;

    /**
     * Opens on the application context and becomes the instance getIcon reads.
     */
    public IconDatabase(Context context) {
        // The application context keeps the helper from holding an Activity. Raising the version
        // number makes the next open run onUpgrade, which rebuilds every row from the resources.
        super(context.getApplicationContext(), "icons.db", null, 1);
        this.context = context.getApplicationContext();
        instance = this;
    }

    public static IconDatabase getInstance(Context context) {
        // Once an instance exists, the context argument is ignored.
        return instance != null ? instance : new IconDatabase(context);
    }

    /**
     * The row of the drawable resId, already moved to it; with no such row the cursor is empty and
     * reading it throws.
     */
    public static Cursor getIcon(int resId) {
        // Two rows match when the same drawable is named in two sections; moveToFirst then gives
        // the one inserted first.
        Cursor cursor = instance.getReadableDatabase().query(TABLE, COLUMNS,
                SearchManager.SUGGEST_COLUMN_ICON_1 + " = ?", new String[]{String.valueOf(resId)},
                null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SearchManager.SUGGEST_COLUMN_TEXT_1 + " TEXT, "
                + SearchManager.SUGGEST_COLUMN_ICON_1 + " INTEGER, "
                + SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID + " INTEGER)");
        // This runs inside the first getReadableDatabase call, so that first query waits while all
        // six string-arrays are resolved.
        for (int section : IconLoadTask.SECTIONS) {
            for (int id : IconLoadTask.ids(context, section)) {
                ContentValues row = new ContentValues();
                row.put(SearchManager.SUGGEST_COLUMN_TEXT_1,
                        readableName(context.getResources().getResourceEntryName(id)));
                row.put(SearchManager.SUGGEST_COLUMN_ICON_1, id);
                row.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, id);
                db.insert(TABLE, null, row);
            }
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The rows come only from resources, so dropping them loses nothing that onCreate cannot
        // rebuild.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * ic_photo_album → Photo Album.
     */
    private static String readableName(String drawableName) {
        // "ic_photo_album" becomes "photo_album", which splits into "photo" and "album". A bare
        // "ic_" leaves an empty name and an empty title.
        String name = drawableName.startsWith("ic_") ? drawableName.substring(3) : drawableName;
        StringBuilder readable = new StringBuilder();
        for (String word : name.split("_")) {
            // Doubled or trailing underscores give empty pieces: "ic_a__b" yields "A B".
            if (word.isEmpty()) {
                continue;
            }
            if (readable.length() > 0) {
                readable.append(' ');
            }
            // Only the first letter is raised, and the rest keeps its case.
            readable.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return readable.toString();
    }
}
