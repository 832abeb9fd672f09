/*
 * Groups the files of one image folder for the Images tab. ImageFragments.loadItems creates it on
 * the folder's first row and appends every file. ImageCheckedListener sets selected, and onClick
 * reads selected, files and the name.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One image folder: its name, a thumbnail of its first image, its files and the row's selection.
 */
public class ImageItem {
    String bucketName;
    Bitmap thumbnail;
    ArrayList files = new ArrayList();
    boolean selected;

    ImageItem(String bucketName, boolean selected) {
        this.bucketName = bucketName;
        this.selected = selected;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    public Bitmap getThumbnail() {
        return this.thumbnail;
    }
}
