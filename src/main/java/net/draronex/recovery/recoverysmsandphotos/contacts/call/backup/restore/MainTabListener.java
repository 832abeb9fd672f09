package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.app.ActionBar;
import android.app.FragmentTransaction;

class MainTabListener implements ActionBar.TabListener
{
	final MainFragmentActivity activity;

	MainTabListener(final MainFragmentActivity activity) 
	{
		super();
		this.activity = activity;
	}

	/**
	 * The value of arg0.getPosition() moves the pager and is stored in selectedTab, which the dialogs read.
	 * Values 1 and 3 also show an interstitial.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab arg0, FragmentTransaction arg1) 
	{
	    activity.viewPager.setCurrentItem(arg0.getPosition());
		MainFragmentActivity.selectedTab = arg0.getPosition();
		if(arg0.getPosition() == 1 || arg0.getPosition() == 3)
		{
		    activity.showInterstitial();
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) 
	{

	}

	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) 
	{

	}

}
