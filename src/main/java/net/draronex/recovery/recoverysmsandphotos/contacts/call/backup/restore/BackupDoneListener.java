/*
 * Handles the backup-finished dialog button: it dismisses the dialog, shows the FileCopyTask's ad
 * and resets its check box.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.content.DialogInterface;

class BackupDoneListener implements DialogInterface.OnClickListener{
	final FileCopyTask backupTask;
	
	BackupDoneListener(FileCopyTask backupTask)
	{
		this.backupTask = backupTask;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		backupTask.showAd();
		// Checking and then unchecking leaves the box clear and notifies any change listener on it
		// twice.
		backupTask.checkBox.setChecked(true);
		backupTask.checkBox.setChecked(false);		
	}

}
