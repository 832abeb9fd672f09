/*
 * Gives the SMS, Contacts and Call Log tabs one layout and one button handler, leaving subclasses
 * three hooks. onCreateView binds the views, installs the subclass's select-all listener and only
 * then calls startLoading. A Backup click asks selectedEntries for text entries, creates the
 * target folder and hands the entries to BackupTask. Restore calls restore, which subclasses may
 * extend, and every other click opens ShareDialog.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * What the SMS, Contacts and Call Log tabs share: a Select All box, the list, a progress bar and
 * the Backup, Restore and Share buttons. BackupTask picks the file and its folder by selectedTab.
 */
abstract class BackupTabFragment extends Fragment implements View.OnClickListener {
    Context context;
    ListView listView;
    ProgressBar progressBar;
    CheckBox selectAllBox;

    /** Starts the tab's load task. */
    abstract void startLoading();

    /**
     * Called once per onCreateView, before startLoading; the same box is handed to BackupTask,
     * whose dialog listeners toggle it and so run this listener.
     */
    abstract CompoundButton.OnCheckedChangeListener selectAllListener();

    /** The backup file's entries for the selected rows, each as BackupTask writes it. */
    abstract ArrayList selectedEntries();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.backup_tab, container, false);
        listView = (ListView) view.findViewById(R.id.list);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        selectAllBox = (CheckBox) view.findViewById(R.id.select_all);
        selectAllBox.setOnCheckedChangeListener(selectAllListener());
        view.findViewById(R.id.backup).setOnClickListener(this);
        view.findViewById(R.id.restore).setOnClickListener(this);
        view.findViewById(R.id.share).setOnClickListener(this);
        // Called last, after every view field and listener is assigned.
        startLoading();
        return view;
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.backup:
            ArrayList entries = selectedEntries();
            // An empty list shows a toast and no BackupTask is built, so no empty backup is
            // written.
            if (entries.isEmpty()) {
                Toast.makeText(context, "No selection found for Backup", Toast.LENGTH_SHORT).show();
                break;
            }
            BackupTask backupTask = new BackupTask(context, selectAllBox);
            // The parent folder is created before execute so the background write has a place to
            // go; the mkdirs result is ignored.
            backupTask.file.getParentFile().mkdirs();
            // The list is wrapped in a one-element ArrayList array, which execute's varargs pass
            // through as the array itself.
            backupTask.execute(new ArrayList[]{entries});
            break;
        case R.id.restore:
            restore();
            break;
        // Share, and any other view given this listener, ends up here.
        default:
            new ShareDialog(context).show();
            break;
        }
    }

    /**
     * Subclasses may override this; SmsFragments first asks to become the default SMS app, then
     * calls this.
     */
    void restore() {
        new RestoreDialog(context).show();
    }
}
