/*
 * Handles the select-all checkbox for the app list. It sets every item's checked state through
 * selectAll, then has the adapter redraw so the row checkboxes show the new state.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.widget.CompoundButton;

class ApplicationToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ApplicationFragments fragments;

    ApplicationToggleListener(ApplicationFragments fragments) {
        this.fragments = fragments;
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
