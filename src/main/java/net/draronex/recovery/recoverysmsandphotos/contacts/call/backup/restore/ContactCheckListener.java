/*
 * Copies a contact-row checkbox's new state into the ContactItem at the position ContactAdapter
 * stored as the checkbox's Integer tag.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.widget.CompoundButton;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ContactAdapter adapter;

    ContactCheckListener(ContactAdapter contactAdapter) {
        this.adapter = contactAdapter;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.adapter.getContact((Integer) compoundButton.getTag()).checked = isChecked;
    }
}
