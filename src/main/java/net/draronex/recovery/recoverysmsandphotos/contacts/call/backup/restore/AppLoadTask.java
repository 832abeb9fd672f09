/*
 * Loads the app list on a worker thread and shows it in the fragment's list view. onPreExecute
 * shows the progress bar, and the background step fills fragments.apps through loadItems. Progress
 * then steps the bar once per app, and showApps puts a new ApplicationAdapter over that list and
 * hides the bar.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.os.AsyncTask;
import android.view.View;

public class AppLoadTask extends AsyncTask {
    final ApplicationFragments fragments;

    public AppLoadTask(ApplicationFragments fragments) {
        this.fragments = fragments;
    }

    protected Object doInBackground(Object... params) {
        return loadApps((String[]) params);
    }

    protected void onPostExecute(Object result) {
        showApps((String) result);
    }

    protected void onPreExecute() {
        this.fragments.progressBar.setVisibility(View.VISIBLE);
        this.fragments.progressBar.setContentDescription("Loading Apps");
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object... values) {
        updateProgress((String[]) values);
    }

    /**
     * Progress is published only after loadItems returns, so the bar replays the count rather than
     * tracking the load itself. Each step sleeps 10 ms, so 300 apps add about 3 s. The result is
     * always null.
     */
    protected String loadApps(String... params) {
        this.fragments.loadItems(false);
        for (int i = 0; i < this.fragments.apps.size(); i++) {
            try {
                Thread.sleep(10);
                publishProgress(new String[]{i + ""});
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void showApps(String result) {
        super.onPostExecute(result);
        this.fragments.adapter = new ApplicationAdapter(this.fragments.context, this.fragments.apps);
        this.fragments.listView.setAdapter(this.fragments.adapter);
        this.fragments.adapter.notifyDataSetChanged();
        this.fragments.progressBar.setVisibility(View.INVISIBLE);
        this.fragments.progressBar.setProgress(0);
    }

    /**
     * publishProgress gets a real String array, so the String[] cast in onProgressUpdate succeeds.
     * Indices start at 0, so with 4 apps the bar stops at 3 of 4.
     */
    protected void updateProgress(String... values) {
        this.fragments.progressBar.setMax(this.fragments.apps.size());
        this.fragments.progressBar.setProgress(Integer.parseInt(values[0]));
        super.onProgressUpdate(values);
    }
}
