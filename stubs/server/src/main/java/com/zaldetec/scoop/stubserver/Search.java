// Stands in for the app's company server (https://api.app.example), which cannot be had here.
// scoops/index: the server-side scoop search. It takes a saved filter (scoop_filter_id, with
// sort_by) or a dynamic one (scoop_filter), applies it as the app applies filters to its own
// database (infrastructure/filters/ScoopFilterQueryBuilder), adds the search text, sorts as the
// app's SortOption does and answers pages of per_page (20) with meta total_records/total_pages.
package com.zaldetec.scoop.stubserver;

import com.zaldetec.scoop.stubserver.StubServer.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Search {

    static final String[] PRIORITIES = {"low", "normal", "high", "critical"};

    private final State state;

    Search(State state) {
        this.state = state;
    }

    JSONObject search(Call call) throws JSONException {
        JSONObject body = call.body;
        int perPage = Math.max(1, body.optInt("per_page", 20));
        int page = Math.max(1, body.optInt("page", 1));
        JSONObject filter;
        String sortBy;
        if (body.has("scoop_filter_id")) {
            // an unknown id, like the app's "all_scoops", filters nothing
            State.Row saved = state.get("scoop_filters", body.optString("scoop_filter_id"));
            filter = saved != null && state.visible(call.ctx, "scoop_filters", saved) ? saved.data : null;
            sortBy = body.optString("sort_by", "updated_at");
        } else {
            filter = body.optJSONObject("scoop_filter");
            sortBy = filter == null ? "updated_at" : filter.optString("sort_by", "updated_at");
        }
        String company = call.ctx.company != null && call.ctx.companies.contains(call.ctx.company)
                ? call.ctx.company : state.lastCompany(call.ctx);
        String text = body.isNull("search_text") ? "" : body.optString("search_text").trim().toLowerCase(Locale.ROOT);

        List<State.Row> hits = new ArrayList<>();
        for (State.Row s : state.rows("scoops")) {
            if (!state.scoopVisible(call.ctx, s) || company != null && !company.equals(s.str("company_id"))) continue;
            if (!text.isEmpty() && !s.data.optString("title").toLowerCase(Locale.ROOT).contains(text)) continue;
            if (filter == null || matches(filter, s, call.ctx)) hits.add(s);
        }
        hits.sort(order(sortBy));

        JSONArray out = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(hits.size(), page * perPage); i++) {
            out.put(result(hits.get(i), call.ctx.userId));
        }
        return new JSONObject().put("scoops", out).put("meta", new JSONObject().put("total_records", hits.size())
                .put("total_pages", (hits.size() + perPage - 1) / perPage));
    }

    /** A scoop as the search result lists it, names and permissions included. */
    private JSONObject result(State.Row s, String userId) throws JSONException {
        State.Row app = state.get("apps", s.str("app_id"));
        State.Row stage = state.get("workflow_stages", s.str("stage_id"));
        State.Row group = state.get("groups", s.str("group_id"));
        State.Row thumb = state.get("media_files", s.str("thumb_media_id"));
        JSONObject perms = state.permissions(s, userId);
        JSONArray toStages = new JSONArray();
        for (State.Row t : state.rowsWhere("workflow_transitions", "from_stage_id", s.str("stage_id"))) {
            State.Row to = state.get("workflow_stages", t.str("to_stage_id"));
            if (to != null) toStages.put(new JSONObject().put("id", to.id()).put("name", to.data.optString("name")));
        }
        int priority = s.data.optInt("priority", 1);
        JSONObject o = new JSONObject()
                .put("id", s.id())
                .put("title", s.data.optString("title"))
                .put("priority", PRIORITIES[Math.max(0, Math.min(3, priority))])
                .put("stage_id", str(s.str("stage_id")))
                .put("stage_name", stage == null ? "" : stage.data.optString("name"))
                .put("group_id", str(s.str("group_id")))
                .put("group_name", group == null ? "" : group.data.optString("name"))
                .put("app_id", s.str("app_id"))
                .put("app_name", app == null ? "" : app.data.optString("name"))
                .put("lead_user_id", str(s.str("lead_user_id")))
                .put("lead_user_name", state.fullName(s.str("lead_user_id")))
                .put("acronym", app == null ? "" : app.data.optString("acronym"))
                .put("icon_image", app == null ? "" : app.data.optString("icon_image"))
                .put("icon_color_code", app == null ? "#607D8B" : app.data.optString("icon_color_code", "#607D8B"))
                .put("can_edit", perms.optBoolean("scoop_edit"))
                .put("can_delete", perms.optBoolean("scoop_delete"))
                .put("created_at", s.data.optString("created_at"))
                .put("updated_at", s.data.optString("updated_at"))
                .put("has_auto_title", app != null && app.data.optBoolean("has_auto_title"))
                .put("to_stages", toStages);
        for (String k : new String[] {"text_intro", "due_date", "created_by_user_id", "start_date", "end_date",
                "deactivated_at", "thumb_media_id"}) {
            if (s.str(k) != null && !s.str(k).isEmpty()) o.put(k, s.str(k));
        }
        if (s.str("created_by_user_id") != null) o.put("created_by", state.fullName(s.str("created_by_user_id")));
        if (s.str("updated_by_user_id") != null) o.put("updated_by", state.fullName(s.str("updated_by_user_id")));
        if (thumb != null && thumb.str("thumb_url") != null) o.put("thumb_url", state.url(thumb.str("thumb_url")));
        return o;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    /** The app's SortOption: due date and title ascending, everything else newest or highest first. */
    private Comparator<State.Row> order(String sortBy) {
        Comparator<State.Row> byUpdated = Comparator.comparingLong(r -> -State.parseTime(r.str("updated_at")));
        switch (sortBy) {
            case "created_at":
                return Comparator.comparingLong(r -> -State.parseTime(r.str("created_at")));
            case "due_date":
                return Comparator.comparing((State.Row r) -> r.str("due_date") == null || r.str("due_date").isEmpty())
                        .thenComparing(r -> str(r.str("due_date")));
            case "priority":
                return Comparator.comparingInt((State.Row r) -> -r.data.optInt("priority", 1)).thenComparing(byUpdated);
            case "title":
                return Comparator.comparing(r -> r.data.optString("title").toLowerCase(Locale.ROOT));
            case "app_name":
                return Comparator.comparing((State.Row r) -> name("apps", r.str("app_id"), "name")).reversed();
            case "lead_user":
                return Comparator.comparing((State.Row r) -> name("users", r.str("lead_user_id"), "last_name")).reversed();
            case "related_group":
                return Comparator.comparing((State.Row r) -> name("groups", r.str("group_id"), "name")).reversed();
            default:
                return byUpdated;
        }
    }

    private String name(String table, String id, String key) {
        State.Row r = state.get(table, id);
        return r == null ? "" : r.data.optString(key).toLowerCase(Locale.ROOT);
    }

    // ---- filters ----

    /** Whether a scoop passes every condition the filter sets; an unset condition passes all. */
    private boolean matches(JSONObject f, State.Row s, State.Ctx c) throws JSONException {
        List<String> groups = ids(f.opt("group_ids"));
        if (!groups.isEmpty() && !state.withDescendants(groups).contains(s.str("group_id"))) return false;
        if (!in(ids(f.opt("app_ids")), s.str("app_id")) || !in(ids(f.opt("workflow_stage_ids")), s.str("stage_id"))
                || !in(ids(f.opt("user_ids")), s.str("lead_user_id"))) {
            return false;
        }
        int priority = java.util.Arrays.asList(PRIORITIES).indexOf(f.optString("priority"));
        if (priority >= 0 && s.data.optInt("priority", -1) != priority) return false;
        switch (f.optString("access_type")) {
            case "creator":
                if (!c.userId.equals(s.str("created_by_user_id"))) return false;
                break;
            case "lead":
                if (!c.userId.equals(s.str("lead_user_id"))) return false;
                break;
            case "crew":
                if (!state.isCrew(s.id(), c.userId)) return false;
                break;
            default:
        }
        State.Row stage = state.get("workflow_stages", s.str("stage_id"));
        boolean deactivated = s.str("deactivated_at") != null && !s.str("deactivated_at").isEmpty();
        switch (f.optString("status")) {
            case "active":
                if (stage == null || stage.data.optBoolean("is_archive_stage") || deactivated) return false;
                break;
            case "archived":
                if (stage == null || !stage.data.optBoolean("is_archive_stage") || deactivated) return false;
                break;
            case "inactive":
                if (!deactivated) return false;
                break;
            default:
        }
        String text = f.isNull("search_text") ? "" : f.optString("search_text");
        if (!text.isEmpty() && !s.data.optString("title").toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
            return false;
        }
        if (!f.isNull("date_range_type") && f.has("date_range_type")) {
            LocalDate[] r = range(f.optInt("date_range_type"), f.optString("date_from", null), f.optString("date_to", null));
            long created = State.parseTime(s.str("created_at"));
            if (r != null && !within(created == 0 ? null : Instant.ofEpochMilli(created).atZone(ZoneOffset.UTC).toLocalDate(), r)) {
                return false;
            }
        }
        JSONObject due = f.optJSONObject("due_date");
        if (due != null) {
            String type = due.optString("type");
            String name = due.isNull("date_range_type") ? null : due.optString("date_range_type", null);
            int code = type.equals("exact") || name == null ? 0 : java.util.Arrays.asList(RANGES).indexOf(name);
            LocalDate[] r = range(code, due.optString("date_from", null), due.optString("date_to", null));
            if (r != null && !within(date(s.str("due_date")), r)) return false;
        }
        JSONArray values = f.opt("form_values") instanceof JSONArray ? f.optJSONArray("form_values")
                : f.opt("form_values") instanceof String ? parseArray(f.optString("form_values")) : null;
        for (int i = 0; values != null && i < values.length(); i++) {
            JSONObject v = values.optJSONObject(i);
            if (v != null && !fieldMatches(v, s)) return false;
        }
        return true;
    }

    /** One form-value condition, as ScoopFilterQueryBuilder.buildFormValues reads it. */
    private boolean fieldMatches(JSONObject cond, State.Row scoop) throws JSONException {
        State.Row ff = state.get("form_fields", cond.optString("form_field_id"));
        if (ff == null) return false;
        State.Row field = null;
        for (State.Row f : state.rowsWhere("scoop_fields", "scoop_id", scoop.id())) {
            if (ff.id().equals(f.str("form_field_id"))) field = f;
        }
        Object value = field == null ? null : field.data.opt("value");
        if (field != null && ff.data.optBoolean("field_is_global")) {
            value = null;
            for (State.Row g : state.rowsWhere("group_global_values", "group_id", scoop.str("group_id"))) {
                if (ff.data.optString("group_global_field_id").equals(g.str("group_global_field_id"))) value = g.data.opt("value");
            }
        }
        if (value == JSONObject.NULL) value = null;
        String type = ff.data.optString("field_type");
        switch (type) {
            case "single_select":
            case "multi_select": {
                List<String> wanted = ids(cond.opt("value"));
                if (field == null) return false;
                String joined = value instanceof JSONArray ? String.join(",", ids(value)) : value == null ? "" : value.toString();
                if (wanted.isEmpty()) return true;
                for (String w : wanted) if (joined.contains(w)) return true;
                return false;
            }
            case "yes_no":
                return value instanceof Boolean && (Boolean) value == cond.optBoolean("value");
            case "integer":
            case "float":
            case "date":
            case "datetime":
            case "time": {
                Object min = cond.isNull("min") ? null : cond.opt("min");
                Object max = cond.isNull("max") ? null : cond.opt("max");
                if (min == null && max == null) return true;
                if (value == null) return false;
                boolean numeric = type.equals("integer") || type.equals("float");
                return (min == null || compare(value, min, numeric) >= 0) && (max == null || compare(value, max, numeric) <= 0);
            }
            case "text": {
                if (field == null || value == null) return false;
                String want = cond.optString("value");
                return cond.optString("query_type").equals("exact") ? value.toString().equals(want) : value.toString().contains(want);
            }
            default:
                return true;
        }
    }

    private static int compare(Object value, Object bound, boolean numeric) {
        if (!numeric) return value.toString().compareTo(bound.toString());
        try {
            return Double.compare(Double.parseDouble(value.toString()), Double.parseDouble(bound.toString()));
        } catch (NumberFormatException e) {
            return value.toString().compareTo(bound.toString());
        }
    }

    /** A list of ids from a JSON array, or from the JSON text of one. */
    static List<String> ids(Object o) {
        JSONArray a = o instanceof JSONArray ? (JSONArray) o : o instanceof String ? parseArray((String) o) : null;
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) if (!a.isNull(i)) out.add(a.optString(i));
        return out;
    }

    private static JSONArray parseArray(String text) {
        try {
            return text.trim().startsWith("[") ? new JSONArray(text) : null;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    private static boolean in(List<String> ids, String id) {
        return ids.isEmpty() || ids.contains(id);
    }

    // ---- date ranges (the app's FiltersMapper codes) ----

    static final String[] RANGES = {"exact", "last_week", "last_month", "last_year", "week_to_date", "month_to_date",
            "year_to_date", "quarter_to_date", "previous_week", "previous_month", "previous_quarter", "previous_year",
            "next_week", "next_month", "next_quarter", "last_quarter", "this_month", "this_quarter"};

    private static LocalDate date(String text) {
        if (text == null || text.length() < 10) return null;
        try {
            return LocalDate.parse(text.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean within(LocalDate d, LocalDate[] range) {
        return d != null && !d.isBefore(range[0]) && !d.isAfter(range[1]);
    }

    /** The first and last day of a range code (0: from-to as given, both needed), or null for none. */
    static LocalDate[] range(int code, String from, String to) {
        LocalDate t = LocalDate.now(ZoneOffset.UTC);
        LocalDate monday = t.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        LocalDate quarter = t.withMonth((t.get(IsoFields.QUARTER_OF_YEAR) - 1) * 3 + 1).withDayOfMonth(1);
        switch (code < 0 || code >= RANGES.length ? "" : RANGES[code]) {
            case "exact":
                LocalDate a = date(from);
                LocalDate b = date(to);
                return a == null || b == null ? null : new LocalDate[] {a, b};
            case "last_week": return new LocalDate[] {t.minusWeeks(1), t};
            case "last_month": return new LocalDate[] {t.minusMonths(1), t};
            case "last_quarter": return new LocalDate[] {t.minusMonths(3), t};
            case "last_year": return new LocalDate[] {t.minusYears(1), t};
            case "week_to_date": return new LocalDate[] {monday, t};
            case "month_to_date": return new LocalDate[] {t.withDayOfMonth(1), t};
            case "quarter_to_date": return new LocalDate[] {quarter, t};
            case "year_to_date": return new LocalDate[] {t.withDayOfYear(1), t};
            case "previous_week": return new LocalDate[] {monday.minusWeeks(1), monday.minusDays(1)};
            case "previous_month": return new LocalDate[] {t.withDayOfMonth(1).minusMonths(1), t.withDayOfMonth(1).minusDays(1)};
            case "previous_quarter": return new LocalDate[] {quarter.minusMonths(3), quarter.minusDays(1)};
            case "previous_year": return new LocalDate[] {t.withDayOfYear(1).minusYears(1), t.withDayOfYear(1).minusDays(1)};
            case "next_week": return new LocalDate[] {t, t.plusWeeks(1)};
            case "next_month": return new LocalDate[] {t, t.plusMonths(1)};
            case "next_quarter": return new LocalDate[] {t, t.plusMonths(3)};
            case "this_month": return new LocalDate[] {t.withDayOfMonth(1), t.with(TemporalAdjusters.lastDayOfMonth())};
            case "this_quarter": return new LocalDate[] {quarter, quarter.plusMonths(3).minusDays(1)};
            default: return null;
        }
    }
}
