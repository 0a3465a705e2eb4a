/*
 * Checks the friends screen against a stub server with two users, where the first is signed in
 * before each test. The first test lists two friends, opens one, then searches for the other and
 * unfriends them through a popup and a confirm dialog. The second test switches sessions so that
 * one user sends a request from the other's profile, then switches back and accepts it on the
 * requests list.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import stubserver.StubServer;

/** The friends list (search, unfriend, open a friend), friend requests (accept). */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsActivityKotlinTest {
    private StubServer server;
    /**
     * User ids returned by addUser and used for befriending, signing in and checking friendships
     * on the server.
     */
    private int sam, ann;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        ann = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Opens the signed-in user's own friends screen by name; a non-null extra is added as a flag
     * key with value "1", as friend_request is in the request test.
     */
    private NewFriendsActivityKotlin openOwn(String extra) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewFriendsActivityKotlin.class).putExtra("name", "Sam Player");
        if (extra != null) i.putExtra(extra, "1");
        return Robolectric.buildActivity(NewFriendsActivityKotlin.class, i).setup().get();
    }

    @Test
    public void searchAFriendUnfriendAndOpenAnother() throws Exception {
        int bob = server.addUser("Bob", "Bowler", "bob@upca.example", "91", "9000000003", "secret12");
        server.befriend(sam, ann);
        server.befriend(sam, bob);
        NewFriendsActivityKotlin a = openOwn(null);
        // Waits for both friends to be listed; the result is not asserted here, so the later
        // checks fail if the list never filled.
        AppRun.waitFor(() -> ((RecyclerView) a.findViewById(R.id.allfriendsrecycleview)).getAdapter().getItemCount() == 2);
        AppRun.row(a.findViewById(R.id.allfriendsrecycleview), 0).performClick();
        // Row 0 is expected to be the second friend added, and opening it passes that user's id as
        // USERID.
        assertEquals(bob, AppRun.nextScreen().getIntExtra("USERID", 0));

        ((EditText) a.findViewById(R.id.serachFriends)).setText("Ann");
        // Pauses after typing so the search the text change starts has time to begin before
        // polling.
        Thread.sleep(600);
        AppRun.waitFor(() -> ((RecyclerView) a.findViewById(R.id.searchfriendlist)).getAdapter().getItemCount() == 1);
        RecyclerView found = a.findViewById(R.id.searchfriendlist);
        assertEquals("Ann Keeper", ((TextView) AppRun.row(found, 0).findViewById(R.id.friends_name_of_friend_tv)).getText().toString());
        AppRun.row(found, 0).findViewById(R.id.unfriendLayout).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with its first item, which starts the unfriend step.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> found.getAdapter().getItemCount() == 0));
        // One of the two friendships is left.
        assertEquals(1, server.friendsOf(sam).size());
    }

    @Test
    public void acceptAFriendRequest() throws Exception {
        // Signs in as the second user so that the request is sent to the first.
        AppRun.signIn(server, ann, "Ann Keeper");
        NewProfileActivityKotlin profile = Robolectric.buildActivity(NewProfileActivityKotlin.class,
                new Intent(RuntimeEnvironment.getApplication(), NewProfileActivityKotlin.class).putExtra("USERID", sam)).setup().get();
        AppRun.waitFor(() -> ((TextView) profile.findViewById(R.id.friendicontext)).getText().toString().equals("ADD FRIEND"));
        profile.findViewById(R.id.friendrequestsent).performClick();
        // REQUESTED confirms the request went out before the session is switched back.
        AppRun.waitFor(() -> ((TextView) profile.findViewById(R.id.friendicontext)).getText().toString().equals("REQUESTED"));

        AppRun.signIn(server, sam, "Sam Player");
        NewFriendsActivityKotlin a = openOwn("friend_request");
        AppRun.waitFor(() -> ((RecyclerView) a.findViewById(R.id.friendRequestRecycleview)).getAdapter().getItemCount() == 1);
        View request = AppRun.row(a.findViewById(R.id.friendRequestRecycleview), 0);
        assertEquals("Ann Keeper", ((TextView) request.findViewById(R.id.usernamerequest)).getText().toString());
        request.findViewById(R.id.acceptButton).performClick();
        // Accepting is finished once the server lists the requester among the first user's
        // friends.
        assertTrue(AppRun.waitFor(() -> server.friendsOf(sam).contains(ann)));
    }
}
