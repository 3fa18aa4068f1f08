// Stands in for the app's company server (https://api.app.example), which cannot be had here.
// A small working replacement for tests and the launcher: it listens on a loopback port, keeps
// its state in memory (seeded from stubs/server/seed.json) and answers every call the app makes
// from that state. Point the app at it with System property scoop.server = start()'s result.
// It also stands in for the app's internet check (ReactiveNetwork's GET of Google's generate_204, an
// outside host): with the JVM's http.proxyHost/http.proxyPort set to it, it answers that GET with 204.
package com.zaldetec.scoop.stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** The seed file, relative to the project directory. */
    public static final String SEED = "stubs/server/seed.json";

    private final Path seedFile;
    /** Guards the state below; every request is answered under it. */
    private final Object lock = new Object();
    private State state;
    private Reads reads;
    private Writes writes;
    private Search search;
    private String baseUrl = "";
    private MockWebServer server;

    /** A server seeded from stubs/server/seed.json, found from the working directory upwards. */
    public StubServer() throws IOException {
        this(findSeed());
    }

    public StubServer(Path seedFile) throws IOException {
        this.seedFile = seedFile;
        reset();
    }

    /** Drops every change, token and session: the state is the seeded one again (same port). */
    public void reset() throws IOException {
        synchronized (lock) {
            try {
                state = new State(new JSONObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)));
            } catch (JSONException e) {
                throw new IOException("bad seed " + seedFile, e);
            }
            state.baseUrl = baseUrl;
            reads = new Reads(state);
            writes = new Writes(state);
            search = new Search(state);
        }
    }

    /** Starts listening on a free loopback port; returns the base URL, without a trailing slash. */
    public synchronized String start() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        String url = server.url("/").toString();
        synchronized (lock) {
            baseUrl = url.substring(0, url.length() - 1);
            state.baseUrl = baseUrl;
            return baseUrl;
        }
    }

    public synchronized void shutdown() throws IOException {
        if (server != null) server.shutdown();
        server = null;
    }

    /** Lets every access token handed out so far lapse: the next call gets 401 and must refresh. */
    public void expireAccessTokens() {
        synchronized (lock) {
            for (State.Session s : state.byAccess.values()) s.expiresAt = 0;
        }
    }

    /** The lifetime (expires_in) of tokens handed out from now on. */
    public void setTokenLifetimeSeconds(long seconds) {
        synchronized (lock) {
            state.tokenLifetimeSeconds = seconds;
        }
    }

    /** A row of the server's state as JSON text (all its fields), or null if there is none. */
    public String row(String table, String id) {
        synchronized (lock) {
            State.Row r = state.get(table, id);
            return r == null ? null : r.data.toString();
        }
    }

    /** The rows of a table whose field key holds value, as JSON texts (e.g. the exports of a scoop). */
    public List<String> rows(String table, String key, String value) {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            for (State.Row r : state.rowsWhere(table, key, value)) out.add(r.data.toString());
            return out;
        }
    }

    private static Path findSeed() throws IOException {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve(SEED);
            if (Files.isRegularFile(p)) return p;
        }
        throw new IOException("no " + SEED + " above " + Paths.get("").toAbsolutePath());
    }

    // ---- requests ----

    /** An error answer: thrown by handlers, sent with its code and a short JSON body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An uploaded file part. */
    static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One request: its method and path segments, its body (JSON or multipart) and its caller. */
    static final class Call {
        final String method;
        final String[] seg;
        final HttpUrl url;
        final RecordedRequest request;
        /** The JSON body, or the multipart text parts ("scoop[title]" becomes scoop.title). */
        JSONObject body = new JSONObject();
        /** Multipart file parts, by part name. */
        final Map<String, Upload> files = new HashMap<>();
        boolean multipart;
        State.Ctx ctx;
        String[] args = new String[0];

        Call(RecordedRequest request) {
            this.request = request;
            this.method = request.getMethod();
            this.url = request.getRequestUrl();
            this.seg = url.pathSegments().stream().filter(x -> !x.isEmpty()).toArray(String[]::new);
        }

        /** Matches the method and the path, '*' standing for one segment (kept in args). */
        boolean is(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != seg.length) return false;
            String[] found = new String[p.length];
            int n = 0;
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) found[n++] = seg[i];
                else if (!p[i].equals(seg[i])) return false;
            }
            args = java.util.Arrays.copyOf(found, n);
            return true;
        }

        String arg(int i) {
            return args[i];
        }

        /** The object under key in the body, e.g. "scoop" of a scoop upload. */
        JSONObject entity(String key) throws JSONException {
            JSONObject o = body.optJSONObject(key);
            if (o == null) throw new Fail(422, "missing " + key);
            return o;
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern NESTED = Pattern.compile("([^\\[]+)\\[([^\\]]+)\\]");

    private MockResponse handle(RecordedRequest request) {
        try {
            Call c = new Call(request);
            readBody(c, request);
            synchronized (lock) {
                return route(c);
            }
        } catch (Fail f) {
            return json(f.code, "{\"error\":" + JSONObject.quote(f.getMessage()) + "}");
        } catch (Exception e) {
            e.printStackTrace();
            return json(500, "{\"error\":" + JSONObject.quote(String.valueOf(e)) + "}");
        }
    }

    private static void readBody(Call c, RecordedRequest request) throws IOException, JSONException {
        byte[] bytes = request.getBody().readByteArray();
        String type = request.getHeader("Content-Type");
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        if (mediaType != null && "multipart".equals(mediaType.type())) {
            c.multipart = true;
            MultipartReader reader = new MultipartReader(new Buffer().write(bytes), mediaType.parameter("boundary"));
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                Matcher name = NAME.matcher(disposition == null ? "" : disposition);
                if (!name.find()) continue;
                Matcher fileName = FILE_NAME.matcher(disposition);
                byte[] content = part.body().readByteArray();
                if (fileName.find()) {
                    c.files.put(name.group(1), new Upload(fileName.group(1), content));
                    continue;
                }
                String value = new String(content, StandardCharsets.UTF_8);
                Matcher nested = NESTED.matcher(name.group(1));
                if (nested.matches()) {
                    JSONObject o = c.body.optJSONObject(nested.group(1));
                    if (o == null) c.body.put(nested.group(1), o = new JSONObject());
                    o.put(nested.group(2), value);
                } else {
                    c.body.put(name.group(1), value);
                }
            }
            reader.close();
        } else if (bytes.length > 0) {
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) c.body = new JSONObject(text);
        }
    }

    /** The caller of a request that needs one: a live Bearer token, else 401. */
    private State.Ctx auth(Call c) throws JSONException {
        String header = c.request.getHeader("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        State.Session s = token == null ? null : state.byAccess.get(token);
        if (s == null || s.expiresAt <= System.currentTimeMillis()) throw new Fail(401, "invalid_token");
        String company = c.request.getHeader("X-Scoop-Company-Id");
        State.Ctx ctx = state.ctx(s.userId, s.device != null ? "device:" + s.device : "session:" + s.id, company);
        // the company a request is made for is the user's last company from then on
        State.Row user = state.get("users", s.userId);
        if (company != null && ctx.companies.contains(company) && user != null) user.data.put("last_company_id", company);
        return ctx;
    }

    private MockResponse route(Call c) throws JSONException {
        // without a token
        if (c.request.getRequestLine().matches("GET http://[^ ]+/generate_204 .*")) return empty(204);
        if (c.is("POST", "oauth/token")) return json(200, reads.token(c.body));
        if (c.is("POST", "oauth/revoke")) return reads.revoke(c.body);
        if (c.is("POST", "api/users/request_reset_password")) return reads.resetPassword(c.body);
        if (c.is("GET", "files/*")) return file(c.arg(0));

        c.ctx = auth(c);
        // reads
        if (c.is("GET", "api/users/current")) return json(200, reads.currentUser(c.ctx));
        if (c.is("POST", "api/sync/restore_groups")) return json(200, reads.restoreGroups(c.ctx));
        if (c.is("POST", "api/sync/restore_global_fields")) return json(200, reads.restore(c.ctx, "group_global_fields"));
        if (c.is("POST", "api/v1/sync/restore_global_field_values")) return json(200, reads.paged(c, "group_global_values"));
        if (c.is("POST", "api/v1/sync/restore_global_media")) return json(200, reads.paged(c, "global_media_files"));
        if (c.is("POST", "api/v1/sync/restore_apps_data")) return json(200, reads.restoreApps(c.ctx));
        if (c.is("POST", "api/sync/scoops")) return json(200, reads.restoreScoops(c.ctx));
        if (c.is("GET", "api/sync/scoops/*/association")) return json(200, reads.association(c.ctx, c.arg(0)));
        if (c.is("POST", "api/sync/changes")) return json(200, reads.changes(c.ctx, c.body.optString("last_synced_at", null)));
        if (c.is("POST", "api/scoops/index")) return json(200, search.search(c));
        if (c.is("GET", "api/scoop_fields/*")) return json(200, reads.autoIndexField(c.ctx, c.arg(0)));
        if (c.is("GET", "api/groups/*/group_global_values")) return json(200, reads.groupGlobalValues(c.ctx, c.arg(0)));
        if (c.is("GET", "api/report_templates")) return json(200, reads.reportTemplates(c.ctx, c.url.queryParameter("app_id")));
        // writes
        if (c.is("POST", "api/devices")) return json(200, writes.device(c, null));
        if (c.is("POST", "api/devices/*")) return json(200, writes.device(c, c.arg(0)));
        if (c.is("POST", "api/groups")) return json(201, writes.createGroup(c));
        if (c.is("POST", "api/scoops_pdf_export/*/simple")) return writes.export(c, c.arg(0), false);
        if (c.is("POST", "api/scoops_pdf_export/*/from_template")) return writes.export(c, c.arg(0), true);
        if (c.is("PUT", "api/notifications/mark_all_as_read")) return writes.markAllRead(c);
        if (c.is("PUT", "api/notifications/*")) return writes.markRead(c, c.arg(0));
        if (c.is("POST", "api/scoops")) return writes.createScoop(c);
        if (c.is("PUT", "api/scoops/*")) return writes.updateScoop(c, c.arg(0));
        if (c.is("POST", "api/scoops/*/scoop_sections")) return writes.createSection(c, c.arg(0));
        if (c.is("POST", "api/scoops/*/scoop_fields")) return writes.createField(c, c.arg(0));
        if (c.is("PUT", "api/scoops/*/scoop_fields/update_bulk")) return writes.updateFields(c, c.arg(0));
        if (c.is("PUT", "api/scoop_fields/*/upload_signature")) return writes.signature(c, c.arg(0));
        if (c.is("POST", "api/scoops/*/media_files")) return writes.createMedia(c, c.arg(0));
        if (c.is("POST", "api/group_global_value/*/global_media_files")) return writes.createGlobalMedia(c, c.arg(0));
        if (c.is("POST", "api/global_media_files/*/instruction_view")) return writes.instructionView(c, c.arg(0));
        if (c.is("POST", "api/comments")) return writes.createComment(c);
        if (c.is("POST", "api/scoops/*/crew_members")) return writes.createCrew(c, c.arg(0));
        if (c.is("POST", "api/scoop_filters")) return writes.createFilter(c);
        for (String[] t : Writes.MEMBERS) {
            if (c.is("PUT", "api/" + t[0] + "/*")) return writes.update(c, t[1], c.arg(0));
            if (c.is("DELETE", "api/" + t[0] + "/*")) return writes.delete(c, t[1], c.arg(0));
        }
        if (c.is("DELETE", "api/devices/*")) return writes.deleteDevice(c, c.arg(0));
        throw new Fail(404, "no route " + c.method + " /" + String.join("/", c.seg));
    }

    private MockResponse file(String name) {
        byte[] bytes = state.files.get(name);
        if (bytes == null) throw new Fail(404, "no file " + name);
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                .setBody(new Buffer().write(bytes));
    }

    static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
                .setBody(body instanceof JSONArray ? body.toString() : String.valueOf(body));
    }

    static MockResponse empty(int code) {
        return new MockResponse().setResponseCode(code);
    }
}
