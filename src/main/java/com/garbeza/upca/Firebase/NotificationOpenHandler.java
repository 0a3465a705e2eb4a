/*
 * OneSignal open handler that starts BottomNavigationActivity when the user taps a notification.
 * It reads the notification's additional data and copies values from its nested "data" object into
 * the Intent as String extras. It then starts the activity from the stored context in a new task.
 */
package com.garbeza.upca.Firebase;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garbeza.upca.activity.BottomNavigationActivity;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {
    private Context context;
    public NotificationOpenHandler(Context context){
        this.context = context;
    }
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        // When additionalData is null, the activity receives only the "Notification" marker extra.
        JSONObject data = result.notification.payload.additionalData;
        Intent intent = null;
        try {
            intent = new Intent(context, BottomNavigationActivity.class);
            Log.e("getexampleappdata",String.valueOf(data));
        } catch (ActivityNotFoundException ex) {
            intent = new Intent(context, BottomNavigationActivity.class);
        }
        intent.putExtra("Notification", "Notification");

        // If "data" is missing or is not an object, the first getJSONObject call throws. Nothing
        // from the payload is copied, and the activity still starts.
        try {
            if(data != null){
                // optString with a null fallback stores null for an absent key rather than an
                // empty string.
                intent.putExtra("postid",data.getJSONObject("data").optString("postid",null));
                intent.putExtra("id",data.getJSONObject("data").optString("id",null));
                intent.putExtra("type",data.getJSONObject("data").optString("type",null));
                intent.putExtra("mUrl",data.getJSONObject("data").optString("mUrl",null));
                intent.putExtra("title",data.getJSONObject("data").optString("title",null));
                intent.putExtra("showTitleBar",data.getJSONObject("data").optString("showTitleBar",null));
                intent.putExtra("appendUserId",data.getJSONObject("data").optString("appendUserId",null));
                intent.putExtra("matchid",data.getJSONObject("data").optString("matchid",null));
                intent.putExtra("app_url",data.getJSONObject("data").optString("app_url",null));
                intent.putExtra("page_id",data.getJSONObject("data").optString("page_id",null));
                intent.putExtra("id",data.getJSONObject("data").optString("id",null));
                intent.putExtra("match_type",data.getJSONObject("data").optString("match_type",null));
                intent.putExtra("image",data.getJSONObject("data").optString("image",null));

                intent.putExtra("tournamentid",data.getJSONObject("data").optString("tournamentid",null));
                intent.putExtra("matchid",data.getJSONObject("data").optString("matchid",null));

                intent.putExtra("name",data.getJSONObject("data").optString("name",null));
                intent.putExtra("app_url",data.getJSONObject("data").optString("app_url",null));

                // These four read numbers or a boolean and turn them into strings, so an absent or
                // non-numeric value becomes "0" or "false", never null. For example, a payload
                // with no match_id gives the extra "0", and "is_match": true gives "true".
                intent.putExtra("match_id",data.getJSONObject("data").optInt("match_id")+"");
                intent.putExtra("is_match",data.getJSONObject("data").optBoolean("is_match")+"");
                intent.putExtra("tournament_id",data.getJSONObject("data").optInt("tournament_id")+"");
                intent.putExtra("news_desc",data.getJSONObject("data").optInt("news_desc")+"");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // REORDER_TO_FRONT brings an existing instance of the activity forward instead of adding a
        // new one. NEW_TASK is needed to start an activity from a context that is not an Activity.
        intent.setFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
