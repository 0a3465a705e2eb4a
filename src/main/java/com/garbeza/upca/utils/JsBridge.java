/*
 * Bridges a WebView page to native screens: methods marked @JavascriptInterface can be called from
 * page script, and each either starts an activity directly or sends a ServerRequest tagged by
 * purpose. This same object is the ApiCallback for those requests, and its callbacks branch on the
 * tag. For "matchdetails" it shows a progress dialog, then opens the right scoreboard through
 * openMatchByState and openCricketScoreboard. For "get_branch_data" and "get_branch_data_other" it
 * opens a share sheet from the text and image Uri that shareScore or shareReferId stored in fields
 * beforehand. Several methods cast context to Activity, so the bridge needs an Activity context.
 */
package com.garbeza.upca.utils;

import android.Manifest.permission;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity;
import com.garbeza.upca.activity.AddPlayerActivity;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.garbeza.upca.activity.PagesPitstopActivity;
import com.garbeza.upca.activity.ProScoreActivityKotlin;
import com.garbeza.upca.api.model.Tournament;
import com.garbeza.upca.api.team.TeamDetailResponse;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.livescore.model.MatchDetailsResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.BranchDataResponse;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.NotificationUrls;
import com.garbeza.upca.urls.UserUrls;
import com.google.firebase.analytics.FirebaseAnalytics;

public class JsBridge implements ApiCallback {


    public Context context;
    public Activity activity;

    /**
     * Request code for the storage permission prompt; the activity's permission result callback
     * receives this value.
     */
    public int requestCode = 1011;
    /**
     * Text saved by shareScore and read back when the get_branch_data reply arrives, together with
     * scoreImageUri.
     */
    public String scoreText;
    /**
     * Set to "powerquiz" or "powerquizdetail" by shareScore and passed into the media link URL.
     */
    public String branchType;
    public Uri scoreImageUri;
    /**
     * Created in onRequestStarted for "matchdetails" and dismissed in onRequestError or
     * onRequestSuccess, so those callbacks rely on the start callback having run first.
     */
    public ProgressDialog progressDialog;

    /**
     * Image Uri and text saved by shareReferId for use when the get_branch_data_other reply
     * arrives.
     */
    public Uri referImageUri;
    public String referText;

    public JsBridge(Context context) {
        this.context = context;
    }


    /**
     * Only checkusp uses activity, and it stays null until this method is called.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sends a GET tagged "matchdetails"; onRequestSuccess passes the result to
     * openMatchByState.
     */
    public void loadMatchDetails(String matchId) {
        // The session user id and the match id both go into the match details URL.
        String user = UserSession.getUserId(context).toString();
        String url = UserUrls.userMatchDetailsUrl(user, matchId);
        new ServerRequest(context, Request.Method.GET, url, "matchdetails",
                this, RequestHelper.getHeaders());
    }

    @android.webkit.JavascriptInterface
    public void checkusp(){
        // Acts only when the USP check is required; otherwise nothing happens.
        if (AppUtils.isUspCheckRequired(context)) {
            AppUtils.showUspCheck(activity);
        }

    }
    
    @android.webkit.JavascriptInterface
    public void openMatch(String matchId) {
        if (matchId != null) {
            loadMatchDetails(matchId);
        }
    }

    @android.webkit.JavascriptInterface
    public void openPage(String pageId) {
        if (pageId != null) {
            // pageId is passed on as a string extra; a null id is ignored.
            context.startActivity(new Intent(context, PagesPitstopActivity.class).putExtra("pageId", pageId));
        }

    }

    @android.webkit.JavascriptInterface
    public void openProfile(String userId) {
        if (userId != null) {
            context.startActivity(new Intent(context, NewProfileActivityKotlin.class).putExtra("USERID", userId));
        }


    }

    @android.webkit.JavascriptInterface
    public void openTeam(String id, String logo, String name, String shortName, String parentId, boolean fromTournament) {
        // Every identifying field must be non-null; parentId may be null.
        if (id != null && logo != null && logo != null && name != null && shortName != null) {
            TeamDetailResponse.TeamInfo teamInfo = new TeamDetailResponse.TeamInfo();
            // Integer.parseInt throws NumberFormatException for a non-numeric id, and this method
            // does not catch it.
            teamInfo.setId(Integer.parseInt(id));
            // The admin flag 0 and the player count 15 are fixed here, not read from the page.
            teamInfo.setAdmin(0);
            teamInfo.setLogo(logo);
            teamInfo.setLogoImage(logo);
            teamInfo.setName(name);
            teamInfo.setShortName(shortName);
            teamInfo.setUserId(UserSession.getUserId(context));
            teamInfo.setPlayerCount(15);

            // parentId is treated as a tournament id when fromTournament is true; otherwise it is
            // set as a page id, and only when it is non-null.
            if (fromTournament) {
                teamInfo.setTournamentId(parentId);
            } else {
                if (parentId != null)
                    teamInfo.setPageId(parentId);
            }

            context.startActivity(new Intent(context, AddPlayerActivity.class).putExtra("teamObject", teamInfo));
        }

    }

    @android.webkit.JavascriptInterface
    public void openTournament(String tourData) {
        if (tourData != null) {
            Tournament tournament = new Tournament();
            // tourData must be a numeric id, because Integer.valueOf throws on other text; only
            // the id is set on the Tournament passed to the detail screen.
            tournament.setId(Integer.valueOf(tourData));
            context.startActivity(new Intent(context, TournamentDetailActivity.class).putExtra("tournament", tournament));
        }

    }

    @android.webkit.JavascriptInterface
    public void openWebView(int ip, String tourData) {
        // Zero counts as no id; the int is sent as the USERID extra, with tourData as NAME.
        if (ip != 0) {
            context.startActivity(new Intent(context, ProScoreActivityKotlin.class).putExtra("USERID", ip).putExtra("NAME", tourData));
        }

    }

    @android.webkit.JavascriptInterface
    public void backFromFunnscore() {
        ((Activity) context).finish();

    }


    @JavascriptInterface
    public void shareScore(String text, String shareText, String matchId) {

        // Without storage permission this only asks for it and returns, so the page must call
        // again after the grant to share.
        if (ContextCompat.checkSelfPermission(context, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else if ((text != null && shareText != null)) {
            scoreText = shareText;
            // Captures the whole window, WebView included, as the shared image. Bridge calls come on
            // a background thread, so the window is drawn on the UI thread; the get_branch_data
            // reply is delivered there too, after this has set scoreImageUri.
            ((Activity) context).runOnUiThread(() -> {
                View root = ((Activity) context).getWindow().getDecorView().getRootView();
                root.setDrawingCacheEnabled(true);
                Bitmap bitmap = FontUtils.getBitmapFromView(root);

                scoreImageUri = FontUtils.getImageUri(context, bitmap);
            });
            // Text "0" selects the general quiz link and forces matchId to "0"; any other text
            // links to the given matchId.
            if(text.equals("0")) {
                branchType = "powerquiz";
                matchId="0";
            }else {
                branchType = "powerquizdetail";

            }
            // The reply, tagged get_branch_data, carries the link that onRequestSuccess appends to
            // scoreText.
            String url = NotificationUrls.mediaLinkByIdUrl(matchId, branchType);
            new ServerRequest(context, Request.Method.GET, url, "get_branch_data", this, RequestHelper.getHeaders());


        }

    }

    @JavascriptInterface
    public void shareReferId(String referId, String text) {

        // Same permission gate as in shareScore.
        if (ContextCompat.checkSelfPermission(context, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else if (referId != null && text != null) {
            referText = text;
            // The window is drawn on the UI thread, as in shareScore.
            ((Activity) context).runOnUiThread(() -> {
                // createShareBitmap builds the image from the context rather than capturing the
                // root view.
                Bitmap bitmap = FontUtils.createShareBitmap(context);

                referImageUri = FontUtils.getImageUri(context, bitmap);
            });

            // Uses link type "refer", and the reply is tagged get_branch_data_other so that
            // onRequestSuccess uses the refer fields.
            String url = NotificationUrls.mediaLinkByIdUrl(referId, "refer");
            new ServerRequest(context, Request.Method.GET, url, "get_branch_data_other", this, RequestHelper.getHeaders());


        }

    }


    /**
     * Picks the scoreboard mode from the match state, and the trailing flags follow one rule:
     * canContinue is true when matchCompleted is 1, and istest is true when matchType is 3.
     * Nothing opens for a null match or a null isScorer. Nothing opens either when another user is
     * the assigned scorer, or, in the scorer path, when the match is neither completed nor
     * started.
     */
    public void openMatchByState(MatchDetailsResponse.MatchDetails matchDetails) {
        if (matchDetails != null) {
            if (matchDetails.getIsScorer() != null) {
                if (matchDetails.getIsScorer()) {

                    // With no assigned scorer, any user flagged as scorer gets the scorer view;
                    // with one assigned, only that user does.
                    if (matchDetails.hasScorer()) {
                        if (matchDetails.isCurrentUserScorer()) {
                            if (matchDetails.getMatchCompleted() == 1) {
                                if (matchDetails.getMatchType() != 3) {
                                    openCricketScoreboard(matchDetails.getMatchId(), matchDetails.getTournamentId(), matchDetails.getCurrentInningId(), true, true, false);
                                } else {
                                    openCricketScoreboard(matchDetails.getMatchId(), matchDetails.getTournamentId(), matchDetails.getCurrentInningId(), true, true, true);
                                }

                            } else {
                                // The comparison ignores case; getIsStarted must be non-null here.
                                if (matchDetails.getIsStarted().toLowerCase().equalsIgnoreCase("yes")) {
                                    if (matchDetails.getMatchType() != 3) {
                                        openCricketScoreboard(matchDetails.getMatchId(), matchDetails.getTournamentId(), matchDetails.getCurrentInningId(), true, false, false);
                                    } else {
                                        openCricketScoreboard(matchDetails.getMatchId(), matchDetails.getTournamentId(), matchDetails.getCurrentInningId(), true, false, true);
                                    }
                                }
                            }
                        }
                    } else {
                        if (matchDetails.getMatchCompleted() == 1) {
                            if (matchDetails.getMatchType() != 3) {
                                openCricketScoreboard(matchDetails.getMatchId(), matchDetails.getTournamentId(), matchDetails.getCurrentInningId(), true, true, false);
                            } else {
                                openCricketScoreboard(matchDetails.getMatchId(), matchDetails.getTournamentId(), matchDetails.getCurrentInningId(), true, true, true);
                            }

                        } else {
                            if (matchDetails.getIsStarted().toLowerCase().equalsIgnoreCase("yes")) {
                                if (matchDetails.getMatchType() != 3) {
                                    openCricketScoreboard(matchDetails.getMatchId(), matchDetails.getTournamentId(), matchDetails.getCurrentInningId(), true, false, false);
                                } else {
                                    openCricketScoreboard(matchDetails.getMatchId(), matchDetails.getTournamentId(), matchDetails.getCurrentInningId(), true, false, true);
                                }
                            }
                        }

                    }

                } else if (!matchDetails.getIsScorer()) {

                    // Viewers of a completed match are opened with the same flags a scorer would
                    // get, including isScorer true.
                    if (matchDetails.getMatchCompleted() == 1) {
                        if (matchDetails.getMatchType() != 3) {
                            openCricketScoreboard(matchDetails.getMatchId(), matchDetails.getTournamentId(), matchDetails.getCurrentInningId(), true, true, false);
                        } else {
                            openCricketScoreboard(matchDetails.getMatchId(), matchDetails.getTournamentId(), matchDetails.getCurrentInningId(), true, true, true);

                        }

                    } else {
                        // Before completion, a viewer reaches the live scoreboard only once the
                        // toss is done and an inning exists, and tournamentId is then sent as 0.
                        if (matchDetails.getTossCompleted() == 1) {
                            if (matchDetails.getCurrentInningId() != null) {
                                openCricketScoreboard(matchDetails.getMatchId(), 0, matchDetails.getCurrentInningId(), false, false, false);
                            } else {
                                Toast.makeText(context, "Toss Completed, Match is not started", Toast.LENGTH_LONG).show();

                            }


                        } else {

                            // When the toss is not done, the match link opens instead of the
                            // scoreboard, if there is one.
                            if (matchDetails.getLink() != null) {
                                FontUtils.openLink(context, matchDetails.getLink());
                            }

                        }
                    }


                }


            }
        }

    }


    /**
     * Logs a SCOREBOARD_OPENED analytics event with the match id, then starts the scoreboard
     * screen.
     */
    public void openCricketScoreboard(int matchId, int tournamentId, int currentInningId, boolean isScorer, boolean canContinue, boolean istest) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(matchId));
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "CricketMatchActivity");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "match");

        AppApplication.getFirebaseAnalytics().logEvent("SCOREBOARD_OPENED", params);

        Intent intent = new Intent(context, CricketMatchScoreboardActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("tournamentId", tournamentId);
        intent.putExtra("currentInningId", currentInningId);
        intent.putExtra("isScorer", isScorer);
        // The canContinue flag is sent under the extra name "matchCompleted".
        intent.putExtra("matchCompleted", canContinue);
        intent.putExtra("isTestMatch", istest);

        context.startActivity(intent);
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only match detail requests show a progress dialog; share requests run without one.
        if (tag.equals("matchdetails")) {
            progressDialog = DialogUtils.showProgressDialog(context);
        }

    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equals("matchdetails")) {
            // Timeout and no-connection errors share one message; an error of any other type shows
            // no toast but still dismisses the dialog.
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
            }

            progressDialog.dismiss();
        }

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Tags are checked one after another with case ignored, and each response matches at most
        // one branch.
        if (tag.equalsIgnoreCase("matchdetails")) {
            MatchDetailsResponse matchDetailsResponse = (MatchDetailsResponse) response;
            // Dismissed before the null check, so the dialog closes even when the response is
            // empty.
            progressDialog.dismiss();
            if (matchDetailsResponse != null) {
                openMatchByState(matchDetailsResponse.getDetails());
            }
        }
        if (tag.equalsIgnoreCase("get_branch_data_other")) {
            BranchDataResponse branchDataResponse = (BranchDataResponse) response;
            if (branchDataResponse != null) {
                String linkUrl = branchDataResponse.getUrl();
                if (linkUrl != null) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("image/*");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, referImageUri);
                    // Share text is the stored text, a space, then the link URL; the image is
                    // whatever Uri the UI-thread capture stored.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, referText + " " + linkUrl);
                    context.startActivity(sendIntent);

                }
            }

        }
        if (tag.equalsIgnoreCase("get_branch_data")) {
            BranchDataResponse branchDataResponse = (BranchDataResponse) response;
            if (branchDataResponse != null) {
                String linkUrl = branchDataResponse.getUrl();
                if (linkUrl != null) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("image/*");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, scoreImageUri);
                    // Same share as the refer branch, but with the score text and image saved by
                    // shareScore.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, scoreText + " " + linkUrl);
                    context.startActivity(sendIntent);

                }
            }

        }

    }
}
