/*
 * Runs a list of file copies on a background thread behind a horizontal progress dialog, then
 * reports on the UI thread. Building the task also starts loading an interstitial. The caller then
 * calls execute with two matched ArrayLists, and doInBackground passes them to copyFiles. Its
 * per-chunk publishProgress calls reach updateProgress, and onPostExecute passes the result to
 * onCopyFinished. sourceFiles and currentFileName are written on the background thread and read by
 * updateProgress, which runs only after a publish, when both are set.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies files pairwise on a background thread, showing a progress dialog, then a completion
 * dialog and an interstitial ad.
 */
public class FileCopyTask extends AsyncTask {
	
	private ProgressDialog progressDialog;
	private Context context;
	/**
	 * Set by copyFiles from the execute arguments; updateProgress reads sourceFiles for the bar's
	 * maximum.
	 */
	ArrayList sourceFiles, destFiles;
	/**
	 * The part after the last '/' of the path being copied, shown in the progress message.
	 */
	String currentFileName;
	CheckBox checkBox;
	InterstitialAd interstitialAd;
	public FileCopyTask(Context context, CheckBox checkBox)
	{
		this.context = context;
		this.checkBox = checkBox;
		// Loading starts here so the ad can be ready by the time the copy finishes.
		loadAd();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
    	progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage("");
        // The real maximum is set on the first progress update, once sourceFiles is known.
        progressDialog.setMax(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays until onCopyFinished dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
	}
	
	/**
	 * params[0] holds source Files and params[1] the destinations, matched by index, so params[1]
	 * needs at least as many entries. Any exception ends the whole loop and the remaining files
	 * are not copied. The result is null, or the message of a failed copy.
	 */
	protected String copyFiles(ArrayList... params) {
		 sourceFiles = params[0];
		 destFiles = params[1];
		 
		 InputStream in = null;
		 OutputStream out = null;
		 
		 try{
			 for (int i=0; i < sourceFiles.size(); i++){
				 in = new FileInputStream((File) sourceFiles.get(i));
				 // FileOutputStream creates or truncates the destination but not its folder;
				 // ImageFragments creates each folder before execute for this reason.
				 out = new FileOutputStream((File) destFiles.get(i));				 
				 
				 // A File's toString is its path, so for /x/y/a.jpg sep is the index of the last
				 // slash and the name becomes a.jpg.
				 int sep = params[0].get(i).toString().lastIndexOf('/');
				 // With no '/' in the path, currentFileName keeps the previous file's name.
				 if(sep >= 0){
					 currentFileName = params[0].get(i).toString().substring(sep + 1);
				 }
				 
			     // Copies in 1024-byte chunks. read returns -1 at the end, and the > 0 test stops
			     // there, so an empty source gives an empty destination with no progress update.
			     byte[] buf = new byte[1024];
			     int len;
			     while ((len = in.read(buf)) > 0) {
			    	 // Sent once per 1024-byte chunk and carries the file index, so the bar counts
			    	 // files started, not bytes. Example: every chunk of the third file reports 2.
			    	 publishProgress(new String[] {"" + i});
			         out.write(buf, 0, len);
			     }
			 
			     // Each pair is closed here; the finally block then closes the last pair again,
			     // which file streams allow, or closes the open pair if the loop left early.
			     in.close();
			     out.close();
			 }		 
		 }catch(NullPointerException nex){
			 nex.printStackTrace();
		 }catch(Exception ex){
			 ex.printStackTrace();
			 // Files copied before the failure stay in place, and this message, with its Backup
			 // failed prefix, becomes the result.
			 return "Backup failed: " + ex.getMessage();
		 }finally{
			 try{
				 if(in != null) in.close();
				 if(out != null) out.close();
			 }catch(Exception ex){
				 ex.printStackTrace();
			 }
		 }
		
		 // Also reached with zero source files, so an empty list still ends with the completion
		 // dialog.
		 return null;
	}
	
	public void showCompletionDialog()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Super Backup");
        alertDialogBuilder.setIcon(R.drawable.dialog_icon);
  
        // Not cancelable, so the dialog closes only through OK, whose BackupDoneListener receives
        // this task.
        alertDialogBuilder.setCancelable(false);		
        alertDialogBuilder.setMessage("Backup completed successfully!");
        alertDialogBuilder.setPositiveButton("OK", new BackupDoneListener(this));
		
     // show alert
   	  AlertDialog alertDialog = alertDialogBuilder.create();
   	  alertDialog.show();
		
	}
	
      @Override
      protected Object doInBackground(Object... params) {
        // The cast holds because callers pass an ArrayList[] to execute, which Java hands through
        // as the varargs array itself; lists wrapped in an Object[] would fail here.
        return copyFiles((ArrayList[]) params);
      }

      @Override
      protected void onPostExecute(Object result) {
        onCopyFinished((String) result);
      }

      /**
       * The completion dialog appears when every file is copied, and a failed copy's message
       * otherwise.
       */
      protected void onCopyFinished(String result) {
    	  // Dismissed first, so the toast or completion dialog is not hidden behind it.
    	  progressDialog.dismiss();
    	  if(result != null) {
    		  Toast.makeText(context, result, Toast.LENGTH_LONG).show();
    	  } else {
    		  showCompletionDialog();
    	  }
        super.onPostExecute(result);
      }

      @Override
      protected void onProgressUpdate(Object... values) {
        // copyFiles publishes a String[], so values is that array at runtime and the cast holds.
        updateProgress((String[]) values);
      }

      protected void updateProgress(String... values) {
    	  progressDialog.setMessage("Backuping " + currentFileName);
    	  // The maximum is set here because sourceFiles is known only after copyFiles starts; with
    	  // 4 files the bar spans 0 to 4 and reaches 3 during the last file.
    	  progressDialog.setMax(sourceFiles.size());
    	  // values[0] is the decimal file index sent by copyFiles.
    	  progressDialog.setProgress(Integer.parseInt(values[0]));
        super.onProgressUpdate(values);
      }
	
      public void loadAd() {
    	  // A new ad object is made per task, so each task loads its own interstitial.
    	  interstitialAd = new InterstitialAd(context);
    	  interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
    	  AdRequest adRequest = new AdRequest.Builder().build();
    	    interstitialAd.loadAd(adRequest);
    	    // AdReloadListener reloads after each close, so later showAd calls have a fresh ad.
    	    interstitialAd.setAdListener(new AdReloadListener(this));
      }
      
      public void showAd()
      {
    	  // If the ad is not loaded yet, nothing is shown.
    	  if(interstitialAd.isLoaded()) {
    	    	interstitialAd.show();
    	    	
    	    }
      }
}
