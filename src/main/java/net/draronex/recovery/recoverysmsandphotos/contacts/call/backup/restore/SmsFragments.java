/*
 * Builds the SMS tab from the SMS provider in three passes that must run in order. readMessages
 * fills messages, readThreads collects their distinct thread ids, and buildConversations groups
 * the messages by thread into ConversationGroup items. loadItems and selectAll only set the
 * selection on those groups. selectedEntries turns each selected group's messages into
 * self-closing SMS elements for BackupTask. restore asks to become the default SMS app before
 * opening the shared restore dialog.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * The SMS tab: one row per conversation. Each message is kept as a tab-separated "column=value"
 * string, body last, so ConversationAdapter reads the body as the eighth field.
 */
public class SmsFragments extends BackupTabFragment {
    /**
     * This order fixes every index passed to field: 1 thread_id, 2 address, 4 date, 5 type, 7
     * body; body must stay last so the split can leave its tabs intact.
     */
    static final String[] COLUMNS = {"_id", "thread_id", "address", "person", "date", "type", "read", "body"};

    ConversationAdapter adapter;
    ArrayList messages = new ArrayList();
    ArrayList threads = new ArrayList();
    ArrayList conversations = new ArrayList();

    void startLoading() {
        new SmsLoadTask(this).execute(new String[0]);
    }

    CompoundButton.OnCheckedChangeListener selectAllListener() {
        return new SelectAllListener(this);
    }

    void readMessages() {
        messages.clear();
        // Sorted by date ascending, so within each thread the first message is the oldest.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms"), COLUMNS, null, null, "date");
        while (cursor.moveToNext()) {
            StringBuilder message = new StringBuilder();
            for (int i = 0; i < COLUMNS.length; i++) {
                // getString gives null for an empty column and append writes it as the text null,
                // so a message with no person holds person=null.
                message.append(i == 0 ? "" : "\t").append(COLUMNS[i]).append('=').append(cursor.getString(i));
            }
            messages.add(message.toString());
        }
        cursor.close();
    }

    /** The value of a message's field, by its index in COLUMNS. */
    static String field(Object message, int index) {
        // The limit of eight stops splitting at the body, and only the first '=' is cut, so values
        // keep any tabs or '=' signs; for example, body=a=b\tc yields a=b\tc.
        String field = ((String) message).split("\t", COLUMNS.length)[index];
        return field.substring(field.indexOf('=') + 1);
    }

    void readThreads() {
        threads.clear();
        for (Object message : messages) {
            // Threads keep the order of their first message, which the date sort makes the oldest.
            if (!threads.contains(field(message, 1))) {
                threads.add(field(message, 1));
            }
        }
    }

    void buildConversations() {
        conversations.clear();
        for (Object thread : threads) {
            ArrayList threadMessages = new ArrayList();
            for (Object message : messages) {
                // Every thread id came from messages, so each threadMessages list holds at least
                // one message and get(0) always finds it.
                if (thread.equals(field(message, 1))) {
                    threadMessages.add(message);
                }
            }
            ConversationGroup group = new ConversationGroup();
            // The group's address is that of the thread's oldest message.
            group.setAddress(field(threadMessages.get(0), 2));
            group.setMessages(threadMessages);
            conversations.add(group);
        }
    }

    void loadItems(boolean checked) {
        // Marks only the groups already built; nothing is read from the provider here.
        selectAll(checked);
    }

    void selectAll(boolean value) {
        for (Object group : conversations) {
            ((ConversationGroup) group).setSelected(value);
        }
    }

    ArrayList selectedEntries() {
        ArrayList entries = new ArrayList();
        for (Object group : conversations) {
            if (((ConversationGroup) group).isSelected()) {
                for (Object message : ((ConversationGroup) group).getMessages()) {
                    // Each value is htmlEncoded, so a double quote in a body is written as &quot;
                    // and cannot end the attribute.
                    entries.add("<SMS Type=\"" + TextUtils.htmlEncode(field(message, 5))
                            + "\" Date=\"" + TextUtils.htmlEncode(field(message, 4))
                            + "\" Number=\"" + TextUtils.htmlEncode(field(message, 2))
                            + "\" Body=\"" + TextUtils.htmlEncode(field(message, 7)) + "\" />");
                }
            }
        }
        return entries;
    }

    /**
     * RestoreItemClickListener writes messages only as the default SMS app, so on API 19 and up
     * the user is first asked to make this app the default.
     */
    void restore() {
        // The change-default screen is started and the restore dialog opens at once, without
        // waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent changeDefaultIntent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            changeDefaultIntent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, context.getPackageName());
            context.startActivity(changeDefaultIntent);
        }
        super.restore();
    }
}
