/*
 * Adapts a list of backup file names to rows that show each name and a readable backup time parsed
 * from it. getView reuses recycled rows, takes the time from the text after the first underscore,
 * and tags each row with its file name.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BackupListAdapter extends BaseAdapter {
	Context context;
	ArrayList backupFiles;
	public BackupListAdapter(Context context, ArrayList files) {
		this.context = context;
		backupFiles = files;
	}
	
	@Override
	public int getCount() {
		return backupFiles.size();
	}

	@Override
	public Object getItem(int position) {
		return backupFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		String name, strDate = null;		
		TextView txtFileName, txtFileDate;
		
		// A new formatter is created on each call because applyPattern below changes its pattern
		// after parsing.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmmss");
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	        convertView = inflater.inflate(R.layout.filelist_row, null);        
		}
		// Each name must contain an underscore, or reading nameParts[1] throws.
		name = (String)backupFiles.get(position);
		String[] nameParts = name.split("_");
		// For "a_yyyyMMdd HHmmss.ext", the second part becomes "yyyyMMdd HHmmss_ext", so
		// dateComp[0] keeps only the timestamp.
		String dateStr = nameParts[1].replace('.', '_');
		String[] dateComp = dateStr.split("_");
		Date date;
		try {
			date = formatter.parse(dateComp[0]);
			formatter.applyPattern("d LLL yy, h:mm:ss a");
			strDate = formatter.format(date);

		} catch (ParseException e) {
			// If parsing fails, strDate stays null and the label reads "Backup: null".
			e.printStackTrace();
		}
		
		txtFileName = (TextView)convertView.findViewById(R.id.filename);
		txtFileDate = (TextView)convertView.findViewById(R.id.backup_time);
		txtFileDate.setText("Backup: " + strDate);
		txtFileName.setText((CharSequence)backupFiles.get(position));
		// The tag carries the file name for whatever handles row clicks.
		convertView.setTag(backupFiles.get(position));
		return convertView;
		
	}

}
