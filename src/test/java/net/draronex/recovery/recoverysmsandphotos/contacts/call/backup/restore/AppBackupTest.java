/*
 * Tests the Apps tab's backup with two apps installed from temporary files. Checking rows, or
 * select_all, and tapping Backup copies each chosen app's package file byte for byte into
 * Apps/Apps_ plus the tab's folderSuffix, named as the package plus _base.apk. With nothing
 * chosen, or with a package file deleted after the list loaded, the tab only shows a toast and
 * closes its dialog.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppBackupTest extends AppTestBase {
    @Rule
    public TemporaryFolder phone = new TemporaryFolder();
    File one;
    File two;
    ApplicationFragments tab;

    /** Two apps installed as modern ones are, each in its own folder as base.apk. */
    void startWithTwoApps() throws Exception {
        // Both apps use the file name base.apk, so the copy's name must carry the package to keep
        // the two apart.
        one = new File(phone.newFolder("one"), "base.apk");
        Files.write(one.toPath(), new byte[] {1, 2, 3});
        two = new File(phone.newFolder("two"), "base.apk");
        Files.write(two.toPath(), new byte[] {4, 5});
        installApp("com.example.one", "One", one);
        installApp("com.example.two", "Two", two);
        // Tab index 4 is the Apps tab.
        tab = startOnTab(4);
    }

    File copyOf(String packageName) {
        return new File(backupFolder("Apps/Apps_" + tab.folderSuffix), packageName + "_base.apk");
    }

    void backup() {
        tab.getView().findViewById(R.id.backup).performClick();
        idle();
    }

    @Test
    public void backupCopiesTheSelectedAppsPackageOnly() throws Exception {
        startWithTwoApps();
        // The row is found by package name rather than by position, so the test does not rely on
        // the order in which the tab lists the apps.
        for (int i = 0; i < tab.apps.size(); i++) {
            if (((AppItem) tab.apps.get(i)).packageName.equals("com.example.one")) {
                rowBox(tab.listView, i, R.id.app_check).setChecked(true);
            }
        }
        backup();
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(copyOf("com.example.one").toPath()));
        assertFalse(copyOf("com.example.two").exists());
    }

    @Test
    public void backupWithSelectAllCopiesEveryApp() throws Exception {
        startWithTwoApps();
        ((CheckBox) tab.getView().findViewById(R.id.select_all)).setChecked(true);
        backup();
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(copyOf("com.example.one").toPath()));
        assertArrayEquals(new byte[] {4, 5}, Files.readAllBytes(copyOf("com.example.two").toPath()));
    }

    @Test
    public void backupWithNothingSelectedOrAPackageGoneOnlyTellsSo() throws Exception {
        startWithTwoApps();
        backup();
        assertEquals("No selection found for Backup", ShadowToast.getTextOfLatestToast());
        // list() gives null for a missing folder, so this passes only if the backup folder exists
        // and is empty.
        assertEquals(0, copyOf("com.example.one").getParentFile().list().length);

        // The app was updated or removed after the list loaded.
        one.delete();
        ((CheckBox) tab.getView().findViewById(R.id.select_all)).setChecked(true);
        backup();
        // The toast carries the exception message, which is the package path followed by the
        // system's reason.
        assertEquals("Backup failed: " + one + " (No such file or directory)", ShadowToast.getTextOfLatestToast());
        // The dialog shown during the backup is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
