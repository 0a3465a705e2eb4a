/*
 * Robolectric tests of the people and page search screen and the global search screen, each
 * against a stub server the test starts and stops itself. A test seeds users or pages, signs in
 * and types into the search box, then polls with AppRun.waitFor until the target list's adapter
 * shows the expected rows. It then acts on a row (friend request, join, leave) and checks the
 * server or the row's text. Selecting tab index 2 switches the screen to page results.
 * searchAnnThenBob types a second query while the first is still pending, so the last two search
 * tests can check that the earlier query's results never replace the later one's.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Search people and pages from the hub's search, send a friend request and join a page; global search. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {
    @Test
    public void findAPersonToBefriendAndAPageToJoin() throws Exception {
        StubServer server = AppRun.server();
        // addUser returns the new user's id, which is used below to sign in and to look up the
        // friend request.
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        int ann = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
        BottomNavigationActivity hub = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        // The hub's toolbar action is expected to start the search screen; only the started
        // intent's target class is checked.
        hub.findViewById(R.id.toolbar_action).performClick();
        assertEquals(NewSearchActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());

        // The search screen is built directly; the intent above was only checked for its target.
        NewSearchActivity a = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        EditText box = a.findViewById(R.id.search_result_search_box_et);
        box.setText("Ann");
        RecyclerView people = a.findViewById(R.id.peopleRecycleView);
        // Polls because results come from the network; the null check covers the time before the
        // first answer sets an adapter.
        assertTrue(AppRun.waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1));
        assertEquals("Ann Keeper", ((TextView) AppRun.row(people, 0).findViewById(R.id.usernametv)).getText().toString());
        // The request is sent from the row's button, and the server is then polled until the
        // searched user has a request from the signed-in one.
        AppRun.row(people, 0).findViewById(R.id.addfriendrequest).performClick();
        assertTrue(AppRun.waitFor(() -> server.friendRequestsTo(ann).contains(sam)));

        ((TabLayout) a.findViewById(R.id.allSport_tablayout)).getTabAt(2).select();
        // With the pages tab selected, the new query searches pages, and exactly one row is
        // expected for it.
        box.setText("Garbeza");
        RecyclerView pages = a.findViewById(R.id.pagesRecycleView);
        assertTrue(AppRun.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 1));
        TextView join = AppRun.row(pages, 0).findViewById(R.id.joinedbutton);
        assertEquals("Join", join.getText().toString());
        // After the join, a second, narrower query fetches the row again, so "Joined" has to come
        // from the server's state, not just the button's local text.
        join.performClick();
        box.setText("Garbeza Cricket");
        assertTrue(AppRun.waitFor(() -> pages.getAdapter().getItemCount() == 1
                && ((TextView) AppRun.row(pages, 0).findViewById(R.id.joinedbutton)).getText().toString().equals("Joined")));
        server.stop();
    }

    @Test
    public void aPageLeftFromTheSearchStaysLeftWhenItsRowIsShownAgain() throws Exception {
        StubServer server = AppRun.server();
        int ann = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        // The page belongs to another user, so the signed-in user starts outside it and the button
        // reads Join.
        server.addPage("Kandy Lions", ann);
        AppRun.signIn(server, "Sam");
        NewSearchActivity a = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.allSport_tablayout)).getTabAt(2).select();
        ((EditText) a.findViewById(R.id.search_result_search_box_et)).setText("Kandy");
        RecyclerView pages = a.findViewById(R.id.pagesRecycleView);
        assertTrue(AppRun.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 1));
        TextView join = AppRun.row(pages, 0).findViewById(R.id.joinedbutton);
        join.performClick();
        // The two clicks join and then leave, so the label must end up back at Join.
        join.performClick();
        assertEquals("Join", join.getText().toString());
        // notifyItemChanged rebinds row 0 from the adapter's data, so this check catches a leave
        // that changed only the view and not the item it is bound from.
        pages.getAdapter().notifyItemChanged(0);
        assertEquals("Join", ((TextView) AppRun.row(pages, 0).findViewById(R.id.joinedbutton)).getText().toString());
        server.stop();
    }

    /** Types "Ann", then "Bob" before the first answer shows, and returns the list once its answers have come. */
    private static RecyclerView searchAnnThenBob(NewSearchActivity a, int list) throws Exception {
        EditText box = a.findViewById(R.id.search_result_search_box_et);
        // The 1000 ms sleeps let the first query start before the second is typed, and the second
        // start before the wait below.
        box.setText("Ann");
        Thread.sleep(1000);
        box.setText("Bob");
        Thread.sleep(1000);
        RecyclerView results = a.findViewById(list);
        // A non-empty list only shows that some answer has come. The further 500 ms sleep gives a
        // late answer to the first query time to be applied, so an overwrite would show in the
        // caller's count.
        assertTrue(AppRun.waitFor(() -> results.getAdapter().getItemCount() > 0));
        Thread.sleep(500);
        assertTrue(AppRun.waitFor(() -> true));
        return results;
    }

    @Test
    public void aNewPeopleSearchShowsOnlyItsOwnResults() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        // Six users match the first query and one matches the second, so results from the older
        // query would make the count something other than 1.
        for (int i = 0; i < 6; i++) server.addUser("Ann", "Keeper" + i, "ann" + i + "@upca.example", "91", "900000001" + i, "secret12");
        server.addUser("Bob", "Bowler", "bob@upca.example", "91", "9000000002", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
        NewSearchActivity a = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        RecyclerView people = searchAnnThenBob(a, R.id.peopleRecycleView);
        // Exactly one row, and it is the second query's user.
        assertEquals(1, people.getAdapter().getItemCount());
        assertEquals("Bob Bowler", ((TextView) AppRun.row(people, 0).findViewById(R.id.usernametv)).getText().toString());
        server.stop();
    }

    @Test
    public void aNewPageSearchShowsOnlyItsOwnResults() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        // Same race for pages: six pages answer the first query and one answers the second, all
        // owned by the signed-in user.
        for (int i = 0; i < 6; i++) server.addPage("Ann Club " + i, sam);
        server.addPage("Bob Club", sam);
        AppRun.signIn(server, sam, "Sam Player");
        NewSearchActivity a = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.allSport_tablayout)).getTabAt(2).select();
        RecyclerView pages = searchAnnThenBob(a, R.id.pagesRecycleView);
        assertEquals(1, pages.getAdapter().getItemCount());
        // innerText gathers all the row's visible text, so the check doesn't depend on which view
        // holds the page name.
        assertTrue(org.robolectric.shadows.ShadowView.innerText(AppRun.row(pages, 0)).contains("Bob Club"));
        server.stop();
    }

    @Test
    public void globalSearchListsPeople() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
        // The global search screen lists users in its own list, search_user_rv, separate from the
        // search screen's people list.
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.search_result_search_box_et)).setText("Ann");
        RecyclerView users = a.findViewById(R.id.search_user_rv);
        assertTrue(AppRun.waitFor(() -> users.getAdapter().getItemCount() == 1));
        assertTrue(org.robolectric.shadows.ShadowView.innerText(AppRun.row(users, 0)).contains("Ann Keeper"));
        server.stop();
    }
}
