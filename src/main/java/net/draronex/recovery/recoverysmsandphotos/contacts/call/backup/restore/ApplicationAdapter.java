/*
 * Turns a list of AppItem objects into rows for the Apps tab. getView inflates a row, fills its
 * icon, label and size from getApp, and gives its checkbox the one shared
 * ApplicationItemCheckListener. Items are held by reference, not copied, so checkbox changes land
 * in the caller's list.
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

/**
 * Adapter over AppItem rows (icon, label, size) with one shared checkbox listener.
 */
public class ApplicationAdapter extends BaseAdapter {
    final Context context;
    /**
     * Expected to hold only AppItem; getApp casts, so any other element fails with
     * ClassCastException when its row is drawn.
     */
    final List items;
    CompoundButton.OnCheckedChangeListener checkListener = new ApplicationItemCheckListener(this);

    public ApplicationAdapter(Context context, List apps) {
        this.context = context;
        this.items = apps;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call. The parent is passed only for layout parameters,
        // with attach false.
        View row = LayoutInflater.from(this.context).inflate(R.layout.app_row, viewGroup, false);
        AppItem app = getApp(i);
        ((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(app.icon);
        ((TextView) row.findViewById(R.id.app_label)).setText(app.label);
        ((TextView) row.findViewById(R.id.app_size)).setText(app.size);
        CheckBox chk = (CheckBox) row.findViewById(R.id.app_check);
        // The tag is set before setChecked, so the listener writes the item's own state back.
        chk.setOnCheckedChangeListener(this.checkListener);
        chk.setTag(i);
        chk.setChecked(app.isChecked());
        return row;
    }

    AppItem getApp(int position) {
        return (AppItem) getItem(position);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an id stays with an item only while the list order is
        // unchanged.
        return position;
    }
}
