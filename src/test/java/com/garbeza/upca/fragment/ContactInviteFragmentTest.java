/*
 * Registers a fake address book with two phone contacts, signs a user in against the stub server
 * and opens the new-friends screen, which lists the contacts. One test checks that the contact
 * whose number belongs to an account gets an add button and the other an invite button. Clicking
 * both must send the invite and a friend request that the server records. The other test checks
 * that syncing contacts again leaves the same two rows. The nested provider is public and static
 * so FriendsMenuFragmentTest can register it too.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewFriendsActivityKotlin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Phone contacts on the app get a friend request, the others an invite. */
@RunWith(RobolectricTestRunner.class)
public class ContactInviteFragmentTest {
    /** The phone's address book: two contacts with a phone number, none with an e-mail (also for FriendsMenuFragmentTest). */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uses the caller's projection when one is given, else display name and phone number,
            // so a query without columns still gets named columns.
            MatrixCursor c = new MatrixCursor(projection != null ? projection
                    : new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Only the phone-number table has rows; any other contacts URI, such as an e-mail
            // query, gets an empty cursor with the same columns.
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                // This number is Ann Keeper's account number in the first test, which makes Ann K
                // the contact on the app; no account there has Zed's number.
                c.addRow(new Object[]{"Ann K", "9000000002"});
                c.addRow(new Object[]{"Zed", "9111111111"});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only answers queries: type lookup, insert, delete and update do nothing
            // and return null or 0.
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

    @Test
    public void addAContactOnTheAppAndInviteAnother() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        // The phone number is what ties this account to the contact Ann K.
        int ann = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
        // Registers the fake provider under the contacts authority, so the screen's contact
        // queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Grants READ_CONTACTS to the application, so permission checks for reading contacts pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        NewFriendsActivityKotlin a = Robolectric.buildActivity(NewFriendsActivityKotlin.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFriendsActivityKotlin.class).putExtra("name", "Sam")).setup().get();
        RecyclerView contacts = a.findViewById(R.id.allinvitesRecycleview);
        // Both contacts must be listed before the rows are read.
        assertTrue(AppRun.waitFor(() -> contacts.getAdapter().getItemCount() == 2));
        // Row 0 is Ann K, who is on the app, so her row offers Add Friend; row 1 is Zed, who is
        // not, so his row offers Invite.
        assertTrue(AppRun.waitFor(() -> ((TextView) AppRun.row(contacts, 0).findViewById(R.id.send_request)).getText().toString().equals("Add Friend")
                && ((TextView) AppRun.row(contacts, 1).findViewById(R.id.invite_status)).getText().toString().equals("Invite")));
        TextView add = AppRun.row(contacts, 0).findViewById(R.id.send_request);
        add.performClick();
        AppRun.row(contacts, 1).findViewById(R.id.invite_status).performClick();
        // The toast confirms the invite to Zed; the request to Ann is checked on the server, where
        // it must come from Sam's id.
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("Invitation sent.")));
        assertTrue(AppRun.waitFor(() -> server.friendRequestsTo(ann).contains(sam)));
        server.stop();
    }

    @Test
    public void syncContactsListsEachContactOnce() throws Exception {
        StubServer server = AppRun.server();
        AppRun.signIn(server, "Sam");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        NewFriendsActivityKotlin a = Robolectric.buildActivity(NewFriendsActivityKotlin.class).setup().get();
        RecyclerView contacts = a.findViewById(R.id.allinvitesRecycleview);
        assertTrue(AppRun.waitFor(() -> contacts.getAdapter().getItemCount() == 2));
        // Sync contacts reads the address book again.
        a.findViewById(R.id.synccontact).performClick();
        // assertFalse on waitFor means the count never went above two during the whole wait, so
        // the second read added no duplicates; the assertEquals then rules out a lost row.
        assertFalse(AppRun.waitFor(() -> contacts.getAdapter().getItemCount() > 2));
        assertEquals(2, contacts.getAdapter().getItemCount());
        server.stop();
    }
}
