/*
 * Writes a backup file on a worker thread behind a progress dialog, then offers to send it to the
 * cloud. The constructor fixes the file name and path from selectedTab and a timestamp and starts
 * loading an interstitial ad. execute passes the entries as the first ArrayList, and writeBackup
 * writes them with one progress step per entry. finishBackup shows either the error text or the
 * completion dialog, whose buttons hand the task to CloudSendListener or BackupDialogListener.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Writes one backup file whose kind follows MainFragmentActivity.selectedTab: 0 is messages XML, 1
 * is a contacts vCard, 2 is call log XML. Any other value leaves filePath null.
 */
public class BackupTask extends AsyncTask {
    Context context;
    CheckBox checkBox;
    /**
     * Created in onPreExecute and read by updateProgress and finishBackup, which both run after it
     * on the UI thread.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Set from data[0] at the start of writeBackup, before any progress is published, so
     * updateProgress never sees it null.
     */
    ArrayList entries;
    Uri fileUri = null;

    File storageDir;
    File file;
    /**
     * Replaced by each loadAd call, and showAd uses whichever instance is current.
     */
    InterstitialAd interstitialAd;

    String timestamp;
    String fileName;
    String filePath;

    public BackupTask(Context context, CheckBox checkBox) {
        this.context = context;
        this.checkBox = checkBox;
        // Loading starts here so the ad can finish loading while the backup runs.
        loadAd();
        storageDir = Environment.getExternalStorageDirectory();
        Date date = Calendar.getInstance().getTime();
        // The hour is 24-hour, so 14:05:09 formats as "140509". BackupListAdapter reads it back.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
        timestamp = dateFormat.format(date);

        // selectedTab is read here and again in writeBackup. It must not change between
        // construction and the background write.
        if (MainFragmentActivity.selectedTab == 0) {
            fileName = "Messages_"+ timestamp+".xml";
            // Example: a messages backup at 14:05:09 is named Messages_, then the date digits, a
            // space and 140509.xml, in the Super Backup/Messages folder. The space comes from the
            // format pattern.
            filePath = storageDir+"/Super Backup/Messages/"+fileName;
            file = new File(filePath);
            fileUri = Uri.fromFile(file);
        }
        if (MainFragmentActivity.selectedTab == 1) {
            fileName = "Contacts_"+ timestamp+".vcf";
            filePath = storageDir+"/Super Backup/Contacts/"+fileName;
            file = new File(filePath);
            fileUri = Uri.fromFile(file);
        }
        if (MainFragmentActivity.selectedTab == 2) {
            fileName = "CallLog_"+ timestamp+".xml";
            filePath = storageDir+"/Super Backup/Call Log/"+fileName;
            file = new File(filePath);
            fileUri = Uri.fromFile(file);
        }
    }

    @Override
    protected Object doInBackground(Object... data) {
        return writeBackup((ArrayList[]) data);
    }

    @Override
    protected void onPostExecute(Object result) {
        finishBackup((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage("Backup in progress...");
        // Max stays 0 until the first progress update sets it to the entry count.
        progressDialog.setMax(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Runs on the worker thread. data[0] holds preformatted strings that are written as they are,
     * with a 50 ms pause per entry. The result is null, or the message of a failed write.
     */
    protected String writeBackup(ArrayList... data) {
        entries = data[0];

        if (MainFragmentActivity.selectedTab == 0) {
            try {
                // FileWriter opens without append, so an existing file with the same name is
                // replaced.
                FileWriter fileWriter = new FileWriter(filePath);
                fileWriter.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                fileWriter.append('\n');
                // Count is the full entry count, written before any entry.
                fileWriter.append("<AllSMS Count=\"" + entries.size() + "\">");
                for(int i = 0; i < entries.size(); i++) {
                    // Each entry goes on its own line after the opening tag.
                    fileWriter.append('\n');
                    fileWriter.append((CharSequence) entries.get(i));
                    try {
                        Thread.sleep(50);
                        publishProgress(new String[]{i + ""});
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                fileWriter.append('\n');
                fileWriter.append("</AllSMS>");
                fileWriter.flush();
                fileWriter.close();

            } catch (Exception e) {
                e.printStackTrace();
                return "Backup failed: " + e.getMessage();
            }
        } else {

            try {
                // Opened in append mode, so an existing file at this path is extended, not
                // replaced.
                FileOutputStream out = new FileOutputStream(filePath, true);
                if( MainFragmentActivity.selectedTab == 2) {
                    out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>".getBytes());
                    out.write("\n".getBytes());
                    out.write(("<AllCallLog Count=\"" + entries.size() + "\">").getBytes());
                    out.write("\n".getBytes());
                }
                // Entries are written back to back with no separator, so each must carry its own
                // line breaks. For contacts nothing else is written.
                for(int i = 0; i < entries.size(); i++) {
                    out.write(((String) entries.get(i)).getBytes());
                    try
                    {
                        Thread.sleep(50);
                        // Example: 3 entries publish 0, 1 and 2. With the 50 ms pause, 200 entries
                        // take at least 10 s.
                        publishProgress(new String[]{i + ""});
                    }
                    catch(InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }

                if( MainFragmentActivity.selectedTab == 2) {
                    out.write("\n".getBytes());

                    out.write("</AllCallLog>".getBytes());
                }
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Bytes written before the failure stay in the file.
                return "Backup failed: " + e.getMessage();
            }
        }
        return null;
    }

    public void showCompletionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Super Backup");
        builder.setIcon(R.drawable.dialog_icon);
        builder.setCancelable(false);
        builder.setMessage("Backup completed successfully!\n\nDo you want to send this backup file to Cloud?");
        // The dialog can't be cancelled, so it ends only through Send or Not Now.
        builder.setPositiveButton("Send", new CloudSendListener(this));
        builder.setNegativeButton("Not Now", new BackupDialogListener(this));
        builder.create().show();
    }

    /**
     * Runs on the UI thread and closes the progress dialog before the completion prompt appears. A
     * failed write's message is shown instead.
     */
    protected void finishBackup(String result) {
        // The progress dialog is closed on both paths, success or failure.
        progressDialog.dismiss();
        if (result != null) {
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
        } else {
            showCompletionDialog();
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        updateProgress((String[]) values);
    }

    protected void updateProgress(String... progress) {
        // Progress values start at 0, so with 4 entries the bar stops at 3 of 4 before the dialog
        // closes.
        progressDialog.setMax(entries.size());
        progressDialog.setProgress(Integer.parseInt(progress[0]));
        super.onProgressUpdate(progress);
    }


    public void loadAd(){
        // Each call builds a new ad object that replaces the previous one. The listener set below
        // calls this again when an ad closes, so a fresh ad starts loading after each showing.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new BackupAdListener(this));
    }
    public void showAd(){
        // If the ad has not finished loading, nothing is shown.
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }
}
