/*
 * Stand-in for the phone's own stores, which only a device has: the SMS provider (content://sms),
 * contacts (content://com.android.contacts), the call log (content://call_log) and the media store
 * (content://media). The start example and the tests register one instance per authority with
 * Robolectric; the app's manifest does not name it. Each instance keeps its rows in one in-memory
 * SQLite table whose columns are added as inserts and projections name them.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class DeviceProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE rows (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
        return true;
    }

    private void addColumns(Collection<String> names) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(rows)", null);
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(1));
        }
        cursor.close();
        for (String name : names) {
            if (columns.add(name)) {
                db.execSQL("ALTER TABLE rows ADD COLUMN \"" + name + "\"");
            }
        }
    }

    /** sms/inbox and sms/sent set the type (1, 2) and give each address one thread id. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        values = new ContentValues(values);
        String box = uri.getLastPathSegment();
        if ("inbox".equals(box) || "sent".equals(box)) {
            addColumns(Arrays.asList("address", "thread_id"));
            values.put("type", "inbox".equals(box) ? 1 : 2);
            values.put("thread_id", DatabaseUtils.longForQuery(db,
                    "SELECT IFNULL((SELECT thread_id FROM rows WHERE address = ?),"
                            + " (SELECT IFNULL(MAX(thread_id), 0) + 1 FROM rows))",
                    new String[] {values.getAsString("address")}));
        }
        addColumns(values.keySet());
        return ContentUris.withAppendedId(uri, db.insert("rows", null, values));
    }

    /** phone_lookup/<number> answers the contacts whose number (data1) is that number. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // The real lookup matches numbers loosely across formatting, but here data1 must equal the
        // path segment exactly.
        if (uri.getPath().startsWith("/phone_lookup/")) {
            selection = "data1 = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            addColumns(Arrays.asList("data1"));
        }
        if (projection != null) {
            addColumns(Arrays.asList(projection));
        }
        return db.query("rows", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The URI is ignored, so any delete reaches every row of this instance, where real
        // providers limit it to that URI's rows.
        return db.delete("rows", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        addColumns(values.keySet());
        return db.update("rows", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Real providers give a MIME type per URI, but this one gives null.
        return null;
    }
}
