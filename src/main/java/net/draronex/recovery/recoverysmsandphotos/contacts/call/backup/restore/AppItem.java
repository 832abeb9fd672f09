/*
 * Holds one app's list data and its checked flag, which BackupClickListener reads to pick apps and
 * to name their copies.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.graphics.drawable.Drawable;

public class AppItem {
        String label;
        String packageName;
        String path;
        String size;
        Drawable icon;
        boolean checked;

         /**
          * The size argument comes before path, unlike the field order, so swapping these two
          * String arguments still compiles.
          */
         AppItem(String label, String packageName, String size, String path, Drawable icon, boolean checked) {
            this.label = label;
            this.packageName = packageName;
            this.size = size;
            this.path = path;
            this.icon = icon;
            this.checked = checked;
        }

        public String getPath() {
            return this.path;
        }

        public void setChecked(boolean value) {
            this.checked = value;
        }

        public boolean isChecked() {
            return this.checked;
        }
    }
