/*
 * Loads messages on a worker thread and shows them grouped as conversations. The background step
 * reads messages, reads threads, builds conversations and runs loadItems in that order, then steps
 * the bar once per message. showMessages puts a new ConversationAdapter over
 * fragments.conversations.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.os.AsyncTask;
import android.view.View;

public class SmsLoadTask extends AsyncTask {
    final SmsFragments fragments;

    public SmsLoadTask(SmsFragments fragments) {
        this.fragments = fragments;
    }

    protected Object doInBackground(Object... params) {
        return loadMessages((String[]) params);
    }

    protected void onPostExecute(Object result) {
        showMessages((String) result);
    }

    protected void onPreExecute() {
        this.fragments.progressBar.setVisibility(View.VISIBLE);
        this.fragments.progressBar.setContentDescription("Loading Messages");
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object... values) {
        updateProgress((String[]) values);
    }

    /**
     * Progress counts messages, not conversations: 50 messages move the bar through 0 to 49, while
     * the adapter receives the conversations list. The result is always null.
     */
    protected String loadMessages(String... params) {
        this.fragments.readMessages();
        this.fragments.readThreads();
        this.fragments.buildConversations();
        this.fragments.loadItems(false);
        for (int i = 0; i < this.fragments.messages.size(); i++) {
            try {
                Thread.sleep(10);
                publishProgress(new String[]{i + ""});
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread and builds a new adapter on every load. The bar is made
     * INVISIBLE, so it keeps its layout space.
     */
    protected void showMessages(String result) {
        // Unlike the other load tasks, super.onPostExecute runs last here, after the list and bar
        // are updated.
        this.fragments.adapter = new ConversationAdapter(this.fragments.context, this.fragments.conversations);
        this.fragments.listView.setAdapter(this.fragments.adapter);
        this.fragments.adapter.notifyDataSetChanged();
        this.fragments.progressBar.setVisibility(View.INVISIBLE);
        this.fragments.progressBar.setProgress(0);
        super.onPostExecute(result);
    }

    /**
     * Max is the message count, reset on each step.
     */
    protected void updateProgress(String... values) {
        this.fragments.progressBar.setMax(this.fragments.messages.size());
        this.fragments.progressBar.setProgress(Integer.parseInt(values[0]));
        super.onProgressUpdate(values);
    }
}
