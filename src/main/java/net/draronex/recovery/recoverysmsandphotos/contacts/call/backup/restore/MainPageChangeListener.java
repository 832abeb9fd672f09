package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.support.v4.view.cb;

class MainPageChangeListener extends cb
{
	final MainFragmentActivity activity;

	MainPageChangeListener(final MainFragmentActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * Calls the superclass first, then passes the same position to the page indicator.
	 */
	@Override
	public void a(int position)
	{
		super.a(position);
		activity.pageIndicator.a(position);
	}
}
