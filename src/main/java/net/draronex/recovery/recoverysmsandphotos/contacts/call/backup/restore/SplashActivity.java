/*
 * Shows the splash layout, then posts SplashLaunchRunnable on this thread's Handler to run after
 * SPLASH_DELAY milliseconds.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows the app's name for a moment, then SplashLaunchRunnable opens the main screen.
 */
public class SplashActivity extends Activity {
    /**
     * In milliseconds; MainScreenTest idles the main looper for exactly this long before it
     * expects the main screen to be started.
     */
    static final int SPLASH_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Handler().postDelayed(new SplashLaunchRunnable(this), SPLASH_DELAY);
    }
}
