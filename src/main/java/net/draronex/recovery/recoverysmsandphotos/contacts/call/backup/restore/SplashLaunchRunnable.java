/*
 * Opens MainFragmentActivity from the splash screen and finishes the splash activity, so Back does
 * not return to it.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
     final SplashActivity activity;

     SplashLaunchRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.startActivity(new Intent(this.activity, MainFragmentActivity.class));
        this.activity.finish();
    }
}
