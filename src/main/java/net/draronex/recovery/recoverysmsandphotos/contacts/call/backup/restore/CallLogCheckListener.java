/*
 * Copies a call-row checkbox's new state into the CallLogItem at the position CallLogAdapter
 * stored as the checkbox's Integer tag.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.widget.CompoundButton;

class CallLogCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CallLogAdapter adapter;

    CallLogCheckListener(CallLogAdapter callLogAdapter) {
        this.adapter = callLogAdapter;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.adapter.getCallLog((Integer) compoundButton.getTag()).checked = isChecked;
    }
}
