/*
 * Keeps the page indicator in step with swipes: each page the pager selects becomes the selected
 * navigation item at the same position.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.support.v4.view.ViewPager;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
	final MainFragmentActivity activity;

	MainPageChangeListener(final MainFragmentActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position)
	{
		super.onPageSelected(position);
		activity.pageIndicator.setSelectedNavigationItem(position);
	}
}
