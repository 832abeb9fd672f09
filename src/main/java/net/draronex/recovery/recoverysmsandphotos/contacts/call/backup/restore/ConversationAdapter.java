/*
 * Feeds a list view of conversation rows. Each item is a ConversationGroup, and getView inflates a
 * fresh sms_row showing a contact name or the raw address, the message count and a preview taken
 * from the first stored message. Every row's checkbox shares one ConversationCheckListener. That
 * listener maps a box back to its group through the position stored as the box's tag and writes
 * the group's selected flag, so selection lives in the groups, not in the views.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ConversationAdapter extends BaseAdapter
{
	final Context context;
	List items ;

	public ConversationAdapter(final Context context, final List items)
	{
		super();
		this.context = context;
		this.items = items;
	}

	CompoundButton.OnCheckedChangeListener checkListener = new ConversationCheckListener(this) ;

	ConversationGroup getGroup(final int position)
	{
		return (ConversationGroup) getItem(position);
	}

	/**
	 * Queries the PhoneLookup filter URI for the encoded address and takes the display name of the
	 * first match. A cursor with no match gives "No Name", and a null cursor gives null.
	 */
	public String lookupContactName(final Context context, final String address)
	{
		String name = null;
		// Get the ContentResolver
		final ContentResolver cr = context.getContentResolver();
		final Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
		// Query the Uri and return the first results
		final Cursor cursor = cr.query(uri, new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
		if (cursor != null) 
		{
			if (cursor.moveToFirst()) 
			{
				name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			}
			else
			{
				name = null;
			}
			if (cursor != null && !cursor.isClosed()) 
			{
				cursor.close();
			}

			if(name == null)
			{
				name = "No Name";
			}
		}
		else
		{
			name = null;
		}
		return name;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(final int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(final int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, final View contentView, final ViewGroup parent) 
	{
		// A new row is inflated on every call and contentView is never reused, so no state carries
		// over between rows.
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.sms_row, parent, false);
		final ConversationGroup group = getGroup(position);
		final ImageView image = (ImageView)view.findViewById(R.id.person_image);
		image.setImageResource(R.drawable.contact_tag);
		
		final TextView name = (TextView)view.findViewById(R.id.person_name);
        // The lookup runs a content query, and when a name exists it is queried a second time for
        // display. When it returns "No Name", the raw address is shown instead.
        if(lookupContactName(context, group.getAddress()).equals("No Name"))
        {
            name.setText(group.getAddress());
        }
        else
        {
            name.setText(lookupContactName(context, group.getAddress()));
        }
        
        final TextView number = (TextView)view.findViewById(R.id.noofmessages);
        number.setText("(" + group.getMessages().size() + ")");

        final TextView body = (TextView)view.findViewById(R.id.msg_body);
        // The preview is the eighth tab-separated field of the first message, cut after its first
        // '='; a field such as "body=hi=there" shows "hi=there".
        body.setText(((String)group.getMessages().get(0)).split("\t")[7].split("=", 2)[1]);
        
        final CheckBox checkBox = (CheckBox)view.findViewById(R.id.checkbox_select);
        // The tag is set before setChecked so that, if setChecked fires the listener, the listener
        // can already read the position.
        checkBox.setOnCheckedChangeListener(checkListener);
        checkBox.setTag(position);
        checkBox.setChecked(group.selected);
        
		return view;
	}
}
