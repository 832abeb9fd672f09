package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsBackupTest extends AppTestBase {
    /**
     * The root SMS Uri spans both inbox and sent, so rows() and the delete in restore() cover both
     * boxes.
     */
    static final Uri SMS = Uri.parse("content://sms");
    SmsFragments tab;

    /** Three conversations; the first and the third are selected and backed up. */
    File backUpTwoOfThree() {
        insert(Uri.parse("content://sms/inbox"), "address", "+15550101", "date", 1000, "body", "Fish & <chips>?");
        insert(Uri.parse("content://sms/sent"), "address", "+15550101", "date", 2000, "body", "Say \"when\"");
        insert(Uri.parse("content://sms/inbox"), "address", "+15550102", "date", 3000, "body", "Not this one");
        insert(Uri.parse("content://sms/sent"), "address", "+15550103", "date", 4000, "body", "Tab\there");
        tab = startOnTab(0);
        // Rows 0 and 2 are the +15550101 conversation, with two messages, and the +15550103 one;
        // +15550102 stays out.
        return backUp(tab, R.id.checkbox_select, "Messages", 0, 2);
    }

    List<String> rows() {
        List<String> rows = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(SMS, new String[] {"type", "date", "address", "body"}, null, null, "date");
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getString(3));
        }
        cursor.close();
        return rows;
    }

    void restore() {
        // Starting from an empty provider lets rows() show only what the restore wrote.
        context.getContentResolver().delete(SMS, null, null);
        restoreFirstFile(tab);
        // Every restore begins by asking to make this app the default SMS app, even when it
        // already is.
        Intent askDefault = shadowOf(activity).getNextStartedActivity();
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, askDefault.getAction());
        assertEquals(context.getPackageName(), askDefault.getStringExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME));
    }

    @Test
    public void backupWritesTheSelectedConversationsMessages() throws Exception {
        File backup = backUpTwoOfThree();
        // Count is 3 messages, not 2 conversations; type 1 came from the inbox and type 2 from
        // sent; &, <, > and quotes are escaped, while the tab character stays raw.
        assertEquals(List.of(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
                "<AllSMS Count=\"3\">",
                "<SMS Type=\"1\" Date=\"1000\" Number=\"+15550101\" Body=\"Fish &amp; &lt;chips&gt;?\" />",
                "<SMS Type=\"2\" Date=\"2000\" Number=\"+15550101\" Body=\"Say &quot;when&quot;\" />",
                "<SMS Type=\"2\" Date=\"4000\" Number=\"+15550103\" Body=\"Tab\there\" />",
                "</AllSMS>"), Files.readAllLines(backup.toPath()));
        assertEquals("Messages_", backup.getName().substring(0, 9));
    }

    @Test
    public void restoreAsDefaultSmsAppPutsTheMessagesBack() {
        backUpTwoOfThree();
        List<String> backedUp = rows();
        // The expected rows are everything present before the restore, minus the message of the
        // unchecked conversation.
        backedUp.remove("1 3000 +15550102 Not this one");
        // Only once the app is the default does restore write the messages.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(context.getPackageName());
        restore();
        assertEquals(backedUp, rows());
    }

    @Test
    public void restoreAsAnotherDefaultSmsAppOnlyTellsWhy() {
        backUpTwoOfThree();
        restore();
        assertEquals("Select Super Backup as DefaultSmsPackage to Write messages.", ShadowToast.getTextOfLatestToast());
        // While another app is the default, the toast explains why and nothing is written.
        assertEquals(List.of(), rows());

        // Having no default SMS app at all is refused the same way.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(null);
        // Cleared so that the next assertion sees this restore's toast, not the previous one.
        ShadowToast.reset();
        restore();
        assertEquals("Select Super Backup as DefaultSmsPackage to Write messages.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreListShowsAnAfternoonBackupsTime() {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now between 2 and 3 PM.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            backUpTwoOfThree();
            tab.getView().findViewById(R.id.restore).performClick();
            ListView files = ((RestoreDialog) ShadowDialog.getLatestDialog()).backupFilesList;
            String shown = ((TextView) files.getAdapter().getView(0, null, files).findViewById(R.id.backup_time)).getText().toString();
            // The hour may be 3 if the clock passes 3 PM between choosing the zone and writing the
            // backup.
            assertTrue(shown, shown.matches("Backup: .*, [23]:\\d\\d:\\d\\d PM"));
        } finally {
            // The JVM-wide zone is restored so that later tests are unaffected.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void shareSendsTheTappedBackupThroughAChooser() {
        File backup = backUpTwoOfThree();
        tab.getView().findViewById(R.id.share).performClick();
        ListView files = ((ShareDialog) ShadowDialog.getLatestDialog()).fileListView;
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose stream is the tapped backup file.
        assertEquals(Uri.fromFile(backup), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sendOnTheCompletionDialogSharesTheNewFileAndClearsTheSelection() {
        File backup = backUpTwoOfThree();
        // The positive button of the alert shown when the backup ends shares the new file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(backup), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Sending also clears the selection of every conversation.
        for (Object group : tab.conversations) {
            assertEquals(false, ((ConversationGroup) group).isSelected());
        }
    }

    @Test
    public void backupWithNothingSelectedOrNoFolderOnlyTellsSo() throws Exception {
        insert(Uri.parse("content://sms/inbox"), "address", "+15550101", "date", 1000, "body", "Hi");
        tab = startOnTab(0);
        tab.getView().findViewById(R.id.backup).performClick();
        assertEquals("No selection found for Backup", ShadowToast.getTextOfLatestToast());
        // listFiles gives null, so no Messages folder was even created.
        assertNull(backupFolder("Messages").listFiles());

        // A file stands where the Messages folder goes, so the backup can't be written.
        backupFolder("").mkdirs();
        // The Super Backup folder is created first, so the plain file can sit at the Messages
        // path.
        backupFolder("Messages").createNewFile();
        rowBox(tab.listView, 0, R.id.checkbox_select).setChecked(true);
        tab.getView().findViewById(R.id.backup).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Backup failed: "));
        // The dialog opened for the backup is closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
