// Stands in for the app's backend (HttpUrls.IP and the chat socket host): an HTTP server on
// 127.0.0.1 answering every /api/ path of the contract in {code, msg, data} envelopes, serving
// uploads and generated pictures back by URL, plus a websocket server that pushes new chat and
// system messages. State lives in memory (see Api); nothing is canned.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    final Api api = new Api(this);
    private HttpServer http;
    private Socket socket;

    /** Starts both servers on 127.0.0.1; httpPort 0 picks free ports, else the socket uses httpPort + 1. */
    public static StandInServer start(int httpPort) throws IOException {
        System.setProperty("java.awt.headless", "true");
        StandInServer s = new StandInServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newFixedThreadPool(4, run -> {
            Thread t = new Thread(run, "stand-in-http");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        s.socket = new Socket(s, httpPort == 0 ? 0 : s.http.getAddress().getPort() + 1);
        s.socket.startAndWait();
        return s;
    }

    public String httpUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The exact string for Configs.Keys.getSOCKET_HOST() (WebSocketHelper connects to it as is). */
    public String socketUrl() {
        return "ws://127.0.0.1:" + socket.port;
    }

    /** The last SMS code "sent" to this mobile, or null. */
    public String lastCode(String mobile) {
        return api.lastCode(mobile);
    }

    /**
     * Stands in for the payment provider's notify (the billing stand-in never pays): whatever the
     * order (by order_sn) still owes is marked paid. False for an unknown or cancelled order.
     */
    public boolean paid(String orderSn) {
        return api.paid(orderSn);
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0]
                : System.getProperty("smart_village.server.port", "8099"));
        StandInServer s = start(port);
        System.out.println("stand-in server: " + s.httpUrl());
        System.out.println("socket: " + s.socketUrl());
        System.out.println("  -Dsmart_village.host=" + s.httpUrl() + " -Dsmart_village.socket=" + s.socketUrl());
        s.api.printSeed();
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    // ---------------------------------------------------------------- HTTP

    /** One parsed request: body fields (JSON, form or multipart, plus the query), files and headers. */
    static final class Req {
        final Map<String, Object> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        String token, base, msg = "操作成功";
        int platform;
        Api.User user;

        String s(String k) {
            Object v = p.get(k);
            if (v == null) return "";
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v instanceof String ? ((String) v).trim() : String.valueOf(v);
        }

        long l(String k, long def) {
            try {
                String v = s(k);
                return v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String k, int def) {
            return (int) l(k, def);
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @SuppressWarnings("unchecked")
        List<Object> list(String k) {
            Object v = p.get(k);
            if (v instanceof String && ((String) v).startsWith("[")) v = GSON.fromJson((String) v, List.class);
            return v instanceof List ? (List<Object>) v : new ArrayList<>();
        }
    }

    /** A refused call: the envelope carries this code and message. */
    static final class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/api/")) {
                Req r = new Req();
                r.base = base;
                Map<String, Object> env = new LinkedHashMap<>();
                int status = 200;
                try {
                    parse(ex, r);
                    Object data = api.call(path.substring(5), r);
                    env.put("code", 1);
                    env.put("msg", r.msg);
                    env.put("time", Api.now() / 1000);
                    env.put("data", data);
                } catch (Refuse e) {
                    env.put("code", e.code);
                    env.put("msg", e.getMessage());
                    env.put("time", Api.now() / 1000);
                    env.put("data", null);
                    if (e.code == 404) status = 404;
                } catch (com.google.gson.JsonParseException e) {
                    env.put("code", 0);
                    env.put("msg", "请求数据格式不正确");
                    env.put("data", null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    env.put("code", 0);
                    env.put("msg", "服务器内部错误：" + e);
                    env.put("data", null);
                    status = 500;
                }
                String json = GSON.toJson(env);
                log(ex.getRequestMethod() + " " + path + " " + GSON.toJson(r.p) + " -> " + abbreviate(json));
                send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object[] file = api.file(path, base);
            if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, (String) file[0], (byte[]) file[1]);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String abbreviate(String s) {
        return s.length() > 600 ? s.substring(0, 600) + "…" : s;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @SuppressWarnings("unchecked")
    private static void parse(HttpExchange ex, Req r) throws IOException {
        r.token = ex.getRequestHeaders().getFirst("token");
        try {
            r.platform = Integer.parseInt(ex.getRequestHeaders().getFirst("platform").trim());
        } catch (RuntimeException e) {
            r.platform = 1;
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else if (type.contains("json") || text.startsWith("{")) {
            if (text.startsWith("{")) r.p.putAll(GSON.fromJson(text, Map.class));
        } else if (!text.isEmpty()) {
            form(text, r.p);
        }
    }

    private static void form(String s, Map<String, Object> into) {
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body; bytes map 1:1 onto ISO-8859-1 chars, so parts keep their bytes. */
    private static void multipart(byte[] body, String contentType, Req r) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attr(headers, "name");
            if (name == null) continue;
            String fileName = attr(headers, "filename");
            if (fileName != null) {
                r.files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
                r.fileNames.put(name, fileName);
            } else {
                r.p.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** A PNG with the given lines of text, for logos, banners, avatars and payment codes. */
    static byte[] picture(int hue, String... lines) {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((hue % 360) / 360f, 0.45f, 0.9f));
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 12, 60 + i * 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- websocket

    /** Pushes a text frame to every socket bound to one of the users, and to every unbound socket. */
    void push(Iterable<Long> userIds, Map<String, Object> payload) {
        if (socket == null) return;
        for (Long uid : userIds) {
            if (uid == null) continue;
            Map<String, Object> m = new LinkedHashMap<>(payload);
            m.put("user_id", uid);
            m.put("unread_count", api.unreadTotal(uid));
            String text = GSON.toJson(m);
            for (WebSocket ws : socket.getConnections()) {
                Long bound = socket.bound.get(ws);
                if (bound == null || bound.equals(uid)) ws.send(text);
            }
        }
    }

    /**
     * The chat socket. A client may bind itself to a user by sending its token (plain text or
     * {"token": "..."}); the answer is {"type":"bind","code":1|0}. Pushes are
     * {"type":"chat"|"message"|"order", user_id, unread_count, ...}.
     */
    static final class Socket extends WebSocketServer {
        final StandInServer owner;
        final Map<WebSocket, Long> bound = new ConcurrentHashMap<>();
        private final CountDownLatch started = new CountDownLatch(1);
        int port;

        Socket(StandInServer owner, int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            this.owner = owner;
            setReuseAddr(true);
            setDaemon(true);
        }

        void startAndWait() throws IOException {
            start();
            try {
                if (!started.await(10, TimeUnit.SECONDS)) throw new IOException("socket server did not start");
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            port = getPort();
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            log("socket open " + conn.getRemoteSocketAddress());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            bound.remove(conn);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onMessage(WebSocket conn, String message) {
            String token = message.trim();
            if (token.startsWith("{")) {
                Object t = GSON.fromJson(token, Map.class).get("token");
                token = t == null ? "" : t.toString();
            }
            Long uid = owner.api.userIdOfToken(token);
            if (uid != null) bound.put(conn, uid);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("type", "bind");
            answer.put("code", uid != null ? 1 : 0);
            conn.send(GSON.toJson(answer));
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            log("socket error " + ex);
            if (conn == null) started.countDown();
        }
    }
}
