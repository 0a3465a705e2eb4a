/*
 * Accepts loopback WebSocket connections, one daemon thread each, records each connection's
 * subscribed channels, and sends published events as Pusher-style JSON text frames to the
 * connections subscribed to that channel.
 */
package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the Pusher service the live screens subscribe to, which can't be had: a WebSocket server on
 * 127.0.0.1 speaking the Pusher channel protocol the real client uses (connection established, subscribe and
 * unsubscribe, ping and pong, channel events). The stub server publishes to it when a match's score changes
 * ("match-{id}", "scorecard-{id}", "highlights-{id}"). Plain JDK sockets; text frames only.
 */
final class PusherServer {
    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket socket;
    /** Each connection with the channels it subscribed to. */
    private final Map<Socket, Set<String>> clients = new ConcurrentHashMap<>();
    private int nextSocketId = 1;

    PusherServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptAll, "pusher-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() throws IOException {
        socket.close();
        for (Socket c : clients.keySet()) c.close();
    }

    /** Sends an event to every connection subscribed to the channel; data is the event's JSON text. */
    void publish(String channel, String event, String data) {
        for (Map.Entry<Socket, Set<String>> c : clients.entrySet()) {
            if (c.getValue().contains(channel)) send(c.getKey(), message(event, channel, data));
        }
    }

    private static String message(String event, String channel, String data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("event", event);
        if (channel != null) m.put("channel", channel);
        m.put("data", data);
        return Json.write(m);
    }

    private void acceptAll() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                Thread t = new Thread(() -> serve(c), "pusher-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket c) {
        try (Socket conn = c) {
            DataInputStream in = new DataInputStream(conn.getInputStream());
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            if (key == null) return;
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WS_GUID).getBytes(StandardCharsets.US_ASCII)));
            conn.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\n"
                    + "Connection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            clients.put(conn, ConcurrentHashMap.newKeySet());
            String socketId;
            synchronized (this) {
                socketId = (nextSocketId++) + ".1";
            }
            send(conn, message("pusher:connection_established", null,
                    Json.write(Json.obj("socket_id", socketId, "activity_timeout", 120))));
            while (true) {
                int head = in.readUnsignedByte(), opcode = head & 0x0F;
                int second = in.readUnsignedByte();
                long length = second & 0x7F;
                if (length == 126) length = in.readUnsignedShort();
                else if (length == 127) length = in.readLong();
                byte[] mask = new byte[4];
                // An unmasked client frame is accepted here, whereas RFC 6455 requires a server to
                // fail the connection when a client sends one.
                if ((second & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int k = 0; k < payload.length; k++) payload[k] ^= mask[k % 4];
                // A close frame ends the connection at once, without sending back the close frame
                // that RFC 6455 requires of an endpoint.
                if (opcode == 0x8) return;
                if (opcode == 0x9) frame(conn, 0xA, payload);
                // Continuation frames (opcode 0) are ignored, not reassembled, so a fragmented
                // client message is lost, unlike RFC 6455.
                if (opcode == 0x1) onText(conn, new String(payload, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // the connection closed
        } finally {
            clients.remove(c);
        }
    }

    private void onText(Socket conn, String text) {
        Map<?, ?> m = (Map<?, ?>) Json.parse(text);
        Object data = m.get("data");
        Map<?, ?> d = data instanceof Map ? (Map<?, ?>) data : data instanceof String && ((String) data).startsWith("{")
                ? (Map<?, ?>) Json.parse((String) data) : Map.of();
        String event = String.valueOf(m.get("event")), channel = d.get("channel") == null ? null : d.get("channel").toString();
        // Any channel is subscribed at once, with no check of the auth that the Pusher service
        // requires for private- and presence- channels.
        if (event.equals("pusher:subscribe") && channel != null) {
            clients.get(conn).add(channel);
            send(conn, message("pusher_internal:subscription_succeeded", channel, "{}"));
        } else if (event.equals("pusher:unsubscribe") && channel != null) {
            clients.get(conn).remove(channel);
        } else if (event.equals("pusher:ping")) {
            send(conn, message("pusher:pong", null, "{}"));
        }
    }

    private void send(Socket conn, String text) {
        try {
            frame(conn, 0x1, text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            clients.remove(conn);
        }
    }

    private static void frame(Socket conn, int opcode, byte[] payload) throws IOException {
        OutputStream out = conn.getOutputStream();
        synchronized (conn) {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xFF);
            } else {
                out.write(127);
                for (int k = 7; k >= 0; k--) out.write((int) ((long) payload.length >> (8 * k)) & 0xFF);
            }
            out.write(payload);
            out.flush();
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int ch = in.read(); ch != -1 && ch != '\n'; ch = in.read()) {
            if (ch != '\r') b.append((char) ch);
        }
        return b.toString();
    }
}
