/*
 * Tests insert rows with insert() and installApp() before startOnTab(), because a tab loads its
 * list when it opens. backUp() and restoreFirstFile() then drive the buttons. idle() drains the
 * main looper so that results posted by the app's tasks arrive before the assertions run.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import device.DeviceProvider;

import java.io.File;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTelephony;

/**
 * Registers the device stand-ins, runs the app's AsyncTasks at once, and starts
 * MainFragmentActivity on a tab as the app does.
 */
abstract class AppTestBase {
    /**
     * This package is made the default SMS app before every test, so the app is not the default
     * unless a test changes that; the exit dialog hands the role back to it.
     */
    static final String OTHER_SMS_APP = "com.android.messaging";
    final Context context = RuntimeEnvironment.getApplication();
    MainFragmentActivity activity;

    @Before
    public void registerStandIns() {
        Robolectric.setupContentProvider(DeviceProvider.class, "sms");
        Robolectric.setupContentProvider(DeviceProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(DeviceProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(DeviceProvider.class, MediaStore.AUTHORITY);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(OTHER_SMS_APP);
        // With this executor, execute() runs the background part at once on the calling thread;
        // the tests still call idle() afterwards to run whatever is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Inserts one row of column, value pairs. */
    void insert(Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            // Every value is stored as its String.valueOf text, so numbers arrive as strings;
            // pairs must have even length, or index i + 1 runs past the end.
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        context.getContentResolver().insert(uri, values);
    }

    /** Starts the main screen and selects the tab, as a tap on it does. */
    <T extends Fragment> T startOnTab(int tab) {
        activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        activity.pageIndicator.selectTab(activity.pageIndicator.getTabAt(tab));
        idle();
        // android:switcher:, then the pager id, a colon and the position, is the tag that the
        // support FragmentPagerAdapter gives its pages; the cast to T is unchecked, so a wrong tab
        // fails at the caller's assignment.
        return (T) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's box, as the list's adapter binds it. */
    static CheckBox rowBox(AdapterView list, int position, int boxId) {
        // A null convertView makes the adapter bind a fresh row, so the box shows the item's
        // current state, and checking it goes through the listener the adapter sets.
        return (CheckBox) list.getAdapter().getView(position, null, list).findViewById(boxId);
    }

    /** Installs an app whose package file is the given file. */
    void installApp(String packageName, String label, File packageFile) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.nonLocalizedLabel = label;
        app.applicationInfo.sourceDir = packageFile.getPath();
        shadowOf(context.getPackageManager()).installPackage(app);
    }

    /** Checks the rows' boxes, taps Backup, and returns the one file written to the folder. */
    static File backUp(BackupTabFragment tab, int boxId, String folder, int... rows) {
        for (int row : rows) {
            rowBox(tab.listView, row, boxId).setChecked(true);
        }
        tab.getView().findViewById(R.id.backup).performClick();
        idle();
        File[] files = backupFolder(folder).listFiles();
        // Exactly one file is expected, so the folder must hold no earlier backup; a missing
        // folder makes listFiles return null, and the test fails here.
        assertEquals(1, files.length);
        return files[0];
    }

    /** Taps Restore, then the first file that the restore dialog lists. */
    static void restoreFirstFile(BackupTabFragment tab) {
        tab.getView().findViewById(R.id.restore).performClick();
        ListView files = ((RestoreDialog) ShadowDialog.getLatestDialog()).backupFilesList;
        // Clicks position 0 with id 0, as a tap on the top row does.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        idle();
    }

    static File backupFolder(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Super Backup/" + name);
    }
}
