/*
 * Ad listener that, when an ad is closed, asks the given FileCopyTask to load the next ad.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import com.google.android.gms.ads.AdListener;

class AdReloadListener extends AdListener{
	final FileCopyTask backupTask;
	AdReloadListener(FileCopyTask backupTask)
	{
		this.backupTask = backupTask;
	}
	@Override
	public void onAdClosed() {
		backupTask.loadAd();
		super.onAdClosed();
	}


}
