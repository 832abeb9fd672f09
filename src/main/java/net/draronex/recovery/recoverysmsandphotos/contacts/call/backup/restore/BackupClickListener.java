/*
 * Builds the list of app files to copy when the backup button is clicked and hands it to
 * FileCopyTask. Both paths clear and refill the fragment's sourceFiles and destinationFiles as
 * index-aligned pairs under Super Backup/Apps/Apps_ plus folderSuffix on external storage. They
 * then start the copy, or show a toast when nothing was chosen. The checkbox picks the mode:
 * checked copies every app, unchecked copies only the apps whose items are checked.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

class BackupClickListener implements View.OnClickListener {
     final ApplicationFragments fragments;
    private final CheckBox checkBox;

     BackupClickListener(ApplicationFragments applicationFragments, CheckBox checkBox) {
        this.fragments = applicationFragments;
        this.checkBox = checkBox;
    }

    public void onClick(View v) {
        // storageDir is refreshed on each click because the destination File objects below are
        // resolved against it.
        this.fragments.storageDir = Environment.getExternalStorageDirectory();
        this.fragments.createFolder("/Super Backup/Apps/Apps_" + this.fragments.folderSuffix);
        // In this branch each app's own checked flag is ignored, so 5 apps always give 5 pairs.
        if (this.checkBox.isChecked()) {
            this.fragments.sourceFiles.clear();
            this.fragments.destinationFiles.clear();
            for (int i = 0; i < this.fragments.apps.size(); i++) {
                File srcDirectory = new File(((AppItem) this.fragments.apps.get(i)).getPath());
                // The text after the last slash becomes the file name, e.g.
                // "/data/app/x/base.apk" gives "base.apk". With no slash, fileName keeps the
                // previous app's value.
                int sub = ((AppItem) this.fragments.apps.get(i)).getPath().lastIndexOf('/');
                if (sub >= 0) {
                    this.fragments.fileName = ((AppItem) this.fragments.apps.get(i)).getPath().substring(sub + 1);
                }
                // The package name goes first, because modern installs all end in "base.apk".
                File dstDirectory = new File(this.fragments.storageDir, "/Super Backup/Apps/Apps_" + this.fragments.folderSuffix + "/" + ((AppItem) this.fragments.apps.get(i)).packageName + "_" + this.fragments.fileName);
                this.fragments.sourceFiles.add(srcDirectory);
                this.fragments.destinationFiles.add(dstDirectory);
            }
            // The lists are empty here only when apps itself is empty.
            if (!this.fragments.sourceFiles.isEmpty()) {
                // A new task is made on each click because an AsyncTask instance runs only once.
                // Both lists go in one array, sources first.
                this.fragments.backupTask = new FileCopyTask(this.fragments.context, this.checkBox);
                this.fragments.backupTask.execute(new ArrayList[]{this.fragments.sourceFiles, this.fragments.destinationFiles});
            } else {
                Toast.makeText(this.fragments.context, "No selection found for Backup", Toast.LENGTH_SHORT).show();
            }
        }
        if (!this.checkBox.isChecked()) {
            // checkedStates is rebuilt as a snapshot with one flag per app, so its index i matches
            // apps.get(i) in the loop below.
            this.fragments.checkedStates.clear();
            this.fragments.sourceFiles.clear();
            this.fragments.destinationFiles.clear();
            for (int index = 0; index < this.fragments.apps.size(); index++) {
                this.fragments.checkedStates.add(((AppItem) this.fragments.apps.get(index)).isChecked());
            }
            for (int i = 0; i < this.fragments.checkedStates.size(); i++) {
                // Example: flags false, true, true give two pairs, for apps 1 and 2, in list
                // order.
                if ((Boolean) this.fragments.checkedStates.get(i)) {
                    File srcFolder = new File(((AppItem) this.fragments.apps.get(i)).getPath());
                    int pos = ((AppItem) this.fragments.apps.get(i)).getPath().lastIndexOf('/');
                    if (pos >= 0) {
                        this.fragments.fileName = ((AppItem) this.fragments.apps.get(i)).getPath().substring(pos + 1);
                    }
                    // Same naming as the all-apps branch: packageName, an underscore, then the
                    // last path segment.
                    File desFolder = new File(this.fragments.storageDir, "/Super Backup/Apps/Apps_" + this.fragments.folderSuffix + "/" + ((AppItem) this.fragments.apps.get(i)).packageName + "_" + this.fragments.fileName);
                    this.fragments.sourceFiles.add(srcFolder);
                    this.fragments.destinationFiles.add(desFolder);
                }
            }
            if (!this.fragments.sourceFiles.isEmpty()) {
                this.fragments.backupTask = new FileCopyTask(this.fragments.context, this.checkBox);
                this.fragments.backupTask.execute(new ArrayList[]{this.fragments.sourceFiles, this.fragments.destinationFiles});
                // Returning here skips the toast below.
                return;
            }
            Toast.makeText(this.fragments.context, "No selection found for Backup", Toast.LENGTH_SHORT).show();
        }
    }
}
