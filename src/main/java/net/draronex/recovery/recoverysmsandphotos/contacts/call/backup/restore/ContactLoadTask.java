/*
 * Loads contacts on a worker thread and shows them in the fragment's list view. onPreExecute shows
 * the bar, and the background step fills fragments.contacts through loadItems and steps the bar
 * once per contact. showContacts then puts a new ContactAdapter over the list and hides and resets
 * the bar.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.os.AsyncTask;
import android.view.View;

public class ContactLoadTask extends AsyncTask {
    final ContactFragments fragments;

    public ContactLoadTask(ContactFragments fragments) {
        this.fragments = fragments;
    }

    protected Object doInBackground(Object... params) {
        return loadContacts((String[]) params);
    }

    protected void onPostExecute(Object result) {
        showContacts((String) result);
    }

    protected void onPreExecute() {
        this.fragments.progressBar.setVisibility(View.VISIBLE);
        this.fragments.progressBar.setContentDescription("Loading Contacts");
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object... values) {
        updateProgress((String[]) values);
    }

    /**
     * Progress is published only after loadItems returns, with 10 ms per contact, so 200 contacts
     * add about 2 s. The result is always null.
     */
    protected String loadContacts(String... params) {
        this.fragments.loadItems(false);
        for (int i = 0; i < this.fragments.contacts.size(); i++) {
            try {
                Thread.sleep(10);
                publishProgress(new String[]{i + ""});
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void showContacts(String result) {
        super.onPostExecute(result);
        this.fragments.adapter = new ContactAdapter(this.fragments.context, this.fragments.contacts);
        this.fragments.listView.setAdapter(this.fragments.adapter);
        this.fragments.adapter.notifyDataSetChanged();
        this.fragments.progressBar.setVisibility(View.INVISIBLE);
        this.fragments.progressBar.setProgress(0);
    }

    /**
     * Max is reset to the list size on every step. Indices start at 0, so 4 contacts end at 3 of
     * 4.
     */
    protected void updateProgress(String... values) {
        this.fragments.progressBar.setMax(this.fragments.contacts.size());
        this.fragments.progressBar.setProgress(Integer.parseInt(values[0]));
        super.onProgressUpdate(values);
    }
}
