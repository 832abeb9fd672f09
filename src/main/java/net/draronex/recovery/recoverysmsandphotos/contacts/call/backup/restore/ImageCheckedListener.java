/*
 * Keeps each image folder's selected flag in step with its grid checkbox, with one instance shared
 * by every cell of an ImageListAdapter.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.widget.CompoundButton;

class ImageCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Used only to look up items by position.
     */
    final ImageListAdapter adapter;

    ImageCheckedListener(ImageListAdapter imageListAdapter) {
        this.adapter = imageListAdapter;
    }

    /**
     * The tag is the row position set in getView. The folder's item is changed directly.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.adapter.getImageItem((Integer) compoundButton.getTag()).selected = isChecked;
    }
}
