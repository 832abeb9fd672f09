/*
 * Shows the backup files for the current tab and starts a restore from the one tapped. onCreate
 * reads the static MainFragmentActivity.selectedTab to pick a folder under external storage
 * (Messages, Contacts or Call Log) and lists its plain files by name into a BackupListAdapter.
 * Clicks go to RestoreItemClickListener, which reads parentPath and context from this dialog and
 * stores the chosen file, its URI and the running RestoreTask back into it. The cancel button
 * closes the dialog and, from KitKat on, opens the system prompt to change the default SMS app.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Telephony;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class RestoreDialog extends Dialog implements View.OnClickListener
{
	TextView parentPathView;
	/**
	 * Ends with a slash so a listed file name can be appended directly to build the file path.
	 */
	String parentPath;
	ListView backupFilesList;

	RestoreTask restoreTask;
	File storageDir, selectedFile;
	Uri selectedUri=null;
	ArrayList fileNames = new ArrayList();
	Context context;
	Button cancelButton;

	public RestoreDialog(final Context context)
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

		// Only tabs 0 to 2 have a folder; on any other tab parentPath stays null and the list is
		// empty.
		if(MainFragmentActivity.selectedTab == 0)
		{
			parentPath = storageDir + "/Super Backup/Messages/";
			parentPathView.setText(parentPath);
			File file = new File(storageDir,"/Super Backup/Messages/");
			// listFiles returns null when the folder does not exist or cannot be read, which
			// leaves the list empty.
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

		backupFilesList = (ListView) findViewById(R.id.backup_files_listview);
		final BackupListAdapter adapter = new BackupListAdapter(context, fileNames);
		backupFilesList.setAdapter(adapter);
		backupFilesList.setOnItemClickListener(new RestoreItemClickListener(this));
	}


	@Override
	public void onClick(final View view)
	{
		this.dismiss();
		fileNames.clear();
		
		// The change-default-SMS request exists only from KitKat on, so earlier versions just
		// close.
		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT)
        {
            final Intent changeDefaultIntent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            changeDefaultIntent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, MainFragmentActivity.appPackage);
            context.startActivity(changeDefaultIntent);
        }
	}
}
