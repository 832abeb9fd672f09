/*
 * Shares the tapped backup file. The row's tag gives the file name, which is joined to the
 * dialog's parentPath, and the resulting file URI is sent through a system chooser.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ShareItemClickListener implements AdapterView.OnItemClickListener
{
	final ShareDialog dialog;
	
	ShareItemClickListener(final ShareDialog dialog)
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
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			// The file is attached as a stream with a text/plain type whatever the backup format,
			// and the chooser lets the user pick the receiving app.
			sharingIntent.setType("text/plain"); 
			sharingIntent.putExtra(Intent.EXTRA_STREAM, dialog.selectedUri);   
			dialog.context.startActivity(Intent.createChooser(sharingIntent,"Complete Action Using"));
		}
	}
}
