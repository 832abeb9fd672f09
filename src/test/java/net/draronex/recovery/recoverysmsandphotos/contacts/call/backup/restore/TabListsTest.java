/*
 * Checks what each of the five tabs lists and how its checkboxes behave, with two items of each
 * kind in the providers and the package manager. LIST_IDS and BOX_IDS, indexed by tab, give the
 * list and the row box to read. list() opens a tab, and texts() and marks() read freshly bound
 * rows from its adapter.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class TabListsTest extends AppTestBase {
    /**
     * The index is the tab: 0 SMS, 1 contacts, 2 call log, 3 images, which uses a grid, and 4
     * apps.
     */
    static final int[] LIST_IDS = {R.id.list, R.id.list, R.id.list, R.id.image_grid, R.id.list};
    static final int[] BOX_IDS = {R.id.checkbox_select, R.id.checkbox_select, R.id.all_call_check, R.id.itemCheckBox, R.id.app_check};

    void putTwoOfEach() throws Exception {
        // Three messages in two conversations: +15550101, which matches the contact Alice, has
        // two, and +15550199, which matches no contact, has one.
        insert(Uri.parse("content://sms/inbox"), "address", "+15550101", "date", 1000, "body", "Hi there, 2+2=4");
        insert(Uri.parse("content://sms/sent"), "address", "+15550101", "date", 2000, "body", "Hello");
        insert(Uri.parse("content://sms/inbox"), "address", "+15550199", "date", 3000, "body", "Who is this?");
        insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "display_name", "Alice", "data1", "+15550101");
        insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "display_name", "Bob", "data1", "+15550102");
        insert(CallLog.Calls.CONTENT_URI, "name", "Alice", "number", "+15550101", "type", 1, "duration", 60, "date", 1000);
        insert(CallLog.Calls.CONTENT_URI, "name", "Bob", "number", "+15550102", "type", 2, "duration", 5, "date", 2000);
        // One real PNG is used for both buckets; the two bucket names give two grid cells.
        File image = new File("src/main/res/drawable/dialog_icon.png");
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "bucket_display_name", "Camera", "_data", image.getAbsolutePath());
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "bucket_display_name", "Screenshots", "_data", image.getAbsolutePath());
        // The package files are empty temporary files; only the labels are read here.
        installApp("com.example.one", "One", File.createTempFile("one", ".apk"));
        installApp("com.example.two", "Two", File.createTempFile("two", ".apk"));
    }

    AdapterView list(int tab) {
        // Starts a new MainFragmentActivity on every call.
        return (AdapterView) startOnTab(tab).getView().findViewById(LIST_IDS[tab]);
    }

    static List<String> texts(AdapterView list, int position, int... ids) {
        View row = list.getAdapter().getView(position, null, list);
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    static boolean[] marks(AdapterView list, int boxId) {
        // Each mark comes from a newly bound row, so it shows the state the adapter keeps for that
        // item rather than the state of a box a test clicked.
        boolean[] marks = new boolean[list.getAdapter().getCount()];
        for (int i = 0; i < marks.length; i++) {
            marks[i] = rowBox(list, i, boxId).isChecked();
        }
        return marks;
    }

    @Test
    public void smsTabListsConversationsByContactNameOrAddress() throws Exception {
        putTwoOfEach();
        AdapterView list = list(0);
        assertEquals(2, list.getAdapter().getCount());
        // The address +15550101 shows as the contact's name, the message count is in parentheses,
        // and the body shown is that of the date-1000 message.
        assertEquals(List.of("Alice", "(2)", "Hi there, 2+2=4"), texts(list, 0, R.id.person_name, R.id.noofmessages, R.id.msg_body));
        // With no matching contact, the address itself is shown as the name.
        assertEquals(List.of("+15550199", "(1)", "Who is this?"), texts(list, 1, R.id.person_name, R.id.noofmessages, R.id.msg_body));
    }

    @Test
    public void contactsTabListsContacts() throws Exception {
        putTwoOfEach();
        AdapterView list = list(1);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(List.of("Bob", "+15550102"), texts(list, 1, R.id.contact_name, R.id.contact_number));
    }

    @Test
    public void callLogTabListsCallsNewestFirst() throws Exception {
        putTwoOfEach();
        AdapterView list = list(2);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is Bob, the call at date 2000, with its duration shown as plain text.
        assertEquals(List.of("Bob", "+15550102", "5"), texts(list, 0, R.id.call_person_name, R.id.call_person_number, R.id.call_duration));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesTabListsFolders() throws Exception {
        putTwoOfEach();
        AdapterView grid = list(3);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(List.of("Screenshots"), texts(grid, 1, R.id.image_bucket));
        assertTrue(((ImageItem) grid.getAdapter().getItem(0)).getThumbnail() != null);
    }

    @Test
    public void appsTabListsInstalledApps() throws Exception {
        putTwoOfEach();
        AdapterView list = list(4);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(texts(list, i, R.id.app_label).get(0));
        }
        // containsAll is used because the package manager may hold other packages besides the two
        // installed here.
        assertTrue(labels.toString(), labels.containsAll(List.of("One", "Two")));
    }

    @Test
    public void selectAllMarksAndClearsEveryRow() throws Exception {
        putTwoOfEach();
        // The images tab, 3, is left out of this loop.
        for (int tab : new int[] {0, 1, 2, 4}) {
            Fragment fragment = startOnTab(tab);
            AdapterView list = (AdapterView) fragment.getView().findViewById(LIST_IDS[tab]);
            CheckBox selectAll = (CheckBox) fragment.getView().findViewById(R.id.select_all);
            // Each tab is reopened by startOnTab and its rows are read through marks(), so what is
            // checked is the adapter's state, not the state of the boxes on screen.
            selectAll.setChecked(true);
            for (boolean mark : marks(list, BOX_IDS[tab])) {
                assertTrue("tab " + tab, mark);
            }
            selectAll.setChecked(false);
            for (boolean mark : marks(list, BOX_IDS[tab])) {
                assertFalse("tab " + tab, mark);
            }
        }
    }

    @Test
    public void aRowsBoxMarksItsOwnItemOnly() throws Exception {
        putTwoOfEach();
        for (int tab = 0; tab < 5; tab++) {
            AdapterView list = list(tab);
            // Only row 1's box is checked; row 0 must stay clear, which shows that rows do not
            // share boxes.
            rowBox(list, 1, BOX_IDS[tab]).setChecked(true);
            boolean[] marks = marks(list, BOX_IDS[tab]);
            assertFalse("tab " + tab, marks[0]);
            assertTrue("tab " + tab, marks[1]);
        }
    }
}
