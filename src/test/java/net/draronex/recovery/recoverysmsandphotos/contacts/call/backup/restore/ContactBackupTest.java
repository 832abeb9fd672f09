package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactBackupTest extends AppTestBase {
    @Test
    public void backupWritesTheSelectedContactsAndRestoreOpensTheFileInAViewer() throws Exception {
        insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "display_name", "Alice", "data1", "+15550101");
        insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "display_name", "Bob", "data1", "+15550102");
        insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "display_name", "Carol", "data1", "+15550103");
        ContactFragments tab = startOnTab(1);
        rowBox(tab.listView, 0, R.id.checkbox_select).setChecked(true);
        rowBox(tab.listView, 2, R.id.checkbox_select).setChecked(true);
        tab.getView().findViewById(R.id.backup).performClick();
        idle();

        File[] files = backupFolder("Contacts").listFiles();
        assertEquals(1, files.length);
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:Alice\nFN:Alice\nTEL:+15550101\nEND:VCARD\n"
                + "BEGIN:VCARD\nVERSION:3.0\nN:Carol\nFN:Carol\nTEL:+15550103\nEND:VCARD\n",
                new String(Files.readAllBytes(files[0].toPath())));

        tab.getView().findViewById(R.id.restore).performClick();
        ListView list = ((RestoreDialog) ShadowDialog.getLatestDialog()).backupFilesList;
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(files[0]), view.getData());
        assertEquals("text/x-vcard", view.getType());
    }
}
