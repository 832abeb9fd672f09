/*
 * Fills the Contacts tab from the phone-number rows of the contacts provider and writes the
 * checked ones as vCard text. loadItems rebuilds contacts, and selectAll sets every row.
 * selectedEntries yields one entry per checked row, which BackupTabFragment hands to BackupTask.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * The Contacts tab: one row per phone number of the contacts' data, backed up as vCards.
 */
public class ContactFragments extends BackupTabFragment {
    ContactAdapter adapter;
    ArrayList contacts = new ArrayList();

    void startLoading() {
        new ContactLoadTask(this).execute(new String[0]);
    }

    CompoundButton.OnCheckedChangeListener selectAllListener() {
        return new ContactToggleListener(this);
    }

    void loadItems(boolean checked) {
        contacts.clear();
        // Rows come from the phone data table sorted by display name, so a contact with two
        // numbers appears as two rows and yields two vCards, each with one TEL line.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        while (cursor.moveToNext()) {
            ContactItem contact = new ContactItem();
            contact.setName(cursor.getString(0));
            contact.setNumber(cursor.getString(1));
            contact.setChecked(checked);
            contacts.add(contact);
        }
        cursor.close();
    }

    void selectAll(boolean value) {
        for (Object contact : contacts) {
            ((ContactItem) contact).setChecked(value);
        }
    }

    /** One vCard each, ending with a line break, as BackupTask writes them back to back. */
    ArrayList selectedEntries() {
        ArrayList entries = new ArrayList();
        for (Object item : contacts) {
            ContactItem contact = (ContactItem) item;
            if (contact.isChecked()) {
                // The display name fills both N and FN unchanged, with no escaping and no split
                // into name parts.
                entries.add("BEGIN:VCARD\nVERSION:3.0\nN:" + contact.getName() + "\nFN:" + contact.getName()
                        + "\nTEL:" + contact.getNumber() + "\nEND:VCARD\n");
            }
        }
        return entries;
    }
}
