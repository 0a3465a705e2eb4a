/*
 * Sets up two befriended users and the fake address book from ContactInviteFragmentTest, signs in
 * as Sam and puts FriendsMenuFragment into the hub's fragment container. The test then waits for
 * the friends list to hold Ann Keeper alone and for the contacts list to hold the provider's two
 * phone contacts.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The older friends tabs (shown in the hub): the user's friends and the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class FriendsMenuFragmentTest {
    @Test
    public void friendsAndContactsTabs() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        int ann = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        // befriend makes Ann Sam's only friend, so the friends list should have exactly one row.
        server.befriend(sam, ann);
        AppRun.signIn(server, sam, "Sam Player");
        Robolectric.setupContentProvider(ContactInviteFragmentTest.Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        BottomNavigationActivity a = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_bottom_view_navigation, new FriendsMenuFragment()).commitNow();
        // The list may not exist yet, so the wait checks for the view before reading its adapter.
        assertTrue(AppRun.waitFor(() -> a.findViewById(R.id.allfriendsrecycleview) != null
                && ((RecyclerView) a.findViewById(R.id.allfriendsrecycleview)).getAdapter().getItemCount() == 1));
        RecyclerView friends = a.findViewById(R.id.allfriendsrecycleview);
        assertEquals("Ann Keeper", ((TextView) AppRun.row(friends, 0).findViewById(R.id.friends_name_of_friend_tv)).getText().toString());
        // Two rows, one for each phone contact in the fake provider.
        assertTrue(AppRun.waitFor(() -> a.findViewById(R.id.all_friends_fans_rv) != null
                && ((RecyclerView) a.findViewById(R.id.all_friends_fans_rv)).getAdapter().getItemCount() == 2));
        server.stop();
    }
}
