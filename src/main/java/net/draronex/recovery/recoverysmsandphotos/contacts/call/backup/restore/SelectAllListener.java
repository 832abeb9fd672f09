/*
 * Passes the select-all checkbox state to SmsFragments.selectAll and then notifies the adapter.
 * The rows then redraw and set their checkboxes from each group's selected flag.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.widget.CompoundButton;

class SelectAllListener implements CompoundButton.OnCheckedChangeListener
{
	final SmsFragments fragment;

	SelectAllListener(final SmsFragments fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(isChecked)
		{
			fragment.selectAll(true);
			fragment.adapter.notifyDataSetChanged();
		}
		else
		{
			fragment.selectAll(false);
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
