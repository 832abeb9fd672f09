/*
 * Binds a list of CallLogItem objects to call_row views for a ListView. Each row shows the name,
 * number, date, type icon and duration, plus a checkbox whose changes CallLogCheckListener writes
 * back into the item. Positions double as item ids.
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

import java.util.ArrayList;

public class CallLogAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList items;
    Context context;
    CompoundButton.OnCheckedChangeListener checkListener = new CallLogCheckListener(this);

    CallLogAdapter(Context context, ArrayList list) {
        this.context = context;
        this.items = list;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused, so every field below is set again for each position.
        if (view == null) {
            view = this.inflater.inflate(R.layout.call_row, viewGroup, false);
        }
        CallLogItem item = getCallLog(i);
        TextView name = (TextView) view.findViewById(R.id.call_person_name);
        TextView number = (TextView) view.findViewById(R.id.call_person_number);
        TextView date = (TextView) view.findViewById(R.id.call_date);
        ImageView type = (ImageView) view.findViewById(R.id.call_type);
        TextView duration = (TextView) view.findViewById(R.id.call_duration);
        CheckBox chk = (CheckBox) view.findViewById(R.id.all_call_check);
        name.setText(item.name);
        number.setText(item.number);
        date.setText(item.date);
        type.setImageDrawable(item.typeIcon);
        duration.setText(item.duration);
        // The listener and tag are set before setChecked, so any callback setChecked fires writes
        // into the item at this position, not into the one the recycled row showed before. That
        // callback stores the value the item already had.
        chk.setOnCheckedChangeListener(this.checkListener);
        chk.setTag(i);
        chk.setChecked(item.checked);
        return view;
    }

    CallLogItem getCallLog(int position) {
        // The cast assumes every element of items is a CallLogItem.
        return (CallLogItem) getItem(position);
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
