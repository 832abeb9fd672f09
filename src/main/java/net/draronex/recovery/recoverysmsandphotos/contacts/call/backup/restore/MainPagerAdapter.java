/*
 * Builds the pager's fragments by position: 0 through 4 give the SMS, contact, call log, image and
 * application fragments, and any other position gives null.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter
{


	public MainPagerAdapter(final FragmentManager fm)
	{
		super(fm);
	}
	/**
	 * Must match the cases handled in getItem, because positions from five upward get a null
	 * fragment.
	 */
	final int pageCount = 5;

	@Override
	public Fragment getItem(int position)
	{
		final Fragment fragment;
		switch(position)
		{
		case 0:
			fragment = new SmsFragments();
			break;

		case 1:
			fragment = new ContactFragments();
			break;

		case 2:
			fragment = new CallLogFragments();
			break;

		case 3:
			fragment = new ImageFragments();
			break;

		case 4:
			fragment = new ApplicationFragments();
			break;

		default:
			fragment = null;
			break;
		}
		return fragment;
	}
	@Override
	public int getCount()
	{
		return pageCount;
	}
}
