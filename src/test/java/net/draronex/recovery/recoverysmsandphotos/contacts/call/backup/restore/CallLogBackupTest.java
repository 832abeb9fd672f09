/*
 * Tests that the call log tab writes the selected calls to an XML file in Call Log, and that
 * restoring that file inserts them back into an emptied call log.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.provider.CallLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallLogBackupTest extends AppTestBase {
    List<String> calls() {
        List<String> calls = new ArrayList<>();
        // Sorted by date ascending, so calls() lists the oldest call first whatever order the
        // calls were inserted in.
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[] {"number", "name", "type", "duration", "date"}, null, null, "date");
        while (cursor.moveToNext()) {
            calls.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getString(3) + " " + cursor.getString(4));
        }
        cursor.close();
        return calls;
    }

    @Test
    public void backupWritesTheSelectedCallsAndRestoreInsertsThemAgain() throws Exception {
        insert(CallLog.Calls.CONTENT_URI, "name", "Tom & Jerry", "number", "+15550101", "type", 1, "duration", 61, "date", 1700000000000L);
        insert(CallLog.Calls.CONTENT_URI, "name", "Bob", "number", "+15550102", "type", 2, "duration", 5, "date", 1700000100000L);
        insert(CallLog.Calls.CONTENT_URI, "name", "Carol", "number", "+15550103", "type", 3, "duration", 0, "date", 1700000200000L);
        CallLogFragments tab = startOnTab(2);
        // Newest first: Carol, Bob, Tom & Jerry.
        File backup = backUp(tab, R.id.all_call_check, "Call Log", 0, 2);
        // Count is the number of calls written, 2; the calls appear in list order, and the
        // ampersand in Tom & Jerry is escaped as &amp;.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AllCallLog Count=\"2\">\n"
                + "<CallLog Name=\"Carol\" Number=\"+15550103\" Type=\"3\" Duration=\"0\" Date=\"1700000200000\" />"
                + "<CallLog Name=\"Tom &amp; Jerry\" Number=\"+15550101\" Type=\"1\" Duration=\"61\" Date=\"1700000000000\" />"
                + "\n</AllCallLog>", new String(Files.readAllBytes(backup.toPath())));

        // Emptying the log first means that only restored rows are counted.
        context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
        restoreFirstFile(tab);
        // Both calls come back with every field and the name unescaped, ordered by date, so Tom &
        // Jerry at 1700000000000 precedes Carol.
        assertEquals(List.of("+15550101 Tom & Jerry 1 61 1700000000000", "+15550103 Carol 3 0 1700000200000"), calls());
    }
}
