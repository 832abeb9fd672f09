/*
 * Tests that the contacts tab writes the selected contacts as vCard 3.0 text into the Contacts
 * folder, and that Restore hands that file to a viewer instead of inserting contacts.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactBackupTest extends AppTestBase {
    @Test
    public void backupWritesTheSelectedContactsAndRestoreOpensTheFileInAViewer() throws Exception {
        insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "display_name", "Alice", "data1", "+15550101");
        insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "display_name", "Bob", "data1", "+15550102");
        insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "display_name", "Carol", "data1", "+15550103");
        ContactFragments tab = startOnTab(1);
        // Rows 0 and 2 are Alice and Carol; Bob's row stays unchecked.
        File backup = backUp(tab, R.id.checkbox_select, "Contacts", 0, 2);
        // Each card gives the display name as both N and FN and the number as TEL, one card after
        // another.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:Alice\nFN:Alice\nTEL:+15550101\nEND:VCARD\n"
                + "BEGIN:VCARD\nVERSION:3.0\nN:Carol\nFN:Carol\nTEL:+15550103\nEND:VCARD\n",
                new String(Files.readAllBytes(backup.toPath())));

        restoreFirstFile(tab);
        // Restore starts ACTION_VIEW on the file's Uri with the vCard type, leaving the import to
        // whatever app opens it.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(backup), view.getData());
        assertEquals("text/x-vcard", view.getType());
    }
}
