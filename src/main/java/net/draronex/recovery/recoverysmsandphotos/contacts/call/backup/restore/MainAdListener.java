/*
 * When an interstitial ad is closed, calls the activity's onAdDismissed before the base class
 * handler runs.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener
{
	final MainFragmentActivity activity;

	MainAdListener(final MainFragmentActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onAdClosed() 
	{
		activity.onAdDismissed(); 
		super.onAdClosed();
	}
}
