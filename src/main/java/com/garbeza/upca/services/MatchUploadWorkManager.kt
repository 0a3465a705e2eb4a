/*
 * Uploads a match's locally stored scoring events as a WorkManager job and acts on the server's
 * reply. doWork reads the match id from input data, and uploadMatchEvents packs the stored events
 * into one POST tagged "offline_sync"; the answer comes back through this object's ApiCallback
 * methods, where onRequestSuccess branches on the tag. A good sync saves the returned scoring,
 * schedules another sync while events remain and, once scoring is finished, sends a GET tagged
 * "offline_match_status". doWork returns success without waiting for any reply.
 */
package com.garbeza.upca.services

import android.content.Context
import android.os.Handler
import android.util.Log
import android.widget.Toast

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.activity.CricketMatchScoreboardActivity
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.MatchEndEvent
import com.garbeza.upca.events.SyncCompleteEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.objects.autoComplete.ScoreBoardObjects.MatchOfflineSyncResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.MatchUrls
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils
import com.garbeza.upca.utils.scoring.MatchModeUtils

import es.dmoral.toasty.Toasty

import org.json.JSONArray
import org.json.JSONObject

import java.util.Locale

class MatchUploadWorkManager(
    val context: Context,
    private val workerParams: WorkerParameters
) : Worker(context, workerParams), ApiCallback {

    /**
     * MATCH_ID must be a decimal integer string; a missing key throws at !! and a non-numeric
     * value at parseInt.
     */
    override fun doWork(): Result {
        val matchId = inputData.getString("MATCH_ID")

        val database = AppApplication.getDatabase()
        val cricketMatchEventDao = database.cricketMatchEventDao()


        // Loaded only to test for null; uploadMatchEvents queries the events again, and an empty
        // list still reaches it and sends nothing.
        val events = cricketMatchEventDao.getMatchEvents(Integer.parseInt(matchId!!))
        if (events != null) {
            uploadMatchEvents(Integer.parseInt(matchId))
        }

        return Result.success()
    }

    /**
     * Wraps each stored event as event_id, type, match_id and data, where data is the event's
     * stored json parsed back into an object so it nests in the body instead of travelling as an
     * escaped string. A stored json that is not a JSON object throws and stops the whole batch.
     */
    private fun uploadMatchEvents(matchId: Int) {
        val database = AppApplication.getDatabase()
        val cricketMatchEventDao = database.cricketMatchEventDao()
        val events = cricketMatchEventDao.getMatchEvents(matchId)
        val array = JSONArray()
        for (event in events) {
            val obj = JSONObject()
            val json = event.json
            val data = JSONObject(json)
            obj.put("event_id", event.eventId)
            obj.put("type", event.eventType)
            obj.put("match_id", event.matchId)
            obj.put("data", data)
            array.put(obj)
        }
        // An empty array sends no request, so no callback follows.
        if (array.length() > 0) {
            val requestObject = JSONObject()
            requestObject.put("events", array)
            // For a match that checksuperover accepts, the batch is filed under its parent and the
            // match's own id goes in child_id: events of match 42 with parent 40 send match_id 40
            // and child_id 42. Other matches send their own id and no child_id.
            if (CricketMatchScoringUtils.checksuperover(matchId)) {
                requestObject.put("match_id", CricketMatchScoringUtils.getParentMatchId(matchId))
            } else {
                requestObject.put("match_id", matchId)
            }
            if (CricketMatchScoringUtils.checksuperover(matchId)) {
                requestObject.put("child_id", matchId)
            }
            Log.e("matchsync", "work  $requestObject")
            val syncUrl = MatchUrls.getOfflineSyncUrl()
            Log.i("OfflineMatchSync Respon", " " + requestObject)
            // The tag "offline_sync" routes the reply to the matching branch of onRequestSuccess.
            ServerRequest(
                AppApplication.getInstance(),
                Request.Method.POST,
                syncUrl,
                "offline_sync",
                this,
                RequestHelper.getHeaders(),
                requestObject.toString()
            )
        }
    }

    override fun onRequestStarted(tag: String?) {}
    /**
     * Both tags cast the response to MatchOfflineSyncResponse, so the request layer must parse
     * both replies into that type; any other tag does nothing.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if ("offline_match_status" == tag) {
            val currentScore = response as MatchOfflineSyncResponse
            if (currentScore != null && currentScore.status == 1) {
                val cricketMatch = AppApplication.getDatabase().matchInfoDao()
                    .getMatch(currentScore.match_id)
                if (cricketMatch != null) {
                    // A nonzero parent id means both the parent and this match are deleted and
                    // both modes cleared; otherwise, even when no local row exists, only this
                    // match id is removed.
                    if (cricketMatch.parentMatchId != null && cricketMatch.parentMatchId != 0) {
                        val database = AppApplication.getDatabase()
                        database.matchInfoDao().deleteMatch(cricketMatch.parentMatchId)
                        AppApplication.getDatabase().matchInfoDao().deleteMatch(currentScore.match_id)
                        MatchModeUtils.clearMatchMode(cricketMatch.parentMatchId!!)
                        MatchModeUtils.clearMatchMode(currentScore.match_id)
                    } else {
                        AppApplication.getDatabase().matchInfoDao().deleteMatch(currentScore.match_id)
                        MatchModeUtils.clearMatchMode(currentScore.match_id)
                    }
                } else {
                    AppApplication.getDatabase().matchInfoDao().deleteMatch(currentScore.match_id)
                    MatchModeUtils.clearMatchMode(currentScore.match_id)
                }
            }
        }
        if ("offline_sync" == tag) {
            val currentScore = response as MatchOfflineSyncResponse
            Log.e("matchsync", "sync0  $response")
            if (currentScore != null && currentScore.status == 1) {
                Log.e("matchsync", "sync1  $response")
                // The returned scoring is stored both in the session and in the event DAO under
                // the same match id.
                UserSession.saveScoring(context, currentScore.scoring, currentScore.match_id)
                AppApplication.getDatabase().cricketMatchEventDao().updateScoring(currentScore.match_id, currentScore.scoring)
                // Another sync is scheduled only while the DAO still holds events for the match,
                // so each reply can start the next round until none remain.
                if (AppApplication.getDatabase().cricketMatchEventDao()
                        .getMatchEvents(currentScore.match_id) != null && AppApplication.getDatabase().cricketMatchEventDao()
                        .getMatchEvents(currentScore.match_id).size > 0
                ) {
                    MatchModeUtils.scheduleSync(currentScore.match_id)
                }
                // A finished match triggers the status request, whose reply lands in the
                // offline_match_status branch above.
                if (CricketMatchScoringUtils.isScoringFinished(currentScore.match_id)) {
                    fetchMatchStatus(
                        CricketMatchScoringUtils.getResultMessage(
                            currentScore.match_id
                        )
                    )
                }
                // Toasts only when five or fewer unsynced events remain and the context is a
                // CricketMatchScoreboardActivity; with 3 left after a "run" event it shows "Last
                // RUN event Synced."
                if (AppApplication.getDatabase().cricketMatchEventDao()
                        .getUnsyncedBatch(currentScore.match_id) != null && AppApplication.getDatabase().cricketMatchEventDao()
                        .getUnsyncedBatch(currentScore.match_id).size <= 5
                ) {
                    if (context is CricketMatchScoreboardActivity) {
                        showToast("Last " + currentScore.eventType.uppercase(Locale.getDefault()) + " event Synced.")
                    }
                }
            } else {
                // Busy is detected only with status 0 and a message containing "busy" in lower
                // case, since contains is case-sensitive.
                if (currentScore != null && currentScore.status == 0 && currentScore.message != null && currentScore.message?.contains(
                        "busy"
                    )!!
                ) {
                    // Server is busy: retry the sync after a delay
                    MatchModeUtils.markBusy(currentScore.match_id)
                    // After 10000 ms every match mode is cleared, all queued offline_sync requests
                    // are cancelled and the match is reopened through MatchModeUtils; markBusy
                    // flags the match in the meantime.
                    Handler().postDelayed({
                        MatchModeUtils.clearAllMatchModes()
                        AppApplication.getInstance().requestQueue.cancelAll("offline_sync")
                        MatchModeUtils.openMatch(context, currentScore.match_id)
                    }, 10000L)
                } else if (currentScore != null && currentScore.status == 2) {
                    deleteMatch(currentScore.match_id)
                    EventBus.post(SyncCompleteEvent())
                } else if (currentScore != null && currentScore.status == 5) {
                    EventBus.post(MatchEndEvent(currentScore.match_id))
                }
            }
        }


    }

    /**
     * Sends a bodiless GET to the match's status URL, tagged so the reply reaches the
     * offline_match_status branch of onRequestSuccess.
     */
    fun fetchMatchStatus(matchId: Int) {
        val url = MatchUrls.offlineSyncStatusUrl(matchId)
        ServerRequest(
            AppApplication.getInstance(),
            Request.Method.GET,
            url,
            "offline_match_status",
            this,
            RequestHelper.getHeaders(),
            null
        )
    }

    /**
     * Only the match mode is cleared; local match rows are left in place.
     */
    private fun deleteMatch(matchId: Int) {
        MatchModeUtils.clearMatchMode(matchId)

    }


    /**
     * Picks a toast by error class in order, ignoring the tag; NoConnectionError, a Volley
     * subclass of NetworkError, is tested first and so shows "Timeout Error". A null or other
     * error type shows nothing.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (error is TimeoutError || error is NoConnectionError) {
            Toast.makeText(applicationContext, "Timeout Error", Toast.LENGTH_SHORT).show()
        } else if (error is AuthFailureError) {
            Toast.makeText(applicationContext, "Authentication Error", Toast.LENGTH_SHORT).show()
        } else if (error is ServerError) {
            Toast.makeText(applicationContext, "Server Error", Toast.LENGTH_SHORT).show()
        } else if (error is NetworkError) {
            Toast.makeText(applicationContext, "Network Error", Toast.LENGTH_SHORT).show()
        } else if (error is ParseError) {
            Toast.makeText(applicationContext, "Parser Error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Skips null or empty messages; shows through the application instance with Toasty's success
     * icon.
     */
    fun showToast(message: String?) {
        if (message != null && message.isNotEmpty()) {
            Toasty.success(AppApplication.getInstance(), message, Toast.LENGTH_SHORT, true)
                .show()
        }

    }
}
