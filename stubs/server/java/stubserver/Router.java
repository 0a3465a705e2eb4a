/*
 * Tries routes in the order they were added, runs the first match's handler under the shared lock,
 * turns an IllegalArgumentException into 400 and any other failure into 500, and writes JSON or a
 * stored file's bytes.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The stub server's router: routes a request by method and path ("/api/v1/otp/{id}": a {name} segment matches any one
 * segment and is read with req.str("name")) to its handler, and writes the handler's answer as
 * JSON (or, for a stored file, its bytes). Requests are served one at a time under the state's lock.
 */
final class Router {
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = split(path);
            this.handler = handler;
        }

        boolean matches(Req req, String[] path) {
            if (!method.equalsIgnoreCase(req.method) || path.length != parts.length) return false;
            for (int k = 0; k < parts.length; k++) {
                if (!parts[k].startsWith("{") && !parts[k].equals(path[k])) return false;
            }
            for (int k = 0; k < parts.length; k++) {
                if (parts[k].startsWith("{")) req.pathParams.put(parts[k].substring(1, parts[k].length() - 1), path[k]);
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Object lock;

    Router(Object lock) {
        this.lock = lock;
    }

    void add(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Path segments without empty ones, so "//api/v1/otp/" and "/api/v1/otp" are alike. */
    private static String[] split(String path) {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }

    void serve(HttpExchange ex) throws IOException {
        Object answer;
        int status;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            String[] path = split(req.path);
            Route route = null;
            for (Route r : routes) {
                if (r.matches(req, path)) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                req.status = 404;
                answer = Json.obj("status", 0, "message", "No route for " + req.method + " " + req.path);
            } else {
                synchronized (lock) {
                    answer = route.handler.handle(req);
                }
            }
            status = req.status;
        } catch (Exception e) {
            status = e instanceof IllegalArgumentException ? 400 : 500;
            if (status == 500) e.printStackTrace();
            answer = Json.obj("status", 0, "message", String.valueOf(e.getMessage()));
        }
        // A stored file (or a web page) goes out as it is; anything else as JSON.
        Social.Media file = answer instanceof Social.Media ? (Social.Media) answer : null;
        byte[] out = file != null ? file.bytes : Json.write(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? file.contentType : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
