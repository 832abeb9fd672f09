/*
 * Drives the app from launch to its main screen under Robolectric with native graphics, then
 * records what that screen shows. start seeds one SMS inbox row and builds the launcher activity.
 * It then advances the main looper so the splash can start its successor, and builds that activity
 * from the intent the splash recorded. Last, it draws the decor view to a PNG and walks the view
 * tree with printTexts. The steps must stay in this order, since the second activity's intent
 * exists only after the looper has run the splash's pending work.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, the host here: AppTestBase registers the device stand-ins, then
 * this launches the manifest's launcher activity, lets the splash hand over, writes
 * target/main-screen.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {
    @Test
    public void start() throws Exception {
        // Seeds one inbox row, given as alternating column names and values, before any activity
        // reads messages.
        insert(Uri.parse("content://sms/inbox"), "address", "+15550100", "date", System.currentTimeMillis(), "body", "Hello from the stand-in");

        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
        // the next line would then fail.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by the component's name, and setup takes the activity through
        // create, start and resume.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Robolectric's main looper is paused, so posted and delayed work only runs when the clock
        // is advanced; three seconds covers the splash's wait before it starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This is the intent the splash passed to startActivity; it is null if the splash started
        // nothing within the idle window.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs whatever the main activity posted during setup, so its views are filled before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View root = main.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, so the target folder must exist there.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/main-screen.png");
        printTexts(root);
    }

    /**
     * Prints the text of every visible, non-empty TextView, depth first with children in index
     * order; Buttons are TextViews too, so their labels print.
     */
    private static void printTexts(View view) {
        // getGlobalVisibleRect is false for a view clipped entirely off screen, so such text is
        // skipped even when isShown is true.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
