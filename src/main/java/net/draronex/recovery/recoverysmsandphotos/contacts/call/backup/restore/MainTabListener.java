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
	 * The value of tab.getPosition() moves the pager and is stored in selectedTab, which the dialogs read.
	 * Values 1 and 3 also show an interstitial.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) 
	{
	    activity.viewPager.setCurrentItem(tab.getPosition());
		MainFragmentActivity.selectedTab = tab.getPosition();
		if(tab.getPosition() == 1 || tab.getPosition() == 3)
		{
		    activity.showInterstitial();
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) 
	{

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) 
	{

	}

}
