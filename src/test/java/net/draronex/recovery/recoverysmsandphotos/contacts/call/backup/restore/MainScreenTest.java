/*
 * Tests the main screen. The splash starts MainFragmentActivity after its delay and then finishes.
 * The pager and the tab bar have five pages and follow each other. Back opens ExitDialog, whose
 * buttons either open a view intent or hand back the SMS role and finish.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {
    @Test
    public void splashOpensTheMainScreenWithFiveTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the paused clock by the splash delay, so the posted runnable runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent, as the system would start it.
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
        assertEquals(5, main.pageIndicator.getTabCount());
        assertEquals(5, main.viewPager.getAdapter().getCount());
        assertEquals("Apps", main.pageIndicator.getTabAt(4).getText());
    }

    @Test
    public void tabsAndSwipesMoveTogether() {
        startOnTab(3);
        assertEquals(3, activity.viewPager.getCurrentItem());
        // selectedTab tracks the tab on show, whether it was chosen by a tap or, below, by a
        // swipe.
        assertEquals(3, MainFragmentActivity.selectedTab);

        activity.viewPager.setCurrentItem(2);
        idle();
        assertEquals(2, activity.pageIndicator.getSelectedNavigationIndex());
        assertEquals(2, MainFragmentActivity.selectedTab);
    }

    @Test
    public void backOpensTheExitDialog() {
        startOnTab(0);
        activity.onBackPressed();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.other_apps).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        dialog.findViewById(R.id.exit).performClick();
        // Exit asks the system to make OTHER_SMS_APP, the default set in registerStandIns, the SMS
        // app again, then finishes the activity.
        Intent handBack = shadowOf(activity).getNextStartedActivity();
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, handBack.getAction());
        assertEquals(OTHER_SMS_APP, handBack.getStringExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME));
        assertTrue(activity.isFinishing());
    }
}
