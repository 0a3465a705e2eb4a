/*
 * Test helper shared by the tournament tab tests. signIn starts a stub server and signs a user in.
 * The returned object makes authenticated JSON calls as that user to build tournaments, teams,
 * fixtures and a played match. The static helpers open TournamentDetailActivity, select a tab,
 * pump the main looper and read a view's shown texts. Setup must follow the order the endpoints
 * need: tournament, then teams, then schedule. The tests build all data before open().
 */
package com.garbeza.upca;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garbeza.upca.TournamentDetail.TournamentDetailActivity;
import com.garbeza.upca.adapters.TitledFragmentAdapter;
import com.garbeza.upca.api.model.Tournament;
import com.google.android.material.tabs.TabLayout;

import com.garbeza.upca.session.UserSession;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** Area E tests: a user signed in through the stub's login, and tournaments and teams made through its endpoints. */
public final class TournamentRun {
    /**
     * server is shared by every TournamentRun made from one signIn, while userId and token belong
     * to a single user.
     */
    public final StubServer server;
    public final int userId;
    /**
     * The token is null only for the seed object built inside signIn; its calls would carry no
     * Authorization header.
     */
    public final String token;

    private TournamentRun(StubServer server, int userId, String token) {
        this.server = server;
        this.userId = userId;
        this.token = token;
    }

    /** Starts the stub server, adds a user, logs in as the login screen does and saves the session the app reads. */
    public static TournamentRun signIn(String firstName) throws Exception {
        // The seed object, with id 0 and no token, exists only to call signInOther with the new
        // server.
        return new TournamentRun(AppRun.server(), 0, null).signInOther(firstName);
    }

    /** Adds another user to the same server and signs the app in as that user (AppRun.signIn). */
    public TournamentRun signInOther(String firstName) throws Exception {
        int id = AppRun.signIn(server, firstName);
        // The token is read from the saved session right after signing in, so it is the new
        // user's. The app stays signed in as whichever user signed in last.
        String token = UserSession.getAccessToken(RuntimeEnvironment.getApplication());
        return new TournamentRun(server, id, token);
    }

    /** Runs the main looper for about a second, letting the server answer. */
    public static void settle() throws InterruptedException {
        // Each of the ten rounds advances the main looper by 100 ms and sleeps 30 ms of real time.
        // The looper runs posted work while the sleeps let the server thread answer. That is about
        // 1 s of looper time and 0.3 s of real time in all.
        for (int i = 0; i < 10; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Opens a tournament as the lists do and waits for the tabs the server lists. */
    public static TournamentDetailActivity open(int tournamentId) throws InterruptedException {
        Tournament t = new Tournament();
        t.setId(tournamentId);
        // The tournament carries only its id. setup() drives the activity through create, start
        // and resume.
        TournamentDetailActivity a = Robolectric.buildActivity(TournamentDetailActivity.class,
                new Intent().putExtra("tournament", t)).setup().get();
        // The pager's adapter stands in for the tabs having loaded. waitFor's result is ignored
        // here, so a timeout surfaces later when tab() reads the adapter.
        AppRun.waitFor(() -> ((ViewPager) a.findViewById(R.id.htab_viewpager)).getAdapter() != null);
        return a;
    }

    /** Selects the tab showing a fragment of that class, as a tap on it does, and returns the fragment. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F tab(TournamentDetailActivity a, Class<F> type) throws InterruptedException {
        ViewPager pager = a.findViewById(R.id.htab_viewpager);
        TitledFragmentAdapter tabs = (TitledFragmentAdapter) pager.getAdapter();
        // getItem(i) is called once to test the type and again to return. The result is the
        // instance being tested only if the adapter hands back the same fragment for the same
        // position.
        for (int i = 0; i < tabs.getCount(); i++) {
            if (type.isInstance(tabs.getItem(i))) {
                ((TabLayout) a.findViewById(R.id.htab_tabs)).getTabAt(i).select();
                settle();
                return (F) tabs.getItem(i);
            }
        }
        throw new AssertionError("no tab shows " + type.getSimpleName());
    }

    /** One request to the stub server as this user (a JSON body, or none); its answer. */
    public JSONObject call(String method, String path, String json) throws Exception {
        // Each call opens a new connection. The bearer header is sent only when this object has a
        // token.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For status 400 and above the error stream is read instead, so an error answer is still
        // parsed and returned rather than thrown. A body that is not a JSON object throws a
        // JSONException.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return new JSONObject(b.toString(StandardCharsets.UTF_8));
        }
    }

    /** A tournament of this user's (of the page, when pageId is not 0) for teams teams; its id. */
    public int tournament(String name, int pageId, int teams) throws Exception {
        // The date window and the type fields are fixed. The new tournament's id is read from the
        // top level of the answer.
        return call("POST", "/api/v1/new/tournaments/store", "{\"name\":\"" + name + "\",\"page_id\":" + pageId
                + ",\"date_from\":\"2026-12-20 10:00:00\",\"date_to\":\"2026-12-30 18:00:00\",\"type\":1,\"no_of_teams\":"
                + teams + ",\"no_of_players\":11,\"schedule_type\":1}").getInt("id");
    }

    /** A team of this user's, added to the tournament when tournamentId is not 0; its id. */
    public int team(String name, int tournamentId) throws Exception {
        // A team's id is nested under data, unlike the tournament's top-level id.
        int id = call("POST", "/api/v1/new/team", "{\"name\":\"" + name + "\"}").getJSONObject("data").getInt("id");
        if (tournamentId != 0) {
            // The team is added to the tournament as a one-element teams array.
            call("POST", "/api/v1/new/tournaments/" + tournamentId + "/storeTeams", "{\"teams\":[{\"teamId\":" + id + "}]}");
        }
        return id;
    }

    /** Schedules the tournament's first unscheduled fixture between two of its teams; the match's id. */
    public int schedule(int tournamentId, int teamA, int teamB) throws Exception {
        // Fixtures come from the tournament's all-matches list. The first one with is_scheduled
        // false is saved with both teams and a start time, and its id becomes the match id.
        org.json.JSONArray fixtures = call("GET", "/api/v1/new/tournaments/" + tournamentId + "/all-matches", null)
                .getJSONObject("data").getJSONArray("matches");
        for (int i = 0; i < fixtures.length(); i++) {
            if (fixtures.getJSONObject(i).getBoolean("is_scheduled")) continue;
            int id = fixtures.getJSONObject(i).getInt("id");
            call("POST", "/api/v1/new/tournaments/" + tournamentId + "/matches/" + id + "/save", "{\"team1\":" + teamA
                    + ",\"team2\":" + teamB + ",\"date_from\":\"2026-12-21 10:00:00\"}");
            return id;
        }
        // Every fixture is already scheduled, or the list is empty.
        throw new AssertionError("no fixture left");
    }

    /** The texts of the shown TextViews under a view, one a line, as the user reads them. */
    public static String shown(android.view.View v) {
        // Hidden views and everything under them give an empty string. A TextView ends the walk
        // with its text and a newline. Any other group joins its children in order, so a row with
        // texts "Oval" and "1" gives "Oval\n1\n".
        if (v.getVisibility() != android.view.View.VISIBLE) return "";
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        // A RecyclerView is laid out first so its rows exist as children before they are read.
        if (v instanceof androidx.recyclerview.widget.RecyclerView) laidOut(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(shown(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Lays a list out on a tall screen, as scrolling through it would, so that its rows exist. */
    public static <V extends android.view.View> V laidOut(V list) {
        // An exact 1080 by 6000 pixel size lets many rows be created at once.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /**
     * A tournament of two teams whose match has had two balls: Sam (Alpha) hit Kim (Beta) for four, then was caught
     * by Kim off Kim. Returns the ids of the tournament, the match, Sam and Kim.
     */
    public int[] played(String name) throws Exception {
        // The tournament is made for two teams, and Alpha and Beta are joined to it as they are
        // created.
        int id = tournament(name, 0, 2), alpha = team("Alpha", id), beta = team("Beta", id);
        // The two players are added directly on the stub server rather than through the API. Each
        // is then joined to one team through add_player.
        int sam = server.addUser("Sam", "Bat", "sam.bat@upca.example", "91", "9111111111", "secret12");
        int kim = server.addUser("Kim", "Field", "kim.field@upca.example", "91", "9222222222", "secret12");
        call("POST", "/api/v1/add_player", "{\"player_team_id\":" + alpha + ",\"user_id\":" + sam + "}");
        call("POST", "/api/v1/add_player", "{\"player_team_id\":" + beta + ",\"user_id\":" + kim + "}");
        int match = schedule(id, alpha, beta);
        // Two ball events are synced for the match with the batsman facing the fielder's bowling.
        // The first scores 4 runs. The second scores 0 runs and carries wicket_type 3 with the
        // fielder set.
        call("POST", "/api/v1/offline/sync", "{\"match_id\":" + match + ",\"events\":[{\"event_id\":1,\"type\":\"ball\",\"data\":{\"batsman\":"
                + sam + ",\"bowler\":" + kim + ",\"runs\":4}},{\"event_id\":2,\"type\":\"ball\",\"data\":{\"batsman\":" + sam
                + ",\"bowler\":" + kim + ",\"runs\":0,\"wicket_type\":3,\"fielder\":" + kim + "}}]}");
        return new int[]{id, match, sam, kim};
    }

    /** The first row of a list whose shown texts hold the text, scrolling the list to it. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        // The loop scrolls to each position in turn, lays the list out again and checks the
        // children present. Math.max makes an empty list still be laid out once before failing. A
        // matching row already on screen is returned before the loop reaches its position.
        for (int p = 0; p < Math.max(1, list.getAdapter().getItemCount()); p++) {
            list.scrollToPosition(p);
            laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shown(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        // The error message includes everything the list shows, to tell a wrong text from a
        // missing row.
        throw new AssertionError("no row shows " + text + " in " + shown(list));
    }

    /** The first view of a type under a view (a dialog's built-in list or field). */
    public static <T extends android.view.View> T first(android.view.View v, Class<T> type) {
        // The search is depth-first and pre-order: the view itself, then each child's subtree from
        // left to right. It returns null when nothing matches.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T found = first(((android.view.ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
