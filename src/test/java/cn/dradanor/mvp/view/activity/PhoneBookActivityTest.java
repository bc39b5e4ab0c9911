/*
 * Tests PhoneBookActivity and AddPhoneNumberActivity against the simulated watch's contact list.
 * It covers listing, adding with confirmation, deleting a row, the name field's input limits, and
 * filling both fields from a phone contact. Contacts are put straight into watch.getContacts() and
 * checked there after each change. The rows helper reads the text of every attached child of the
 * RecyclerView. The phone's contact book comes from the nested PhoneContacts provider, registered
 * under the contacts authority.
 */
package cn.dradanor.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;
import ce.com.cenewbluesdk.proxy.SimulatedWatch;

import cn.dradanor.ServiceHost;
import cn.ralravik.data.blue.K6BlueTools;

import com.watch.yfitpro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneBookActivityTest {
    private SimulatedWatch watch;

    @Before
    public void connect() {
        // Every test starts with the watch connected, so changes reach its contact list.
        ServiceHost.start();
        K6BlueTools.reconectDevDirect();
        watch = ServiceHost.watch();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling after setup lets the screen's first load finish before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    @Test
    public void listsTheWatchContacts() {
        watch.getContacts().add(new K6_DATA_TYPE_CONTACT_SYNC("Ann", "555 0101"));
        watch.getContacts().add(new K6_DATA_TYPE_CONTACT_SYNC("Bob", "555 0202"));

        // Each row shows the name and number separated by two spaces.
        assertEquals(List.of("Ann  555 0101", "Bob  555 0202"), rows(open(PhoneBookActivity.class, null)));
    }

    @Test
    public void addsAConfirmedContactToTheWatchAndTheList() {
        PhoneBookActivity book = open(PhoneBookActivity.class, null);
        book.findViewById(R.id.tv_right).performClick();
        Intent request = shadowOf(book).getNextStartedActivityForResult().intent;
        // The add screen is built from the book's own request intent, so its result can be handed
        // back to the book.
        AddPhoneNumberActivity add = open(AddPhoneNumberActivity.class, request);

        type(add, R.id.phoneName, "Ann");
        // With only a name typed, confirming opens no dialog.
        add.findViewById(R.id.tv_right).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        type(add, R.id.phoneNumber, "555 0101");
        add.findViewById(R.id.tv_right).performClick();
        // With both fields filled, the dialog's right button sends the contact to the watch and
        // finishes the add screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann", watch.getContacts().get(0).getPhoneName());
        assertTrue(add.isFinishing());

        // Returning the result makes the book reload and show the new contact.
        shadowOf(book).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Ann  555 0101"), rows(book));
    }

    @Test
    public void anOverlongNameIsRevertedAndAnEmojiNameCleared() {
        AddPhoneNumberActivity add = open(AddPhoneNumberActivity.class, null);
        EditText name = add.findViewById(R.id.phoneName);
        // Twenty letters are accepted; a twenty-first appended is reverted, so the limit is 20
        // characters.
        name.setText("ABCDEFGHIJKLMNOPQRST");
        name.append("U");
        assertEquals("ABCDEFGHIJKLMNOPQRST", name.getText().toString());
        // Text made only of emoji is cleared to empty.
        name.setText("\uD83D\uDE00\u2764\uFE0F");
        assertEquals("", name.getText().toString());
    }

    @Test
    public void aPickedPhoneContactFillsBothFields() {
        ProviderInfo contacts = new ProviderInfo();
        contacts.authority = ContactsContract.AUTHORITY;
        // Registers PhoneContacts under ContactsContract.AUTHORITY, so the add screen's contact
        // queries reach it.
        Robolectric.buildContentProvider(PhoneContacts.class).create(contacts);
        AddPhoneNumberActivity add = open(AddPhoneNumberActivity.class, null);

        add.findViewById(R.id.iv_addPhone).performClick();
        // Without the permission, the click asks for READ_CONTACTS, and the activity started for a
        // result is not a pick.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_PICK, shadowOf(add).getNextStartedActivityForResult().intent.getAction());

        // Once the permission is granted and the looper idled, a second click starts the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.iv_addPhone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // The result names contact 7, the id of the provider's only row, so both fields are filled
        // from Ann's row.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("Ann", ((TextView) add.findViewById(R.id.phoneName)).getText().toString());
        assertEquals("555 0101", ((TextView) add.findViewById(R.id.phoneNumber)).getText().toString());
    }

    @Test
    public void deletesTheSecondRowFromTheWatchAndTheList() {
        for (String name : new String[]{"Ann", "Bob", "Cid"}) {
            // Three contacts, all with number "1", so rows differ only by name.
            watch.getContacts().add(new K6_DATA_TYPE_CONTACT_SYNC(name, "1"));
        }
        PhoneBookActivity book = open(PhoneBookActivity.class, null);

        ((RecyclerView) book.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.iv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The watch and the list both lose Bob and keep the others in order.
        assertEquals(List.of("Ann", "Cid"), List.of(watch.getContacts().get(0).getPhoneName(), watch.getContacts().get(1).getPhoneName()));
        assertEquals(List.of("Ann  1", "Cid  1"), rows(book));
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        // Reads the tv_phoneBook text of each attached child in display order; rows not laid out
        // as children are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_phoneBook)).getText().toString());
        }
        return rows;
    }

    /** The phone's contacts: one contact, Ann, with one number. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same single row with id, name and number, whatever the URI,
            // projection or selection, so the add screen always finds Ann.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{7, "Ann", "555 0101"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Type, insert, delete and update are not used by these tests and return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
