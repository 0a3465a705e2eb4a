/*
 * Sends one request per construction. The constructor picks the answer class through
 * ResponseTypes.forTag, turns the body into JSON text, reports the start, then hands a
 * JsonTextRequest to the application's queue. Volley calls the request's overrides to send it,
 * parses the answer, and reports back through deliverResponse or the error listener, all under the
 * same tag.
 */
package com.garbeza.upca.serverApi;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.helper.RequestHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one request to the server as soon as it is built, through the application's Volley
 * queue, and reports to the callback under the tag: started, then the answer parsed into the
 * model class the tag is read as (ResponseTypes), or the error.
 * The body is JSON: a String as it is, a JSONObject, JSONArray or Map as JSON text; null sends none.
 */
public class ServerRequest {

    private static final Gson GSON = new Gson();

    private final String tag;

    public ServerRequest(Context context, int method, String url, String tag, ApiCallback callback) {
        this(context, method, url, tag, callback, null, null);
    }

    public ServerRequest(Context context, int method, String url, String tag, ApiCallback callback,
                         Map<String, String> headers) {
        this(context, method, url, tag, callback, headers, null);
    }

    public ServerRequest(Context context, int method, String url, String tag, ApiCallback callback,
                         Map<String, String> headers, Object body) {
        this.tag = tag;
        // Resolved before queueing, from the callback's class; null means the answer is delivered
        // as the raw text.
        Class<?> type = ResponseTypes.forTag(callback, tag);
        // A Map goes through JSONObject so that it is written as JSON; anything else relies on
        // toString, so a String is sent unchanged.
        String text = body == null ? null
                : body instanceof Map ? new JSONObject((Map<?, ?>) body).toString() : body.toString();
        // Runs before queueing, so the started report always comes before success or error for
        // this request.
        callback.onRequestStarted(tag);
        AppApplication.getInstance().addToRequestQueue(
                new JsonTextRequest(method, RequestHelper.serverUrl(url), headers, text, type, tag, callback), tag);
    }

    public String getTag() {
        return tag;
    }

    private static class JsonTextRequest extends Request<Object> {
        private final Map<String, String> headers;
        private final String body;
        private final Class<?> type;
        private final String tag;
        private final ApiCallback callback;

        JsonTextRequest(int method, String url, Map<String, String> headers, String body, Class<?> type,
                        final String tag, final ApiCallback callback) {
            // The flag is true when the error carries a server response, such as an HTTP error
            // status, and false when none arrived, as on a timeout or for a ParseError built from
            // an exception.
            super(method, url, error -> callback.onRequestError(tag, error, error.networkResponse != null));
            // Copied, so later changes to the caller's map don't reach the request; null becomes
            // an empty map, so getHeaders never returns null.
            this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
            this.body = body;
            this.type = type;
            this.tag = tag;
            this.callback = callback;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            String text = new String(response.data,
                    Charset.forName(HttpHeaderParser.parseCharset(response.headers, "utf-8")));
            try {
                // Malformed JSON, or JSON whose shape Gson can't map to the class, throws a
                // JsonParseException and reaches the callback through onRequestError instead.
                Object answer = type == null ? text : GSON.fromJson(text, type);
                return Response.success(answer, HttpHeaderParser.parseCacheHeaders(response));
            } catch (JsonParseException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            // Receives the object parseNetworkResponse built, which callers cast to the class
            // ResponseTypes gives for the tag.
            callback.onRequestSuccess(tag, response);
        }
    }
}
