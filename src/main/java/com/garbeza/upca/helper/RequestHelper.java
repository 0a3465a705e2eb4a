/*
 * Two static helpers share this class. getHeaders builds a new header map on every call from the
 * session token of that moment. The mutable server setting redirects REST urls through serverUrl
 * and the live-update client through pusher. Each server method reads the volatile field once into
 * a local, so one call sees one value even if another thread changes the setting meanwhile.
 */
package com.garbeza.upca.helper;

import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.session.UserSession;

import java.util.HashMap;

/**
 * Headers for the server's requests, and the server setting.
 * The headers: the session's
 * access token as a bearer token and a JSON Accept, as network/NetworkService sends too.
 */
public class RequestHelper {

    /**
     * The one server setting. Unset, every request goes to the address the code names. Set to a
     * base address such as "http://127.0.0.1:8080", every request of ServerRequest and of
     * NetworkService goes to that scheme, host and port, keeping its own path and query.
     * Starts from the system property "upca.server".
     */
    public static volatile String server = System.getProperty("upca.server");

    private RequestHelper() {
    }

    /**
     * Points a live-update (Pusher) client at the server setting's host, one port up, without TLS, when the
     * setting is set; unset, the cluster the code names stands.
     */
    public static void pusher(com.pusher.client.PusherOptions options) {
        String base = server;
        if (base == null || base.isEmpty()) return;
        java.net.URI uri = java.net.URI.create(base);
        // The WebSocket port is the setting's port plus one, so a setting on port 8080 gives 8081;
        // the setting's scheme and path play no part.
        options.setHost(uri.getHost()).setWsPort(uri.getPort() + 1).setEncrypted(false);
    }

    /** url with its scheme, host and port replaced by the server setting, when that is set. */
    public static String serverUrl(String url) {
        String base = server;
        if (base == null || base.isEmpty() || url == null) return url;
        int host = url.indexOf("://");
        // A url with no scheme separator is returned unchanged.
        if (host < 0) return url;
        int path = host + 3;
        while (path < url.length() && "/?#".indexOf(url.charAt(path)) < 0) path++;
        String rest = url.substring(path);
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }

    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + UserSession.getAccessToken(AppApplication.getInstance()));
        headers.put("Accept", "application/json");
        return headers;
    }
}
