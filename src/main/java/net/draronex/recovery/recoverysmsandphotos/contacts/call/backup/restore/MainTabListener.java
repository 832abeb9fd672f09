package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.support.v4.app.aa;
import android.support.v7.app.c;
import android.support.v7.app.d;

class MainTabListener implements d
{
	final MainFragmentActivity activity;

	MainTabListener(final MainFragmentActivity activity) 
	{
		super();
		this.activity = activity;
	}

	/**
	 * The value of arg0.a() moves the pager and is stored in selectedTab, which the dialogs read.
	 * Values 1 and 3 also show an interstitial.
	 */
	@Override
	public void a(c arg0, aa arg1) 
	{
	    activity.viewPager.setCurrentItem(arg0.a());
		MainFragmentActivity.selectedTab = arg0.a();
		if(arg0.a() == 1 || arg0.a() == 3)
		{
		    activity.showInterstitial();
		}
	}

	@Override
	public void b(c arg0, aa arg1) 
	{

	}

	@Override
	public void c(c arg0, aa arg1) 
	{

	}

}
