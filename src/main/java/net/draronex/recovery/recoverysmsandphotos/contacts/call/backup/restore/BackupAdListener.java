/*
 * When the interstitial closes, it starts loading a new one through BackupTask.loadAd, so the next
 * showAd has a fresh ad.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import com.google.android.gms.ads.AdListener;

class BackupAdListener extends AdListener {
     final BackupTask backupTask;

    BackupAdListener(BackupTask backupTask) {
        this.backupTask = backupTask;
    }

    public void onAdClosed() {
        this.backupTask.loadAd();
        super.onAdClosed();
    }
}
