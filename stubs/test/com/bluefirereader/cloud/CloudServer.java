/*
 * Stand-in for the reader's cloud server (the maker's, which can't be had): it logs users in and
 * refreshes their tokens, keeps each user's reading position per book, takes analytics event files,
 * serves a debug page, looks video pages up and serves files (books to download), over HTTP on a loopback port (the JDK's com.sun.net.httpserver). Its
 * answers are the app's own JSON tokens: type 1 an auth token, 2 an error, 4 a page result.
 * On the test class path only. By itself:
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.bluefirereader.cloud.CloudServer -Dexec.args="8080 vendor secret"
 */
package com.bluefirereader.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CloudServer
{
    /** a user's login: who, and until when its token is good */
    public static class Session
    {
        final String user;
        final long expiresAt;

        Session(String user, long expiresAt)
        {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    final HttpServer server;
    final Map<String, String> vendorUsers = new ConcurrentHashMap<>();
    final Map<String, String> adobeUsers = new ConcurrentHashMap<>();
    public final Map<String, Session> tokens = new ConcurrentHashMap<>();
    public final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** per user, per book: location, content_id and last_modified */
    public final Map<String, Map<String, JSONObject>> positions = new ConcurrentHashMap<>();
    /** per user, the event files taken */
    public final Map<String, List<String>> eventFiles = new ConcurrentHashMap<>();
    /** per video page, where its video plays */
    final Map<String, String> videos = new ConcurrentHashMap<>();
    /** the files served under files/ */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** how long a token is good, in s */
    public volatile long tokenLifetime = 3600;

    public CloudServer(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/api/login", ex -> login(form(ex)));
        route("/api/refresh", ex -> refresh(form(ex)));
        route("/api/events", ex -> events(form(ex), body(ex)));
        route("/sync", ex -> sync(form(ex)));
        route("/debug", ex -> debug(form(ex)));
        route("/video", ex -> videos.containsKey(String.valueOf(form(ex).get("url")))
                ? reply(200, videos.get(form(ex).get("url"))) : error(404, "no such video"));
        server.createContext("/files/", ex -> {
            byte[] file = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = ex.getResponseBody())
            {
                if (file != null)
                    os.write(file);
            }
        });
        server.start();
    }

    interface Route
    {
        Object[] handle(HttpExchange ex) throws Exception;
    }

    /** Answers the requests to the path; a request it cannot read gets a 500. */
    void route(String path, Route route)
    {
        server.createContext(path, ex -> {
            Object[] reply;
            try
            {
                reply = route.handle(ex);
            }
            catch (Exception e)
            {
                reply = error(500, String.valueOf(e));
            }
            answer(ex, reply);
        });
    }

    /** @return where the app reaches it: its cloud server location */
    public String url()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void addVendorUser(String id, String password) { vendorUsers.put(id, password); }

    /** Adds an Adobe user; the Adobe data of a device activated for a user, of either kind, is its id. */
    public void addAdobeUser(String id, String password) { adobeUsers.put(id, password); }

    /** Makes the video lookup of the page answer with where its video plays. */
    public void addVideo(String page, String stream) { videos.put(page, stream); }

    /** Serves the file at files/name. */
    public void addFile(String name, byte[] content) { files.put(name, content); }

    public void stop() { server.stop(0); }

    /** An answer: HTTP status and body. */
    static Object[] reply(int status, String body) { return new Object[] {status, body}; }

    static Object[] error(int status, String message)
    {
        return reply(status, "{\"type\":2,\"message\":" + JSONObject.quote(message) + "}");
    }

    Object[] login(Map<String, String> f) throws JSONException
    {
        String user = null;
        if (f.containsKey("vendor_id") && f.get("password") != null && f.get("password").equals(vendorUsers.get(f.get("vendor_id"))))
            user = f.get("vendor_id");
        else if (f.containsKey("adobe_id") && f.get("password") != null && f.get("password").equals(adobeUsers.get(f.get("adobe_id"))))
            user = f.get("adobe_id");
        else if (f.containsKey("adobe_data") && (adobeUsers.containsKey(f.get("adobe_data")) || vendorUsers.containsKey(f.get("adobe_data"))))
            user = f.get("adobe_data");
        if (user == null)
            return error(401, "wrong login");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        refreshTokens.put(refresh, user);
        return issue(user, refresh);
    }

    Object[] issue(String user, String refresh) throws JSONException
    {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Session(user, System.currentTimeMillis() + 1000 * tokenLifetime));
        return reply(200, new JSONObject().put("type", 1).put("token", token).put("refresh_token", refresh)
                .put("expires_in", tokenLifetime).put("vendor_id", user).toString());
    }

    Object[] refresh(Map<String, String> f) throws JSONException
    {
        String user = refreshTokens.get(String.valueOf(f.get("refresh_token")));
        return user == null ? error(401, "broken refresh token") : issue(user, f.get("refresh_token"));
    }

    /** @return the user of a good token, null for a broken, unknown or expired one */
    String user(Map<String, String> f)
    {
        Session s = tokens.get(String.valueOf(f.get("token")));
        return s == null || s.expiresAt < System.currentTimeMillis() ? null : s.user;
    }

    /** A POST keeps the position when it is newer than the one kept; both answer with the newest. */
    Object[] sync(Map<String, String> f) throws JSONException
    {
        String user = user(f);
        if (user == null)
            return error(401, "broken token");
        Map<String, JSONObject> books = positions.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
        String book = f.get("book_id");
        if (f.containsKey("location"))
        {
            JSONObject pushed = new JSONObject().put("location", Double.parseDouble(f.get("location")))
                    .put("content_id", f.get("content_id")).put("last_modified", Long.parseLong(f.get("last_modified")));
            books.merge(book, pushed, (kept, p) -> p.optLong("last_modified") > kept.optLong("last_modified") ? p : kept);
        }
        JSONObject kept = books.getOrDefault(book, new JSONObject().put("location", -1).put("last_modified", 0));
        return reply(200, new JSONObject(kept.toString()).put("type", 4).put("status", "success").put("vendor_id", user).toString());
    }

    /** Takes an event file whose lines are each an event with a name and a time. */
    Object[] events(Map<String, String> f, String file)
    {
        String user = user(f);
        if (user == null)
            return error(401, "broken token");
        for (String line : file.split("\n"))
        {
            try
            {
                JSONObject event = new JSONObject(line);
                if (!event.has("name") || !event.has("time"))
                    return error(400, "event without name or time: " + line);
            }
            catch (JSONException e)
            {
                return error(400, "malformed event: " + line);
            }
        }
        eventFiles.computeIfAbsent(user, u -> new ArrayList<>()).add(file);
        return reply(200, "{\"status\":\"ok\"}");
    }

    Object[] debug(Map<String, String> f)
    {
        String user = user(f);
        if (user == null)
            return error(401, "broken token");
        return reply(200, "<html><body><h1>" + user + "</h1><p>Positions: " + positions.getOrDefault(user, new HashMap<>())
                + "</p><p>Event files: " + eventFiles.getOrDefault(user, new ArrayList<>()).size() + "</p></body></html>");
    }

    static String body(HttpExchange ex) throws IOException
    {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** @return the query's parameters, and a form post's */
    static Map<String, String> form(HttpExchange ex) throws IOException
    {
        Map<String, String> f = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String all = (query == null ? "" : query) + (type != null && type.startsWith("application/x-www-form-urlencoded") ? "&" + body(ex) : "");
        for (String pair : all.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0)
                f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return f;
    }

    static void answer(HttpExchange ex, Object[] reply) throws IOException
    {
        byte[] out = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders((Integer) reply[0], out.length);
        try (OutputStream os = ex.getResponseBody())
        {
            os.write(out);
        }
    }

    public static void main(String[] args) throws Exception
    {
        CloudServer s = new CloudServer(Integer.parseInt(args[0]));
        for (int i = 1; i + 1 < args.length; i += 2)
            s.addVendorUser(args[i], args[i + 1]);
        System.out.println("cloud server stand-in at " + s.url());
    }
}
