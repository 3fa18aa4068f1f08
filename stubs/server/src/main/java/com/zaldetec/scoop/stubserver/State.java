// Stands in for the app's company server (https://api.app.example), which cannot be had here.
// The server's state, held in memory and seeded from stubs/server/seed.json: one table per
// entity the app syncs, rows keyed by id, each row with the server times it was created and last
// changed and the client whose upload changed it last (so sync/changes can send what changed since
// a client's last_synced_at, less that client's own uploads), plus files, sessions and tokens.
package com.zaldetec.scoop.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * The constructor loads the seed's arrays into tables of rows keyed by id and decodes its base64
 * files. It then sets section depths, fills missing comment and role-assignment values, and gives
 * each seeded scoop derived-id sections and fields for the parts of its app's form it lacks.
 * Inserts, touches and deletes stamp strictly rising times from tick(). A delete only flags the
 * row, and get, rows and rowsWhere then skip it. out() trims a row to its FIELDS list, drops nulls
 * and puts baseUrl before /files/ paths. ctx() gathers the caller's active companies and their
 * users, and visible() checks rows against them, either through scoopVisible or through the PARENT
 * chain.
 */
final class State {

    /** The keys of sync payloads, in the order the app's PersistorContainer saves them. */
    static final String[] SYNCED = {"users", "companies", "roles", "company_memberships", "groups",
            "group_memberships", "data_sources", "data_source_choices", "group_global_fields",
            "group_global_values", "global_media_files", "apps", "conditional_display_rule_actions",
            "conditional_display_rules", "form_sections", "form_fields",
            "workflow_stages", "workflow_transitions", "permission_schemes", "role_assignments",
            "app_assignments", "scoops", "scoop_sections", "scoop_fields", "comments", "crew_members",
            "media_files", "scoop_filters", "notifications", "instruction_viewing_statuses",
            "conditional_display_rule_roles", "conditional_display_rule_stages"};

    /** The fields the app's persistors and Moshi adapters read, per table; nothing else is sent. */
    static final Map<String, String[]> FIELDS = new HashMap<>();

    /** Tables whose company is found through a parent row: table -> {foreign key, parent table}. */
    private static final Map<String, String[]> PARENT = new HashMap<>();

    static {
        String[] defs = {
            "users: id email first_name last_name phone_number avatar_thumb_url",
            "companies: id name address city country postal_code state logo_url is_active",
            "roles: id name description permissions",
            "company_memberships: id user_id company_id role_id is_active",
            "groups: id name description company_id parent_id is_active can_assign_scoops",
            "group_memberships: id group_id user_id",
            "data_sources: id company_id name admin_notes auto_sort data_scope data_type is_active",
            "data_source_choices: id data_source_id choice_order name prompt_for_feedback requires_comment"
                    + " requires_picture requires_task",
            "group_global_fields: id field_type field_order name user_help_text group_id data_source_id"
                    + " updated_at input_settings",
            "group_global_values: id group_global_field_id group_id value created_at updated_at",
            "global_media_files: id caption created_at created_by_user_id document_url group_global_value_id"
                    + " image_url media_type thumb_url updated_at updated_by_user_id video_external_url"
                    + " video_external_thumb_url video_mp4_url",
            "apps: id name acronym admin_notes auto_field_numbering auto_title company_id created_at"
                    + " created_by_user_id has_auto_title icon_color_code icon_image initial_stage_id is_active"
                    + " progress_indicators",
            "conditional_display_rule_actions: id action_type action optional_message_heading"
                    + " optional_message_description conditional_display_rule_id created_at updated_at",
            "conditional_display_rules: id name description label rule_conditions created_at updated_at"
                    + " project_template_id created_by updated_by action_when_true_id action_when_false_id values_query_type",
            "conditional_display_rule_roles: id conditional_display_rule_id role_id",
            "conditional_display_rule_stages: id conditional_display_rule_id workflow_stage_id",
            "form_sections: id admin_notes app_id can_duplicate contains_subsections enable_scoring name"
                    + " parent_id section_order user_help_text conditional_display_rule_id",
            "form_fields: id name app_id form_section_id group_global_field_id data_source_id admin_notes"
                    + " user_help_text can_duplicate editable field_order field_is_global field_type is_mandatory"
                    + " require_pictures_geolocation default input_settings scoring_settings conditional_display_rule_id",
            "workflow_stages: id name app_id action_text admin_notes is_archive_stage stage_order validates_form",
            "workflow_transitions: id from_stage_id to_stage_id",
            "permission_schemes: id name admin_notes app_id permissions",
            "role_assignments: id app_id assignment_type default_permission_scheme_id role_id stage_mapping",
            "app_assignments: id app_id group_id",
            "scoops: id app_id title company_id created_at created_by_user_id due_date end_date group_id"
                    + " lead_user_id priority stage_id start_date text_intro thumb_media_id updated_at"
                    + " deactivated_at updated_by_user_id voice_intro_updated_at voice_intro_updated_by_user_id"
                    + " voice_intro_url",
            "scoop_sections: id scoop_id depth created_at form_section_id name parent_id updated_at",
            "scoop_fields: id form_field_id scoop_id scoop_section_id value name created_at updated_at"
                    + " group_global_field_id",
            "comments: id message scoop_id assignee_user_id audio_url audit_trail comment_type company_id"
                    + " created_at created_by_user_id due_date global_media_file_id has_replies is_closed markup"
                    + " media_file_id parent_id scoop_field_id top_parent_id updated_at updated_by_user_id",
            "crew_members: id scoop_id user_id created_at created_by_user_id updated_at updated_by_user_id",
            "media_files: id scoop_id scoop_field_id created_by_user_id updated_by_user_id created_at updated_at"
                    + " media_type media_order caption document_url thumb_url image_url video_mp4_url",
            "scoop_filters: id name user_id company_id access_type activity_type app_ids assignee_user_ids"
                    + " created_at updated_at date_from date_range_type date_to due_date filter_type form_field_ids"
                    + " form_values group_ids priority search_text sort_by status task_status user_ids"
                    + " workflow_stage_ids",
            "notifications: id kind read category created_by created_by_user_id created_at receiver comment"
                    + " related_group related scoop",
            "instruction_viewing_statuses: id global_media_file_id scoop_id user_id status created_at updated_at",
        };
        for (String d : defs) {
            int colon = d.indexOf(':');
            FIELDS.put(d.substring(0, colon), d.substring(colon + 1).trim().split(" "));
        }
        String[][] parents = {
            {"group_memberships", "group_id", "groups"}, {"group_global_fields", "group_id", "groups"},
            {"group_global_values", "group_id", "groups"}, {"app_assignments", "app_id", "apps"},
            {"data_source_choices", "data_source_id", "data_sources"},
            {"global_media_files", "group_global_value_id", "group_global_values"},
            {"conditional_display_rules", "project_template_id", "apps"},
            {"conditional_display_rule_actions", "conditional_display_rule_id", "conditional_display_rules"},
            {"conditional_display_rule_roles", "conditional_display_rule_id", "conditional_display_rules"},
            {"conditional_display_rule_stages", "conditional_display_rule_id", "conditional_display_rules"},
            {"form_sections", "app_id", "apps"}, {"form_fields", "app_id", "apps"},
            {"workflow_stages", "app_id", "apps"}, {"permission_schemes", "app_id", "apps"},
            {"role_assignments", "app_id", "apps"}, {"workflow_transitions", "from_stage_id", "workflow_stages"},
            {"scoop_sections", "scoop_id", "scoops"}, {"scoop_fields", "scoop_id", "scoops"},
            {"comments", "scoop_id", "scoops"}, {"crew_members", "scoop_id", "scoops"},
            {"media_files", "scoop_id", "scoops"}, {"instruction_viewing_statuses", "scoop_id", "scoops"},
        };
        for (String[] p : parents) PARENT.put(p[0], new String[] {p[1], p[2]});
    }

    static final class Row {
        final JSONObject data;
        /** Server times (ms) of the insert and of the last change; 0 for seeded rows. */
        long created;
        long changed;
        boolean deleted;
        /** The login session that inserted the row (that client has it already), or null. */
        String origin;
        /** The client (Ctx.session) whose upload made the last change; null for the server's own and removals. */
        String writer;

        Row(JSONObject data) {
            this.data = data;
        }

        String id() {
            return data.optString("id");
        }

        String str(String key) {
            return data.isNull(key) ? null : data.optString(key, null);
        }
    }

    static final class Session {
        final String id;
        final String userId;
        String access;
        String refresh;
        /** The device registered in this session: rows a client uploads are known by it. */
        String device;
        long expiresAt;

        Session(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    /** What one request may see: the caller, the session, and the companies it belongs to. */
    static final class Ctx {
        final String userId;
        /** Who uploads: the session's device, or the session itself before a device is known. */
        final String session;
        final String company;
        final Set<String> companies = new HashSet<>();
        final Set<String> users = new HashSet<>();

        Ctx(String userId, String session, String company) {
            this.userId = userId;
            this.session = session;
            this.company = company;
        }
    }

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private final SecureRandom random = new SecureRandom();

    final Map<String, LinkedHashMap<String, Row>> tables = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Session> byAccess = new HashMap<>();
    final Map<String, Session> byRefresh = new HashMap<>();
    /** When each client (Ctx.session) last had the first-load restore: its sync cursor until it has one. */
    final Map<String, Long> restoredAt = new HashMap<>();
    long tokenLifetimeSeconds = 7200;
    String baseUrl = "";
    private long clock;

    State(JSONObject seed) throws JSONException {
        for (String t : FIELDS.keySet()) tables.put(t, new LinkedHashMap<>());
        for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
            String key = it.next();
            if (key.equals("files")) {
                JSONObject f = seed.getJSONObject(key);
                for (Iterator<String> n = f.keys(); n.hasNext(); ) {
                    String name = n.next();
                    files.put(name, Base64.getDecoder().decode(f.getString(name)));
                }
            } else if (seed.opt(key) instanceof JSONArray) {
                JSONArray a = seed.getJSONArray(key);
                LinkedHashMap<String, Row> t = table(key);
                for (int i = 0; i < a.length(); i++) {
                    Row r = new Row(a.getJSONObject(i));
                    t.put(r.id(), r);
                }
            }
        }
        for (Row r : rows("scoop_sections")) r.data.put("depth", depth(r));
        for (Row r : rows("comments")) complete("comments", r.data);
        for (Row r : rows("role_assignments")) complete("role_assignments", r.data);
        for (Row s : rows("scoops")) completeForm(s);
    }

    // ---- time ----

    /** A server time for a change: later than every time handed out before. */
    long tick() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    /** The time for synced_at: every change made after it gets a later time. */
    long now() {
        clock = Math.max(System.currentTimeMillis(), clock);
        return clock;
    }

    static String iso(long ms) {
        return ISO.format(Instant.ofEpochMilli(ms));
    }

    /** Reads an ISO-8601 time; null, empty or unreadable text gives 0 (before everything). */
    static long parseTime(String s) {
        if (s == null || s.isEmpty() || s.equals("null")) return 0;
        try {
            return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            try {
                return Instant.parse(s).toEpochMilli();
            } catch (RuntimeException e2) {
                return 0;
            }
        }
    }

    String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- rows ----

    LinkedHashMap<String, Row> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** A live (not deleted) row, or null. */
    Row get(String table, String id) {
        Row r = id == null ? null : table(table).get(id);
        return r == null || r.deleted ? null : r;
    }

    List<Row> rows(String table) {
        List<Row> out = new ArrayList<>();
        for (Row r : table(table).values()) if (!r.deleted) out.add(r);
        return out;
    }

    List<Row> rowsWhere(String table, String key, String value) {
        List<Row> out = new ArrayList<>();
        for (Row r : rows(table)) if (value != null && value.equals(r.str(key))) out.add(r);
        return out;
    }

    Row insert(String table, JSONObject data, String origin) throws JSONException {
        complete(table, data);
        Row r = new Row(data);
        r.created = r.changed = tick();
        r.origin = r.writer = origin;
        table(table).put(r.id(), r);
        return r;
    }

    void touch(Row r) {
        touch(r, null);
    }

    /** A change uploaded by a client (Ctx.session): that client has it already. */
    void touch(Row r, String writer) {
        r.changed = tick();
        r.writer = writer;
    }

    void delete(Row r) throws JSONException {
        r.deleted = true;
        touch(r);
    }

    /** The values the app requires on some rows, filled when a row comes in without them. */
    private void complete(String table, JSONObject d) throws JSONException {
        switch (table) {
            case "comments":
                if (!d.has("audit_trail")) d.put("audit_trail", new JSONArray());
                if (!d.has("comment_type")) d.put("comment_type", 0);
                if (!d.has("updated_at")) d.put("updated_at", d.optString("created_at", iso(now())));
                Row parent = get("comments", d.isNull("parent_id") ? null : d.optString("parent_id", null));
                if (parent != null) {
                    String top = parent.str("top_parent_id");
                    d.put("top_parent_id", top != null ? top : parent.id());
                    if (!parent.data.optBoolean("has_replies")) {
                        parent.data.put("has_replies", true);
                        if (clock != 0) touch(parent);
                    }
                }
                break;
            case "media_files":
                if (!d.has("media_order")) d.put("media_order", 0);
                break;
            case "role_assignments":
                if (!d.has("stage_mapping")) d.put("stage_mapping", new JSONObject());
                break;
            default:
        }
    }

    /** A section's depth in its scoop's section tree: 0 for a top section. */
    int depth(Row section) throws JSONException {
        int depth = 0;
        Row p = get("scoop_sections", section.str("parent_id"));
        while (p != null && depth < 50) {
            depth++;
            p = get("scoop_sections", p.str("parent_id"));
        }
        return depth;
    }

    /** Gives a seeded scoop a section per form section and a field per form field of its app. */
    private void completeForm(Row scoop) throws JSONException {
        String app = scoop.str("app_id");
        String time = scoop.data.optString("created_at");
        Map<String, String> sectionFor = new HashMap<>();
        for (Row ss : rowsWhere("scoop_sections", "scoop_id", scoop.id())) {
            sectionFor.put(ss.str("form_section_id"), ss.id());
        }
        List<Row> formSections = rowsWhere("form_sections", "app_id", app);
        formSections.sort(Comparator.comparing((Row r) -> r.str("parent_id") != null)
                .thenComparingInt(r -> r.data.optInt("section_order")));
        for (Row fs : formSections) {
            if (sectionFor.containsKey(fs.id())) continue;
            JSONObject d = new JSONObject().put("id", derivedId(scoop.id(), fs.id())).put("scoop_id", scoop.id())
                    .put("form_section_id", fs.id()).put("name", fs.data.optString("name"))
                    .put("parent_id", orNull(sectionFor.get(fs.str("parent_id"))))
                    .put("created_at", time).put("updated_at", time);
            Row r = new Row(d);
            table("scoop_sections").put(r.id(), r);
            d.put("depth", depth(r));
            sectionFor.put(fs.id(), r.id());
        }
        Set<String> present = new HashSet<>();
        for (Row f : rowsWhere("scoop_fields", "scoop_id", scoop.id())) present.add(f.str("form_field_id"));
        for (Row ff : rowsWhere("form_fields", "app_id", app)) {
            if (present.contains(ff.id())) continue;
            JSONObject d = new JSONObject().put("id", derivedId(scoop.id(), ff.id())).put("scoop_id", scoop.id())
                    .put("form_field_id", ff.id()).put("scoop_section_id", orNull(sectionFor.get(ff.str("form_section_id"))))
                    .put("name", ff.data.optString("name")).put("created_at", time).put("updated_at", time);
            if (ff.str("group_global_field_id") != null) d.put("group_global_field_id", ff.str("group_global_field_id"));
            if (ff.data.has("default")) d.put("value", ff.data.get("default"));
            if ("auto_index".equals(ff.str("field_type"))) d.put("value", nextAutoIndex(ff));
            table("scoop_fields").put(d.getString("id"), new Row(d));
        }
    }

    private static String derivedId(String a, String b) {
        return UUID.nameUUIDFromBytes((a + "/" + b).getBytes(StandardCharsets.UTF_8)).toString();
    }

    static Object orNull(Object o) {
        return o == null ? JSONObject.NULL : o;
    }

    /** The next number of an auto_index form field: its app's acronym and a running number. */
    String nextAutoIndex(Row formField) throws JSONException {
        int max = 0;
        for (Row f : rowsWhere("scoop_fields", "form_field_id", formField.id())) {
            String v = f.str("value");
            if (v == null) continue;
            String digits = v.replaceAll("^.*-", "");
            try {
                max = Math.max(max, Integer.parseInt(digits));
            } catch (NumberFormatException ignored) {
                // a value that is not ours
            }
        }
        Row app = get("apps", formField.str("app_id"));
        String prefix = app == null ? "" : app.data.optString("acronym") + "-";
        return prefix + String.format("%04d", max + 1);
    }

    // ---- what the app is sent ----

    /** The row as the app reads it: only the fields it reads, nulls left out, file paths made URLs. */
    JSONObject out(String table, Row r) throws JSONException {
        JSONObject o = new JSONObject();
        for (String f : FIELDS.get(table)) {
            Object v = r.data.opt(f);
            if (v == null || v == JSONObject.NULL) continue;
            if (v instanceof String && ((String) v).startsWith("/files/")) v = baseUrl + v;
            o.put(f, v);
        }
        return o;
    }

    String url(String path) {
        return path == null ? null : path.startsWith("/") ? baseUrl + path : path;
    }

    String storeFile(String name, byte[] bytes) throws JSONException {
        String stored = UUID.randomUUID() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(stored, bytes);
        return "/files/" + stored;
    }

    // ---- who sees what ----

    Ctx ctx(String userId, String session, String companyHeader) throws JSONException {
        Ctx c = new Ctx(userId, session, companyHeader);
        for (Row m : rowsWhere("company_memberships", "user_id", userId)) {
            if (m.data.optBoolean("is_active", true)) c.companies.add(m.str("company_id"));
        }
        for (Row m : rows("company_memberships")) {
            if (c.companies.contains(m.str("company_id"))) c.users.add(m.str("user_id"));
        }
        return c;
    }

    /** The user's last company (the one their requests were last made for), else one of theirs. */
    String lastCompany(Ctx c) {
        Row user = get("users", c.userId);
        String last = user == null ? null : user.str("last_company_id");
        if (last != null && c.companies.contains(last)) return last;
        return c.companies.isEmpty() ? null : c.companies.iterator().next();
    }

    /** The company a row belongs to, through its parents. */
    String companyOf(String table, JSONObject d) throws JSONException {
        if (table.equals("companies")) return d.optString("id");
        if (d.has("company_id") && !d.isNull("company_id")) return d.optString("company_id");
        String[] p = PARENT.get(table);
        if (p == null) return null;
        Row parent = table(p[1]).get(d.optString(p[0]));
        return parent == null ? null : companyOf(p[1], parent.data);
    }

    boolean visible(Ctx c, String table, Row r) throws JSONException {
        JSONObject d = r.data;
        switch (table) {
            case "users":
                return c.users.contains(r.id());
            case "notifications":
                return c.userId.equals(d.optString("receiver_user_id"));
            case "scoops":
                return scoopVisible(c, r);
            case "scoop_filters":
                if (r.str("user_id") != null && !c.userId.equals(r.str("user_id"))) return false;
                break;
            case "instruction_viewing_statuses":
                if (!c.userId.equals(r.str("user_id"))) return false;
                break;
            default:
        }
        String[] p = PARENT.get(table);
        // a row without a scoop (a company-level task) is its company's
        if (p != null && p[1].equals("scoops") && r.str(p[0]) != null) {
            Row s = table("scoops").get(d.optString("scoop_id"));
            return s != null && scoopVisible(c, s);
        }
        return c.companies.contains(companyOf(table, d));
    }

    /** A scoop is seen by members of its group (or a parent group), its lead, creator and crew. */
    boolean scoopVisible(Ctx c, Row s) {
        if (!c.companies.contains(s.str("company_id"))) return false;
        return c.userId.equals(s.str("lead_user_id")) || c.userId.equals(s.str("created_by_user_id"))
                || isCrew(s.id(), c.userId) || isGroupMember(s.str("group_id"), c.userId);
    }

    boolean isCrew(String scoopId, String userId) {
        for (Row m : rowsWhere("crew_members", "scoop_id", scoopId)) if (userId.equals(m.str("user_id"))) return true;
        return false;
    }

    boolean isGroupMember(String groupId, String userId) {
        Set<String> mine = new HashSet<>();
        for (Row m : rowsWhere("group_memberships", "user_id", userId)) mine.add(m.str("group_id"));
        Row g = get("groups", groupId);
        for (int i = 0; g != null && i < 50; i++) {
            if (mine.contains(g.id())) return true;
            g = get("groups", g.str("parent_id"));
        }
        return false;
    }

    /** A group and all groups below it. */
    Set<String> withDescendants(Iterable<String> groupIds) {
        Set<String> out = new HashSet<>();
        for (String g : groupIds) out.add(g);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Row g : rows("groups")) if (out.contains(g.str("parent_id")) && out.add(g.id())) grew = true;
        }
        return out;
    }

    /**
     * The permissions a user has on a scoop, as the app computes them (util/PermissionUtil): the
     * schemes of every role assignment of the scoop's app that applies to the user, merged so that
     * true wins; a stage mapping for the scoop's stage takes the place of the default scheme.
     */
    JSONObject permissions(Row scoop, String userId) throws JSONException {
        String roleId = null;
        for (Row m : rowsWhere("company_memberships", "user_id", userId)) {
            if (m.data.optBoolean("is_active", true) && Objects.equals(m.str("company_id"), scoop.str("company_id"))) {
                roleId = m.str("role_id");
                break;
            }
        }
        boolean member = isGroupMember(scoop.str("group_id"), userId);
        JSONObject merged = new JSONObject();
        for (Row a : rowsWhere("role_assignments", "app_id", scoop.str("app_id"))) {
            String type = a.data.optString("assignment_type");
            boolean applies = type.equals("scoop_creator") ? userId.equals(scoop.str("created_by_user_id"))
                    : type.equals("scoop_lead") ? userId.equals(scoop.str("lead_user_id"))
                    : type.equals("scoop_crew") ? isCrew(scoop.id(), userId)
                    : type.equals("all_members") ? member
                    : type.equals("company_role") && member && a.data.optString("role_id").equals(roleId);
            if (!applies) continue;
            JSONObject mapping = a.data.optJSONObject("stage_mapping");
            String schemeId = mapping != null && mapping.has(scoop.data.optString("stage_id"))
                    ? mapping.optString(scoop.data.optString("stage_id")) : a.str("default_permission_scheme_id");
            Row scheme = get("permission_schemes", schemeId);
            JSONObject p = scheme == null ? null : scheme.data.optJSONObject("permissions");
            if (p == null) continue;
            for (Iterator<String> it = p.keys(); it.hasNext(); ) {
                String k = it.next();
                if (!merged.optBoolean(k)) merged.put(k, p.opt(k));
            }
        }
        return merged;
    }

    String fullName(String userId) {
        Row u = get("users", userId);
        if (u == null) return "";
        return (u.data.optString("first_name") + " " + u.data.optString("last_name")).trim();
    }
}
