/*
 * Handles the call log select-all checkbox. It sets every item through selectAll, then redraws so
 * the row checkboxes match.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.widget.CompoundButton;

class CallLogToggleListener implements CompoundButton.OnCheckedChangeListener {
    final CallLogFragments fragments;

    CallLogToggleListener(CallLogFragments callLogFragment) {
        this.fragments = callLogFragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.fragments.selectAll(true);
            this.fragments.adapter.notifyDataSetChanged();
            return;
        }
        this.fragments.selectAll(false);
        this.fragments.adapter.notifyDataSetChanged();
    }
}
