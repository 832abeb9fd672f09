/*
 * Handles Send on BackupTask's completion dialog, reading the file Uri, the context and the
 * select-all box from the task it was given.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Send on the completion dialog: shares the new backup file through a chooser, then closes the
 * dialog and clears the selection as BackupDialogListener does.
 */
class CloudSendListener implements DialogInterface.OnClickListener {
    final BackupTask backupTask;

    CloudSendListener(BackupTask backupTask) {
        this.backupTask = backupTask;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, backupTask.fileUri);
        backupTask.context.startActivity(Intent.createChooser(sharingIntent, "Complete Action Using"));

        dialog.dismiss();
        // Checking and then unchecking makes the box's listener run with false at the end, even if
        // the box was already unchecked, since a CompoundButton fires only on a real change.
        backupTask.checkBox.setChecked(true);
        backupTask.checkBox.setChecked(false);
    }
}
