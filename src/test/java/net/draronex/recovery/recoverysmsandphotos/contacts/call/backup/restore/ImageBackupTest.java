/*
 * Tests the images tab's backup. MediaStore rows give each image a bucket, and the grid shows one
 * cell per bucket. Backing up a checked cell copies its images byte for byte into Images/ plus the
 * bucket name.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageBackupTest extends AppTestBase {
    @Rule
    public TemporaryFolder phone = new TemporaryFolder();
    File[] images = new File[3];
    ImageFragments tab;

    void startWithTwoFolders() throws Exception {
        // Each entry is a bucket, a file name and a drawable from the project; Camera gets two
        // images and Trips gets one.
        String[][] placed = {{"Camera", "a.png", "dialog_icon.png"}, {"Camera", "b.png", "contact_tag.png"}, {"Trips", "c.png", "call_missed.png"}};
        for (int i = 0; i < placed.length; i++) {
            // The folders on disk are Camera0, Camera1 and Trips2, so the backup folder's name
            // must come from the bucket column, not from the image's path.
            images[i] = new File(phone.newFolder(placed[i][0] + i), placed[i][1]);
            Files.copy(new File("src/main/res/drawable", placed[i][2]).toPath(), images[i].toPath(), StandardCopyOption.REPLACE_EXISTING);
            insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "bucket_display_name", placed[i][0], "_data", images[i].getPath());
        }
        tab = startOnTab(3);
    }

    void assertCopied(String folder, File image) throws Exception {
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(new File(backupFolder("Images/" + folder), image.getName()).toPath()));
    }

    @Test
    public void backupCopiesTheSelectedFoldersImagesOnly() throws Exception {
        startWithTwoFolders();
        // Cell 0 is Camera, which holds images 0 and 1.
        rowBox(tab.imageGrid, 0, R.id.itemCheckBox).setChecked(true);
        tab.getView().findViewById(R.id.backup).performClick();
        idle();
        assertCopied("Camera", images[0]);
        assertCopied("Camera", images[1]);
        // Trips was left unchecked, so its folder is never created.
        assertFalse(backupFolder("Images/Trips").exists());
    }

    @Test
    public void backupWithAllCheckedCopiesEveryFolder() throws Exception {
        startWithTwoFolders();
        tab.allBox.setChecked(true);
        tab.getView().findViewById(R.id.backup).performClick();
        idle();
        assertCopied("Camera", images[1]);
        assertCopied("Trips", images[2]);
    }
}
