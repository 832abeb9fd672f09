/*
 * Builds the Apps tab and holds the state its helper listeners and tasks work on. onCreateView
 * stamps folderSuffix once per view creation and wires the Select All box to
 * ApplicationToggleListener. It also wires the Backup button to BackupClickListener, then starts
 * AppLoadTask. loadItems rebuilds the shared apps list that the adapter shows, and selectAll flips
 * it.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The Apps tab: the installed apps. BackupClickListener copies the package files of the selected
 * ones to Apps/Apps_<folderSuffix>/ under the backup root.
 */
public class ApplicationFragments extends Fragment {
    Context context;
    ListView listView;
    ProgressBar progressBar;
    ApplicationAdapter adapter;
    ArrayList apps = new ArrayList();
    ArrayList checkedStates = new ArrayList();
    ArrayList sourceFiles = new ArrayList();
    ArrayList destinationFiles = new ArrayList();
    File storageDir;
    String folderSuffix;
    String fileName;
    FileCopyTask backupTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The same form as the other backups' time stamps.
        folderSuffix = new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date());
        View view = inflater.inflate(R.layout.apps_tab, container, false);
        listView = (ListView) view.findViewById(R.id.list);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        CheckBox selectAllBox = (CheckBox) view.findViewById(R.id.select_all);
        selectAllBox.setOnCheckedChangeListener(new ApplicationToggleListener(this));
        view.findViewById(R.id.backup).setOnClickListener(new BackupClickListener(this, selectAllBox));
        new AppLoadTask(this).execute(new String[0]);
        return view;
    }

    void createFolder(String path) {
        // Creates path and any missing parents under storageDir; the mkdirs result is dropped, so
        // an existing folder and a failure look the same.
        new File(storageDir, path).mkdirs();
    }

    void loadItems(boolean checked) {
        // Cleared first, so a reload replaces the rows instead of appending duplicates.
        apps.clear();
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for no extra metadata; every installed package, system ones included,
        // becomes a row.
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            // Size is the byte length of the package file at sourceDir, formatted for display;
            // File.length gives 0 for a missing file, so such an app shows zero bytes.
            apps.add(new AppItem(info.loadLabel(packageManager).toString(), info.packageName,
                    Formatter.formatFileSize(context, new File(info.sourceDir).length()), info.sourceDir,
                    info.loadIcon(packageManager), checked));
        }
    }

    void selectAll(boolean value) {
        // Only the items change; the screen shows it once the adapter redraws.
        for (Object app : apps) {
            ((AppItem) app).setChecked(value);
        }
    }
}
