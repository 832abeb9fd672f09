/*
 * Copies an app-row checkbox's new state into the AppItem at the position held in the checkbox's
 * Integer tag.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.widget.CompoundButton;

class ApplicationItemCheckListener implements CompoundButton.OnCheckedChangeListener {
     final ApplicationAdapter adapter;

     ApplicationItemCheckListener(ApplicationAdapter applicationItemAdapter) {
        this.adapter = applicationItemAdapter;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        adapter.getApp((Integer) compoundButton.getTag()).setChecked(isChecked);
    }
}
