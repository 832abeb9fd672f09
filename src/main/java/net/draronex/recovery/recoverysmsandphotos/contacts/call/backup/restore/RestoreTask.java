/*
 * Writes SMS and call log entries from a backup XML file into the system providers on a background
 * thread, while a non-cancelable horizontal progress dialog is shown. parseXml walks the pull
 * parser's events and inserts one row per SMS or CallLog start tag as it reads it, and it
 * remembers the Count attribute of AllSMS or AllCallLog. After all inserts, doInBackground steps
 * the dialog from 0 up to that count. Parse errors, a missing or non-numeric count and null
 * pointers end the task with a "Restore failed" message, which onPostExecute shows as a toast
 * after closing the dialog.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.provider.Telephony;
import android.widget.Toast;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RestoreTask extends AsyncTask<XmlPullParser, String, String>{

    private Context context;
    
    private ProgressDialog dialog;

    public RestoreTask(final Context context)
    {
        this.context = context;
    }

    /**
     * Scratch fields overwritten for each entry. count is also read by updateProgress on the UI
     * thread, so it must be set before any progress is published.
     */
    String type, date, body, name, number, duration, count;

    private void parseXml(final XmlPullParser parser) throws IOException, XmlPullParserException 
    {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT){
            String tagname ;
            switch (eventType){
            case XmlPullParser.START_DOCUMENT:
                break;
            case XmlPullParser.START_TAG:
                tagname = parser.getName();

                // If both an AllSMS and an AllCallLog tag appear, the later Count wins.
                if(tagname.equals("AllSMS") || tagname.equals("AllCallLog"))
                    count  = parser.getAttributeValue(null,"Count");

                if(tagname.equals("SMS")) 
                {
                    type = parser.getAttributeValue(null,"Type");
                    date = parser.getAttributeValue(null,"Date");
                    number = parser.getAttributeValue(null,"Number");
                    body = parser.getAttributeValue(null,"Body");

                    ContentValues values = new ContentValues();
                    values.put(Telephony.TextBasedSmsColumns.DATE, date);
                    values.put(Telephony.TextBasedSmsColumns.TYPE, type);
                    values.put(Telephony.TextBasedSmsColumns.ADDRESS, number);
                    values.put(Telephony.TextBasedSmsColumns.BODY, body);
                    values.put(Telephony.TextBasedSmsColumns.READ, 1);

                    // Type "1" goes to the inbox and every other value to the sent box. A missing
                    // Type attribute throws NullPointerException, which doInBackground catches;
                    // rows already inserted stay in place.
                    if(type.equals("1")){
                    	if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
                    		context.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, values);
                    	}else{
                    		// Before KitKat, the inbox and sent URIs are written as literal
                    		// content strings instead of the Telephony constants.
                    		context.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
                    	}
                    }
                    else{
                    	if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
                    		context.getContentResolver().insert(Telephony.Sms.Sent.CONTENT_URI, values);
                    	}else{
                    		context.getContentResolver().insert(Uri.parse("content://sms/sent"), values);
                    	}
                    }
                }

                if(tagname.equals("CallLog"))
                {
                    name = parser.getAttributeValue(null,"Name");
                    number = parser.getAttributeValue(null,"Number");
                    type = parser.getAttributeValue(null,"Type");
                    duration = parser.getAttributeValue(null,"Duration");
                    date = parser.getAttributeValue(null,"Date");

                    ContentValues values = new ContentValues();
                    values.put(CallLog.Calls.NUMBER, number);
                    values.put(CallLog.Calls.DATE, date);
                    values.put(CallLog.Calls.DURATION, duration);
                    values.put(CallLog.Calls.TYPE, type);
                    // Restored calls are marked new, with cached number type 0 and an empty label.
                    values.put(CallLog.Calls.NEW, 1);
                    values.put(CallLog.Calls.CACHED_NAME, name);
                    values.put(CallLog.Calls.CACHED_NUMBER_TYPE, 0);
                    values.put(CallLog.Calls.CACHED_NUMBER_LABEL, "");
                    context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
                }
                break;
            }
            // next() advances past end tags and text, which fall through the switch untouched.
            eventType = parser.next();
        }
    }

    @Override
    protected void onPreExecute() 
    {
        super.onPreExecute();
        dialog = new ProgressDialog(context);
        dialog.setIndeterminate(false);
        dialog.setMessage("Restore in progress...");
        // The maximum starts at 0 and is replaced by the parsed count on the first progress
        // update.
        dialog.setMax(0);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected String doInBackground(XmlPullParser... parsers)
    {
        try 
        {
            parseXml(parsers[0]);

            // The bar moves only after every row is written, at 50 ms per step, so a Count of 120
            // adds about 6 seconds. A null count makes parseInt throw NumberFormatException, which
            // is reported as a failure.
            for(int i = 0; i < Integer.parseInt(count); i++)
            {
                try 
                {
                    Thread.sleep(50);
                    publishProgress(""+i);
                } 
                catch (InterruptedException e) 
                {
                    e.printStackTrace();
                }
            }
        } 
        catch (NullPointerException | NumberFormatException e)
        {
            e.printStackTrace();
            return "Restore failed: " + e.getMessage();
        } 
        catch (XmlPullParserException e)
        {
            e.printStackTrace();
            return "Restore failed: " + e.getMessage();
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
            return "Restore failed: " + e.getMessage();
        }
        // Null signals success, so onPostExecute shows no toast.
        return null;
    }
    

    @Override
    protected void onPostExecute(String result) 
    {
        dismissProgress(result);
    }


    protected void dismissProgress(String result) 
    {
        dialog.dismiss();
        // A failed parse's message, so the user knows the restore did not finish.
        if(result != null)
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(String... values) 
    {
        updateProgress(values);
    }

    protected void updateProgress(String... values) 
    {
        // Parsing count on each update gives the same maximum every time, because count no longer
        // changes once publishing starts.
        dialog.setMax(Integer.parseInt(count));
        dialog.setProgress(Integer.parseInt(values[0]));
        super.onProgressUpdate(values);
    }
}
