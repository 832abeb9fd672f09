/*
 * Writes a checkbox's new state into the selected flag of the conversation group whose position
 * ConversationAdapter stored as the box's tag.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.widget.CompoundButton;

class ConversationCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final ConversationAdapter adapter;

	ConversationCheckListener(final ConversationAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked)
	{
		adapter.getGroup((Integer) compoundButton.getTag()).selected = isChecked;
	}
}
