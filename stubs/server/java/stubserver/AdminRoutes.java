package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubState.dur;
import static stubserver.StubState.num;
import static stubserver.StubState.obj;
import static stubserver.StubState.str;

/**
 * Supervisor (levels 403-405; 404 sees the whole company, 403/405 their team, 405 may not approve or
 * change): approvals, the team's attendance by date and by period, the team, admins, notices.
 */
final class AdminRoutes {
    private final StubState st;

    AdminRoutes(StubState st) { this.st = st; }

    void register(Map<String, StubServer.Route> r) {
        r.put("listAdminRequests", this::listAdminRequests);
        r.put("updateAdminRequest", this::updateAdminRequest);
        r.put("updateAdminFlexRequest", this::updateAdminFlexRequest);
        r.put("getAdminWorkingDates", this::getAdminWorkingDates);
        r.put("getAdminWorkPeriodSummary", this::getAdminWorkPeriodSummary);
        r.put("getTeam", this::getTeam);
        r.put("getTeamSearch", this::getTeamSearch);
        r.put("listTeamWorkers", c -> st.workers(teamWorkers(c.me())));
        r.put("listAdminUsers", c -> st.workers(matching(st.scope(leader(c)), c.q("searchValue"))));
        r.put("listAdmins", this::listAdmins);
        r.put("findAdmins", this::findAdmins);
        r.put("listFlexTeamUsers", this::listFlexTeamUsers);
        r.put("addTeamMember", this::addTeamMember);
        r.put("removeTeamMember", this::removeTeamMember);
        r.put("activateTeamMember", c -> { teamMember(c, true).active = true; return null; });
        r.put("updateTeamNotification", c -> { teamMember(c, false).pushYn = !"N".equals(c.q("pushYn")); return null; });
        r.put("addAdmin", c -> { target(c).admin = true; return null; });
        r.put("removeAdmin", c -> { target(c).admin = false; return null; });
        r.put("sendNotice", this::sendNotice);
    }

    private StubState.Member leader(StubServer.Call c) {
        StubState.Member m = c.me();
        if (!m.leader()) throw StubServer.fail(403, "Only team leaders and managers can do this.");
        return m;
    }

    /** A leader who may change things (405 may only look). */
    private StubState.Member deciding(StubServer.Call c) {
        StubState.Member m = leader(c);
        if (m.level() == 405) throw StubServer.fail(403, "You have no permission for this.");
        return m;
    }

    // ---- approvals -----------------------------------------------------------------------------------

    /** RequestListData -> AdminResListData: the team's requests (and work plans as type 280) of a type (0 = all) with a day in
     *  the period or made in it (the screens ask for the past months up to today, and a request is made before its days). */
    private Object listAdminRequests(StubServer.Call c) {
        StubState.Member me = leader(c);
        int type = c.qi("reqTypeIdx");
        LocalDate from = c.qdate("sdate", LocalDate.MIN), to = c.qdate("edate", LocalDate.MAX);
        List<JsonObject> rows = new ArrayList<>();
        for (StubState.Request r : st.requests)
            if (r.userIdx != me.userIdx && st.inScope(me, r.userIdx) && (type == 0 || type == r.typeIdx)
                    && (PlanRoutes.overlaps(r.dates, from, to) || PlanRoutes.overlaps(List.of(r.regTime.toLocalDate()), from, to)))
                rows.add(st.requestData(r));
        if (type == 0 || type == 280)
            for (StubState.Plan p : st.plans) {
                if (p.byAdmin || p.users.contains(me.userIdx) || !st.inScope(me, p.users.get(0))
                        || ((p.end.isBefore(from) || p.start.isAfter(to)) && !PlanRoutes.overlaps(List.of(p.regTime.toLocalDate()), from, to))) continue;
                StubState.Member m = st.members.get(p.users.get(0));
                rows.add(obj("idx", p.idx, "userIdx", m.userIdx, "userNm", m.name(), "reqTypeIdx", 280, "reqTypeNm", st.name(280),
                        "reqDate", p.regTime.format(StubState.VIEW), "reqWeekNm", StubState.weekNm(p.regTime.toLocalDate()),
                        "strtDate", p.start.format(StubState.VIEW), "strtWeekNm", StubState.weekNm(p.start),
                        "endDate", p.end.format(StubState.VIEW), "endWeekNm", StubState.weekNm(p.end),
                        "workTypeIdx", p.workTypeDetailIdx, "workTypeNm", st.codeName(p.workTypeDetailIdx), "reqConts", p.conts,
                        "statusIdx", p.status, "statusNm", st.name(p.status), "aprvConts", p.aprvConts));
            }
        rows.sort((a, b) -> str(b, "reqDate").compareTo(str(a, "reqDate")));
        int wait = 0, approve = 0, reject = 0;
        JsonArray list = new JsonArray();
        for (JsonObject o : rows) {
            int s = num(o, "statusIdx");
            if (s == 188) wait++;
            else if (s == 189) approve++;
            else if (s == 190) reject++;
            list.add(o);
        }
        return obj("list", list, "wait", wait, "approve", approve, "reject", reject);
    }

    private int decision(StubServer.Call c) {
        int status = num(c.body(), "aprvStatusIdx");
        if (status != 189 && status != 190 && status != 449) throw StubServer.fail(400, "Approve or return the request.");
        return status;
    }

    /** AdminReqData(aprvStatusIdx 189 approve / 190 return / 449 cancel, aprvConts) on a team member's request. */
    private Object updateAdminRequest(StubServer.Call c) {
        StubState.Member me = deciding(c);
        StubState.Request r = st.request(c.id());
        if (r == null || r.userIdx == me.userIdx || !st.inScope(me, r.userIdx)) throw StubServer.fail(404, "No such request.");
        int status = decision(c);
        if (status == 449 ? r.status != 189 : r.status != 188) throw StubServer.fail(400, "This request has already been handled.");
        CommuteRoutes.decide(st, r, status, str(c.body, "aprvConts"), me);
        return null;
    }

    /** AdminReqData on a member's work plan (the 280 rows): approve, return, or cancel an approved one. */
    private Object updateAdminFlexRequest(StubServer.Call c) {
        StubState.Member me = deciding(c);
        StubState.Plan p = st.plan(c.id());
        if (p == null || p.users.contains(me.userIdx) || !st.inScope(me, p.users.get(0))) throw StubServer.fail(404, "No such work plan.");
        int status = decision(c);
        if (status == 449 ? p.status != 189 : p.status != 188) throw StubServer.fail(400, "This work plan has already been handled.");
        p.status = status;
        p.aprvConts = str(c.body, "aprvConts");
        p.aprvTime = st.now();
        p.aprvUserIdx = me.userIdx;
        for (int u : p.users)
            st.addNotice(0, u, me.userIdx, "Work plan " + p.start.format(StubState.VIEW) + ": " + st.name(status),
                    p.aprvConts == null ? "Your work plan was " + st.name(status).toLowerCase() + "." : p.aprvConts, "sample://move?menu_type=request&view_type=plan");
        return null;
    }

    // ---- attendance ------------------------------------------------------------------------------------

    private List<StubState.Member> members(StubServer.Call c) {
        List<StubState.Member> scope = st.scope(leader(c));
        int userIdx = c.qi("userIdx");
        if (userIdx <= 0) return scope;
        for (StubState.Member m : scope) if (m.userIdx == userIdx) return List.of(m);
        throw StubServer.fail(404, "No such team member.");
    }

    /** PeriodUserReqData -> AdminWorkingDateData: per day (newest first) the members' commutes, and the counts. */
    private Object getAdminWorkingDates(StubServer.Call c) {
        List<StubState.Member> members = members(c);
        LocalDate today = st.today();
        LocalDate from = c.qdate("sdate", today), to = c.qdate("edate", today);
        if (to.isAfter(today)) to = today;
        JsonArray days = new JsonArray();
        for (LocalDate d = to; !d.isBefore(from); d = d.minusDays(1)) {
            JsonArray list = new JsonArray();
            for (StubState.Member m : members)
                if (st.workday(m, d) || !st.approved(m.userIdx, d, 276, 277).isEmpty()) list.add(st.commuteData(m, d));
            if (list.size() > 0)
                days.add(obj("date", d.format(StubState.VIEW), "weekNm", StubState.weekNm(d), "dateFront", d.format(StubState.VIEW), "list", list));
        }
        return obj("histList", days, "histSum", sum(members, from, to), "teamCnt", members.size(), "reqCnt", waiting(c.me()));
    }

    /** AdminHistorySumData of the members in the period. */
    private JsonObject sum(List<StubState.Member> members, LocalDate from, LocalDate to) {
        int working = 0, late = 0, unchecked = 0, vacation = 0, overWeek = 0, overMax = 0;
        LocalDate today = st.today();
        for (StubState.Member m : members) {
            for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(today); d = d.plusDays(1)) {
                StubState.Commute cm = st.commute(m.userIdx, d, false);
                if (!st.approved(m.userIdx, d, 277).isEmpty()) vacation++;
                else if (cm != null && cm.start != null) {
                    working++;
                    if (cm.startStatus == 177) late++;
                } else if (st.planned(m, d) != null && st.approved(m.userIdx, d, 276).isEmpty()) unchecked++;
            }
            int week = 0;
            for (LocalDate d = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); !d.isAfter(today); d = d.plusDays(1))
                week += st.workedMinutes(st.commute(m.userIdx, d, false));
            if (week > num(m.user, "weeklyHour") * 60) overWeek++;
            if (week > num(m.user, "weeklyMaxHour") * 60) overMax++;
        }
        return obj("working", working, "late", late, "unchecked", unchecked, "notwork", unchecked, "vacation", vacation,
                "weeklyTimeCnt", overWeek, "weeklyMaxTimeCnt", overMax);
    }

    private int waiting(StubState.Member me) {
        int n = 0;
        for (StubState.Request r : st.requests) if (r.status == 188 && r.userIdx != me.userIdx && st.inScope(me, r.userIdx)) n++;
        for (StubState.Plan p : st.plans) if (p.status == 188 && !p.byAdmin && !p.users.contains(me.userIdx) && st.inScope(me, p.users.get(0))) n++;
        return n;
    }

    /** PeriodReqData -> WorkPeriodData: per member the worked, overtime and break hours, late and unchecked days. */
    private Object getAdminWorkPeriodSummary(StubServer.Call c) {
        List<StubState.Member> members = members(c);
        LocalDate today = st.today();
        LocalDate from = c.qdate("sdate", today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))), to = c.qdate("edate", today);
        double weeks = Math.max(1, ChronoUnit.DAYS.between(from, to) + 1) / 7.0;
        JsonArray list = new JsonArray();
        for (StubState.Member m : members) {
            int worked = 0, breaks = 0, late = 0, unchecked = 0;
            for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(today); d = d.plusDays(1)) {
                StubState.Commute cm = st.commute(m.userIdx, d, false);
                worked += st.workedMinutes(cm);
                breaks += st.breakMinutes(cm);
                if (cm != null && cm.startStatus == 177) late++;
                if ((cm == null || cm.start == null) && st.planned(m, d) != null && st.approved(m.userIdx, d, 276, 277).isEmpty()) unchecked++;
            }
            long standard = Math.round(num(m.user, "weeklyHour") * 60 * weeks);
            list.add(obj("userNm", m.name(), "workTime", dur(worked), "wklyTime", dur(num(m.user, "weeklyHour") * 60L),
                    "wklyMaxTime", dur(num(m.user, "weeklyMaxHour") * 60L), "overTime", dur(Math.max(0, worked - standard)),
                    "breakTime", dur(breaks), "late", late, "unCheck", unchecked, "uncheck", unchecked));
        }
        return obj("histList", list, "histSummary", sum(members, from, to), "teamCnt", members.size(), "reqCnt", waiting(c.me()));
    }

    // ---- team and admins -----------------------------------------------------------------------------

    /** The active members of the caller's team (404: the company). */
    private List<StubState.Member> teamWorkers(StubState.Member me) {
        List<StubState.Member> out = new ArrayList<>();
        for (StubState.Member m : st.members.values())
            if (m.active && (me.level() == 404 || (m.teamIdx == me.teamIdx && m.teamIdx != 0))) out.add(m);
        return out;
    }

    private List<StubState.Member> matching(List<StubState.Member> list, String search) {
        if (search == null || search.isBlank()) return list;
        String digits = StubState.digits(search);
        List<StubState.Member> out = new ArrayList<>();
        for (StubState.Member m : list)
            if (m.name().toLowerCase().contains(search.trim().toLowerCase()) || (!digits.isEmpty() && m.phone().contains(digits))) out.add(m);
        return out;
    }

    /** TeamData: the team's members (userList) and the members asking to join it (requestUserList). */
    private Object getTeam(StubServer.Call c) {
        StubState.Member me = leader(c);
        List<StubState.Member> users = new ArrayList<>(), asking = new ArrayList<>();
        for (StubState.Member m : st.members.values()) {
            if (m == me || !(me.level() == 404 || m.teamIdx == me.teamIdx) || m.teamIdx == 0) continue;
            (m.active ? users : asking).add(m);
        }
        return obj("userList", ranked(users), "requestUserList", ranked(asking));
    }

    /** The team lists also carry "level" as the rank within the company (1 = plain member, from lvlIdx 401): the app offers
     *  accept/reject, remove and the push switch only for level 1. */
    private JsonArray ranked(List<StubState.Member> list) {
        JsonArray a = st.workers(list);
        for (JsonElement e : a) e.getAsJsonObject().addProperty("level", num(e.getAsJsonObject(), "lvlIdx") - 400);
        return a;
    }

    /** WorkerReqData(searchValue) -> TeamData: the company's members outside the caller's team, to add. */
    private Object getTeamSearch(StubServer.Call c) {
        StubState.Member me = leader(c);
        List<StubState.Member> out = new ArrayList<>();
        for (StubState.Member m : st.members.values()) if (m.teamIdx != me.teamIdx || !m.active) out.add(m);
        return obj("userList", st.workers(matching(out, c.q("searchValue"))), "requestUserList", new JsonArray());
    }

    /** AddMemberData(strArr = user ids): they join the caller's team. */
    private Object addTeamMember(StubServer.Call c) {
        StubState.Member me = deciding(c);
        JsonElement ids = c.body().get("strArr");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw StubServer.fail(400, "Select the members to add.");
        for (JsonElement e : ids.getAsJsonArray()) {
            StubState.Member m = st.members.get(num(obj("v", e), "v"));
            if (m == null) throw StubServer.fail(404, "No such member: " + e);
            m.teamIdx = me.teamIdx;
            m.active = true;
        }
        return null;
    }

    /** A member of the caller's team (pending = a member asking to join). */
    private StubState.Member teamMember(StubServer.Call c, boolean pending) {
        StubState.Member me = deciding(c);
        StubState.Member m = st.members.get(c.id());
        if (m == null || m == me || m.teamIdx == 0 || !(me.level() == 404 || m.teamIdx == me.teamIdx) || (pending && m.active))
            throw StubServer.fail(404, pending ? "No such request to join." : "No such team member.");
        return m;
    }

    /** Rejects a request to join, or takes a member off the team. */
    private Object removeTeamMember(StubServer.Call c) {
        StubState.Member m = teamMember(c, false);
        m.teamIdx = 0;
        m.active = false;
        return null;
    }

    private StubState.Member target(StubServer.Call c) {
        deciding(c);
        StubState.Member m = st.members.get(c.id());
        if (m == null) throw StubServer.fail(404, "No such member.");
        return m;
    }

    private Object listAdmins(StubServer.Call c) {
        c.me();
        List<StubState.Member> out = new ArrayList<>();
        for (StubState.Member m : st.members.values()) if (m.admin) out.add(m);
        return st.workers(out);
    }

    /** WorkerReqData(searchValue) -> the company's members who are not admins yet. */
    private Object findAdmins(StubServer.Call c) {
        c.me();
        List<StubState.Member> out = new ArrayList<>();
        for (StubState.Member m : st.members.values()) if (!m.admin && m.active) out.add(m);
        return st.workers(matching(out, c.q("searchValue")));
    }

    /** WorkPlanMemberReqData -> the team's flexible-work members (those a whole-team plan takes in), each with isBool1 = no
     *  approved plan and isBool2 = no waiting plan in the period but the one edited (scheIdx): MakePlanFragment lets the
     *  whole team be picked only when every member has both, as the plan is refused for a member with another plan. */
    private Object listFlexTeamUsers(StubServer.Call c) {
        StubState.Member me = leader(c);
        LocalDate from = c.qdate("sdate", LocalDate.MIN), to = c.qdate("edate", LocalDate.MAX);
        int scheIdx = c.qi("scheIdx");
        List<StubState.Member> out = new ArrayList<>();
        for (StubState.Member m : st.scope(me)) if (m.style() == 323 && m != me) out.add(m);
        out = matching(out, c.q("searchValue"));
        JsonArray a = st.workers(out);
        for (int i = 0; i < out.size(); i++) {
            boolean approved = false, waiting = false;
            for (StubState.Plan p : st.plans)
                if (p.idx != scheIdx && p.users.contains(out.get(i).userIdx) && !p.end.isBefore(from) && !p.start.isAfter(to)) {
                    approved |= p.status == 189;
                    waiting |= p.status == 188;
                }
            a.get(i).getAsJsonObject().addProperty("isBool1", !approved);
            a.get(i).getAsJsonObject().addProperty("isBool2", !waiting);
        }
        return a;
    }

    /** PushData(msg): a notice to the caller's team (404: the company). */
    private Object sendNotice(StubServer.Call c) {
        StubState.Member me = deciding(c);
        String msg = str(c.body(), "msg");
        if (msg == null || msg.isBlank()) throw StubServer.fail(400, "Enter the notice.");
        st.addNotice(me.level() == 404 ? 0 : me.teamIdx, 0, me.userIdx, "Notice from " + me.name(), msg, "sample://move?menu_type=home&view_type=notice");
        return null;
    }
}
