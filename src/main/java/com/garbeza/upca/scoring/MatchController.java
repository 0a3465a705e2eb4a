/*
 * Decides which screen a cricket match opens on by fetching its details from the server and
 * routing on the match's mode, the user's scorer role and its progress flags. Server replies
 * return through the ApiCallback methods, keyed by request tag. Detail replies feed
 * routeMatchState, and current_score asks for details again. change_match_mode marks the match
 * online and reloads it. match_details seeds the local database for offline scoring and then runs
 * the one-shot continuation held in onMatchStored. Routing ends in a fragment swap into the shared
 * containerId, a player-picking dialog or the scoreboard activity; openScoreboard reads the stored
 * matchDetails, so a details reply must arrive before it is called.
 */
package com.garbeza.upca.scoring;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.RoomDB.room.GarbezaDatabase;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.fragment.AfterMatchIsTieFragment;
import com.garbeza.upca.fragment.AfterTossBattingBowlingFragment;
import com.garbeza.upca.fragment.DialogWithRecyclerViewFragment;
import com.garbeza.upca.fragment.DialogWithRecyclerViewFragmentTest;
import com.garbeza.upca.fragment.TeamNamesForScheduledMatchFragment;
import com.garbeza.upca.fragment.TossFragment;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.livescore.model.CurrentScoreResponse;
import com.garbeza.upca.livescore.model.MatchDetailsResponse;
import com.garbeza.upca.livescore.model.offline.MatchDetail;
import com.garbeza.upca.model2.InningSummary;
import com.garbeza.upca.model2.MatchInfo;
import com.garbeza.upca.model2.PlayerProfile;
import com.garbeza.upca.model2.SquadMember;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.OfficialUrls;
import com.garbeza.upca.urls.OfflineMatchUrls;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.DialogUtils;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;
import com.garbeza.upca.utils.scoring.MatchModeUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the ApiCallback for every request it sends, so one instance carries the progress
 * dialog, the pending ids and the stored-match continuation from each request to its reply.
 */
public class MatchController implements ApiCallback {


    /**
     * Must be an AppCompatActivity, because the fragment and dialog code casts it to reach the
     * support fragment manager.
     */
    public Context context; // Context of the class instance.
    /**
     * Static, so all instances share one container; loadMatch sets it, and every fragment replace
     * here uses it, including the reload after a mode change.
     */
    public static int containerId; // Container view id.
    /**
     * matchId is set only by requestCurrentScore and read by the move-to-online dialog;
     * pendingMatchId takes a copy when that dialog is confirmed, and the change_match_mode reply
     * marks and reloads that match.
     */
    int matchId, pendingMatchId; // Match id.
    /**
     * Created in onRequestStarted for the six tracked tags and dismissed by the error and success
     * handlers; each new tracked request replaces the reference.
     */
    public ProgressDialog progressDialog;

    /**
     * Match Controller.
     * @param context Context.
     */
    public MatchController(Context context) {
        this.context = context;
    }

    /**
     * Last reply stored under matchdetails or matchdetails2; openScoreboard reads its admin flag,
     * completion flag, status code and status message.
     */
    public MatchDetailsResponse matchDetails;

    /**
     * Fetches the match as seen by the signed-in user; the reply comes back under matchdetails,
     * where it is stored in matchDetails and passed to routeMatchState.
     */
    public void requestMatchDetails(int matchid) {
        String userId = UserSession.getUserId(context).toString();
        String url = UserUrls.userMatchDetailsUrl(userId, String.valueOf(matchid));
        new ServerRequest(context, Request.Method.GET, url, "matchdetails", this, RequestHelper.getHeaders());
    }

    /**
     * Entry point: the container id must be recorded before the request, because routing on the
     * reply replaces fragments inside it.
     */
    public void loadMatch(int matchId, int containerId) {
        this.containerId = containerId;
        requestMatchDetails(matchId);
    }


    /**
     * Three top-level paths: test (type 3) or online-mode matches follow server flags only;
     * offline matches for a scorer are checked against the local database; offline matches for a
     * viewer open read-only. When isScorer is null or matches none of yes, true, no or false,
     * nothing is shown. Flag strings are compared case-insensitively.
     */
    public void routeMatchState(MatchDetailsResponse.MatchDetails matchData) {

        // && binds tighter than ||, so the type-3 test and the online-mode test each guard their
        // own null check.
        if (matchData.getMatchType() != null && matchData.getMatchType() == 3 || matchData.getMatchMode() != null && matchData.getMatchMode().equalsIgnoreCase("online")) {

            // isScorer is compared through toString, so both a yes/no string and a boolean value
            // match here.
            if (matchData.getIsScorer() != null && (matchData.getIsScorer().toString().equalsIgnoreCase("yes") || matchData.getIsScorer().toString().equalsIgnoreCase("true"))) {
                // A finished match opens the scoreboard as a non-scorer at inning 0 with
                // matchCompleted set; only the test-match flag differs between the two calls.
                if (matchData.getIsCompleted() != null && (matchData.getIsCompleted() == 1 || matchData.getIsCompleted().equals("true"))) {
                    if (matchData.getMatchType() != 3) {
                        openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), 0, false, true, false, true);
                    } else {
                        openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), 0, false, true, true, true);
                    }

                } else if (matchData.isMatchTied() && !matchData.isTieDecided()) {
                    if (matchData.isMatchTied() && !matchData.isTieDecided()) {
                        // A tie with no decision opens the tie screen; the team ids go in as
                        // strings. With no back-stack entry, pressing back does not return to the
                        // previous fragment.
                        Fragment fragment = AfterMatchIsTieFragment.newInstance(matchData.getMatchId(), matchData.getTournamentId(), String.valueOf(matchData.getTeamAId()), String.valueOf(matchData.getTeamBId()), matchData.getTeamAName(), matchData.getTeamBName(), "", true);

                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(containerId, fragment);
                        fragmentTransaction.commit();
                    }

                } else if (matchData.getIsSquadSelected() != null && matchData.getIsSquadSelected().equalsIgnoreCase("no")) {
                    // No squad picked yet, so team selection opens first; the playing flags and
                    // player count come straight from the server data.
                    openTeamNamesFragment(matchData.getTournamentId(), matchData.getMatchId(), matchData.getTeamAName(), matchData.getTeamBName(), matchData.getTeamAId(), matchData.getTeamBId(), matchData.getTeamALogo(), matchData.getTeamBLogo(),
                            matchData.getIsTeamAPlaying(), matchData.getIsTeamBPlaying(), matchData.getPlayersPerTeam());

                } else if (matchData.getIsSquadSelected() != null && matchData.getIsTossDone() != null && matchData.getIsSquadSelected().equalsIgnoreCase("yes") && matchData.getIsTossDone().equalsIgnoreCase("no")) {

                    // Squad picked but no toss: the toss screen is opened under a tag and added to
                    // the back stack.
                    Fragment fragment = TossFragment.newInstance(matchData.getTeamALogo(), matchData.getTeamBLogo(), matchData.getTeamAName(), matchData.getTeamBName(), matchData.getTeamAId(), matchData.getTeamBId(), matchData.getMatchId());

                    FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(containerId, fragment, "TOSS_FRAGMENT_TAG");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                } else if (matchData.getIsTossDone() != null && matchData.getIsStrikerSelected() != null && matchData.getIsTossDone().equalsIgnoreCase("yes") && matchData.getIsStrikerSelected().equalsIgnoreCase("no")) {

                    // After the toss the striker must be chosen first; the batting team number,
                    // batting team id and bowling team id fill the dialog's last three positions,
                    // and isNewInning is false.
                    showPlayerDialogTest("Select Striker", matchData.getMatchId(), matchData.getTournamentId(), matchData.getCurrentInningId(), matchData.getBattingTeamNumber(), matchData.getBattingTeamId(), matchData.getBowlingTeamId(), false);

                } else if (matchData.getIsStrikerSelected() != null && matchData.getIsStrikerSelected().equalsIgnoreCase("yes")) {

                    // With a striker chosen, scoring resumes in the current inning as scorer,
                    // online, with the test flag set from the match type.
                    if (matchData.getMatchType() == 3) {
                        openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), matchData.getCurrentInningId(), true, false, true, true);
                    } else {
                        openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), matchData.getCurrentInningId(), true, false, false, true);
                    }
                }

            } else if (matchData.getIsScorer() != null && (matchData.getIsScorer().toString().equalsIgnoreCase("no") || matchData.getIsScorer().toString().equalsIgnoreCase("false"))) {
                if (matchData.getIsCompleted() != null && (matchData.getIsCompleted() == 1 || matchData.getIsCompleted().equals("true"))) {
                    if (matchData.getMatchType() != 3) {
                        openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), 0, false, true, false, true);
                    } else {
                        openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), 0, false, true, true, true);
                    }

                } else if (matchData.getIsMatchStarted() != null && (matchData.getIsMatchStarted().toString().equalsIgnoreCase("yes") || matchData.getIsMatchStarted().toString().equalsIgnoreCase("1"))) {

                    // A started match with no current inning cannot be shown yet, so only a toast
                    // appears. A viewer's scoreboard gets tournament id 0.
                    if (matchData.getCurrentInningId() != null) {
                        openScoreboard(matchData.getMatchId(), 0, matchData.getCurrentInningId(), false, false, false, true);
                    } else {
                        Toast.makeText(context, "Toss Completed, Match is not started", Toast.LENGTH_LONG).show();
                    }

                } else if (matchData.getMessage() != null) {
                    // When the message is null as well, nothing is shown at all.
                    FontUtils.showMessage(context, matchData.getMessage());
                }
            }

        } else if (matchData.getIsScorer() != null && (matchData.getIsScorer().toString().equalsIgnoreCase("yes") || matchData.getIsScorer().toString().equalsIgnoreCase("true"))) {
            // Offline scoring for a scorer is driven by the local database rows written from the
            // match_details reply.
            GarbezaDatabase database = AppApplication.getDatabase();

            // resolve the batting team id to its local id where one exists.
            if (matchData.getBattingTeamServerId() != null) {
                // When the batting side is given as a server team id and a local mapping exists,
                // that local id is used; if no mapping exists, the batting team id is left
                // unchanged. A non-server id is copied as it is.
                if (CricketMatchScoringUtils.isServerTeamId(matchData.getBattingTeamServerId())) {
                    if (CricketMatchScoringUtils.getLocalTeamId(matchData.getMatchId(), matchData.getBattingTeamServerId()) != null) {
                        matchData.setBattingTeamId(CricketMatchScoringUtils.getLocalTeamId(matchData.getMatchId(), matchData.getBattingTeamServerId()));
                    }
                } else {
                    matchData.setBattingTeamId(matchData.getBattingTeamServerId());
                }
            }

            // A null result means the match was never stored on this device, which leads to the
            // branch that fetches and stores it.
            MatchInfo matchInfo = database.matchInfoDao().getMatch(matchData.getMatchId());
            if (matchInfo != null) {

                // A positive server player count overrides the stored count and is saved, so the
                // squad-size test below uses it.
                if (matchData != null && matchData.getPlayersPerTeam() != null && matchData.getPlayersPerTeam() > 0) {
                    matchInfo.setPlayersCount(matchData.getPlayersPerTeam());
                    database.matchInfoDao().update(matchInfo);
                }

                // All squad rows kept for this match, covering both teams.
                List<SquadMember> squadMembers = database.squadMemberDao().getByMatchId(matchData.getMatchId());

                // Proceeds when both squads are full and the server says squads are selected, or
                // when the local record shows a tie (result text containing "Match Tie", or
                // tieStatus 1). Example: playersCount 11 needs at least 22 squad rows.
                if (squadMembers.size() != 0 && squadMembers.size() >= matchInfo.getPlayersCount() * 2 && matchData.getIsSquadSelected() != null && matchData.getIsSquadSelected().equalsIgnoreCase("yes")
                        || matchInfo != null && ((matchInfo.getResultStatus() != null && matchInfo.getResultStatus().contains("Match Tie")) || matchInfo.getTieStatus() == 1)) {

                    // A super-over id other than 0 and a stage other than 4 send routing to the
                    // super over; stage 4 falls through to the main match.
                    if (matchInfo.getSuperOverMatchId() != null && matchInfo.getSuperOverMatchId() != 0 && matchInfo.getSuperOverStage() != 4) {

                        if (matchInfo.getSuperOverStage() == 1) {

                            // Stage 1: the toss screen is reused with the main match's teams,
                            // under the super-over match id.
                            Fragment fragment = TossFragment.newInstance(matchData.getTeamALogo(), matchData.getTeamBLogo(), matchData.getTeamAName(), matchData.getTeamBName(), matchData.getTeamAId(), matchData.getTeamBId(), matchInfo.getSuperOverMatchId());

                            FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(containerId, fragment, "TOSS_FRAGMENT_TAG");
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();


                        } else if (matchInfo.getSuperOverStage() == 2) {

                            // Stage 2: a toss winner of 1 passes side 1 with team A's id; any
                            // other value passes side 2 with team B's id.
                            if (matchInfo.getSuperOverTossWinner() == 1) {
                                Fragment fragment = AfterTossBattingBowlingFragment.newInstance(matchData.getTeamALogo(), matchData.getTeamBLogo(), matchData.getTeamAName(), matchData.getTeamBName(), matchInfo.getSuperOverMatchId(), 1, matchData.getTeamAId());

                                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(containerId, fragment, "AFTER_TOSS");
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();
                            } else {
                                Fragment fragment = AfterTossBattingBowlingFragment.newInstance(matchData.getTeamALogo(), matchData.getTeamBLogo(), matchData.getTeamAName(), matchData.getTeamBName(), matchInfo.getSuperOverMatchId(), 2, matchData.getTeamBId());

                                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(containerId, fragment, "AFTER_TOSS");
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();
                            }
                        } else if (matchInfo.getSuperOverStage() == 3) {
                            // Stage 3: the batting team number from the super over's current
                            // inning goes in as the inning argument, and the scoreboard opens
                            // offline as scorer.
                            int battingTeamNumber = database.inningSummaryDao().getCurrentInning(matchInfo.getSuperOverMatchId()).getBattingTeamNumber();

                            openScoreboard(matchInfo.getSuperOverMatchId(), matchInfo.getTournamentId(), battingTeamNumber, true, false, false, false);
                        }


                    } else {
                        // The main match is treated as tossed only when the local record holds a
                        // toss winner (0 means none) and the server also reports the toss done.
                        if (matchInfo.getTossWonByTeamId() != 0 && matchData.getIsTossDone() != null && matchData.getIsTossDone().equalsIgnoreCase("yes")) {

                            // Once a current inning exists locally, scoring resumes if batsmen are
                            // at the crease; otherwise the striker is picked first.
                            if (database.inningSummaryDao().getCurrentInning(matchData.getMatchId()) != null) {
                                int battingTeamNumber = database.inningSummaryDao().getCurrentInning(matchData.getMatchId()).getBattingTeamNumber();

                                // Scoring resumes offline as scorer, with the batting team number
                                // passed as the inning argument.
                                if (database.battingScoreDao().getActiveBatsmen(matchData.getMatchId(), battingTeamNumber) != null) {
                                    openScoreboard(matchInfo.getMatchId(), matchInfo.getTournamentId(), battingTeamNumber, true, false, false, false);
                                } else {
                                    // The batting team's id goes first and the other team's id
                                    // second. Example: battingTeamNumber 2 passes teamTwoId and
                                    // then teamOneId. Numbers other than 1 or 2 open nothing.
                                    if (battingTeamNumber == 1) {
                                        showPlayerDialog("Select Striker", matchInfo.getMatchId(), matchInfo.getTournamentId(), battingTeamNumber, battingTeamNumber, matchInfo.getTeamOneId(), matchInfo.getTeamTwoId());

                                    } else if (battingTeamNumber == 2) {
                                        showPlayerDialog("Select Striker", matchInfo.getMatchId(), matchInfo.getTournamentId(), battingTeamNumber, battingTeamNumber, matchInfo.getTeamTwoId(), matchInfo.getTeamOneId());
                                    }
                                }
                            } else {
                                // With no current inning yet, the scorer's offline score opens
                                // when the server's completion value is not 1 and offline score
                                // data is kept; otherwise the scoreboard opens as completed.
                                if (matchData.getIsCompleted() != null && (matchData.getIsCompleted() != 1 || matchData.getIsCompleted().equals("false"))
                                        && CricketMatchScoringUtils.hasOfflineScore(matchData.getMatchId())) {
                                    if (matchData.getMatchType() != 3) {
                                        openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), 0, true, false, false, false);
                                    } else {
                                        openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), 0, true, false, true, false);
                                    }
                                } else {
                                    // No offline score, or marked complete: opens the scoreboard
                                    // as scorer with matchCompleted set.
                                    if (matchData.getMatchType() != 3) {
                                        openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), 0, true, true, false, true);
                                    } else {
                                        openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), 0, true, true, true, false);
                                    }

                                }
                            }

                        } else if (matchData.getIsTossDone() != null && matchData.getIsTossDone().equalsIgnoreCase("no")) {

                            // The toss is not done, so the toss screen opens for the main match.
                            Fragment fragment = TossFragment.newInstance(matchData.getTeamALogo(), matchData.getTeamBLogo(), matchData.getTeamAName(), matchData.getTeamBName(), matchData.getTeamAId(), matchData.getTeamBId(), matchData.getMatchId());

                            FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(containerId, fragment, "TOSS_FRAGMENT_TAG");
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();

                        } else {
                            // Any other toss state is resolved through the server: the
                            // current_score reply triggers a fresh details request.
                            requestCurrentScore(matchData);
                        }
                    }


                } else {
                    // The squad is not selected, so team selection opens from the stored match,
                    // with both playing flags set to "no" and the stored player count.
                    if (matchData.getIsStrikerSelected() != null && matchData.getIsSquadSelected() != null && matchData.getIsSquadSelected().equalsIgnoreCase("no")) {
                        openTeamNamesFragment(matchInfo.getTournamentId(), matchInfo.getMatchId(), matchInfo.getTeamOneName(), matchInfo.getTeamTwoName(), matchInfo.getTeamOneId(), matchInfo.getTeamTwoId(), matchInfo.getTeamOneImage(),
                                matchInfo.getTeamTwoImage(), "no", "no", matchInfo.getPlayersCount());
                    } else {
                        // Otherwise the current score is fetched, and its reply re-requests the
                        // details.
                        requestCurrentScore(matchData);
                    }

                }

            } else {

                // Nothing is stored locally, but a completed match can still open read-only from
                // the server.
                if (matchData.getIsCompleted() != null && (matchData.getIsCompleted() == 1 || matchData.getIsCompleted().equals("true"))) {
                    if (matchData.getMatchType() != 3) {
                        openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), 0, false, true, false, true);
                    } else {
                        openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), 0, false, true, true, true);
                    }

                } else {
                    // With no local record and no striker chosen, the offline match summary is
                    // fetched. Its response seeds the database, and the match is routed again
                    // from there by the local branch above.
                    if (matchData.getIsStrikerSelected() != null && (matchData.getIsStrikerSelected().equalsIgnoreCase("no") || matchData.getIsStrikerSelected().equalsIgnoreCase("false"))) {
                        // Re-routes only when hasMatchData now finds the match, so a reply that
                        // stored nothing does not start the same fetch again.
                        onMatchStored = () -> {
                            if (CricketMatchScoringUtils.hasMatchData(matchData.getMatchId())) routeMatchState(matchData);
                        };
                        requestMatchSummary(matchData.getMatchId());

                    } else {
                        // The striker is already chosen, or the flag is null, so the server's
                        // current state decides through current_score.
                        requestCurrentScore(matchData);
                    }
                }
            }

        } else if (matchData.getIsScorer() != null && (matchData.getIsScorer().toString().equalsIgnoreCase("no") || matchData.getIsScorer().toString().equalsIgnoreCase("false"))) {

            // Viewer of an offline match: same completion handling as the online viewer.
            if (matchData.getIsCompleted() != null && (matchData.getIsCompleted() == 1 || matchData.getIsCompleted().equals("true"))) {
                if (matchData.getMatchType() != 3) {
                    openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), 0, false, true, false, true);
                } else {
                    openScoreboard(matchData.getMatchId(), matchData.getTournamentId(), 0, false, true, true, true);
                }

            } else if (matchData.getIsMatchStarted() != null && (matchData.getIsMatchStarted().toString().equalsIgnoreCase("yes") || matchData.getIsMatchStarted().toString().equalsIgnoreCase("1")
                    || matchData.getIsMatchStarted().toString().equalsIgnoreCase("true"))) {

                if (matchData.getCurrentInningId() != null) {
                    // Live read-only scoreboard with tournament id 0.
                    openScoreboard(matchData.getMatchId(), 0, matchData.getCurrentInningId(), false, false, false, true);
                } else {
                    Toast.makeText(context, "Toss Completed, Match is not started", Toast.LENGTH_LONG).show();
                }

            } else if (matchData.getMessage() != null) {
                FontUtils.showMessage(context, matchData.getMessage());
            }

        }
    }

    /** Runs once, when the match_details reply has stored the match for the scoring engine. */
    private Runnable onMatchStored;

    /**
     * Stores the match on the device as the offline details reply does, unless it is kept there
     * already; then, before the first innings opens, its innings are batted in turn from the side
     * the toss sent in (a server team id), and next runs.
     */
    public void storeMatch(int matchId, int battingTeamId, Runnable next) {
        // Replaces any continuation already waiting, so only the latest caller's step runs after
        // the next match_details reply.
        onMatchStored = () -> {
            // Only while the first innings has no batsman yet: a later innings' openers leave the order as it is.
            if (AppApplication.getDatabase().battingScoreDao().getPlayerIds(matchId, 1).isEmpty()) sendIn(matchId, battingTeamId);
            // Runs whether or not the innings were reordered.
            next.run();
        };
        // When the match is already stored, the step runs at once; otherwise it runs when the
        // match_details reply has been handled.
        if (CricketMatchScoringUtils.hasMatchData(matchId)) onMatchStored.run(); else requestMatchSummary(matchId);
    }

    /** The kept innings' batting sides (1 team one, 2 team two), in turn from the given side; team one first when it is neither. */
    private static void sendIn(int matchId, int battingTeamId) {
        // Rewrites the batting side of every stored innings for the match so that the sides
        // alternate, starting with the chosen team.
        GarbezaDatabase database = AppApplication.getDatabase();
        MatchInfo match = database.matchInfoDao().getMatch(matchId);
        // first is 2 only when the match is stored and the id equals team two's id; any other id,
        // or no stored match, gives 1.
        int first = match != null && battingTeamId == match.getTeamTwoId() ? 2 : 1;
        for (InningSummary inning : database.inningSummaryDao().getInnings(matchId)) {
            // (inningNumber + first) % 2 + 1 alternates the sides. With first 1, innings 1–4 get
            // 1, 2, 1, 2; with first 2 they get 2, 1, 2, 1.
            inning.setBattingTeamNumber((inning.getInningNumber() + first) % 2 + 1);
            database.inningSummaryDao().update(inning);
        }
    }

    /**
     * The reply arrives under match_details, where the match, player and innings rows are written
     * and then onMatchStored runs.
     */
    public void requestMatchSummary(int matchId) {

        // get match url.
        String url = OfflineMatchUrls.offlineMatchDetailsUrl(matchId);

        // send request to server.
        new ServerRequest(context, Request.Method.GET, url, "match_details", this, RequestHelper.getHeaders());
    }

    /**
     * Remembers the match for the move-to-online dialog; the current_score reply then requests
     * details for the returned online match id.
     */
    public void requestCurrentScore(MatchDetailsResponse.MatchDetails matchData) {
        matchId = matchData.getMatchId();
        String url = OfficialUrls.matchSyncMessageUrl(matchData.getMatchId());
        new ServerRequest(context, Request.Method.GET, url, "current_score", this, RequestHelper.getHeaders(), null);
    }

    /**
     * Only these six tags get a progress dialog; any other tag shows none, and its reply handler
     * must not dismiss one.
     */
    @Override
    public void onRequestStarted(String tag) {
        if (tag.equals("matchdetails") || tag.equals("matchdetails2") || tag.equals("match_details") ||
                tag.equals("current_score") || tag.equals("change_match_mode") || tag.equals("offline_match_status")) {
            progressDialog = DialogUtils.showProgressDialog(context);
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // The dialog is closed for every failure on these tags, including error types that show no
        // toast.
        if (tag.equals("matchdetails") || tag.equals("matchdetails2") ||tag.equals("match_details") ||
                tag.equals("current_score") || tag.equals("change_match_mode") || tag.equals("offline_match_status")) {

            // TimeoutError and NoConnectionError are checked before NetworkError, which
            // NoConnectionError extends in Volley, so a lost connection reads as a timeout.
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(this.context, "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(this.context, "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(this.context, "Server Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                Toast.makeText(this.context, "Network Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(this.context, "Parser Error", Toast.LENGTH_SHORT).show();
            }

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {

        // check for match_details response.
        if (tag.equalsIgnoreCase("match_details")) {
            // No null check here; this relies on onRequestStarted having created the dialog for
            // this tag.
            progressDialog.dismiss();
            MatchDetail matchDetail = (MatchDetail) response;

            // Only non-test matches are written; a type-3 reply stores nothing but still runs the
            // continuation below.
            if (matchDetail != null && matchDetail.getData().getMatchType() != 3) {
                MatchInfo matchInfo = new MatchInfo();
                matchInfo.setMatchId(matchDetail.getData().getMatchId());
                matchInfo.setTournamentId(matchDetail.getData().getTournamentId());
                matchInfo.setTeamOneId(matchDetail.getData().getTeamAId());
                matchInfo.setTeamTwoId(matchDetail.getData().getTeamBId());
                matchInfo.setMatchStartDateAndTime(matchDetail.getData().getMatchDate());
                matchInfo.setMatchType(matchDetail.getData().getMatchType());
                // The device user becomes the scorer, and the match is flagged as offline.
                matchInfo.setIsScorer(1);
                matchInfo.setOfflineMatch(true);
                // Types outside 1 to 4 leave the type name unset.
                switch (matchDetail.getData().getMatchType()) {
                    case 1:
                        matchInfo.setMatchTypeName("T-20");
                        break;
                    case 2:
                        matchInfo.setMatchTypeName("50-50");
                        break;
                    case 3:
                        matchInfo.setMatchTypeName("Test Match");
                        break;
                    case 4:
                        matchInfo.setMatchTypeName("Custom Match");
                        break;
                }
                matchInfo.setOverLimit(matchDetail.getData().getTotalOvers());
                matchInfo.setBallsPerOver(matchDetail.getData().getBallsPerOver());
                matchInfo.setPlayersCount(matchDetail.getData().getPlayersPerTeam());
                matchInfo.setOversPerBowler(matchDetail.getData().getOversPerBowler());
                matchInfo.setTeamOneName(matchDetail.getData().getTeamAName());
                matchInfo.setTeamTwoName(matchDetail.getData().getTeamBName());
                matchInfo.setPowerplayOvers(matchDetail.getData().getPowerplayOvers());
                matchInfo.setTeamOneImage(matchDetail.getData().getTeamALogo());
                matchInfo.setTeamTwoImage(matchDetail.getData().getTeamBLogo());
                matchInfo.setTeamAShortName(matchDetail.getData().getTeamAShortName());
                matchInfo.setTeamBShortName(matchDetail.getData().getTeamBShortName());
                // A value of 0 means no toss winner and no super over; routeMatchState tests both
                // against 0.
                matchInfo.setTossWonByTeamId(0);
                matchInfo.setSuperOverMatchId(0);

                // The match row is written before its players and innings.
                AppApplication.getDatabase().matchInfoDao().insert(matchInfo);

                // One profile per player, tied to the match so player lookups stay within this
                // match.
                for (MatchDetail.SyncPlayerInfo playerInfo : matchDetail.getData().getPlayers()) {
                    PlayerProfile playerProfile = new PlayerProfile();
                    playerProfile.setMatchId(matchDetail.getData().getMatchId());
                    playerProfile.setPlayerId(playerInfo.getPlayerId());
                    playerProfile.setName(playerInfo.getPlayerName());
                    playerProfile.setAvatar(playerInfo.getPlayerImage());
                    playerProfile.setTeamId(playerInfo.getTeamId());
                    AppApplication.getDatabase().playerProfileDao().insert(playerProfile);
                }

                if (matchDetail.getData().getMatchType() != 3) {
                    // Two empty innings, each batted by the side whose number equals the inning
                    // number; storeMatch's sendIn can reorder them before play starts.
                    for (int i = 1; i <= 2; i++) {
                        InningSummary inningSummary = new InningSummary();
                        inningSummary.setMatchId(matchDetail.getData().getMatchId());
                        inningSummary.setBattingTeamNumber(i);
                        inningSummary.setInningNumber(i);
                        inningSummary.setOvers("0.0");
                        inningSummary.setTotalOvers(matchDetail.getData().getTotalOvers().toString());
                        inningSummary.setBallsPerOver(matchDetail.getData().getBallsPerOver());
                        inningSummary.setTotalScore(0);
                        inningSummary.setWickets(0);
                        inningSummary.setExtras(0);

                        AppApplication.getDatabase().inningSummaryDao().insert(inningSummary);
                    }
                } else if (matchDetail.getData().getMatchType() == 3) {
                    for (int i = 1; i <= 4; i++) {
                        InningSummary inningSummary = new InningSummary();
                        inningSummary.setMatchId(matchDetail.getData().getMatchId());
                        inningSummary.setBattingTeamNumber(i);
                        inningSummary.setInningNumber(i);
                        inningSummary.setOvers("0.0");
                        inningSummary.setTotalOvers(matchDetail.getData().getTotalOvers().toString());
                        inningSummary.setBallsPerOver(matchDetail.getData().getBallsPerOver());
                        inningSummary.setTotalScore(0);
                        inningSummary.setWickets(0);
                        inningSummary.setExtras(0);

                        AppApplication.getDatabase().inningSummaryDao().insert(inningSummary);
                    }

                }
            }
            // The continuation is taken and cleared before it runs, so a continuation that starts
            // another fetch can leave a new one in place, and each runs at most once.
            Runnable next = onMatchStored;
            onMatchStored = null;
            if (next != null) next.run();
        }

        // check for current_score response.
        if (tag.equals("current_score")) {
            // The server reply leads back to routing through a fresh details request.
            CurrentScoreResponse matchData = (CurrentScoreResponse) response;
            progressDialog.dismiss();
            if (matchData != null) {
                // Uses the online match id from the reply, not the id that was requested.
                requestMatchDetails(matchData.getOnlineMatchId());
            }
        }

        // check for offline match status response.
        if (tag.equals("offline_match_status")) {
            // A status of 1 removes the match's local data.
            progressDialog.dismiss();
            CurrentScoreResponse scoreResponse = (CurrentScoreResponse) response;

            if (scoreResponse != null) {
                if (scoreResponse.getStatus() == 1) {
                    MatchInfo matchInfo = AppApplication.getDatabase().matchInfoDao().getMatch(scoreResponse.getMatchId());
                    // A super over has its own match row, and that row is deleted along with the
                    // main match.
                    if (matchInfo != null && matchInfo.getSuperOverMatchId() != 0) {
                        AppApplication.getDatabase().matchInfoDao().deleteMatch(matchInfo.getSuperOverMatchId());
                        AppApplication.getDatabase().matchInfoDao().deleteMatch(scoreResponse.getMatchId());
                    } else {
                        AppApplication.getDatabase().matchInfoDao().deleteMatch(scoreResponse.getMatchId());
                    }
                }
            }
        }

        // check for change_match_mode response.
        if (tag.equals("change_match_mode")) {
            // A status of 1 means the server switched the match online: it is marked online
            // locally and reloaded into the same container.
            CurrentScoreResponse matchData = (CurrentScoreResponse) response;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (matchData != null) {
                if (matchData.getStatus() == 1) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // The match is marked online before reloading, so the reload routes it by its
                    // new mode.
                    MatchModeUtils.markMatchOnline(pendingMatchId);

                    loadMatch(pendingMatchId, containerId);
                }

            }
        }

        // Handled the same as matchdetails: stored in matchDetails, then routed.
        if (tag.equalsIgnoreCase("matchdetails2")) {
            MatchDetailsResponse matchData = (MatchDetailsResponse) response;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (matchData != null) {
                matchDetails = matchData;
                routeMatchState(matchData.getDetails());
            }
        }

        // Reply to requestMatchDetails: stored first, because openScoreboard reads matchDetails
        // during routing.
        if (tag.equalsIgnoreCase("matchdetails")) {
            MatchDetailsResponse matchData = (MatchDetailsResponse) response;

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (matchData != null) {
                matchDetails = matchData;
                routeMatchState(matchData.getDetails());
            }

        }
    }

    /**
     * Status code 7 blocks the scoreboard and shows the server's status message instead. An admin
     * opening a completed match gets isScorer and matchCompleted forced to true, whatever the
     * arguments say. In every other case the arguments pass through. Example: admin, completed 1,
     * status 3, called with scorer false, opens with isScorer true.
     */
    public void openScoreboard(int matchid, int tounamentid, int currentInnings, boolean scorer, boolean isMatchComplete, boolean isTestMatch, boolean isOnline) {

        if (matchDetails.getDetails().isAdmin() && matchDetails.getDetails().getIsCompleted() != null && matchDetails.getDetails().getIsCompleted() == 1 && matchDetails.getDetails().getStatusCode() != 7) {
            Bundle newUserBundle = new Bundle();
            newUserBundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(matchid));
            newUserBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "CricketMatchActivity");
            newUserBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "match");
            // The analytics event is logged just before the activity starts, so blocked opens are
            // not counted.
            AppApplication.getFirebaseAnalytics().logEvent("SCOREBOARD_OPENED", newUserBundle);

            Intent intent = new Intent(context, CricketMatchScoreboardActivity.class);
            intent.putExtra("matchId", matchid);
            intent.putExtra("tournamentId", tounamentid);
            intent.putExtra("currentInningId", currentInnings);
            intent.putExtra("isScorer", true);
            intent.putExtra("matchCompleted", true);
            intent.putExtra("isTestMatch", isTestMatch);
            intent.putExtra("onlinematch", isOnline);
            context.startActivity(intent);
        } else {
            // Non-admins and unfinished matches: the arguments are passed through unchanged.
            if (matchDetails.getDetails().getStatusCode() != 7) {
                Bundle newUserBundle = new Bundle();
                newUserBundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(matchid));
                newUserBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "CricketMatchActivity");
                newUserBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "match");
                AppApplication.getFirebaseAnalytics().logEvent("SCOREBOARD_OPENED", newUserBundle);

                Intent intent = new Intent(context, CricketMatchScoreboardActivity.class);
                intent.putExtra("matchId", matchid);
                intent.putExtra("tournamentId", tounamentid);
                intent.putExtra("currentInningId", currentInnings);
                intent.putExtra("isScorer", scorer);
                intent.putExtra("matchCompleted", isMatchComplete);
                intent.putExtra("isTestMatch", isTestMatch);
                intent.putExtra("onlinematch", isOnline);
                context.startActivity(intent);
            } else {
                // Concatenating with an empty string turns the message into text even when it is
                // null.
                Toast.makeText(context, "" + matchDetails.getDetails().getStatusMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The confirm button switches the match last set by requestCurrentScore to online; cancel only
     * closes the dialog.
     */
    public void showMoveToOnlineDialog(String canstartfrom) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        // A transparent window background lets only the layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.movetoonlinescoring);
        TextView synctext = (TextView) dialog.findViewById(R.id.synctext);

        dialog.show();

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        Button ok = (Button) dialog.findViewById(R.id.confirm);
        // The caller's text is inserted mid-sentence, for example "Your match will continue from
        // <text> this scoring…".
        synctext.setText("Your match will continue from " + canstartfrom + " this scoring.Please make sure your all match event is sync before going online.");

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The id is copied so that the change_match_mode reply reloads this match even if
                // matchId changes in the meantime.
                pendingMatchId = matchId;
                changeMatchMode(pendingMatchId, "online");
            }
        });

    }

    /**
     * Opens team selection in the shared container and adds it to the back stack.
     */
    public void openTeamNamesFragment(int tournametId, int matchId, String teamAName, String teamBName, int teamAId, int teamBId,
                                      String teamALogo, String teamBLogo, String isTeamAPlaying, String isTeamBPlaying, Integer matchFormat) {
        Fragment fragment = TeamNamesForScheduledMatchFragment.newInstance(tournametId, matchId, teamAName, teamBName, teamAId, teamBId, teamALogo, teamBLogo,
                isTeamAPlaying, isTeamBPlaying, matchFormat);

        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, fragment, "TEAM_NAME_FOR_SCHEDULE_MATCH");
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss commits even after the activity has saved its state, where
        // commit would throw; the change can be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Striker picker for offline scoring; the final argument is fixed to true, and the dialog is
     * shown under the "player" tag.
     */
    public void showPlayerDialog(String striker, int matchId, int tournamentId, int currentInningId, int spinnerSelectedPosition, int teamId, int selectedTeamNumber) {
        DialogWithRecyclerViewFragment dialogWithRecyclerViewFragment = DialogWithRecyclerViewFragment.newInstance(striker, tournamentId, matchId, currentInningId, spinnerSelectedPosition, teamId, selectedTeamNumber, true);
        dialogWithRecyclerViewFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "player");
        dialogWithRecyclerViewFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);

    }

    /**
     * Same picker for online and test routing; here the caller chooses isNewInning.
     */
    public void showPlayerDialogTest(String striker, int matchId, int tournamentId, int currentInningId, int spinnerSelectedPosition, int teamId, int selectedTeamNumber, Boolean isNewInning) {
        DialogWithRecyclerViewFragmentTest dialogWithRecyclerViewFragment = DialogWithRecyclerViewFragmentTest.newInstance(striker, tournamentId, matchId, currentInningId, spinnerSelectedPosition, teamId, selectedTeamNumber, isNewInning);
        dialogWithRecyclerViewFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "player");
        dialogWithRecyclerViewFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
    }


    /**
     * Posts the new mode for the match; on status 1 the reply marks pendingMatchId online and
     * reloads it.
     */
    private void changeMatchMode(int matchId, String mode) {
        String url = OfficialUrls.offlineMatchUpdateModeUrl(matchId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mode", mode);
        } catch (Exception e) {
        }

        // A POST with a JSON body of the form {"mode": mode}. The response returns under
        // "change_match_mode".
        new ServerRequest(context, Request.Method.POST, url, "change_match_mode", this, RequestHelper.getHeaders(), jsonObject.toString());
    }
}
