/*
 * Sets up the main screen and the static state other classes read. onCreate records the default
 * SMS app and attaches the pager and five action-bar tabs. It then starts loading an interstitial
 * whose MainAdListener is given this activity. Back opens ExitDialog instead of closing the
 * activity.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.app.ActionBar;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The main screen: five tabs in the action bar over a ViewPager that holds the tab fragments.
 */
public class MainFragmentActivity extends FragmentActivity {
    /** The tab in view: 0 SMS, 1 Contacts, 2 Call Log, 3 Images, 4 Apps. */
    static int selectedTab;
    /** The default SMS app when the app started, handed back on Exit and on Restore's Cancel. */
    static String appPackage;

    ViewPager viewPager;
    ActionBar pageIndicator;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Read on every onCreate, so a recreated activity records whichever app is default at that
        // moment.
        appPackage = Telephony.Sms.getDefaultSmsPackage(this);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

        pageIndicator = getActionBar();
        pageIndicator.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // The tab order has to match the pager's pages and the numbering of selectedTab.
        for (String title : new String[] {"SMS", "Contacts", "Call Log", "Images", "Apps"}) {
            pageIndicator.addTab(pageIndicator.newTab().setText(title).setTabListener(new MainTabListener(this)));
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new MainAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    void showInterstitial() {
        // Does nothing until the ad has loaded, so an early call shows nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /** A shown interstitial is not shown again, so the next one is requested. */
    void onAdDismissed() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the activity on its own; ExitDialog decides.
        new ExitDialog(this, this).show();
    }
}
