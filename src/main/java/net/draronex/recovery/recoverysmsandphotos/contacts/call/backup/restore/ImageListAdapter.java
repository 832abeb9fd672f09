/*
 * Shows image items as rows with a thumbnail, a bucket name and a selection check box. Each
 * getView call inflates a fresh row. Every check box shares one ImageCheckedListener built with
 * this adapter, and the position stored in the box's tag identifies the row.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

    private Context context;

    List items;

    /**
     * One instance serves every row, so rows are told apart only by the check box tag.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new ImageCheckedListener(this);


    public ImageListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the item at the given position as an ImageItem.
     */
    ImageItem getImageItem(int i) {
        // Throws ClassCastException if the list holds anything other than an ImageItem.
        return (ImageItem) getItem(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false applies its layout params without adding the
        // row. The recycled view argument is not reused.
        View rowView = inflater.inflate(R.layout.image_row, viewGroup, false);

        ImageItem curItem = getImageItem(i);
        ImageView thumbImage = (ImageView)rowView.findViewById(R.id.thumbImage);
        thumbImage.setImageBitmap(curItem.getThumbnail());
        
        TextView txtView = (TextView)rowView.findViewById(R.id.image_bucket);
        txtView.setText(curItem.getBucketName());

        CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.itemCheckBox);
        checkBox.setOnCheckedChangeListener(checkListener);
        // set position as tag
        checkBox.setTag(i);
        // The listener and tag are set first, so a state change here reaches the listener with the
        // correct position.
        checkBox.setChecked(curItem.selected);


        return rowView;
    }

}
