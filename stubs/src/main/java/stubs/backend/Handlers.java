/*
 * Stand-in for the app's cloud backend: the generic handlers that the endpoint table (Routes) reuses.
 * Each reads or changes the collections of the data file; nothing here is tied to one endpoint.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builds the request handlers that the endpoint table reuses; each takes a BackendServer.Req and
 * returns an Out, whose code is 0 on success, and which can also carry paging totals or a session
 * token. ListH and One read a collection of r.server, keeping the records whose fields match
 * request parameters; matching compares values as text or exactly as numbers, and a comma list in
 * a parameter means any of those values. Save, Update, updateUser and del change the JsonObjects
 * held in the server's collections in place, while the records they answer are deep copies. The
 * either, then and withDevices combinators chain handlers, reading each result's code to decide
 * whether to go on.
 */
final class Handlers {

    private Handlers() {
    }

    /** What a handler hands to the answer template. */
    static final class Out {
        JsonElement data = JsonNull.INSTANCE;
        int total = -1;
        int pageSize = 10;
        String token;
        int code;
        String msg = "success";

        static Out of(JsonElement data) {
            Out o = new Out();
            o.data = data == null ? JsonNull.INSTANCE : data;
            return o;
        }

        static Out error(int code, String msg) {
            Out o = new Out();
            o.code = code;
            o.msg = msg;
            return o;
        }
    }

    interface Handler {
        Out run(BackendServer.Req r);
    }

    /** Request parameters that only carry the session or the client's identity, never data to store. */
    static final Set<String> META = new HashSet<>(Arrays.asList("token", "passKey", "passkey", "language", "lang",
            "clientDate", "appVersion", "appProjectName", "platform", "timeStamp", "signature", "signParams", "useruid"));

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** The value as text: "1.0" and "1" compare equal, so numbers stored either way match. */
    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) return e.toString();
        String s = e.getAsString();
        return s.matches("-?\\d+\\.0+") ? s.substring(0, s.indexOf('.')) : s;
    }

    static boolean same(JsonElement e, String v) {
        String t = text(e);
        if (t == null) return false;
        if (t.equals(v)) return true;
        try {
            // exact, so that long numbers such as 20-digit card numbers only match themselves
            return new BigDecimal(t).compareTo(new BigDecimal(v)) == 0;
        } catch (NumberFormatException x) {
            return false;
        }
    }

    static double num(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? 0 : Double.parseDouble(e.getAsString());
        } catch (Exception x) {
            return 0;
        }
    }

    /** A number as JSON: whole numbers without ".0", others rounded to 2 decimals. */
    static JsonPrimitive number(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return new JsonPrimitive((long) d);
        return new JsonPrimitive(Math.round(d * 100) / 100.0);
    }

    /** Records of a collection matching "field=value" conditions (value "*" matches anything). */
    static List<JsonObject> where(BackendServer s, String coll, Map<String, String> cond) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.coll(coll)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (Map.Entry<String, String> c : cond.entrySet()) {
                if (!"*".equals(c.getValue()) && !matches(o.get(c.getKey()), c.getValue())) ok = false;
            }
            if (ok) out.add(o);
        }
        return out;
    }

    /** Equality, where a value with commas means "any of them". */
    static boolean matches(JsonElement e, String v) {
        for (String one : v.split(",")) {
            if (same(e, one.trim())) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ list with filters and paging

    static ListH list(String coll) {
        return new ListH(coll);
    }

    static final class ListH implements Handler {
        final String coll;
        final List<String[]> eq = new ArrayList<>();
        final List<String[]> like = new ArrayList<>();
        final List<String[]> range = new ArrayList<>();
        final List<String[]> between = new ArrayList<>();
        final List<String[]> joins = new ArrayList<>();
        final Map<String, String> alias = new LinkedHashMap<>();
        final Map<String, String> fixed = new LinkedHashMap<>();
        String pageParam, sizeParam, sortParam, descParam, descValue, pick;
        String[] sorts = new String[0];
        int size = 10;
        Set<String> any = new HashSet<>(Arrays.asList("all", "null", "-1"));

        ListH(String coll) {
            this.coll = coll;
        }

        /** Keeps records whose field equals the parameter (when the request sends one). */
        ListH eq(String param, String field) {
            eq.add(new String[]{param, field});
            return this;
        }

        ListH eq(String param) {
            return eq(param, param);
        }

        /** Reads a parameter value as another (e.g. a state group "5" as the states "2,3"). */
        ListH alias(String param, String value, String meaning) {
            alias.put(param + "=" + value, meaning);
            return this;
        }

        /** Keeps records where one of the fields contains the parameter, ignoring case. */
        ListH like(String param, String... fields) {
            String[] a = new String[fields.length + 1];
            a[0] = param;
            System.arraycopy(fields, 0, a, 1, fields.length);
            like.add(a);
            return this;
        }

        /** Keeps records whose numeric field lies between the two parameters (either may be missing). */
        ListH range(String minParam, String maxParam, String field) {
            range.add(new String[]{minParam, maxParam, field});
            return this;
        }

        /** Keeps records whose text field (e.g. a date) lies between the two parameters. */
        ListH between(String fromParam, String toParam, String field) {
            between.add(new String[]{fromParam, toParam, field});
            return this;
        }

        /** Puts into each record the list of records of another collection that belong to it. */
        ListH join(String target, String coll, String foreignField, String localField, String pick) {
            joins.add(new String[]{target, coll, foreignField, localField, pick});
            return this;
        }

        /** A fixed condition, e.g. only open alarms. */
        ListH where(String field, String value) {
            fixed.put(field, value);
            return this;
        }

        /** Pages by the two parameters (page numbers start at 1; a missing size uses the default). */
        ListH page(String pageParam, String sizeParam) {
            this.pageParam = pageParam;
            this.sizeParam = sizeParam;
            return this;
        }

        ListH size(int n) {
            size = n;
            return this;
        }

        /** Orders by the parameter's value: each entry is "value:field" or "value:-field" (descending). */
        ListH sort(String param, String... valueFields) {
            sortParam = param;
            sorts = valueFields;
            return this;
        }

        /** A request whose parameter has the value orders descending by the sort field. */
        ListH descWhen(String param, String value) {
            descParam = param;
            descValue = value;
            return this;
        }

        /** Answers the list of one field of each record (e.g. a list of serial numbers). */
        ListH pick(String field) {
            pick = field;
            return this;
        }

        List<JsonObject> filtered(BackendServer.Req r) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Handlers.where(r.server, coll, fixed)) {
                boolean ok = true;
                for (String[] f : eq) {
                    String v = r.p(f[0]);
                    if (v != null && alias.containsKey(f[0] + "=" + v)) v = alias.get(f[0] + "=" + v);
                    if (v != null && !any.contains(v.toLowerCase(Locale.ROOT)) && !matches(o.get(f[1]), v)) ok = false;
                }
                for (String[] f : like) {
                    String v = r.p(f[0]);
                    if (v == null) continue;
                    boolean hit = false;
                    for (int i = 1; i < f.length; i++) {
                        String t = text(o.get(f[i]));
                        if (t != null && t.toLowerCase(Locale.ROOT).contains(v.toLowerCase(Locale.ROOT))) hit = true;
                    }
                    if (!hit) ok = false;
                }
                for (String[] f : between) {
                    String t = String.valueOf(text(o.get(f[2])));
                    String lo = r.p(f[0]), hi = r.p(f[1]);
                    if (lo != null && t.compareTo(lo) < 0) ok = false;
                    if (hi != null && t.compareTo(hi) > 0 && !t.startsWith(hi)) ok = false;
                }
                for (String[] f : range) {
                    double n = num(o.get(f[2]));
                    String lo = r.p(f[0]), hi = r.p(f[1]);
                    if (lo != null && n < num(new JsonPrimitive(lo))) ok = false;
                    if (hi != null && n > num(new JsonPrimitive(hi))) ok = false;
                }
                if (ok) out.add(o);
            }
            String order = sortParam == null ? null : r.p(sortParam);
            for (String vf : sorts) {
                String[] a = vf.split(":");
                if (!a[0].equals(order)) continue;
                boolean desc = a[1].startsWith("-") || descParam != null && descValue.equals(r.p(descParam));
                String field = a[1].startsWith("-") ? a[1].substring(1) : a[1];
                out.sort((x, y) -> {
                    int c = Double.compare(num(x.get(field)), num(y.get(field)));
                    if (c == 0) c = String.valueOf(text(x.get(field))).compareTo(String.valueOf(text(y.get(field))));
                    return desc ? -c : c;
                });
            }
            return out;
        }

        @Override
        public Out run(BackendServer.Req r) {
            List<JsonObject> all = filtered(r);
            int n = sizeParam == null ? size : Math.max(1, r.num(sizeParam, size));
            int page = pageParam == null ? 0 : Math.max(1, r.num(pageParam, 1));
            List<JsonObject> shown = page == 0 ? all : all.subList(Math.min(all.size(), (page - 1) * n), Math.min(all.size(), page * n));
            JsonArray a = new JsonArray();
            for (JsonObject o : shown) {
                if (pick == null) a.add(joined(r, copy(o), joins));
                else if (o.has(pick)) a.add(o.get(pick));
            }
            Out out = Out.of(a);
            out.total = all.size();
            out.pageSize = page == 0 ? Math.max(1, all.size()) : n;
            return out;
        }
    }

    // ------------------------------------------------------------------ one record, one object

    /**
     * The first record whose field equals the parameter (and every further condition); a field "*"
     * in a record matches any value, so such a record is the default for values the data lacks.
     */
    static One one(String coll, String param, String field) {
        return new One(coll).by(param, field);
    }

    static final class One implements Handler {
        final String coll;
        final List<String[]> by = new ArrayList<>();
        final Map<String, String> fixed = new LinkedHashMap<>();
        final List<String[]> prefixes = new ArrayList<>();
        String pick;

        One(String coll) {
            this.coll = coll;
        }

        One by(String param, String field) {
            by.add(new String[]{param, field});
            return this;
        }

        One where(String field, String value) {
            fixed.put(field, value);
            return this;
        }

        /** Only records whose field is a beginning of the parameter (e.g. a bank's card number prefix). */
        One prefixOf(String param, String field) {
            prefixes.add(new String[]{param, field});
            return this;
        }

        final List<String[]> joins = new ArrayList<>();

        /** Puts into the record the list of records of another collection that belong to it. */
        One join(String target, String coll, String foreignField, String localField, String pick) {
            joins.add(new String[]{target, coll, foreignField, localField, pick});
            return this;
        }

        /** Answers one field of the record. */
        One pick(String f) {
            pick = f;
            return this;
        }

        /** The exact match, else the best default: the record matching the most conditions exactly. */
        JsonObject find(BackendServer.Req r) {
            JsonObject best = null;
            int bestScore = -1;
            for (JsonObject o : Handlers.where(r.server, coll, fixed)) {
                int score = 0;
                boolean ok = true;
                for (String[] p : prefixes) {
                    String v = r.p(p[0]), f = text(o.get(p[1]));
                    if (v == null || f == null || !v.replace(" ", "").startsWith(f)) ok = false;
                }
                for (String[] b : by) {
                    String v = r.p(b[0]);
                    JsonElement f = o.get(b[1]);
                    if (v != null && matches(f, v)) score++;
                    else if (v != null && !"*".equals(text(f))) ok = false;
                }
                if (ok && score > bestScore) {
                    best = o;
                    bestScore = score;
                }
            }
            return best;
        }

        @Override
        public Out run(BackendServer.Req r) {
            JsonObject o = find(r);
            if (o == null) return Out.error(1, "not found in " + coll);
            JsonObject c = joined(r, copy(o), joins);
            for (String[] b : by) {
                if ("*".equals(text(c.get(b[1]))) && r.p(b[0]) != null) c.addProperty(b[1], r.p(b[0]));
            }
            JsonElement d = pick == null ? c : c.get(pick);
            return Out.of(d);
        }
    }

    /** Adds the joined lists: for each join, the records (or one field of them) whose foreign field equals the local one. */
    static JsonObject joined(BackendServer.Req r, JsonObject o, List<String[]> joins) {
        for (String[] j : joins) {
            JsonArray a = new JsonArray();
            String key = text(o.get(j[3]));
            for (JsonElement e : r.server.coll(j[1])) {
                JsonObject x = e.getAsJsonObject();
                if (key != null && same(x.get(j[2]), key)) a.add(j[4] == null ? copy(x) : x.get(j[4]));
            }
            o.add(j[0], a);
        }
        return o;
    }

    /** A single object of the data file; with a key parameter, its member of that name. */
    static Handler obj(String name, String keyParam) {
        return r -> {
            JsonObject o = r.server.obj(name);
            if (keyParam == null) return Out.of(copy(o));
            String k = r.p(keyParam);
            JsonElement v = k == null ? null : o.get(k);
            return v == null ? Out.error(1, "unknown " + keyParam + ": " + k) : Out.of(v.deepCopy());
        };
    }

    static Handler obj(String name) {
        return obj(name, null);
    }

    /** The great-circle distance in km between two points given by four parameters. */
    static Handler distance(String lat1, String lon1, String lat2, String lon2) {
        return r -> Out.of(number(km(r.num(lat1, 0.0), r.num(lon1, 0.0), r.num(lat2, 0.0), r.num(lon2, 0.0))));
    }

    /** The great-circle distance in km between two points (degrees). */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double a1 = Math.toRadians(lat1), a2 = Math.toRadians(lat2);
        double dLat = a2 - a1, dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** A top-level value of the data file as it is (e.g. a list of texts). */
    static Handler value(String name) {
        return r -> Out.of(r.server.db.has(name) ? r.server.db.get(name).deepCopy() : null);
    }

    /** A field of the calling user's record. */
    static Handler user(String field) {
        return r -> Out.of(r.user == null ? null : field == null ? strip(r.user) : r.user.get(field));
    }

    static JsonObject strip(JsonObject user) {
        JsonObject u = copy(user);
        u.remove("password");
        u.remove("walletPassword");
        return u;
    }

    static Handler ok() {
        return r -> Out.of(null);
    }

    // ------------------------------------------------------------------ writes

    /**
     * Adds a record built from the request (all parameters but the session ones, renamed by map), or,
     * when the request names an existing record by the id parameter, changes that record.
     */
    static Save save(String coll, String idParam, String idField) {
        return new Save(coll, idParam, idField);
    }

    static final class Save implements Handler {
        final String coll, idParam, idField;
        final Map<String, String> map = new LinkedHashMap<>();
        final Map<String, JsonElement> set = new LinkedHashMap<>();
        final Set<String> drop = new HashSet<>();
        final List<String> nowFields = new ArrayList<>();
        final Map<String, String> userFields = new LinkedHashMap<>();
        final Map<String, String[]> also = new LinkedHashMap<>();
        final List<String[]> lookups = new ArrayList<>();
        String prefix = "";
        boolean returnId;

        Save(String coll, String idParam, String idField) {
            this.coll = coll;
            this.idParam = idParam;
            this.idField = idField;
        }

        Save map(String param, String field) {
            map.put(param, field);
            return this;
        }

        Save set(String field, Object value) {
            set.put(field, value instanceof Number ? new JsonPrimitive((Number) value) : value instanceof Boolean
                    ? new JsonPrimitive((Boolean) value) : new JsonPrimitive(String.valueOf(value)));
            return this;
        }

        Save drop(String... params) {
            drop.addAll(Arrays.asList(params));
            return this;
        }

        Save now(String field) {
            nowFields.add(field);
            return this;
        }

        /** Stamps a field of the calling user into the record (e.g. its name as "handleBy"). */
        Save fromUser(String userField, String field) {
            userFields.put(userField, field);
            return this;
        }

        /** After building the record, copies a field's value into further fields (names other views read). */
        Save also(String field, String... copies) {
            also.put(field, copies);
            return this;
        }

        /**
         * Stores in the field the value field of the record (of another collection) that the parameter names;
         * with no value field, every field of that record the new one lacks.
         */
        Save lookup(String param, String coll, String keyField, String valueField, String field) {
            lookups.add(new String[]{param, coll, keyField, valueField, field});
            return this;
        }

        /** New ids get this prefix followed by a running number. */
        Save prefix(String p) {
            prefix = p;
            return this;
        }

        Save returnId() {
            returnId = true;
            return this;
        }

        @Override
        public Out run(BackendServer.Req r) {
            JsonArray a = r.server.coll(coll);
            String id = idParam == null ? null : r.p(idParam);
            JsonObject rec = null;
            if (id != null) {
                for (JsonElement e : a) {
                    if (same(e.getAsJsonObject().get(idField), id)) rec = e.getAsJsonObject();
                }
            }
            boolean fresh = rec == null;
            if (fresh) {
                rec = new JsonObject();
                rec.addProperty(idField, id != null ? id : prefix + (System.currentTimeMillis() % 100000000L + a.size()));
            }
            if (r.body != null) {
                for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                    if (!META.contains(e.getKey()) && !drop.contains(e.getKey())) {
                        rec.add(map.getOrDefault(e.getKey(), e.getKey()), e.getValue().deepCopy());
                    }
                }
            } else {
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    if (META.contains(e.getKey()) && !map.containsKey(e.getKey()) || drop.contains(e.getKey())) continue;
                    if (e.getKey().equals(idParam)) continue;
                    rec.addProperty(map.getOrDefault(e.getKey(), e.getKey()), e.getValue());
                }
            }
            for (Map.Entry<String, JsonElement> e : set.entrySet()) rec.add(e.getKey(), e.getValue().deepCopy());
            for (String f : nowFields) rec.addProperty(f, Handlers.now());
            if (r.user != null) {
                for (Map.Entry<String, String> e : userFields.entrySet()) rec.add(e.getValue(), r.user.get(e.getKey()));
            }
            for (String[] l : lookups) {
                for (JsonElement e : r.server.coll(l[1])) {
                    if (r.p(l[0]) == null || !same(e.getAsJsonObject().get(l[2]), r.p(l[0]))) continue;
                    if (l[3] != null) rec.add(l[4], e.getAsJsonObject().get(l[3]));
                    else for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) if (!rec.has(f.getKey())) rec.add(f.getKey(), f.getValue().deepCopy());
                }
            }
            for (Map.Entry<String, String[]> e : also.entrySet()) {
                if (rec.has(e.getKey())) for (String c : e.getValue()) rec.add(c, rec.get(e.getKey()).deepCopy());
            }
            if (fresh) a.add(rec);
            return Out.of(returnId ? rec.get(idField) : copy(rec));
        }
    }

    /** Changes the records whose field equals the parameter (error when none does). */
    static Update update(String coll, String param, String field) {
        return new Update(coll, param, field);
    }

    static final class Update implements Handler {
        final String coll, param, field;
        final List<String[]> map = new ArrayList<>();
        final Map<String, JsonElement> set = new LinkedHashMap<>();
        final Map<String, String> add = new LinkedHashMap<>();
        final List<String> nowFields = new ArrayList<>();
        final Set<String> skip = new HashSet<>();
        boolean all = false, copyDefault = false;
        String[] allSuffixes = new String[0];

        Update(String coll, String param, String field) {
            this.coll = coll;
            this.param = param;
            this.field = field;
        }

        /** Copies the parameter (when sent) into the field. */
        Update map(String p, String f) {
            map.add(new String[]{p, f});
            return this;
        }

        Update map(String p) {
            return map(p, p);
        }

        /**
         * Copies every other non-session parameter into the field of the same name, or, with
         * suffixes, into the fields named by the parameter plus each suffix.
         */
        Update all(String... suffixes) {
            all = true;
            allSuffixes = suffixes;
            return this;
        }

        /** With no record for the value, first copies the default record (field "*") as that value's own. */
        Update orCopyDefault() {
            copyDefault = true;
            return this;
        }

        /** Parameters that all() leaves alone. */
        Update skip(String... params) {
            skip.addAll(Arrays.asList(params));
            return this;
        }

        Update set(String f, Object value) {
            set.put(f, value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
            return this;
        }

        /** Adds the parameter's number to the field (a negative parameter subtracts). */
        Update add(String p, String f) {
            add.put(p, f);
            return this;
        }

        Update now(String f) {
            nowFields.add(f);
            return this;
        }

        @Override
        public Out run(BackendServer.Req r) {
            String v = r.p(param);
            List<JsonObject> hit = new ArrayList<>();
            for (JsonElement e : r.server.coll(coll)) {
                if (v != null && matches(e.getAsJsonObject().get(field), v)) hit.add(e.getAsJsonObject());
            }
            if (hit.isEmpty() && copyDefault && v != null) {
                for (JsonElement e : r.server.coll(coll)) {
                    if ("*".equals(text(e.getAsJsonObject().get(field)))) {
                        JsonObject c = copy(e.getAsJsonObject());
                        c.addProperty(field, v);
                        r.server.coll(coll).add(c);
                        hit.add(c);
                        break;
                    }
                }
            }
            if (hit.isEmpty()) return Out.error(1, "not found: " + param + "=" + v);
            for (JsonObject o : hit) {
                if (all) {
                    for (Map.Entry<String, String> e : r.params.entrySet()) {
                        if (META.contains(e.getKey()) || e.getKey().equals(param) || skip.contains(e.getKey())) continue;
                        if (allSuffixes.length == 0) o.addProperty(e.getKey(), e.getValue());
                        for (String sfx : allSuffixes) o.addProperty(e.getKey() + sfx, e.getValue());
                    }
                }
                for (String[] m : map) {
                    String pv = r.params.get(m[0]);
                    if (pv != null) o.addProperty(m[1], pv);
                }
                for (Map.Entry<String, JsonElement> e : set.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
                for (Map.Entry<String, String> e : add.entrySet()) {
                    double d = num(o.get(e.getValue())) + num(new JsonPrimitive(r.p(e.getKey(), "0")));
                    o.add(e.getValue(), number(d));
                }
                for (String f : nowFields) o.addProperty(f, Handlers.now());
            }
            return Out.of(copy(hit.get(0)));
        }
    }

    /** Changes the calling user's record: copies parameters into fields. */
    static Handler updateUser(String... paramFieldPairs) {
        return r -> {
            if (r.user == null) return Out.error(1, "no user");
            for (int i = 0; i + 1 < paramFieldPairs.length; i += 2) {
                String v = r.params.get(paramFieldPairs[i]);
                if (v != null) r.user.addProperty(paramFieldPairs[i + 1], v);
            }
            return Out.of(strip(r.user));
        };
    }

    /** Removes the records whose field equals the parameter (error when none does). */
    static Handler del(String coll, String param, String field) {
        return r -> {
            String v = r.p(param);
            JsonArray a = r.server.coll(coll);
            int before = a.size();
            for (int i = a.size() - 1; i >= 0; i--) {
                if (v != null && matches(a.get(i).getAsJsonObject().get(field), v)) a.remove(i);
            }
            return a.size() < before ? Out.of(new JsonPrimitive(before - a.size())) : Out.error(1, "not found: " + param + "=" + v);
        };
    }

    // ------------------------------------------------------------------ checks, sessions, payment

    /** Passes when the parameter equals the calling user's field (or its MD5, as the app may send); else answers the error. */
    static Handler check(String param, String userField, int code, String msg) {
        return r -> {
            String want = r.user == null ? null : text(r.user.get(userField));
            String got = r.p(param);
            return want != null && got != null && (want.equals(got) || BackendServer.md5(want).equalsIgnoreCase(got))
                    ? Out.of(null) : Out.error(code, msg);
        };
    }

    /** Passes when the parameter is one of the values of a field of a collection (e.g. a known SN). */
    static Handler exists(String coll, String param, String field, int code, String msg) {
        return r -> {
            String v = r.p(param);
            for (JsonElement e : r.server.coll(coll)) {
                if (v != null && same(e.getAsJsonObject().get(field), v)) return Out.of(copy(e.getAsJsonObject()));
            }
            return Out.error(code, msg);
        };
    }

    /** Passes when the parameter is not yet a value of the field (e.g. a module not yet added). */
    static Handler absent(String coll, String param, String field, int code, String msg) {
        return r -> {
            Out o = exists(coll, param, field, 1, "").run(r);
            return o.code == 0 ? Out.error(code, msg) : Out.of(null);
        };
    }

    /** Passes when the parameter is the verification code of the data file (SMS and e-mail codes). */
    static Handler codeOk(String param) {
        return r -> {
            String want = text(r.server.obj("verify").get("code"));
            return want != null && want.equals(r.p(param)) ? Out.of(null) : Out.error(1, "Wrong verification code");
        };
    }

    /** The first handler that succeeds; else the last one's error. */
    static Handler either(Handler... hs) {
        return r -> {
            Out o = Out.error(1, "failed");
            for (Handler h : hs) {
                o = h.run(r);
                if (o.code == 0) return o;
            }
            return o;
        };
    }

    /** Log-in by account and password; answers the user (without passwords) and a new token. */
    static Handler login(String accountParam, String passwordParam) {
        return r -> {
            JsonObject u = r.server.checkLogin(r.p(accountParam), r.p(passwordParam));
            if (u == null) return Out.error(10001, "Wrong account or password");
            Out o = Out.of(strip(u));
            o.token = r.server.openSession(u);
            return o;
        };
    }

    /** Log-in as the user whose field "loginName" equals the given name (demo and SMS log-in). */
    static Handler loginAs(String loginName) {
        return r -> {
            for (JsonElement e : r.server.coll("users")) {
                JsonObject u = e.getAsJsonObject();
                if (loginName.equals(text(u.get("loginName")))) {
                    Out o = Out.of(strip(u));
                    o.token = r.server.openSession(u);
                    return o;
                }
            }
            return Out.error(10001, "No such account");
        };
    }

    /** Log-in as the user whose field equals the parameter (e.g. the phone of an SMS log-in). */
    static Handler loginBy(String field, String param) {
        return r -> {
            String v = r.p(param);
            for (JsonElement e : r.server.coll("users")) {
                JsonObject u = e.getAsJsonObject();
                if (v != null && v.equals(text(u.get(field)))) {
                    Out o = Out.of(strip(u));
                    o.token = r.server.openSession(u);
                    return o;
                }
            }
            return Out.error(10001, "No such account");
        };
    }

    static Handler logout() {
        return r -> {
            String uid = r.p("passKey", r.user == null ? null : text(r.user.get("userUid")));
            if (uid != null) r.server.closeSessions(uid);
            return Out.of(null);
        };
    }

    /** Payment sign calls: no signature is made, so the order stays unpaid. */
    static Handler unpaid() {
        return r -> Out.error(1, "Payment is not available here: the order stays unpaid");
    }

    /**
     * Runs the save, then the device handler for each SN of the comma list in snParam, with the saved record's id as
     * plantUid and the power at the same place of the comma list in powerParam; answers the save's data.
     */
    static Handler withDevices(Handler save, String snParam, String powerParam, Handler device) {
        return r -> {
            Out out = save.run(r);
            if (out.code != 0 || r.p(snParam) == null) return out;
            String[] sns = r.p(snParam).split(","), powers = r.p(powerParam, "").split(",");
            for (int i = 0; i < sns.length; i++) {
                Map<String, String> p = new LinkedHashMap<>();
                p.put("deviceSn", sns[i].trim());
                p.put("plantUid", text(out.data));
                if (i < powers.length) p.put("power", powers[i].trim());
                device.run(new BackendServer.Req(r, p));
            }
            return out;
        };
    }

    /** Runs the handlers in turn, stopping at the first error; answers the last one's data. */
    static Handler then(Handler... hs) {
        return r -> {
            Out last = Out.of(null);
            for (Handler h : hs) {
                last = h.run(r);
                if (last.code != 0) return last;
            }
            return last;
        };
    }
}
