/*
 * Binds ContactItem objects to contact_row views showing a fixed image, the name, the number and a
 * checkbox. ContactCheckListener stores each checkbox change in the item at the row's tagged
 * position.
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

public class ContactAdapter extends BaseAdapter {
    final Context context;
    final List items;
    CompoundButton.OnCheckedChangeListener checkListener = new ContactCheckListener(this);

    public ContactAdapter(Context context, List contacts) {
        this.context = context;
        this.items = contacts;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is never reused, so no
        // earlier row state carries over.
        View row = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.contact_row, viewGroup, false);
        ContactItem contactItem = getContact(i);
        ImageView imgView = (ImageView) row.findViewById(R.id.contact_image);
        TextView nameView = (TextView) row.findViewById(R.id.contact_name);
        TextView detailView = (TextView) row.findViewById(R.id.contact_number);
        CheckBox chk = (CheckBox) row.findViewById(R.id.checkbox_select);
        imgView.setImageResource(R.drawable.contact_tag);
        nameView.setText(contactItem.getName());
        detailView.setText(contactItem.getNumber());
        // The tag is set before setChecked, so the callback that setChecked(true) fires finds this
        // row's contact and writes true back into it.
        chk.setOnCheckedChangeListener(this.checkListener);
        chk.setTag(i);
        chk.setChecked(contactItem.isChecked());
        return row;
    }

    ContactItem getContact(int position) {
        return (ContactItem) getItem(position);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
}
