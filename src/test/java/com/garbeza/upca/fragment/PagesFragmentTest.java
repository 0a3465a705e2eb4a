/*
 * Hosts the pages fragment in a bare activity and walks its tabs against a stub server where the
 * signed-in user administers one page. The default tab must list one page with a non-empty name.
 * The liked tab must show its empty notice. The my pages tab must list the administered page, and
 * that page's card opens the page screen carrying its id.
 */
package com.garbeza.upca.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.PagesPitstopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/** Browsing pages (popular, mine, member of, liked), the fragment in a plain host; a card opens the page. */
@RunWith(RobolectricTestRunner.class)
public class PagesFragmentTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        // makePageAdmin receives the id that the sign-in returns, so the page listed under my
        // pages belongs to this user.
        server.makePageAdmin(1288, AppRun.signIn(server, "Pam"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theTabsListTheServersPagesAndACardOpensThePage() throws Exception {
        // A plain AppCompatActivity host keeps the fragment apart from the hub's other screens.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PagesFragment pages = new PagesFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pages).commitNow();
        RecyclerView list = pages.requireView().findViewById(R.id.pages_recycler);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 1));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.clubsName)).getText().length() > 0);
        // The main looper is advanced one second before each tab click, so tasks the previous tab
        // scheduled on it run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pages.requireView().findViewById(R.id.likedpages_button).performClick();
        // This user has liked no pages, so the empty notice becoming visible is what confirms the
        // liked tab finished loading.
        assertTrue(AppRun.waitFor(() -> pages.requireView().findViewById(R.id.nodata_found).getVisibility() == View.VISIBLE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pages.requireView().findViewById(R.id.mypage_button).performClick();
        assertTrue(AppRun.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1));
        list.getChildAt(0).findViewById(R.id.pages_cardview_layout).performClick();
        Intent page = AppRun.nextScreen();
        assertEquals(PagesPitstopActivity.class.getName(), page.getComponent().getClassName());
        // The intent must carry the same page id that start made this user administer.
        assertEquals(1288, page.getIntExtra("pageId", 0));
    }
}
