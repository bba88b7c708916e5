/*
 * Serves the icon table to the platform search through two kinds of URI. Suggestion URIs run a
 * LIKE match on the title column, and icon/# URIs return the row of that drawable id. Insert,
 * update and delete all throw. onCreate builds the database helper, which also sets the static
 * instance that the icon lookup reads.
 */
package dratavan.custom.theme.fresh.core.icon;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * Icon search: suggestions for the typed text, and the icon/# row a tapped suggestion opens.
 */
public final class IconSearchProvider extends ContentProvider {

    static final String AUTHORITY = "dratavan.custom.theme.fresh.iconsearch";
    private static final int SUGGEST = 1;
    private static final int ICON = 2;
    /**
     * SUGGEST matches the bare suggestion path and the same path with one more segment. ICON
     * matches only a numeric segment after icon/.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SUGGEST);
        MATCHER.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SUGGEST);
        MATCHER.addURI(AUTHORITY, "icon/#", ICON);
    }

    @Override
    public final boolean onCreate() {
        IconDatabase.getInstance(getContext());
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                              String sortOrder) {
        switch (MATCHER.match(uri)) {
            case SUGGEST:
                // The typed text comes as the selection argument, or else as the last path segment.
                String text = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0]
                        : uri.getPathSegments().size() > 1 ? uri.getLastPathSegment() : "";
                // The text is wrapped in % on both sides, so it may match anywhere in the title:
                // typing "alb" finds "Photo Album". An empty text matches every row.
                return IconDatabase.getInstance(getContext()).getReadableDatabase().query(IconDatabase.TABLE,
                        IconDatabase.COLUMNS, SearchManager.SUGGEST_COLUMN_TEXT_1 + " LIKE ?",
                        new String[]{"%" + text + "%"}, null, null, null);
            // The # pattern guarantees that the last segment is digits before parseInt runs.
            case ICON:
                // Already on its row.
                return IconDatabase.getIcon(Integer.parseInt(uri.getLastPathSegment()));
            default:
                // Unmatched URIs give a null cursor rather than an exception.
                return null;
        }
    }

    @Override
    public final String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case SUGGEST:
                return SearchManager.SUGGEST_MIME_TYPE;
            case ICON:
                // A single-row MIME type, built from the authority so it stays unique to this
                // provider.
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".icon";
            default:
                return null;
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // The table is filled only from resources, so the provider is read-only.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
