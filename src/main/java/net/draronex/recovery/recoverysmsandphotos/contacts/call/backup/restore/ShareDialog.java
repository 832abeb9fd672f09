/*
 * Lists the backup files for the current tab and shares the one tapped. onCreate uses the static
 * MainFragmentActivity.selectedTab to pick a folder under external storage (Messages, Contacts or
 * Call Log) and collects its plain files by name into a BackupListAdapter. Clicks go to
 * ShareItemClickListener, which builds the file path from parentPath and stores the chosen file
 * and URI back in this dialog. The cancel button only closes the dialog and clears the names.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class ShareDialog extends Dialog implements View.OnClickListener
{
	TextView parentPathView;
	/**
	 * Kept with a trailing slash because the click listener appends the tapped file name to it
	 * directly.
	 */
	String parentPath;
	ListView fileListView;

	File storageDir, selectedFile;
	Uri selectedUri=null;
	ArrayList fileNames = new ArrayList();
	Context context;
	Button cancelButton;
	
	public ShareDialog(final Context context)
	{
		super(context);
		this.context = context;
	}
	/** Called when the dialog is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.sendto_restore_dialog);

		storageDir = Environment.getExternalStorageDirectory();
		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);

		parentPathView = (TextView)findViewById(R.id.parent_path);

		// Tabs other than 0, 1 and 2 leave parentPath null and the list empty.
		if(MainFragmentActivity.selectedTab == 0)
		{
			parentPath = storageDir + "/Super Backup/Messages/";
			parentPathView.setText(parentPath);
			File file = new File(storageDir,"/Super Backup/Messages/");
			// A missing or unreadable folder makes listFiles return null, so no rows are shown.
			if(file.listFiles() != null)
			{
				for (final File f : file.listFiles()) 
				{
					if (f.isFile())
					{
						if(!fileNames.contains(f))
						{
							fileNames.add(f.getName());
						}
					}
				}
			}
		}

		if(MainFragmentActivity.selectedTab == 1)
		{
			parentPath = storageDir + "/Super Backup/Contacts/";
			parentPathView.setText(parentPath);
			File file = new File(storageDir,"/Super Backup/Contacts/");
			if(file.listFiles() != null)
			{
				for (final File f : file.listFiles()) 
				{
					if (f.isFile())
					{
						if(!fileNames.contains(f))
						{
							fileNames.add(f.getName());
						}
					}
				}
			}
		}

		if(MainFragmentActivity.selectedTab == 2)
		{
			parentPath = storageDir + "/Super Backup/Call Log/";
			parentPathView.setText(parentPath);
			File file = new File(storageDir,"/Super Backup/Call Log/");
			if(file.listFiles() != null)
			{
				for (final File f : file.listFiles()) 
				{
					if (f.isFile())
					{
						if(!fileNames.contains(f))
						{
							fileNames.add(f.getName());
						}
					}
				}
			}
		}

		fileListView = (ListView) findViewById(R.id.backup_files_listview);
		final BackupListAdapter adapter = new BackupListAdapter(context, fileNames);
		fileListView.setAdapter(adapter);
		fileListView.setOnItemClickListener(new ShareItemClickListener(this));
	}
	@Override
	public void onClick(final View view) {
		this.dismiss();
		// Empties the list the adapter was built on after the dialog closes.
		fileNames.clear();
	}
}
