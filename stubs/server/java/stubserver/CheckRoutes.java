package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubState.num;
import static stubserver.StubState.obj;
import static stubserver.StubState.str;

/**
 * Check lists: supervisors make them (for all of the team 261, its managers 260 or selected members
 * 259; always 283 or for a period 284); members fill today's in; supervisors see the results by day.
 */
final class CheckRoutes {
    private final StubState st;

    CheckRoutes(StubState st) { this.st = st; }

    void register(Map<String, StubServer.Route> r) {
        r.put("createAdminChecklist", c -> save(c, null));
        r.put("updateAdminChecklist", c -> save(c, owned(c)));
        r.put("deleteAdminChecklist", c -> { st.checklists.remove(owned(c)); return null; });
        r.put("listAdminChecklists", this::listAdminChecklists);
        r.put("listAdminCheckHistory", this::listAdminCheckHistory);
        r.put("listChecks", this::listChecks);
        r.put("updateCheck", this::updateCheck);
    }

    private StubState.Member leader(StubServer.Call c, boolean change) {
        StubState.Member m = c.me();
        if (!m.leader() || (change && m.level() == 405)) throw StubServer.fail(403, "Only team leaders and managers can do this.");
        return m;
    }

    private boolean mine(StubState.Member me, StubState.Checklist cl) { return me.level() == 404 || cl.teamIdx == me.teamIdx; }

    private StubState.Checklist owned(StubServer.Call c) {
        StubState.Member me = leader(c, true);
        for (StubState.Checklist cl : st.checklists) if (cl.idx == c.id() && mine(me, cl)) return cl;
        throw StubServer.fail(404, "No such check list.");
    }

    /** AdminCheckListData: title, items (attrList), period, alarm and members. */
    private Object save(StubServer.Call c, StubState.Checklist old) {
        StubState.Member me = leader(c, true);
        JsonObject b = c.body().deepCopy();
        String ttl = str(b, "ttl");
        if (ttl == null || ttl.isBlank()) throw StubServer.fail(400, "Enter the title of the check list.");
        JsonArray items = new JsonArray();
        if (b.has("attrList") && b.get("attrList").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("attrList")) {
                String t = str(e, "ttl");
                if (t == null || t.isBlank()) continue;
                items.add(obj("no", items.size() + 1, "idx", num(e, "idx") > 0 ? num(e, "idx") : st.nextId(), "ttl", t));
            }
        if (items.size() == 0) throw StubServer.fail(400, "Add at least one check item.");
        b.add("attrList", items);
        JsonArray users = new JsonArray();
        if (num(b, "userTypeIdx") == 259) {
            if (b.has("userList") && b.get("userList").isJsonArray())
                for (JsonElement e : b.getAsJsonArray("userList")) if (st.inScope(me, num(e, "userIdx"))) users.add(num(e, "userIdx"));
            if (users.size() == 0) throw StubServer.fail(400, "Select the members of the check list.");
        }
        b.add("userList", users);
        if (num(b, "dateTypeIdx") == 284 && (StubState.parseDate(str(b, "strtYmd")) == null || StubState.parseDate(str(b, "endYmd")) == null))
            throw StubServer.fail(400, "Select the period of the check list.");
        StubState.Checklist cl = old != null ? old : new StubState.Checklist();
        cl.data = b;
        if (old == null) {
            cl.idx = st.nextId();
            cl.ownerIdx = me.userIdx;
            cl.teamIdx = me.teamIdx;
            st.checklists.add(cl);
        }
        return null;
    }

    /** The members a check list is for on a day (none outside its period). */
    private List<StubState.Member> assignees(StubState.Checklist cl, LocalDate d) {
        List<StubState.Member> out = new ArrayList<>();
        if (num(cl.data, "dateTypeIdx") == 284) {
            LocalDate s = StubState.parseDate(str(cl.data, "strtYmd")), e = StubState.parseDate(str(cl.data, "endYmd"));
            if (s == null || e == null || d.isBefore(s) || d.isAfter(e)) return out;
        }
        int type = num(cl.data, "userTypeIdx");
        JsonArray users = cl.data.getAsJsonArray("userList");
        for (StubState.Member m : st.members.values()) {
            if (!m.active) continue;
            boolean in = type == 259 ? users.contains(new com.google.gson.JsonPrimitive(m.userIdx))
                    : m.teamIdx == cl.teamIdx && (type != 260 || m.leader());
            if (in) out.add(m);
        }
        return out;
    }

    private Object listAdminChecklists(StubServer.Call c) {
        StubState.Member me = leader(c, false);
        JsonArray a = new JsonArray();
        for (StubState.Checklist cl : st.checklists) {
            if (!mine(me, cl)) continue;
            JsonObject o = cl.data.deepCopy();
            o.addProperty("idx", cl.idx);
            for (String k : new String[]{"dateTypeIdx", "notiTypeIdx", "userTypeIdx"})
                if (num(o, k) > 0) o.addProperty(k.replace("Idx", "Nm"), st.name(num(o, k)));
            LocalDate s = StubState.parseDate(str(o, "strtYmd")), e = StubState.parseDate(str(o, "endYmd"));
            if (s != null) { o.addProperty("strtYmd", s.format(StubState.VIEW)); o.addProperty("strtWeekNm", StubState.weekNm(s)); }
            if (e != null) { o.addProperty("endYmd", e.format(StubState.VIEW)); o.addProperty("endWeekNm", StubState.weekNm(e)); }
            List<StubState.Member> users = new ArrayList<>();
            for (JsonElement u : cl.data.getAsJsonArray("userList")) users.add(st.members.get(u.getAsInt()));
            o.add("userList", st.workers(users));
            a.add(o);
        }
        return a;
    }

    private static String key(StubState.Checklist cl, StubState.Member m, LocalDate d) { return cl.idx + ":" + m.userIdx + ":" + d; }

    /** The items of a check list with the member's answers (checkValue "1,0,..."). */
    private static JsonArray items(StubState.Checklist cl, StubState.CheckResult res) {
        String[] values = res == null || res.checkValue == null ? new String[0] : res.checkValue.split(",");
        JsonArray a = new JsonArray();
        int i = 0;
        for (JsonElement e : cl.data.getAsJsonArray("attrList")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("checkIdx", cl.idx);
            o.addProperty("checkYn", i < values.length && "1".equals(values[i].trim()) ? "Y" : "N");
            a.add(o);
            i++;
        }
        return a;
    }

    private static int checked(JsonArray items) {
        int n = 0;
        for (JsonElement e : items) if ("Y".equals(str(e, "checkYn"))) n++;
        return n;
    }

    /** AdminCheckMainReqData(trgtYmd) -> per check list of the team: how many filled it in, and each member's answers. */
    private Object listAdminCheckHistory(StubServer.Call c) {
        StubState.Member me = leader(c, false);
        LocalDate d = c.qdate("trgtYmd", st.today());
        JsonArray a = new JsonArray();
        for (StubState.Checklist cl : st.checklists) {
            if (!mine(me, cl)) continue;
            JsonArray users = new JsonArray();
            int done = 0;
            for (StubState.Member m : assignees(cl, d)) {
                StubState.CheckResult res = st.checkResults.get(key(cl, m, d));
                JsonArray items = items(cl, res);
                if (res != null) done++;
                users.add(obj("idx", cl.idx, "ttl", str(cl.data, "ttl"), "checkUserName", m.name(), "rank", str(m.user, "rank"),
                        "checkYn", res != null ? "Y" : "N", "checkValue", res == null ? null : res.checkValue, "memo", res == null ? null : res.memo,
                        "attrCnt", items.size(), "checkCnt", checked(items), "attrList", items));
            }
            a.add(obj("idx", cl.idx, "ttl", str(cl.data, "ttl"), "total", users.size(), "check", done, "userList", users));
        }
        return a;
    }

    /** WorkerCheckData: today's check lists of the caller with their answers. */
    private Object listChecks(StubServer.Call c) {
        StubState.Member me = c.me();
        LocalDate d = st.today();
        JsonArray a = new JsonArray();
        for (StubState.Checklist cl : st.checklists) {
            if (!assignees(cl, d).contains(me)) continue;
            StubState.CheckResult res = st.checkResults.get(key(cl, me, d));
            a.add(obj("idx", cl.idx, "ttl", str(cl.data, "ttl"), "checkUserName", me.name(), "checkYn", res != null ? "Y" : "N",
                    "memo", res == null ? null : res.memo, "checkValue", res == null ? null : res.checkValue, "attrList", items(cl, res)));
        }
        return a;
    }

    /** CheckReqData(memo, checkValue "1,0,..."): the caller's answers to a check list for today. */
    private Object updateCheck(StubServer.Call c) {
        StubState.Member me = c.me();
        LocalDate d = st.today();
        for (StubState.Checklist cl : st.checklists) {
            if (cl.idx != c.id()) continue;
            if (!assignees(cl, d).contains(me)) throw StubServer.fail(403, "This check list is not yours today.");
            StubState.CheckResult res = new StubState.CheckResult();
            res.memo = str(c.body(), "memo");
            res.checkValue = str(c.body, "checkValue");
            res.time = st.now();
            st.checkResults.put(key(cl, me, d), res);
            return null;
        }
        throw StubServer.fail(404, "No such check list.");
    }
}
