/*
 * Sends this device's push token to the server as a JSON POST, with the updater acting as its own
 * request callback. A caller builds it with a context and a token, then calls updateToken.
 * Responses come back through the ApiCallback methods, which tell requests apart by their tag.
 */
package com.garbeza.upca.Firebase;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TokenUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseTokenUpdater implements ApiCallback {
    private Context mContext;
    private String token;

    public FirebaseTokenUpdater(Context context, String token) {
        this.mContext = context;
        this.token = token;
    }

    /**
     * Builds a body of the form {"device_token": token, "device": "android"}. If a put throws, the
     * error is printed and the fields added so far are still returned.
     */
    private String buildTokenJson() {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("device_token",token);
            jsonParams.put("device","android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams.toString();
    }

    /**
     * Returns nothing. The outcome of the request reaches this object only through the callback
     * methods below.
     */
    public void updateToken() {
        String url = TokenUrls.addTokenUrl();
        String jsonParams = buildTokenJson();
        // This tag must match the one compared in onRequestStarted and onRequestSuccess.
        new ServerRequest(mContext,Request.Method.POST,url,"update_firebase_token",FirebaseTokenUpdater.this, RequestHelper.getHeaders(),jsonParams);
    }

    @Override
    public void onRequestStarted(String tag) {
        if (tag.equals("update_firebase_token")) {

        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equals("update_firebase_token")) {

        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

    }
}
