/*
 * Handles the contacts select-all checkbox. It sets every contact's checked flag through
 * selectAll, then has the adapter redraw so each row checkbox shows it.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.widget.CompoundButton;

class ContactToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ContactFragments fragments;

    ContactToggleListener(ContactFragments contactFragment) {
        this.fragments = contactFragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.fragments.selectAll(true);
            this.fragments.adapter.notifyDataSetChanged();
        } else {
            this.fragments.selectAll(false);
            this.fragments.adapter.notifyDataSetChanged();
        }
    }
}
