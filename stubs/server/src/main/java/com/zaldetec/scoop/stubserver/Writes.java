// Stands in for the app's company server (https://api.app.example), which cannot be had here.
// The calls that change the state: the app's outbox uploads (JSON or multipart, with the
// X-Scoop-Company-Id header), devices, notifications read, new groups and PDF exports. Every
// change stamps the row, so the next sync/changes or search returns it; lead, crew and task
// changes leave notifications for the users they concern.
package com.zaldetec.scoop.stubserver;

import com.zaldetec.scoop.stubserver.StubServer.Call;
import com.zaldetec.scoop.stubserver.StubServer.Fail;
import com.zaldetec.scoop.stubserver.StubServer.Upload;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

final class Writes {

    /** PUT and DELETE api/{path}/{id}: path -> table. */
    static final String[][] MEMBERS = {{"scoops", "scoops"}, {"scoop_sections", "scoop_sections"},
            {"scoop_fields", "scoop_fields"}, {"media_files", "media_files"}, {"global_media_files", "global_media_files"},
            {"comments", "comments"}, {"crew_members", "crew_members"}, {"scoop_filters", "scoop_filters"}};

    /** The fields each upload may set (what the app's serializers send). */
    private static final Map<String, List<String>> WRITABLE = new HashMap<>();

    static {
        String[] defs = {
            "scoops: app_id title text_intro priority due_date start_date end_date group_id stage_id lead_user_id"
                    + " thumb_media_id created_at updated_at",
            "scoop_sections: form_section_id parent_id name created_at updated_at",
            "scoop_fields: form_field_id scoop_section_id name created_at updated_at",
            "media_files: scoop_field_id caption media_order created_at updated_at",
            "global_media_files: caption group_global_value_id created_at updated_at",
            "comments: company_id scoop_id media_file_id global_media_file_id parent_id scoop_field_id message"
                    + " assignee_user_id due_date comment_type is_closed audit_trail markup created_at updated_at",
            "crew_members: user_id created_at",
            "scoop_filters: name sort_by priority access_type status app_ids group_ids workflow_stage_ids form_values"
                    + " user_ids search_text date_range_type date_from date_to due_date activity_type assignee_user_ids"
                    + " task_status filter_type form_field_ids created_at updated_at",
        };
        for (String d : defs) {
            int colon = d.indexOf(':');
            WRITABLE.put(d.substring(0, colon), Arrays.asList(d.substring(colon + 1).trim().split(" ")));
        }
    }

    private final State state;

    Writes(State state) {
        this.state = state;
    }

    // ---- helpers ----

    private static String singular(String table) {
        return table.substring(0, table.length() - 1);
    }

    /** Copies the writable fields an upload carries, in the types the app reads back. */
    private static void apply(String table, JSONObject from, JSONObject to) throws JSONException {
        for (String k : WRITABLE.get(table)) if (from.has(k)) to.put(k, coerce(table, k, from.opt(k)));
    }

    /** Multipart parts are text, and Moshi sends whole numbers as 1.0: both become the stored types. */
    static Object coerce(String table, String key, Object v) throws JSONException {
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !key.equals("value")) return ((Double) v).longValue();
        if (table.equals("scoop_filters") && v instanceof Number) {
            int i = ((Number) v).intValue();
            if (key.equals("task_status")) return pick(i, "any_task_status", "open", "closed");
            if (key.equals("activity_type")) return pick(i, "any_type", "comment", "task");
        }
        if (!(v instanceof String)) return v;
        String s = ((String) v).trim();
        switch (key) {
            case "priority":
                if (!table.equals("scoops")) return s;
                int p = Arrays.asList(Search.PRIORITIES).indexOf(s.toLowerCase(Locale.ROOT));
                return p >= 0 ? p : s.matches("\\d") ? Integer.parseInt(s) : 1;
            case "comment_type":
                return s.equals("task") || s.equals("1") ? 1 : 0;
            case "is_closed":
                return s.equals("true") || s.equals("1");
            case "media_order":
            case "date_range_type":
            case "filter_type":
                return s.matches("-?\\d+") ? (Object) Integer.parseInt(s) : JSONObject.NULL;
            case "due_date":
            case "start_date":
            case "end_date":
            case "date_from":
            case "date_to":
                return s.isEmpty() || s.equals("null") ? JSONObject.NULL : s;
            default:
                if (s.startsWith("[") || s.startsWith("{")) {
                    try {
                        return s.startsWith("[") ? new JSONArray(s) : new JSONObject(s);
                    } catch (org.json.JSONException e) {
                        return s;
                    }
                }
                return s;
        }
    }

    private static Object pick(int i, String... names) {
        return i >= 0 && i < names.length ? names[i] : JSONObject.NULL;
    }

    private State.Row live(Call c, String table, String id) throws JSONException {
        State.Row r = state.get(table, id);
        if (r == null || !state.visible(c.ctx, table, r)) throw new Fail(404, "no " + singular(table) + " " + id);
        return r;
    }

    private String now() {
        return State.iso(state.now());
    }

    /** A new row from an upload: 409 if the id is taken, as the app expects for a repeated insert. */
    private State.Row create(Call c, String table, JSONObject in, JSONObject row) throws JSONException {
        String id = in.optString("id");
        if (id.isEmpty()) id = UUID.randomUUID().toString();
        if (state.table(table).containsKey(id)) throw new Fail(409, singular(table) + " " + id + " exists");
        row.put("id", id);
        apply(table, in, row);
        if (!row.has("created_at") || row.isNull("created_at")) row.put("created_at", now());
        if (!row.has("updated_at") || row.isNull("updated_at")) row.put("updated_at", row.get("created_at"));
        if (Arrays.asList(State.FIELDS.get(table)).contains("created_by_user_id")) {
            row.put("created_by_user_id", c.ctx.userId).put("updated_by_user_id", c.ctx.userId);
        }
        return state.insert(table, row, c.ctx.session);
    }

    private void changed(Call c, String table, State.Row r, JSONObject in) throws JSONException {
        if (!in.has("updated_at") || in.isNull("updated_at")) r.data.put("updated_at", now());
        if (Arrays.asList(State.FIELDS.get(table)).contains("updated_by_user_id")) r.data.put("updated_by_user_id", c.ctx.userId);
        state.touch(r, c.ctx.session);
    }

    private String company(Call c, String fallback) throws JSONException {
        String header = c.request.getHeader("X-Scoop-Company-Id");
        if (header != null && c.ctx.companies.contains(header)) return header;
        return fallback;
    }

    /** Stores an uploaded file and sets its media type and the URL fields of that type. */
    private void attach(Upload file, JSONObject row) throws JSONException {
        String path = state.storeFile(file.fileName, file.bytes);
        String ext = file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String type = Arrays.asList("png", "jpg", "jpeg", "gif", "webp", "heic", "bmp").contains(ext) ? "image"
                : Arrays.asList("mp4", "mov", "3gp", "webm", "mkv").contains(ext) ? "video" : "document";
        for (String k : new String[] {"image_url", "thumb_url", "video_mp4_url", "document_url"}) row.put(k, JSONObject.NULL);
        if (type.equals("image")) row.put("image_url", path).put("thumb_url", path);
        else if (type.equals("video")) row.put("video_mp4_url", path);
        else row.put("document_url", path);
        row.put("media_type", type);
    }

    /** Leaves a notification for a user about something another user did. */
    private void notify(Call c, String receiver, String kind, String category, State.Row scoop, State.Row comment,
                        JSONObject related) throws JSONException {
        if (receiver == null || receiver.equals(c.ctx.userId) || state.get("users", receiver) == null) return;
        JSONObject n = new JSONObject().put("id", UUID.randomUUID().toString()).put("kind", kind).put("read", false)
                .put("category", category).put("created_by", state.fullName(c.ctx.userId))
                .put("created_by_user_id", c.ctx.userId).put("created_at", now())
                .put("receiver", new JSONObject().put("full_name", state.fullName(receiver)))
                .put("receiver_user_id", receiver);
        if (scoop != null) {
            n.put("scoop", new JSONObject().put("id", scoop.id()).put("title", scoop.data.optString("title")));
            State.Row group = state.get("groups", scoop.str("group_id"));
            if (group != null) n.put("related_group", group.data.optString("name"));
        }
        if (comment != null) {
            n.put("comment", new JSONObject().put("id", comment.id()).put("message", comment.data.optString("message")));
        }
        if (related != null) n.put("related", related);
        state.insert("notifications", n, null);
    }

    private void leadNotice(Call c, State.Row scoop) throws JSONException {
        notify(c, scoop.str("lead_user_id"), "user_assigned_as_scoop_lead", "alert", scoop, null,
                new JSONObject().put("new_scoop_lead", state.fullName(scoop.str("lead_user_id"))));
    }

    // ---- scoops ----

    /** POST scoops (multipart): a new scoop of an app, in the caller's company. */
    MockResponse createScoop(Call c) throws JSONException {
        JSONObject in = c.entity("scoop");
        State.Row app = state.get("apps", in.optString("app_id"));
        if (app == null || !state.visible(c.ctx, "apps", app)) throw new Fail(422, "unknown app");
        JSONObject row = new JSONObject().put("company_id", company(c, app.str("company_id")))
                .put("stage_id", State.orNull(app.str("initial_stage_id"))).put("priority", 1);
        Upload voice = c.files.get("scoop[voice_intro]");
        State.Row s = create(c, "scoops", in, row);
        if (voice != null) setVoice(c, s, voice);
        createParts(c, s.id(), new JSONObject(c.body.optString("scoop_section_ids", "{}")), s.str("created_at"));
        leadNotice(c, s);
        return StubServer.empty(201);
    }

    /**
     * A new scoop or section comes with the ids the app gave its sections and fields
     * (scoop_section_ids and scoop_field_ids: form section/field id -> new id, as JSON text);
     * they are made with it (sections not yet stored).
     */
    private void createParts(Call c, String scoopId, JSONObject sections, String time) throws JSONException {
        JSONObject fields = new JSONObject(c.body.optString("scoop_field_ids", "{}"));
        for (java.util.Iterator<String> it = sections.keys(); it.hasNext(); ) {
            State.Row fs = state.get("form_sections", it.next());
            if (fs == null || state.table("scoop_sections").containsKey(sections.getString(fs.id()))) continue;
            String parent = fs.str("parent_id") == null ? null : sections.optString(fs.str("parent_id"), null);
            create(c, "scoop_sections", new JSONObject().put("id", sections.getString(fs.id())).put("form_section_id", fs.id())
                    .put("name", fs.data.optString("name")).put("parent_id", State.orNull(parent))
                    .put("created_at", time), new JSONObject().put("scoop_id", scoopId));
        }
        for (State.Row section : state.rowsWhere("scoop_sections", "scoop_id", scoopId)) {
            section.data.put("depth", state.depth(section));
        }
        for (java.util.Iterator<String> it = fields.keys(); it.hasNext(); ) {
            State.Row ff = state.get("form_fields", it.next());
            if (ff == null) continue;
            JSONObject in = new JSONObject().put("id", fields.getString(ff.id())).put("form_field_id", ff.id())
                    .put("scoop_section_id", State.orNull(sections.optString(ff.str("form_section_id"), null)))
                    .put("created_at", time);
            create(c, "scoop_fields", in, fieldRow(scoopId, ff));
        }
    }

    private void setVoice(Call c, State.Row s, Upload voice) throws JSONException {
        s.data.put("voice_intro_url", state.storeFile(voice.fileName, voice.bytes))
                .put("voice_intro_updated_at", now()).put("voice_intro_updated_by_user_id", c.ctx.userId);
    }

    /** PUT scoops/{id} (multipart): changed attributes; a stage change must follow a transition. */
    MockResponse updateScoop(Call c, String id) throws JSONException {
        State.Row s = live(c, "scoops", id);
        JSONObject in = c.body.optJSONObject("scoop") == null ? new JSONObject() : c.body.optJSONObject("scoop");
        String stage = in.isNull("stage_id") ? null : in.optString("stage_id", null);
        if (stage != null && !stage.equals(s.str("stage_id"))) {
            boolean allowed = false;
            for (State.Row t : state.rowsWhere("workflow_transitions", "from_stage_id", s.str("stage_id"))) {
                allowed |= stage.equals(t.str("to_stage_id"));
            }
            if (!allowed) throw new Fail(422, "no transition to stage " + stage);
        }
        String lead = s.str("lead_user_id");
        apply("scoops", in, s.data);
        if (c.files.containsKey("scoop[voice_intro]")) setVoice(c, s, c.files.get("scoop[voice_intro]"));
        changed(c, "scoops", s, in);
        if (!Objects.equals(lead, s.str("lead_user_id"))) leadNotice(c, s);
        return StubServer.empty(200);
    }

    // ---- sections and fields ----

    MockResponse createSection(Call c, String scoopId) throws JSONException {
        live(c, "scoops", scoopId);
        State.Row r = create(c, "scoop_sections", c.entity("scoop_section"), new JSONObject().put("scoop_id", scoopId));
        r.data.put("depth", state.depth(r));
        createParts(c, scoopId, new JSONObject(c.body.optString("scoop_section_ids", "{}"))
                .put(r.str("form_section_id"), r.id()), r.str("created_at"));
        return StubServer.empty(201);
    }

    MockResponse createField(Call c, String scoopId) throws JSONException {
        live(c, "scoops", scoopId);
        JSONObject in = c.entity("scoop_field");
        State.Row ff = state.get("form_fields", in.optString("form_field_id"));
        if (ff == null) throw new Fail(422, "unknown form field");
        create(c, "scoop_fields", in, fieldRow(scoopId, ff));
        return StubServer.empty(201);
    }

    /** A new field of a scoop: the form field's name, its next auto index or its default value. */
    private JSONObject fieldRow(String scoopId, State.Row ff) throws JSONException {
        JSONObject row = new JSONObject().put("scoop_id", scoopId).put("name", ff.data.optString("name"));
        if (ff.str("group_global_field_id") != null) row.put("group_global_field_id", ff.str("group_global_field_id"));
        if ("auto_index".equals(ff.str("field_type"))) row.put("value", state.nextAutoIndex(ff));
        else if (ff.data.has("default")) row.put("value", ff.data.get("default"));
        return row;
    }

    /** PUT scoops/{id}/scoop_fields/update_bulk: new values; a global field's value is its group's. */
    MockResponse updateFields(Call c, String scoopId) throws JSONException {
        State.Row scoop = live(c, "scoops", scoopId);
        JSONArray items = c.body.optJSONArray("scoop_fields");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            State.Row f = state.get("scoop_fields", item.optString("id"));
            if (f == null || !scoopId.equals(f.str("scoop_id"))) continue;
            State.Row ff = state.get("form_fields", f.str("form_field_id"));
            Object value = value(ff == null ? "" : ff.data.optString("field_type"), item.opt("value"));
            if (ff != null && ff.data.optBoolean("field_is_global")) setGlobalValue(c, scoop, ff, value);
            else f.data.put("value", value);
            if (item.has("name")) f.data.put("name", item.opt("name"));
            f.data.put("updated_at", item.has("updated_at") ? item.opt("updated_at") : now());
            state.touch(f, c.ctx.session);
        }
        return StubServer.empty(200);
    }

    /** A value as the app reads it back: selections are sent as "id,id" text and read as arrays. */
    private static Object value(String fieldType, Object v) throws JSONException {
        if (v == null) return JSONObject.NULL;
        if ((fieldType.equals("single_select") || fieldType.equals("multi_select")) && v instanceof String) {
            JSONArray a = new JSONArray();
            for (String s : ((String) v).split(",")) if (!s.trim().isEmpty()) a.put(s.trim());
            return a;
        }
        if (fieldType.equals("integer") && v instanceof Number) return ((Number) v).longValue();
        return v;
    }

    private void setGlobalValue(Call c, State.Row scoop, State.Row ff, Object value) throws JSONException {
        for (State.Row g : state.rowsWhere("group_global_values", "group_id", scoop.str("group_id"))) {
            if (ff.data.optString("group_global_field_id").equals(g.str("group_global_field_id"))) {
                g.data.put("value", value).put("updated_at", now());
                state.touch(g);
                return;
            }
        }
        state.insert("group_global_values", new JSONObject().put("id", UUID.randomUUID().toString())
                .put("group_global_field_id", ff.str("group_global_field_id")).put("group_id", scoop.str("group_id"))
                .put("value", value).put("created_at", now()).put("updated_at", now()), null);
    }

    /** PUT scoop_fields/{id}/upload_signature (multipart scoop_field[attached_file]): the field's value is the file's URL. */
    MockResponse signature(Call c, String fieldId) throws JSONException {
        State.Row f = live(c, "scoop_fields", fieldId);
        Upload file = c.files.get("scoop_field[attached_file]");
        if (file == null) throw new Fail(422, "no attached_file");
        String path = state.storeFile(file.fileName, file.bytes);
        State.Row ff = state.get("form_fields", f.str("form_field_id"));
        if (ff != null && ff.data.optBoolean("field_is_global")) setGlobalValue(c, state.get("scoops", f.str("scoop_id")), ff, state.url(path));
        else f.data.put("value", state.url(path));
        f.data.put("updated_at", now());
        state.touch(f, c.ctx.session);
        return StubServer.empty(200);
    }

    // ---- media ----

    /** POST scoops/{id}/media_files (multipart media_file[file] and media_file[...]). */
    MockResponse createMedia(Call c, String scoopId) throws JSONException {
        live(c, "scoops", scoopId);
        Upload file = c.files.get("media_file[file]");
        if (file == null) throw new Fail(422, "no file");
        JSONObject row = new JSONObject().put("scoop_id", scoopId);
        attach(file, row);
        JSONObject in = c.body.optJSONObject("media_file");
        create(c, "media_files", in == null ? new JSONObject() : in, row);
        return StubServer.empty(201);
    }

    /** POST group_global_value/{id}/global_media_files (multipart global_media_file[file], scoop_id). */
    MockResponse createGlobalMedia(Call c, String valueId) throws JSONException {
        State.Row value = state.get("group_global_values", valueId);
        if (value == null || !state.visible(c.ctx, "group_global_values", value)) throw new Fail(404, "no value " + valueId);
        Upload file = c.files.get("global_media_file[file]");
        if (file == null) throw new Fail(422, "no file");
        JSONObject row = new JSONObject().put("group_global_value_id", valueId);
        attach(file, row);
        JSONObject in = c.body.optJSONObject("global_media_file");
        create(c, "global_media_files", in == null ? new JSONObject() : in, row);
        return StubServer.empty(201);
    }

    /** POST global_media_files/{id}/instruction_view {id, global_media_file_id, scoop_id, watched}. */
    MockResponse instructionView(Call c, String mediaId) throws JSONException {
        if (state.get("global_media_files", mediaId) == null) throw new Fail(404, "no media " + mediaId);
        String status = c.body.optBoolean("watched") ? "watched" : "viewed";
        for (State.Row r : state.rowsWhere("instruction_viewing_statuses", "global_media_file_id", mediaId)) {
            if (c.ctx.userId.equals(r.str("user_id")) && Objects.equals(r.str("scoop_id"), c.body.optString("scoop_id", null))) {
                r.data.put("status", status).put("updated_at", now());
                state.touch(r, c.ctx.session);
                return StubServer.empty(200);
            }
        }
        JSONObject row = new JSONObject().put("id", c.body.optString("id", UUID.randomUUID().toString()))
                .put("global_media_file_id", mediaId).put("scoop_id", State.orNull(c.body.optString("scoop_id", null)))
                .put("user_id", c.ctx.userId).put("status", status).put("created_at", now()).put("updated_at", now());
        if (state.table("instruction_viewing_statuses").containsKey(row.getString("id"))) throw new Fail(409, "exists");
        state.insert("instruction_viewing_statuses", row, c.ctx.session);
        return StubServer.empty(201);
    }

    // ---- comments, crew, filters ----

    /** POST comments (multipart comment[...], comment[audio]); one without scoop_id is a company-level task. */
    MockResponse createComment(Call c) throws JSONException {
        JSONObject in = c.entity("comment");
        State.Row scoop = in.optString("scoop_id").isEmpty() ? null : live(c, "scoops", in.optString("scoop_id"));
        JSONObject row = new JSONObject().put("company_id", company(c, scoop == null ? state.lastCompany(c.ctx) : scoop.str("company_id")));
        Upload audio = c.files.get("comment[audio]");
        if (audio != null) row.put("audio_url", state.storeFile(audio.fileName, audio.bytes));
        State.Row comment = create(c, "comments", in, row);
        if (comment.data.optInt("comment_type") == 1) {
            notify(c, comment.str("assignee_user_id"), "user_assigned_to_task", "alert", scoop, comment, null);
        } else if (scoop != null) {
            notify(c, scoop.str("lead_user_id"), "new_comment", "comment", scoop, comment, null);
            for (State.Row m : state.rowsWhere("crew_members", "scoop_id", scoop.id())) {
                if (!m.str("user_id").equals(scoop.str("lead_user_id"))) {
                    notify(c, m.str("user_id"), "new_comment", "comment", scoop, comment, null);
                }
            }
        }
        return StubServer.empty(201);
    }

    MockResponse createCrew(Call c, String scoopId) throws JSONException {
        State.Row scoop = live(c, "scoops", scoopId);
        JSONObject in = c.entity("crew_member");
        if (!c.ctx.users.contains(in.optString("user_id"))) throw new Fail(422, "unknown user");
        State.Row m = create(c, "crew_members", in, new JSONObject().put("scoop_id", scoopId));
        notify(c, m.str("user_id"), "user_assigned_as_scoop_crew", "alert", scoop, null, null);
        return StubServer.empty(201);
    }

    MockResponse createFilter(Call c) throws JSONException {
        create(c, "scoop_filters", c.entity("scoop_filter"), new JSONObject().put("user_id", c.ctx.userId)
                .put("company_id", State.orNull(company(c, state.lastCompany(c.ctx)))));
        return StubServer.empty(201);
    }

    /** PUT {table}/{id}: the changed attributes (and a new file for media and comments). */
    MockResponse update(Call c, String table, String id) throws JSONException {
        State.Row r = live(c, table, id);
        JSONObject in = c.body.optJSONObject(singular(table)) == null ? new JSONObject() : c.body.optJSONObject(singular(table));
        String assignee = r.str("assignee_user_id");
        boolean closed = r.data.optBoolean("is_closed");
        apply(table, in, r.data);
        Upload file = c.files.get(singular(table) + "[file]");
        if (file != null) attach(file, r.data);
        Upload audio = c.files.get("comment[audio]");
        if (audio != null) r.data.put("audio_url", state.storeFile(audio.fileName, audio.bytes));
        if (table.equals("scoop_sections")) r.data.put("depth", state.depth(r));
        changed(c, table, r, in);
        if (table.equals("comments") && r.data.optInt("comment_type") == 1) {
            State.Row scoop = state.get("scoops", r.str("scoop_id"));
            if (!Objects.equals(assignee, r.str("assignee_user_id"))) {
                notify(c, r.str("assignee_user_id"), "user_assigned_to_task", "alert", scoop, r, null);
            }
            if (!closed && r.data.optBoolean("is_closed")) notify(c, r.str("created_by_user_id"), "task_closed", "alert", scoop, r, null);
        }
        return StubServer.empty(200);
    }

    /** DELETE {table}/{id}: the row and what hangs on it; a scoop needs the scoop_delete permission. */
    MockResponse delete(Call c, String table, String id) throws JSONException {
        State.Row r = live(c, table, id);
        if (table.equals("scoops")) {
            if (!state.permissions(r, c.ctx.userId).optBoolean("scoop_delete")) throw new Fail(403, "no scoop_delete permission");
            for (String t : new String[] {"scoop_sections", "scoop_fields", "comments", "crew_members", "media_files"}) {
                for (State.Row child : state.rowsWhere(t, "scoop_id", id)) state.delete(child);
            }
        } else if (table.equals("scoop_sections")) {
            for (State.Row f : state.rowsWhere("scoop_fields", "scoop_section_id", id)) state.delete(f);
            for (State.Row s : state.rowsWhere("scoop_sections", "parent_id", id)) delete(c, table, s.id());
        } else if (table.equals("comments")) {
            for (State.Row reply : state.rowsWhere("comments", "parent_id", id)) state.delete(reply);
        } else if (table.equals("media_files") || table.equals("global_media_files")) {
            // the app unlinks the file's comments as it deletes the file; the other clients get them unlinked
            for (State.Row comment : state.rowsWhere("comments", singular(table) + "_id", id)) {
                comment.data.put(singular(table) + "_id", JSONObject.NULL);
                state.touch(comment, c.ctx.session);
            }
        }
        state.delete(r);
        return StubServer.empty(200);
    }

    // ---- notifications ----

    MockResponse markRead(Call c, String id) throws JSONException {
        State.Row n = live(c, "notifications", id);
        n.data.put("read", true);
        state.touch(n);
        return StubServer.empty(200);
    }

    /** PUT notifications/mark_all_as_read {up_to_created_at, category}: null category means all. */
    MockResponse markAllRead(Call c) throws JSONException {
        long upTo = State.parseTime(c.body.optString("up_to_created_at", null));
        String category = c.body.isNull("category") ? null : c.body.optString("category", null);
        for (State.Row n : state.rowsWhere("notifications", "receiver_user_id", c.ctx.userId)) {
            if (n.data.optBoolean("read") || category != null && !category.equals(n.str("category"))) continue;
            if (upTo != 0 && State.parseTime(n.str("created_at")) > upTo) continue;
            n.data.put("read", true);
            state.touch(n);
        }
        return StubServer.empty(200);
    }

    // ---- devices, groups, exports ----

    /** POST devices[/{id}] {device:{device_type, push_token}}: registers the device of the session. */
    JSONObject device(Call c, String id) throws JSONException {
        JSONObject in = c.body.optJSONObject("device") == null ? new JSONObject() : c.body.optJSONObject("device");
        if (id == null) id = UUID.randomUUID().toString();
        State.Row d = state.get("devices", id);
        if (d == null) d = state.insert("devices", new JSONObject().put("id", id), null);
        d.data.put("user_id", c.ctx.userId).put("device_type", in.optString("device_type", "android"))
                .put("push_token", in.optString("push_token", ""));
        String token = c.request.getHeader("Authorization").substring(7).trim();
        state.byAccess.get(token).device = id;
        return new JSONObject().put("device", new JSONObject().put("id", id));
    }

    MockResponse deleteDevice(Call c, String id) throws JSONException {
        State.Row d = state.get("devices", id);
        if (d == null || !c.ctx.userId.equals(d.str("user_id"))) throw new Fail(404, "no device " + id);
        state.delete(d);
        return StubServer.empty(200);
    }

    /** POST groups {group:{...}}: needs the role's group create permission; the creator joins it. */
    JSONObject createGroup(Call c) throws JSONException {
        JSONObject in = c.entity("group");
        String company = in.optString("company_id");
        if (!c.ctx.companies.contains(company)) throw new Fail(403, "not a member of company " + company);
        State.Row role = null;
        for (State.Row m : state.rowsWhere("company_memberships", "user_id", c.ctx.userId)) {
            if (company.equals(m.str("company_id"))) role = state.get("roles", m.str("role_id"));
        }
        JSONObject perms = role == null ? null : role.data.optJSONObject("permissions");
        if (perms == null || perms.optJSONObject("group") == null || !perms.optJSONObject("group").optBoolean("create")) {
            throw new Fail(403, "no group create permission");
        }
        String parentId = in.isNull("parent_id") || in.optString("parent_id").isEmpty() ? null : in.optString("parent_id");
        State.Row parent = state.get("groups", parentId);
        if (parentId != null && (parent == null || !company.equals(parent.str("company_id")))) throw new Fail(422, "unknown parent");
        String time = now();
        State.Row g = state.insert("groups", new JSONObject().put("id", UUID.randomUUID().toString())
                .put("name", in.optString("name")).put("description", in.optString("description", ""))
                .put("company_id", company).put("parent_id", State.orNull(parentId))
                .put("is_active", in.optBoolean("is_active", true)).put("can_assign_scoops", in.optBoolean("can_assign_scoops", true))
                .put("created_at", time).put("updated_at", time), c.ctx.session);
        state.insert("group_memberships", new JSONObject().put("id", UUID.randomUUID().toString())
                .put("group_id", g.id()).put("user_id", c.ctx.userId), c.ctx.session);
        // the new group gets a value for each global field it inherits from the groups above it
        for (State.Row up = parent; up != null; up = state.get("groups", up.str("parent_id"))) {
            for (State.Row f : state.rowsWhere("group_global_fields", "group_id", up.id())) {
                state.insert("group_global_values", new JSONObject().put("id", UUID.randomUUID().toString())
                        .put("group_global_field_id", f.id()).put("group_id", g.id()).put("value", JSONObject.NULL)
                        .put("created_at", time).put("updated_at", time), c.ctx.session);
            }
        }
        int depth = 0;
        for (State.Row up = parent; up != null; up = state.get("groups", up.str("parent_id"))) depth++;
        JSONObject out = state.out("groups", g).put("depth", depth).put("created_at", time).put("updated_at", time)
                .put("created_by", c.ctx.userId).put("updated_by", c.ctx.userId).put("member_count", 1)
                .put("active_member_count", 1).put("scoop_count", 0).put("is_member", true).put("is_creator", true)
                .put("is_available_to_app", true);
        return new JSONObject().put("group", out);
    }

    /** POST scoops_pdf_export/{id}/simple|from_template {id, report_template_id}: queues the PDF. */
    MockResponse export(Call c, String scoopId, boolean fromTemplate) throws JSONException {
        State.Row scoop = live(c, "scoops", scoopId);
        String template = c.body.isNull("report_template_id") ? null : c.body.optString("report_template_id", null);
        if (fromTemplate) {
            State.Row t = state.get("report_templates", template);
            if (t == null || !Objects.equals(t.str("app_id"), scoop.str("app_id"))) throw new Fail(422, "unknown template");
        }
        state.insert("exports", new JSONObject().put("id", UUID.randomUUID().toString()).put("scoop_id", scoopId)
                .put("user_id", c.ctx.userId).put("report_template_id", State.orNull(template))
                .put("kind", fromTemplate ? "from_template" : "simple").put("created_at", now()), null);
        return StubServer.empty(200);
    }
}
