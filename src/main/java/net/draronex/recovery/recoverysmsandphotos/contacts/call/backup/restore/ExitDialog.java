/*
 * Untitled dialog with two actions: opening a developer page in a browser, or leaving the app.
 * onCreate inflates the custom layout and registers this dialog as the click listener for both
 * buttons. onClick then dispatches on the clicked view's id. The exit branch finishes the activity
 * passed to the constructor, which is held separately from the stored MainFragmentActivity.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class ExitDialog extends Dialog implements android.view.View.OnClickListener {

	public Activity activity;
	Button otherAppsButton, exitButton;
	MainFragmentActivity mainActivity;
	public ExitDialog(Activity activity, MainFragmentActivity mainActivity) {
		super(activity);		
		this.activity = activity;
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
        case R.id.other_apps:
        	Intent otherAppsIntent = new Intent();
        	otherAppsIntent.setAction(Intent.ACTION_VIEW);
        	otherAppsIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        	// The browsable view intent lets a browser or store app handle the link.
        	otherAppsIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
        	activity.startActivity(otherAppsIntent);           	
            break;
        case R.id.exit:  
        	// On KitKat and up, asks the user to make MainFragmentActivity.appPackage the default SMS app
        	// before leaving.
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            	Intent defaultSmsApp = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            	defaultSmsApp.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, MainFragmentActivity.appPackage);
            	activity.startActivity(defaultSmsApp);
            }
            // This runs on every version, right after any default-SMS request is launched, so the
            // request screen appears as the activity closes.
            activity.finish();
            break;	        
        default:
            break;
    }			
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		otherAppsButton = (Button)findViewById(R.id.other_apps);
		otherAppsButton.setOnClickListener(this);
		exitButton = (Button)findViewById(R.id.exit);
		exitButton.setOnClickListener(this);		
	}

	

}
