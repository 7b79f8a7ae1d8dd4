package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubState.dur;
import static stubserver.StubState.num;
import static stubserver.StubState.obj;
import static stubserver.StubState.str;

/**
 * Requests (outside work, vacation, overtime), work plans and plan templates, named work times,
 * work limits, schedules and statistics, vacation balance.
 */
final class PlanRoutes {
    private final StubState st;

    PlanRoutes(StubState st) { this.st = st; }

    void register(Map<String, StubServer.Route> r) {
        r.put("createRequest", this::createRequest);
        r.put("listRequests", this::listRequests);
        r.put("deleteRequest", this::deleteRequest);
        r.put("getHolidays", this::getHolidays);
        r.put("getOvertimeGuide", this::getOvertimeGuide);
        r.put("getPlanTypes", this::getPlanTypes);
        r.put("getMaxWorkTime", this::getMaxWorkTime);
        r.put("getFlexibleTimeInfo", c -> { c.me(); return st.flexibleTimeInfo.deepCopy(); });
        r.put("listFlexibleTimes", c -> planTimes(c.q("workingTimeYn"), List.of(c.me().userIdx)));
        r.put("listPlanTimes", this::listPlanTimes);
        r.put("createFlexibleTime", this::createFlexibleTime);
        r.put("deleteFlexibleTime", this::deleteFlexibleTime);
        r.put("createPlanTemplate", c -> savePlan(c, null, false));
        r.put("updatePlanTemplate", c -> savePlan(c, ownPlan(c, false), false));
        r.put("deletePlanTemplateById", c -> { st.plans.remove(ownPlan(c, false)); return null; });
        r.put("createAdminPlanTemplate", c -> savePlan(c, null, true));
        r.put("updateAdminPlanTemplate", c -> savePlan(c, ownPlan(c, true), true));
        r.put("deletePlanTemplate", c -> { st.plans.remove(ownPlan(c, true)); return null; });
        r.put("listPlanTemplates", c -> listPlans(c, false));
        r.put("listAdminPlanTemplates", c -> listPlans(c, true));
        r.put("getPlanDetail", c -> planDetail(visiblePlan(c)));
        r.put("getAdminPlanTemplate", c -> planDetail(visiblePlan(c)));
        r.put("getPlanTemplate", c -> planDetail(visiblePlan(c)));
        r.put("listMyPlans", c -> userPlans(c.me(), c.q("month")));
        r.put("listTeamUserPlans", this::listTeamUserPlans);
        r.put("listSchedules", this::listSchedules);
        r.put("listTeamSchedules", c -> schedules(c, team(c.me()), StubState.VIEW));
        // The shift tab builds its team page for every member, so a member without the right gets their own team's days.
        r.put("listAdminSchedules", c -> schedules(c, c.me().leader() ? leaderScope(c) : team(c.me()), StubState.DAY));
        r.put("getScheduleSummary", c -> summary(c, List.of(c.me())));
        r.put("getAdminScheduleSummary", this::adminSummary);
    }

    // ---- requests ------------------------------------------------------------------------------------

    /** RequestReqData: 276 outside work, 277 vacation, 279 overtime, for the days of dateList. */
    private Object createRequest(StubServer.Call c) {
        StubState.Member m = c.me();
        JsonObject b = c.body().deepCopy();
        int type = num(b, "reqTypeIdx");
        if (type != 276 && type != 277 && type != 279) throw StubServer.fail(400, "Unknown request type " + type + ".");
        StubState.Request r = new StubState.Request();
        if (b.has("dateList") && b.get("dateList").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("dateList")) {
                LocalDate d = StubState.parseDate(e.isJsonPrimitive() ? e.getAsString() : str(e, "date"));
                if (d == null) throw StubServer.fail(400, "A date of the request is not valid: " + e);
                if (!r.dates.contains(d)) r.dates.add(d);
            }
        if (r.dates.isEmpty()) {
            LocalDate d = StubState.parseDate(str(b, "reqDate"));
            if (d == null) throw StubServer.fail(400, "Select the dates of the request.");
            r.dates.add(d);
        }
        r.dates.sort(null);
        if (type == 277) {
            boolean known = false;
            for (JsonElement e : st.codes.getAsJsonArray("offList"))
                if (num(e, "idx") == num(b, "holidayIdx")) {
                    known = true;
                    if ("Y".equals(str(e, "optionYn")) && num(b, "reasonIdx") <= 0) throw StubServer.fail(400, "Select the part of the day.");
                }
            if (!known) throw StubServer.fail(400, "Select the kind of vacation.");
        } else {
            if (num(b, "reasonIdx") <= 0) throw StubServer.fail(400, "Select the reason.");
            if (type == 279 && (str(b, "strtTime") == null || str(b, "endTime") == null)) throw StubServer.fail(400, "Enter the overtime hours.");
        }
        for (StubState.Request o : st.requests)
            if (o.userIdx == m.userIdx && o.typeIdx == type && (o.status == 188 || o.status == 189))
                for (LocalDate d : r.dates)
                    if (o.dates.contains(d)) throw StubServer.fail(400, "There is already a request for " + d.format(StubState.VIEW) + ".");
        r.idx = st.nextId();
        r.userIdx = m.userIdx;
        r.typeIdx = type;
        r.status = 188;
        r.body = b;
        r.regTime = st.now();
        if (type == 277 && st.usedHolidays(m) + StubState.useDay(r) > m.maxHoliday)
            throw StubServer.fail(400, "Not enough vacation days left (" + (m.maxHoliday - st.usedHolidays(m)) + ").");
        st.requests.add(r);
        if (!m.yes("adminApprovYn")) CommuteRoutes.decide(st, r, 189, null, null);
        return null;
    }

    /** RequestListData: the caller's requests of a type (0 = all but vacation) with a day in the period or made in it, newest first. */
    private Object listRequests(StubServer.Call c) {
        StubState.Member m = c.me();
        int type = c.qi("reqTypeIdx");
        LocalDate from = c.qdate("sdate", LocalDate.MIN), to = c.qdate("edate", LocalDate.MAX);
        List<StubState.Request> list = new ArrayList<>();
        for (StubState.Request r : st.requests)
            if (r.userIdx == m.userIdx && (type == 0 ? r.typeIdx != 277 : r.typeIdx == type)
                    && (overlaps(r.dates, from, to) || overlaps(List.of(r.regTime.toLocalDate()), from, to))) list.add(r);
        list.sort((a, b) -> b.dates.get(0).compareTo(a.dates.get(0)));
        JsonArray a = new JsonArray();
        for (StubState.Request r : list) a.add(st.requestData(r));
        return a;
    }

    static boolean overlaps(List<LocalDate> dates, LocalDate from, LocalDate to) {
        for (LocalDate d : dates) if (!d.isBefore(from) && !d.isAfter(to)) return true;
        return false;
    }

    /** The caller's own request, while it is still waiting. */
    private Object deleteRequest(StubServer.Call c) {
        StubState.Request r = st.request(c.id());
        if (r == null || r.userIdx != c.me().userIdx) throw StubServer.fail(404, "No such request.");
        if (r.status != 188) throw StubServer.fail(400, "Only a waiting request can be withdrawn.");
        st.requests.remove(r);
        for (Iterator<StubState.Correction> it = st.corrections.iterator(); it.hasNext(); ) {
            StubState.Correction x = it.next();
            if (x.idx != r.correctionIdx) continue;
            it.remove();
            StubState.Commute cm = st.commute(x.commuteIdx);
            if (x.workTypeIdx == 194) cm.startAprv = 0; else cm.endAprv = 0;
        }
        return null;
    }

    private Object getHolidays(StubServer.Call c) {
        StubState.Member m = c.me();
        float used = st.usedHolidays(m);
        return obj("year", st.today().getYear(), "maxHoliday", m.maxHoliday, "useDay", used, "remHoliday", m.maxHoliday - used);
    }

    /** WorkWeekTimeData: overtime asked for (waiting or approved) this week and next week. */
    private Object getOvertimeGuide(StubServer.Call c) {
        StubState.Member m = c.me();
        LocalDate monday = st.today().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        return obj("weekOverTime", dur(overtime(m, monday)), "nextWeekOverTime", dur(overtime(m, monday.plusWeeks(1))));
    }

    private int overtime(StubState.Member m, LocalDate monday) {
        int sum = 0;
        for (StubState.Request r : st.requests)
            if (r.userIdx == m.userIdx && r.typeIdx == 279 && (r.status == 188 || r.status == 189))
                for (LocalDate d : r.dates)
                    if (!d.isBefore(monday) && d.isBefore(monday.plusWeeks(1))) sum += StubState.span(str(r.body, "strtTime"), str(r.body, "endTime"));
        return sum;
    }

    // ---- named work times --------------------------------------------------------------------------

    /** PlanTimeData: "Y" the company's staggered-hours times; otherwise the company's and the members' own. */
    private JsonObject planTimes(String workingTimeYn, List<Integer> users) {
        boolean y = "Y".equals(workingTimeYn);
        JsonArray a = new JsonArray();
        for (StubState.TimeTemplate t : st.templates) {
            if (y != "Y".equals(t.workingTimeYn) || (t.userIdx != 0 && !users.contains(t.userIdx))) continue;
            int net = st.netMinutes(t.start, t.end);
            a.add(obj("idx", t.idx, "workNm", t.name, "workStrtTime", t.start, "workEndTime", t.end, "tmrYn", t.tmrYn,
                    "workTime", dur(StubState.span(t.start, t.end)), "calcWorkTime", dur(net), "regDate", t.reg.format(StubState.VIEW)));
        }
        return obj("dataList", a, "flexitimeCount", a.size());
    }

    private Object listPlanTimes(StubServer.Call c) {
        c.me();
        List<Integer> users = new ArrayList<>();
        if (c.body().has("userList") && c.body.get("userList").isJsonArray())
            for (JsonElement e : c.body.getAsJsonArray("userList")) users.add(e.getAsInt());
        return planTimes(str(c.body, "workingTimeYn"), users);
    }

    /** PlanTimeAddReq(tmrYn, workEndTime, workNm, workStrtTime): the caller's own named work time. */
    private Object createFlexibleTime(StubServer.Call c) {
        StubState.Member m = c.me();
        JsonObject b = c.body();
        String name = str(b, "workNm");
        if (name == null || name.isBlank()) throw StubServer.fail(400, "Enter a name for the work time.");
        if (StubState.parseTime(str(b, "workStrtTime")) == null || StubState.parseTime(str(b, "workEndTime")) == null)
            throw StubServer.fail(400, "Enter the start and end time.");
        for (StubState.TimeTemplate t : st.templates)
            if ((t.userIdx == 0 || t.userIdx == m.userIdx) && t.name.equals(name)) throw StubServer.fail(400, "There is already a work time named " + name + ".");
        StubState.TimeTemplate t = new StubState.TimeTemplate();
        t.idx = st.nextId();
        t.userIdx = m.userIdx;
        t.workingTimeYn = "N";
        t.name = name;
        t.start = StubState.parseTime(str(b, "workStrtTime")).toString();
        t.end = StubState.parseTime(str(b, "workEndTime")).toString();
        t.tmrYn = "Y".equals(str(b, "tmrYn")) || t.end.compareTo(t.start) < 0 ? "Y" : "N";
        t.reg = st.today();
        st.templates.add(t);
        return null;
    }

    private Object deleteFlexibleTime(StubServer.Call c) {
        StubState.Member m = c.me();
        for (StubState.TimeTemplate t : st.templates) {
            if (t.idx != c.id()) continue;
            if (t.userIdx != m.userIdx) throw StubServer.fail(403, "Only your own work times can be deleted.");
            st.templates.remove(t);
            return null;
        }
        throw StubServer.fail(404, "No such work time.");
    }

    // ---- work plans ----------------------------------------------------------------------------------

    /** PlanTypeData: the caller's work type, its terms, and the days already planned. */
    private Object getPlanTypes(StubServer.Call c) {
        StubState.Member m = c.me();
        int type = num(m.user, "workTypeDetailIdx");
        if (type == 0) type = 427;
        return obj("workTypeDetailIdx", type, "workTypeDetailNm", st.codeName(type), "termList", st.termList(type),
                "histDateList", planDays(m.userIdx, null, LocalDate.MIN, LocalDate.MAX));
    }

    /** UserPlanData of a member's planned days (waiting or approved plans) in a period, except one plan. */
    private JsonArray planDays(int userIdx, StubState.Plan except, LocalDate from, LocalDate to) {
        JsonArray a = new JsonArray();
        for (StubState.Plan p : st.plans) {
            if (p == except || !p.users.contains(userIdx) || (p.status != 188 && p.status != 189)) continue;
            for (StubState.PlanDay d : p.days) if (!d.date.isBefore(from) && !d.date.isAfter(to)) a.add(userPlan(p, d, userIdx));
        }
        return a;
    }

    private JsonObject userPlan(StubState.Plan p, StubState.PlanDay d, int userIdx) {
        int span = StubState.span(d.start, d.end), net = st.netMinutes(d.start, d.end);
        return obj("idx", d.idx, "scheIdx", p.idx, "userIdx", userIdx, "date", d.date.format(StubState.VIEW), "weekNm", StubState.weekNm(d.date),
                "workStrtTime", d.start, "workEndTime", d.end, "tmrYn", d.tmrYn, "workTime", dur(span), "calcWorkTime", dur(net),
                "breakTime", dur(span - net), "viewType", 0);
    }

    /** WorkPlanTimeReqData(sdate, edate, termIdx): the limits of such a period for the caller and what is planned in it. */
    private Object getMaxWorkTime(StubServer.Call c) {
        StubState.Member m = c.me();
        LocalDate from = c.qdate("sdate", st.today()), to = c.qdate("edate", from.plusDays(13));
        int minutes = 0;
        for (JsonElement e : planDays(m.userIdx, null, from, to)) minutes += StubState.minutes(str(e, "calcWorkTime"));
        return limits(m, from, to, minutes);
    }

    /** PlanWorkLimitTimeData: max total = weekly hours x weeks, max weekly = weekly maximum; the sums and the weekly average. */
    private JsonObject limits(StubState.Member m, LocalDate from, LocalDate to, int minutes) {
        double weeks = Math.max(1, ChronoUnit.DAYS.between(from, to) + 1) / 7.0;
        int weekly = (int) Math.round(minutes / weeks);
        return obj("maxSumHour", (int) Math.round(num(m.user, "weeklyHour") * weeks), "maxWeeklyHour", num(m.user, "weeklyMaxHour"),
                "sumHour", minutes / 60, "sumMinute", minutes % 60, "weeklyHour", weekly / 60, "weeklyMinute", weekly % 60);
    }

    private StubState.Member leader(StubServer.Call c) {
        StubState.Member m = c.me();
        if (!m.leader()) throw StubServer.fail(403, "Only team leaders and managers can do this.");
        return m;
    }

    private List<StubState.Member> leaderScope(StubServer.Call c) { return st.scope(leader(c)); }

    /** The members a member's team view shows: the whole company for 404, else their team. */
    private List<StubState.Member> team(StubState.Member me) {
        List<StubState.Member> out = new ArrayList<>();
        for (StubState.Member m : st.members.values())
            if (m.active && (me.level() == 404 || m.teamIdx == me.teamIdx)) out.add(m);
        return out;
    }

    /** A plan the caller may change: their own request (member), or one they made or that covers their team (supervisor). */
    private StubState.Plan ownPlan(StubServer.Call c, boolean admin) {
        StubState.Member m = admin ? leader(c) : c.me();
        StubState.Plan p = st.plan(c.id());
        if (p == null) throw StubServer.fail(404, "No such work plan.");
        boolean ok = admin ? (m.level() != 405 && (p.regrIdx == m.userIdx || allInScope(m, p.users)))
                : (!p.byAdmin && p.users.contains(m.userIdx));
        if (!ok) throw StubServer.fail(403, "You cannot change this work plan.");
        return p;
    }

    private boolean allInScope(StubState.Member m, List<Integer> users) {
        for (int u : users) if (!st.inScope(m, u)) return false;
        return true;
    }

    private StubState.Plan visiblePlan(StubServer.Call c) {
        StubState.Member m = c.me();
        StubState.Plan p = st.plan(c.id());
        if (p == null) throw StubServer.fail(404, "No such work plan.");
        if (p.users.contains(m.userIdx) || p.regrIdx == m.userIdx || (m.leader() && allInScope(m, p.users))) return p;
        throw StubServer.fail(403, "You cannot see this work plan.");
    }

    /**
     * MakePlanData(workTypeDetailIdx, termIdx, strtDate, endDate, userTypeIdx, userList, dateList, conts):
     * a member's plan waits for approval (unless the member needs none); a supervisor's plan for the
     * listed members (259), or the team (260/261), is approved at once. Days already planned are refused.
     */
    private Object savePlan(StubServer.Call c, StubState.Plan old, boolean admin) {
        StubState.Member m = admin ? leader(c) : c.me();
        if (admin && m.level() == 405) throw StubServer.fail(403, "You have no permission to make work plans.");
        JsonObject b = c.body();
        StubState.Plan p = old != null ? old : new StubState.Plan();
        List<Integer> users = new ArrayList<>();
        if (!admin) users.add(m.userIdx);
        else if (num(b, "userTypeIdx") == 259 || num(b, "userTypeIdx") <= 0) {
            if (b.has("userList") && b.get("userList").isJsonArray()) for (JsonElement e : b.getAsJsonArray("userList")) users.add(e.getAsInt());
        } else {
            for (StubState.Member t : st.scope(m)) if (t.style() == 323 && t != m) users.add(t.userIdx);
        }
        if (users.isEmpty()) throw StubServer.fail(400, "Select the members of the plan.");
        for (int u : users) if (admin && !st.inScope(m, u)) throw StubServer.fail(403, "A selected member is not in your team.");
        List<StubState.PlanDay> days = new ArrayList<>();
        if (b.has("dateList") && b.get("dateList").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("dateList")) {
                LocalDate d = StubState.parseDate(str(e, "date"));
                String s = str(e, "workStrtTime"), en = str(e, "workEndTime");
                if (d == null || StubState.parseTime(s) == null || StubState.parseTime(en) == null) continue;
                days.add(st.planDay(d, StubState.parseTime(s).toString(), StubState.parseTime(en).toString()));
            }
        if (days.isEmpty()) throw StubServer.fail(400, "Plan the work time of at least one day.");
        days.sort((x, y) -> x.date.compareTo(y.date));
        for (StubState.Plan o : st.plans) {
            if (o == p || (o.status != 188 && o.status != 189)) continue;
            for (int u : users) {
                if (!o.users.contains(u)) continue;
                for (StubState.PlanDay od : o.days)
                    for (StubState.PlanDay d : days)
                        if (od.date.equals(d.date))
                            throw StubServer.fail(400, st.members.get(u).name() + " already has a plan on " + d.date.format(StubState.VIEW) + ".");
            }
        }
        p.users = users;
        p.days = days;
        p.workTypeDetailIdx = num(b, "workTypeDetailIdx") > 0 ? num(b, "workTypeDetailIdx") : num(m.user, "workTypeDetailIdx");
        p.termIdx = num(b, "termIdx");
        p.userTypeIdx = admin ? Math.max(259, num(b, "userTypeIdx")) : 259;
        LocalDate s = StubState.parseDate(str(b, "strtDate")), e = StubState.parseDate(str(b, "endDate"));
        p.start = s != null ? s : days.get(0).date;
        p.end = e != null ? e : days.get(days.size() - 1).date;
        p.conts = str(b, "conts");
        p.byAdmin = admin;
        p.regrIdx = m.userIdx;
        p.regTime = st.now();
        if (admin || !m.yes("adminApprovYn")) {
            p.status = 189;
            p.aprvTime = st.now();
            p.aprvUserIdx = m.userIdx;
            p.aprvConts = str(b, "aprvConts");
        } else {
            p.status = 188;
            p.aprvTime = null;
            p.aprvConts = null;
        }
        if (old == null) {
            p.idx = st.nextId();
            st.plans.add(p);
        }
        return null;
    }

    /**
     * PeriodReqData -> WorkPlanData: the caller's own plans (member), or the plans of their team (supervisor), in or made in
     * the period. The supervisor's screens ask for three months ago to today, so a plan made today for next month counts too.
     */
    private Object listPlans(StubServer.Call c, boolean admin) {
        StubState.Member m = admin ? leader(c) : c.me();
        LocalDate from = c.qdate("sdate", LocalDate.MIN), to = c.qdate("edate", LocalDate.MAX);
        JsonArray a = new JsonArray();
        for (int i = st.plans.size() - 1; i >= 0; i--) {
            StubState.Plan p = st.plans.get(i);
            boolean mine = admin ? (p.regrIdx == m.userIdx || allInScope(m, p.users)) : p.users.contains(m.userIdx);
            boolean made = overlaps(List.of(p.regTime.toLocalDate()), from, to);
            if (mine && ((!p.end.isBefore(from) && !p.start.isAfter(to)) || made)) a.add(workPlan(p));
        }
        return a;
    }

    JsonObject workPlan(StubState.Plan p) {
        StubState.Member first = st.members.get(p.users.get(0));
        String who = p.users.size() == 1 ? first.name() : first.name() + " and " + (p.users.size() - 1) + " more";
        LocalDate reg = p.regTime.toLocalDate();
        return obj("idx", p.idx, "aprvStatusIdx", p.status, "aprvStatusNm", st.name(p.status),
                "strtDate", p.start.format(StubState.VIEW), "strtWeekNm", StubState.weekNm(p.start), "endDate", p.end.format(StubState.VIEW),
                "endWeekNm", StubState.weekNm(p.end), "regDate", reg.format(StubState.VIEW), "regWeekNm", StubState.weekNm(reg),
                "termIdx", p.termIdx, "termNm", st.codeName(p.termIdx), "userCnt", p.users.size(), "userNm", who,
                "workTypeDetailIdx", p.workTypeDetailIdx, "workTypeDetailNm", st.codeName(p.workTypeDetailIdx));
    }

    /** PlanDetailData: the plan, its members and days, their other planned days, and the limits. */
    JsonObject planDetail(StubState.Plan p) {
        JsonObject o = workPlan(p);
        o.remove("userCnt");
        StubState.Member first = st.members.get(p.users.get(0));
        StubState.Member regr = st.members.get(p.regrIdx);
        JsonArray days = new JsonArray(), hist = new JsonArray();
        int minutes = 0;
        for (StubState.PlanDay d : p.days) {
            days.add(userPlan(p, d, first.userIdx));
            minutes += st.netMinutes(d.start, d.end);
        }
        List<StubState.Member> users = new ArrayList<>();
        for (int u : p.users) {
            users.add(st.members.get(u));
            hist.addAll(planDays(u, p, LocalDate.MIN, LocalDate.MAX));
        }
        o.add("dateList", days);
        o.add("histDateList", hist);
        o.add("userList", st.workers(users));
        o.add("termList", st.termList(p.workTypeDetailIdx));
        o.add("timeData", limits(first, p.start, p.end, minutes));
        o.addProperty("userIdx", first.userIdx);
        o.addProperty("userNm", first.name());
        o.addProperty("regrIdx", p.regrIdx);
        if (regr != null) o.addProperty("regrNm", regr.name());
        o.addProperty("userTypeIdx", p.userTypeIdx);
        o.addProperty("userTypeNm", st.name(p.userTypeIdx));
        if (p.conts != null) o.addProperty("conts", p.conts);
        if (p.aprvConts != null) o.addProperty("aprvConts", p.aprvConts);
        if (p.aprvTime != null) o.addProperty("aprvDate", p.aprvTime.toLocalDate().format(StubState.VIEW));
        return o;
    }

    /**
     * MonthReqData(month "yyyy.MM") -> UserPlanData of every day of the month's calendar grid (whole
     * weeks, Sunday to Saturday): the member's planned days, and the date alone for the others.
     */
    private JsonArray userPlans(StubState.Member m, String month) {
        YearMonth ym = yearMonth(month);
        LocalDate from = gridStart(ym), to = gridEnd(ym);
        Map<String, JsonElement> planned = new LinkedHashMap<>();
        for (JsonElement e : planDays(m.userIdx, null, from, to)) planned.put(str(e, "date"), e);
        JsonArray a = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonElement e = planned.get(d.format(StubState.VIEW));
            a.add(e != null ? e : obj("date", d.format(StubState.VIEW), "weekNm", StubState.weekNm(d), "viewType", 0));
        }
        return a;
    }

    /** The Sunday on or before the first day of the month, and the Saturday on or after its last day. */
    private static LocalDate gridStart(YearMonth ym) { return ym.atDay(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)); }

    private static LocalDate gridEnd(YearMonth ym) { return ym.atEndOfMonth().with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY)); }

    private YearMonth yearMonth(String month) {
        String d = StubState.digits(month);
        if (d.length() < 6) return YearMonth.from(st.today());
        return YearMonth.of(Integer.parseInt(d.substring(0, 4)), Integer.parseInt(d.substring(4, 6)));
    }

    private Object listTeamUserPlans(StubServer.Call c) {
        StubState.Member me = c.me();
        StubState.Member m = st.members.get(c.id());
        if (m == null || !team(me).contains(m)) throw StubServer.fail(404, "No such team member.");
        return userPlans(m, c.q("month"));
    }

    // ---- schedules and statistics -------------------------------------------------------------------

    /** ScheduleData of a member's day (their shift or plan, or approved vacation), or null. */
    private JsonObject schedule(StubState.Member m, LocalDate d) {
        if (!st.approved(m.userIdx, d, 277).isEmpty())
            return obj("workTypeNm", st.name(179), "bgColor", "#7BDFA8", "fontColor", "#13132B", "count", 1, "workUsers", m.name(), "workTypeKindIdx", 9);
        StubState.Shift s = st.planned(m, d);
        if (s == null) return null;
        int net = st.netMinutes(s.start, s.end);
        JsonObject o = obj("idx", s.planDayIdx, "workTypeNm", s.name, "workStrtTime", s.start, "workEndTime", s.end, "workTime", dur(net),
                "totalWorkTime", dur(net), "bgColor", s.bgColor, "fontColor", s.fontColor, "workTypeKindIdx", s.kind, "count", 1, "workUsers", m.name());
        for (StubState.Request r : st.approved(m.userIdx, d, 279)) {
            o.addProperty("overWorkTime", dur(StubState.span(str(r.body, "strtTime"), str(r.body, "endTime"))));
            o.addProperty("overWorkTypeNm", st.name(279));
        }
        return o;
    }

    /** MonthReqData -> ScheduleListData for every day of the month's calendar grid (whole weeks, Sunday to Saturday) with the caller's work. */
    private Object listSchedules(StubServer.Call c) {
        StubState.Member m = c.me();
        YearMonth ym = yearMonth(c.q("month"));
        JsonArray a = new JsonArray();
        for (LocalDate d = gridStart(ym); !d.isAfter(gridEnd(ym)); d = d.plusDays(1)) {
            JsonArray list = new JsonArray();
            JsonObject s = schedule(m, d);
            if (s != null) list.add(s);
            a.add(obj("date", d.format(StubState.DAY), "weekNm", StubState.weekNm(d), "list", list));
        }
        return a;
    }

    /**
     * PeriodReqData -> ScheduleListData per day: the members' work grouped by kind and hours (count, names).
     * The team plan screen reads the dates as "yyyy.MM.dd", the supervisor's team schedule as "yyyy-MM-dd".
     */
    private Object schedules(StubServer.Call c, List<StubState.Member> members, java.time.format.DateTimeFormatter dateFormat) {
        LocalDate from = c.qdate("sdate", st.today()), to = c.qdate("edate", from.plusDays(6));
        if (ChronoUnit.DAYS.between(from, to) > 400) throw StubServer.fail(400, "The period is too long.");
        JsonArray a = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (StubState.Member m : members) {
                JsonObject s = schedule(m, d);
                if (s == null) continue;
                String key = str(s, "workTypeNm") + str(s, "workStrtTime") + str(s, "workEndTime");
                JsonObject g = groups.get(key);
                if (g == null) {
                    s.addProperty("subUserNm", m.name());
                    groups.put(key, s);
                } else {
                    g.addProperty("count", num(g, "count") + 1);
                    g.addProperty("workUsers", str(g, "workUsers") + ", " + m.name());
                }
            }
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            a.add(obj("date", d.format(dateFormat), "weekNm", StubState.weekNm(d), "list", list));
        }
        return a;
    }

    /** ScheduleSumData: the planned work of the members in the period by kind (days, a day's hours while they are the same, sum) and the total hours. */
    private Object summary(StubServer.Call c, List<StubState.Member> members) {
        LocalDate from = c.qdate("sdate", st.today().withDayOfMonth(1)), to = c.qdate("edate", st.today());
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        Map<String, Integer> sums = new LinkedHashMap<>();
        int total = 0;
        for (StubState.Member m : members)
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                JsonObject s = schedule(m, d);
                if (s == null) continue;
                int min = StubState.minutes(str(s, "workTime"));
                total += min;
                JsonObject g = groups.get(str(s, "workTypeNm"));
                int sum = sums.merge(str(s, "workTypeNm"), min, Integer::sum);
                if (g == null) {
                    groups.put(str(s, "workTypeNm"), obj("workTypeNm", str(s, "workTypeNm"), "bgColor", str(s, "bgColor"), "fontColor", str(s, "fontColor"),
                            "workStrtTime", str(s, "workStrtTime"), "workEndTime", str(s, "workEndTime"), "count", 1, "workTime", dur(min), "totalWorkTime", dur(min)));
                } else {
                    g.addProperty("count", num(g, "count") + 1);
                    if (g.has("workTime") && StubState.minutes(str(g, "workTime")) != min) g.remove("workTime");
                    g.addProperty("totalWorkTime", dur(sum));
                    if (!String.valueOf(str(s, "workStrtTime")).equals(str(g, "workStrtTime"))) { g.remove("workStrtTime"); g.remove("workEndTime"); }
                }
            }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        return obj("totalWorkTime", dur(total), "dataList", list);
    }

    /** PeriodUserReqData: one team member's summary (userIdx), or the whole team's. */
    private Object adminSummary(StubServer.Call c) {
        List<StubState.Member> scope = leaderScope(c);
        int userIdx = c.qi("userIdx");
        if (userIdx <= 0) return summary(c, scope);
        for (StubState.Member m : scope) if (m.userIdx == userIdx) return summary(c, List.of(m));
        throw StubServer.fail(404, "No such team member.");
    }
}
