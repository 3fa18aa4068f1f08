// Stands in for the app's company server (https://api.app.example), which cannot be had here.
// The calls that read the state: OAuth tokens, the current user, the first-load restores, the
// details of one scoop, sync/changes, auto-index values, a group's global values and report
// templates. Each answer is built from the rows the caller may see.
package com.zaldetec.scoop.stubserver;

import com.zaldetec.scoop.stubserver.StubServer.Call;
import com.zaldetec.scoop.stubserver.StubServer.Fail;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

final class Reads {

    private final State state;

    Reads(State state) {
        this.state = state;
    }

    // ---- OAuth ----

    /** oauth/token: the password grant checks the password, the refresh grant the refresh token. */
    JSONObject token(JSONObject body) throws JSONException {
        State.Session session;
        String grant = body.optString("grant_type");
        if (grant.equals("password")) {
            State.Row user = null;
            for (State.Row u : state.rows("users")) {
                if (u.data.optString("email").equalsIgnoreCase(body.optString("email").trim())) user = u;
            }
            if (user == null || !user.data.optString("password").equals(body.optString("password"))) {
                throw new Fail(401, "invalid_grant");
            }
            session = new State.Session(UUID.randomUUID().toString(), user.id());
        } else if (grant.equals("refresh_token")) {
            session = state.byRefresh.remove(body.optString("refresh_token"));
            if (session == null) throw new Fail(401, "invalid_grant");
            state.byAccess.remove(session.access);
        } else {
            throw new Fail(400, "unsupported_grant_type");
        }
        session.access = state.token();
        session.refresh = state.token();
        session.expiresAt = System.currentTimeMillis() + state.tokenLifetimeSeconds * 1000;
        state.byAccess.put(session.access, session);
        state.byRefresh.put(session.refresh, session);
        return new JSONObject().put("access_token", session.access).put("refresh_token", session.refresh)
                .put("expires_in", state.tokenLifetimeSeconds);
    }

    /** oauth/revoke: ends the session of the token (its refresh token too). */
    MockResponse revoke(JSONObject body) throws JSONException {
        State.Session s = state.byAccess.remove(body.optString("token"));
        if (s != null) state.byRefresh.remove(s.refresh);
        return StubServer.empty(200);
    }

    /** users/request_reset_password: records the request for a known email; the answer is the same. */
    MockResponse resetPassword(JSONObject body) throws JSONException {
        for (State.Row u : state.rows("users")) {
            if (u.data.optString("email").equalsIgnoreCase(body.optString("email").trim())) {
                state.insert("password_resets", new JSONObject().put("id", UUID.randomUUID().toString())
                        .put("user_id", u.id()).put("created_at", State.iso(state.now())), null);
            }
        }
        return StubServer.empty(200);
    }

    JSONObject currentUser(State.Ctx c) throws JSONException {
        return new JSONObject().put("user", state.out("users", state.get("users", c.userId)));
    }

    // ---- restores ----

    /** The caller's live rows of each table, under the table's name. */
    JSONObject restore(State.Ctx c, String... tables) throws JSONException {
        JSONObject o = new JSONObject();
        for (String t : tables) {
            JSONArray a = new JSONArray();
            for (State.Row r : state.rows(t)) if (state.visible(c, t, r)) a.put(state.out(t, r));
            o.put(t, a);
        }
        return o;
    }

    JSONObject restoreGroups(State.Ctx c) throws JSONException {
        state.restoredAt.put(c.session, state.now());
        return session(c, restore(c, "company_memberships", "companies", "groups", "roles", "group_memberships",
                "users", "data_sources", "data_source_choices"));
    }

    /** Adds synced_at, current_user_id and last_company_id. */
    private JSONObject session(State.Ctx c, JSONObject o) throws JSONException {
        return o.put("synced_at", State.iso(state.now())).put("current_user_id", c.userId)
                .put("last_company_id", State.orNull(state.lastCompany(c)));
    }

    /** A page of a restore: body {page (from 1), per_page}; total_pages is at least 1. */
    JSONObject paged(Call call, String table) throws JSONException {
        JSONArray all = restore(call.ctx, table).getJSONArray(table);
        int perPage = Math.max(1, call.body.optInt("per_page", 7000));
        int page = Math.max(1, call.body.optInt("page", 1));
        JSONArray slice = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.length(), page * perPage); i++) slice.put(all.get(i));
        return new JSONObject().put(table, slice).put("total_records", all.length())
                .put("total_pages", Math.max(1, (all.length() + perPage - 1) / perPage));
    }

    /** restore_apps_data: the apps with their forms, rules and workflows, filters, and the company-level tasks. */
    JSONObject restoreApps(State.Ctx c) throws JSONException {
        JSONArray tasks = new JSONArray();
        for (State.Row r : state.rows("comments")) {
            if (r.str("scoop_id") == null && state.visible(c, "comments", r)) tasks.put(state.out("comments", r));
        }
        return restore(c, "apps", "form_sections", "form_fields", "workflow_stages", "workflow_transitions",
                "permission_schemes", "role_assignments", "app_assignments", "scoop_filters", "conditional_display_rules",
                "conditional_display_rule_actions", "conditional_display_rule_roles", "conditional_display_rule_stages")
                .put("comments", tasks);
    }

    /** sync/scoops: the scoops still in work (not archived, not deactivated) and what hangs on them. */
    JSONObject restoreScoops(State.Ctx c) throws JSONException {
        JSONObject o = restore(c, "notifications", "instruction_viewing_statuses");
        JSONArray scoops = new JSONArray();
        String[] children = {"scoop_sections", "scoop_fields", "comments", "crew_members", "media_files"};
        for (String t : children) o.put(t, new JSONArray());
        for (State.Row s : state.rows("scoops")) {
            if (!state.scoopVisible(c, s) || archived(s)) continue;
            scoops.put(state.out("scoops", s));
            for (String t : children) {
                for (State.Row r : state.rowsWhere(t, "scoop_id", s.id())) o.getJSONArray(t).put(state.out(t, r));
            }
        }
        return o.put("scoops", scoops);
    }

    boolean archived(State.Row scoop) {
        State.Row stage = state.get("workflow_stages", scoop.str("stage_id"));
        return scoop.str("deactivated_at") != null || stage != null && stage.data.optBoolean("is_archive_stage");
    }

    /** sync/scoops/{id}/association: one scoop with its sections, fields, comments, crew and media. */
    JSONObject association(State.Ctx c, String scoopId) throws JSONException {
        State.Row s = state.get("scoops", scoopId);
        if (s == null || !state.scoopVisible(c, s)) throw new Fail(404, "no scoop " + scoopId);
        JSONObject o = new JSONObject().put("scoops", new JSONArray().put(state.out("scoops", s)));
        for (String t : new String[] {"scoop_sections", "scoop_fields", "comments", "crew_members", "media_files",
                "instruction_viewing_statuses"}) {
            JSONArray a = new JSONArray();
            for (State.Row r : state.rowsWhere(t, "scoop_id", scoopId)) if (state.visible(c, t, r)) a.put(state.out(t, r));
            o.put(t, a);
        }
        return o;
    }

    /**
     * sync/changes: every row the caller may see that changed after last_synced_at, except the rows
     * whose last change the caller's client uploaded itself (it has them, maybe changed again since).
     * A row the caller's client does not have yet comes plain (the app inserts it); a row it has
     * comes with "updated": true, a removed one as {id, deleted: true}.
     */
    JSONObject changes(State.Ctx c, String lastSyncedAt) throws JSONException {
        long since = State.parseTime(lastSyncedAt);
        // a client that has not stored a synced_at yet has what its first-load restore gave it
        if (since == 0) since = state.restoredAt.getOrDefault(c.session, 0L);
        JSONObject o = new JSONObject();
        for (String t : State.SYNCED) {
            JSONArray a = new JSONArray();
            for (State.Row r : state.table(t).values()) {
                if (r.changed <= since || c.session.equals(r.writer) || !state.visible(c, t, r)) continue;
                boolean clientHasIt = r.created <= since || c.session.equals(r.origin);
                if (r.deleted) {
                    if (clientHasIt) a.put(new JSONObject().put("id", r.id()).put("deleted", true));
                } else {
                    JSONObject row = state.out(t, r);
                    a.put(clientHasIt ? row.put("updated", true) : row);
                }
            }
            if (a.length() > 0) o.put(t, a);
        }
        return session(c, o);
    }

    // ---- single reads ----

    /** scoop_fields/{id}: a field with its value as text (for auto-index fields). */
    JSONObject autoIndexField(State.Ctx c, String id) throws JSONException {
        State.Row f = state.get("scoop_fields", id);
        if (f == null || !state.visible(c, "scoop_fields", f)) throw new Fail(404, "no scoop field " + id);
        State.Row ff = state.get("form_fields", f.str("form_field_id"));
        JSONObject o = state.out("scoop_fields", f);
        o.put("field_type", ff == null ? "" : ff.data.optString("field_type"));
        o.put("value", f.data.isNull("value") ? "" : String.valueOf(f.data.opt("value")));
        if (ff != null) o.put("is_mandatory", ff.data.optBoolean("is_mandatory")).put("can_duplicate", ff.data.optBoolean("can_duplicate"));
        return new JSONObject().put("scoop_field", o);
    }

    /** groups/{id}/group_global_values: the group's global values, the value under calculated_value. */
    JSONObject groupGlobalValues(State.Ctx c, String groupId) throws JSONException {
        State.Row g = state.get("groups", groupId);
        if (g == null || !state.visible(c, "groups", g)) throw new Fail(404, "no group " + groupId);
        JSONArray a = new JSONArray();
        for (State.Row v : state.rowsWhere("group_global_values", "group_id", groupId)) {
            JSONObject o = state.out("group_global_values", v);
            o.remove("value");
            o.put("company_id", g.str("company_id"))
                    .put("calculated_value", new JSONObject().put("data", v.data.opt("value")));
            a.put(o);
        }
        return new JSONObject().put("group_global_values", a);
    }

    /** report_templates?app_id=: the templates of an app the caller may see. */
    JSONObject reportTemplates(State.Ctx c, String appId) throws JSONException {
        State.Row app = state.get("apps", appId);
        if (app == null || !state.visible(c, "apps", app)) throw new Fail(404, "no app " + appId);
        JSONArray a = new JSONArray();
        List<State.Row> templates = state.rowsWhere("report_templates", "app_id", appId);
        for (State.Row t : templates) a.put(new JSONObject().put("id", t.id()).put("name", t.data.optString("name")));
        return new JSONObject().put("report_templates", a);
    }
}
