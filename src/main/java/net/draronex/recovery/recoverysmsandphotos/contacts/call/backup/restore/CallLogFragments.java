/*
 * Fills the Call Log tab from the call log provider and turns the checked calls into backup
 * entries. loadItems rebuilds callLogs with every row checked or unchecked, and selectAll flips
 * them all. selectedEntries writes one self-closing CallLog element per checked call, which
 * BackupTabFragment passes to BackupTask.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * The Call Log tab: one row per call, newest first.
 */
public class CallLogFragments extends BackupTabFragment {
    CallLogAdapter adapter;
    ArrayList callLogs = new ArrayList();

    void startLoading() {
        new CallLogLoadTask(this).execute(new String[0]);
    }

    CompoundButton.OnCheckedChangeListener selectAllListener() {
        return new CallLogToggleListener(this);
    }

    void loadItems(boolean checked) {
        callLogs.clear();
        // The projection order fixes the indexes read below: 0 name, 1 number, 2 type, 3 duration,
        // 4 date; DESC puts the newest call first.
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[] {CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DURATION, CallLog.Calls.DATE},
                null, null, CallLog.Calls.DATE + " DESC");
        while (cursor.moveToNext()) {
            CallLogItem call = new CallLogItem();
            call.name = cursor.getString(0);
            call.number = cursor.getString(1);
            call.type = cursor.getString(2);
            call.duration = cursor.getString(3);
            call.millis = cursor.getString(4);
            // The date column is read twice: millis keeps the raw number for the backup, and date
            // holds a readable form for the row.
            call.date = DateFormat.format("d MMM yy, h:mm a", cursor.getLong(4)).toString();
            // Any type other than incoming or outgoing, such as missed or rejected, keeps the
            // missed icon.
            int icon = R.drawable.call_missed;
            if (cursor.getInt(2) == CallLog.Calls.INCOMING_TYPE) {
                icon = R.drawable.call_incoming;
            } else if (cursor.getInt(2) == CallLog.Calls.OUTGOING_TYPE) {
                icon = R.drawable.call_outgoing;
            }
            call.typeIcon = context.getResources().getDrawable(icon);
            call.checked = checked;
            callLogs.add(call);
        }
        cursor.close();
    }

    void selectAll(boolean value) {
        for (Object call : callLogs) {
            ((CallLogItem) call).checked = value;
        }
    }

    ArrayList selectedEntries() {
        ArrayList entries = new ArrayList();
        for (Object item : callLogs) {
            CallLogItem call = (CallLogItem) item;
            if (call.checked) {
                // A call with no cached name is written with an empty one.
                entries.add("<CallLog Name=\"" + TextUtils.htmlEncode(call.name == null ? "" : call.name)
                        + "\" Number=\"" + TextUtils.htmlEncode(call.number)
                        + "\" Type=\"" + call.type + "\" Duration=\"" + call.duration
                        + "\" Date=\"" + call.millis + "\" />");
            }
        }
        // Empty when nothing is checked, which BackupTabFragment turns into its no-selection
        // toast.
        return entries;
    }
}
