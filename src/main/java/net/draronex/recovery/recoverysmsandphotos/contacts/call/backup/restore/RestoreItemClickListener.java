/*
 * Restores from the backup file tapped in a RestoreDialog, choosing the action from the static
 * selected tab. The row's tag gives the file name, which is joined to the dialog's parentPath.
 * Tabs 0 and 2 open the file as an XML pull parser and pass it to a new RestoreTask, while tab 1
 * hands the file to another app as a vCard.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class RestoreItemClickListener implements AdapterView.OnItemClickListener
{
	final RestoreDialog dialog;

	RestoreItemClickListener(final RestoreDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) 
	{
		String filename = view.getTag().toString();
		dialog.selectedFile = new File(dialog.parentPath + filename);
		dialog.selectedUri = Uri.fromFile(dialog.selectedFile);

		if(dialog.selectedUri != null)
		{
			if(MainFragmentActivity.selectedTab == 0)
			{
				XmlPullParser parser;
				try {
					parser = XmlPullParserFactory.newInstance().newPullParser();
					InputStream  inputStream = dialog.context.getContentResolver().openInputStream(dialog.selectedUri);
					// With namespace processing off, getName returns tag names exactly as written,
					// which RestoreTask compares against SMS and CallLog.
					parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
					// A null encoding lets the parser detect the encoding from the input itself.
					parser.setInput(inputStream, null);

					// From KitKat on, only the default SMS app may write messages, so the restore
					// starts only when this package is the default; otherwise a toast asks the
					// user to switch.
					if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
						final String myPackageName = dialog.context.getPackageName();
						if (myPackageName.equals(Telephony.Sms.getDefaultSmsPackage(dialog.context))) 
						{
							dialog.restoreTask = new RestoreTask(dialog.context);
							dialog.restoreTask.execute(parser);
						} 
						else 
						{
							Toast.makeText(dialog.context, "Select Super Backup as DefaultSmsPackage to Write messages.", Toast.LENGTH_LONG).show();
						}
					}else{
						dialog.restoreTask = new RestoreTask(dialog.context);
						dialog.restoreTask.execute(parser);
					}
				} 
				catch (XmlPullParserException e) 
				{
					// Parser setup and file open failures are only logged, and the user sees no
					// message.
					e.printStackTrace();
				} 
				catch (FileNotFoundException e) 
				{
					e.printStackTrace();
				}
			}

			if(MainFragmentActivity.selectedTab == 1)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Contacts are not restored here; the system picks an app that views vCards.
				intent.setDataAndType(dialog.selectedUri, "text/x-vcard");
				dialog.context.startActivity(intent);
			}

			if(MainFragmentActivity.selectedTab == 2)
			{
				XmlPullParser parser ;
				try {
					parser = XmlPullParserFactory.newInstance().newPullParser();
					InputStream  inputStream = dialog.context.getContentResolver().openInputStream(dialog.selectedUri);
					parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
					parser.setInput(inputStream, null);

					// Call log restores start without any default-app check.
					dialog.restoreTask = new RestoreTask(dialog.context);
					dialog.restoreTask.execute(parser);

				} 
				catch (XmlPullParserException e) 
				{
					e.printStackTrace();
				} 
				catch (FileNotFoundException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
}
