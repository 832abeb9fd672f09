/*
 * Handles the Not Now button by closing the dialog, showing an ad and unchecking the task's
 * checkbox.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.content.DialogInterface;

class BackupDialogListener implements DialogInterface.OnClickListener {
     final BackupTask backupTask;

    BackupDialogListener(BackupTask backupTask) {
        this.backupTask = backupTask;
    }

    public void onClick(DialogInterface dialog, int which) 
    {
    	dialog.dismiss();

        backupTask.showAd();
        // Setting true and then false always ends with an unchecked callback whatever the prior
        // state, because setChecked fires listeners only on a change.
        backupTask.checkBox.setChecked(true);
        backupTask.checkBox.setChecked(false);
    }
}
