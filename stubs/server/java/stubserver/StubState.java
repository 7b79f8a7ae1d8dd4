package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.attendance.UrlTokenCodec;

/**
 * The in-memory state of the stand-in attendance server: loaded from stub-seed.json (dates relative to
 * the start-up day), changed by the routes, and turned into the JSON shapes of the app's models
 * (net.fennovik.yapwork.data.model; Gson names = field names).
 *
 * Date strings, as the app parses them: plain dates "yyyy.MM.dd" (string date_format_view), the dates
 * of ScheduleListData.date and CommuteData.dateYmd "yyyy-MM-dd" (date_format_server_month), date-times
 * "yyyy-MM-dd HH:mm" (date_format_server), times "HH:mm", durations "HH:mm". Dates sent by the app
 * are read in any of these forms (digits only count).
 */
public final class StubState {

    public static final DateTimeFormatter VIEW = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final String[] WEEK = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    // ---- entities ----------------------------------------------------------------------------------

    /** A member; {@code user} holds the UserData fields that come from the seed. */
    public static final class Member {
        public int userIdx, teamIdx;
        public boolean active = true, admin, pushYn = true;
        public float maxHoliday;
        public JsonObject user;
        /** Last createUser / registerSim values. */
        public String pushId, udid, telecom, pushType, model, ver, simNo, netType;

        public String name() { return str(user, "userNm"); }
        public String phone() { return digits(str(user, "mobileNo")); }
        public int level() { return num(user, "lvlIdx"); }
        public int style() { return num(user, "workStyleIdx"); }
        public boolean yes(String key) { return "Y".equals(str(user, key)); }
        public boolean leader() { int l = level(); return l >= 403 && l <= 405; }
    }

    public static final class AccessPoint {
        public String id, name, ssid, bssid;
        public int type, major, minor, btry;
        public double lat, lng;
        public float radius;
        public LocalDateTime lastAck;
    }

    public static final class Break {
        public LocalDateTime start, end;
        public String conts, apId;
    }

    /** One member's commute on one day. Status: 176 normal, 177 late, 185 overtime, 186 early leave. */
    public static final class Commute {
        public int idx, userIdx;
        public LocalDate date;
        public LocalDateTime start, end;
        public int startStatus, endStatus;
        public String startApId, endApId;
        public boolean startAuto, endAuto;
        /** Status of the last correction of the start / end time (188 waiting, 189 approved, 190 returned), 0 none. */
        public int startAprv, endAprv;
        public final List<Break> breaks = new ArrayList<>();
    }

    /** A change of a commute time, asked by the member (a 278 request) or made by a supervisor. */
    public static final class Correction {
        public int idx, commuteIdx, userIdx, workTypeIdx, status, requestIdx;
        public LocalDateTime before, after, regTime, aprvTime;
        public String reason, aprvNm, aprvReason;
    }

    /** A request (276 outside work, 277 vacation, 278 commute correction, 279 overtime); body = the RequestReqData sent. */
    public static final class Request {
        public int idx, userIdx, typeIdx, status, correctionIdx, aprvUserIdx;
        public JsonObject body;
        public List<LocalDate> dates = new ArrayList<>();
        public LocalDateTime regTime, aprvTime;
        public String aprvConts;
    }

    public static final class PlanDay {
        public int idx;
        public LocalDate date;
        public String start, end, tmrYn;
    }

    /** A work plan (plan template): asked by a member (status 188 until approved) or made by a supervisor. */
    public static final class Plan {
        public int idx, regrIdx, workTypeDetailIdx, termIdx, userTypeIdx, status, aprvUserIdx;
        public boolean byAdmin;
        public LocalDate start, end;
        public List<Integer> users = new ArrayList<>();
        public List<PlanDay> days = new ArrayList<>();
        public String conts, aprvConts;
        public LocalDateTime regTime, aprvTime;
    }

    /** A named work time (PlanTimeSubData); userIdx 0 = the company's own. */
    public static final class TimeTemplate {
        public int idx, userIdx;
        public String workingTimeYn, name, start, end, tmrYn;
        public LocalDate reg;
    }

    public static final class Checklist {
        public int idx, ownerIdx, teamIdx;
        /** AdminCheckListData as sent (attrList, userList, dates, alarm ...). */
        public JsonObject data;
    }

    public static final class CheckResult {
        public String memo, checkValue;
        public LocalDateTime time;
    }

    public static final class Notice {
        public int seq, teamIdx, userIdx, senderIdx;
        public String ttl, msg, url;
        public LocalDateTime reg;
        public final Set<Integer> readBy = new HashSet<>();
    }

    /** A planned working day: from a shift schedule, an approved work plan or the member's fixed hours. */
    public static final class Shift {
        public String name, start, end, bgColor, fontColor;
        public int kind, planIdx, planDayIdx;
    }

    // ---- state ------------------------------------------------------------------------------------------

    public Clock clock;
    public final LocalDate seedDay;
    public JsonObject version, company, codes, flexibleTimeInfo, overtimeGuide;
    public final Map<Integer, String> teams = new LinkedHashMap<>();
    public final Map<Integer, Member> members = new LinkedHashMap<>();
    public final List<AccessPoint> accessPoints = new ArrayList<>();
    public final Map<Integer, String> names = new HashMap<>();
    public final Map<String, JsonObject> shiftTypes = new LinkedHashMap<>();
    /** userIdx -> date -> shift name (seeded shift schedules). */
    public final Map<Integer, Map<LocalDate, String>> schedules = new HashMap<>();
    public final Map<LocalDate, String> publicHolidays = new HashMap<>();
    public final List<Commute> commutes = new ArrayList<>();
    public final List<Correction> corrections = new ArrayList<>();
    public final List<Request> requests = new ArrayList<>();
    public final List<Plan> plans = new ArrayList<>();
    public final List<TimeTemplate> templates = new ArrayList<>();
    public final List<Checklist> checklists = new ArrayList<>();
    /** "checklist:user:yyyy-MM-dd" -> result. */
    public final Map<String, CheckResult> checkResults = new HashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    /** Push ids acknowledged through acknowledgePush, in order. */
    public final List<String> acknowledgedPushes = new ArrayList<>();
    /** getTracking codes and sendTrackingEvent query maps, each with userIdx and time. */
    public final List<Map<String, String>> tracking = new ArrayList<>();
    private int nextId = 1000;

    StubState(InputStream seed, Clock clock) {
        this.clock = clock;
        this.seedDay = LocalDate.now(clock);
        JsonObject s = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        version = s.getAsJsonObject("version");
        company = s.getAsJsonObject("company");
        codes = s.getAsJsonObject("codes");
        flexibleTimeInfo = s.getAsJsonObject("flexibleTimeInfo");
        overtimeGuide = s.getAsJsonObject("overtimeGuide");
        for (JsonElement e : s.getAsJsonArray("teams")) teams.put(num(e, "idx"), str(e, "name"));
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("names").entrySet()) names.put(Integer.parseInt(e.getKey()), e.getValue().getAsString());
        for (JsonElement e : s.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = new Member();
            m.userIdx = num(o, "userIdx");
            m.teamIdx = num(o, "teamIdx");
            m.active = !o.has("active") || o.get("active").getAsBoolean();
            m.admin = o.has("admin") && o.get("admin").getAsBoolean();
            m.maxHoliday = o.get("maxHoliday").getAsFloat();
            m.user = o.getAsJsonObject("user");
            members.put(m.userIdx, m);
        }
        for (JsonElement e : s.getAsJsonArray("accessPoints")) {
            AccessPoint ap = new AccessPoint();
            ap.id = str(e, "id");
            ap.name = str(e, "name");
            ap.type = num(e, "type");
            ap.major = num(e, "major");
            ap.minor = num(e, "minor");
            ap.btry = num(e, "btry");
            ap.ssid = str(e, "ssid");
            ap.bssid = str(e, "bssid");
            ap.lat = dbl(e, "lat");
            ap.lng = dbl(e, "lng");
            ap.radius = (float) dbl(e, "radius");
            accessPoints.add(ap);
        }
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("shifts").entrySet()) shiftTypes.put(e.getKey(), e.getValue().getAsJsonObject());
        for (JsonElement e : s.getAsJsonArray("schedules")) {
            JsonArray pattern = e.getAsJsonObject().getAsJsonArray("pattern");
            Map<LocalDate, String> days = schedules.computeIfAbsent(num(e, "userIdx"), k -> new HashMap<>());
            for (int d = num(e, "from"); d <= num(e, "to"); d++) {
                JsonElement p = pattern.get(Math.floorMod(d, pattern.size()));
                if (!p.isJsonNull()) days.put(seedDay.plusDays(d), p.getAsString());
            }
        }
        for (JsonElement e : s.getAsJsonArray("holidays")) publicHolidays.put(seedDay.plusDays(num(e, "day")), str(e, "name"));
        for (JsonElement e : s.getAsJsonArray("timeTemplates")) {
            TimeTemplate t = new TimeTemplate();
            t.idx = nextId();
            t.userIdx = num(e, "userIdx");
            t.workingTimeYn = str(e, "workingTimeYn");
            t.name = str(e, "workNm");
            t.start = str(e, "workStrtTime");
            t.end = str(e, "workEndTime");
            t.tmrYn = t.end.compareTo(t.start) < 0 ? "Y" : "N";
            t.reg = seedDay.minusDays(30);
            templates.add(t);
        }
        for (JsonElement e : s.getAsJsonArray("plans")) {
            JsonObject o = e.getAsJsonObject();
            Plan p = new Plan();
            p.idx = nextId();
            for (JsonElement u : o.getAsJsonArray("users")) p.users.add(u.getAsInt());
            p.regrIdx = num(o, "regrIdx");
            p.byAdmin = o.has("byAdmin") && o.get("byAdmin").getAsBoolean();
            p.workTypeDetailIdx = num(o, "workTypeDetailIdx");
            p.termIdx = num(o, "termIdx");
            p.userTypeIdx = 259;
            p.status = num(o, "status");
            p.conts = str(o, "conts");
            p.aprvConts = str(o, "aprvConts");
            p.start = seedDay.plusDays(num(o, "start"));
            p.end = p.start.plusDays(num(o, "length") - 1);
            p.regTime = p.start.minusDays(7).atTime(10, 0);
            if (p.status != 188) { p.aprvTime = p.regTime.plusDays(1); p.aprvUserIdx = 6; }
            JsonArray week = o.getAsJsonArray("week");
            for (LocalDate d = p.start; !d.isAfter(p.end); d = d.plusDays(1)) {
                JsonElement w = week.get(d.getDayOfWeek().getValue() - 1);
                if (w.isJsonNull()) continue;
                String[] se = w.getAsString().split("-");
                p.days.add(planDay(d, se[0], se[1]));
            }
            plans.add(p);
        }
        for (JsonElement e : s.getAsJsonArray("commutes")) {
            JsonObject o = e.getAsJsonObject();
            Member m = members.get(num(o, "userIdx"));
            LocalDate d = seedDay.plusDays(num(o, "day"));
            Commute c = commute(m.userIdx, d, true);
            c.start = d.atTime(LocalTime.parse(str(o, "start")));
            c.startStatus = startStatus(m, d, c.start);
            c.end = d.atTime(LocalTime.parse(str(o, "end")));
            c.endStatus = endStatus(m, d, c.end);
            c.startApId = c.endApId = accessPoints.get(0).id;
            if (o.has("breaks")) {
                for (JsonElement b : o.getAsJsonArray("breaks")) {
                    Break br = new Break();
                    br.start = d.atTime(LocalTime.parse(b.getAsJsonArray().get(0).getAsString()));
                    br.end = d.atTime(LocalTime.parse(b.getAsJsonArray().get(1).getAsString()));
                    br.conts = b.getAsJsonArray().get(2).getAsString();
                    c.breaks.add(br);
                }
            }
        }
        for (JsonElement e : s.getAsJsonArray("requests")) {
            JsonObject o = e.getAsJsonObject();
            Request r = new Request();
            r.idx = nextId();
            r.userIdx = num(o, "userIdx");
            r.typeIdx = num(o, "reqTypeIdx");
            r.status = num(o, "status");
            r.body = o.getAsJsonObject("body").deepCopy();
            r.body.addProperty("reqTypeIdx", r.typeIdx);
            for (JsonElement d : o.getAsJsonArray("days")) r.dates.add(seedDay.plusDays(d.getAsInt()));
            r.regTime = (r.dates.get(0).minusDays(3).isBefore(seedDay) ? r.dates.get(0).minusDays(3) : seedDay.minusDays(1)).atTime(9, 30);
            if (r.status != 188) { r.aprvTime = r.regTime.plusHours(3); r.aprvUserIdx = 5; r.aprvConts = "Approved"; }
            requests.add(r);
        }
        for (JsonElement e : s.getAsJsonArray("notices")) {
            Notice n = new Notice();
            n.seq = nextId();
            n.teamIdx = num(e, "teamIdx");
            n.ttl = str(e, "ttl");
            n.msg = str(e, "msg");
            n.url = str(e, "url");
            n.reg = seedDay.plusDays(num(e, "day")).atTime(9, 0);
            notices.add(n);
        }
        for (JsonElement e : s.getAsJsonArray("checklists")) {
            JsonObject o = e.getAsJsonObject();
            Checklist cl = new Checklist();
            cl.idx = nextId();
            cl.ownerIdx = num(o, "ownerIdx");
            cl.teamIdx = members.get(cl.ownerIdx).teamIdx;
            JsonObject d = new JsonObject();
            for (String k : new String[]{"ttl", "dateTypeIdx", "notiTypeIdx", "notiTime", "userTypeIdx"}) d.add(k, o.get(k));
            JsonArray attrs = new JsonArray();
            int no = 1;
            for (JsonElement item : o.getAsJsonArray("items")) attrs.add(obj("no", no, "idx", no++, "ttl", item.getAsString()));
            d.add("attrList", attrs);
            d.add("userList", new JsonArray());
            cl.data = d;
            checklists.add(cl);
        }
    }

    // ---- time and ids -------------------------------------------------------------------------------

    public LocalDateTime now() { return LocalDateTime.now(clock).truncatedTo(ChronoUnit.SECONDS); }

    public LocalDate today() { return LocalDate.now(clock); }

    public int nextId() { return nextId++; }

    // ---- lookups -------------------------------------------------------------------------------------

    /** The member whose phone number the access-token carries (UrlTokenCodec, digits compared), or null. */
    public Member memberByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String phone = digits(UrlTokenCodec.decodeToken(token));
        if (phone.isEmpty()) return null;
        for (Member m : members.values()) if (m.phone().equals(phone)) return m;
        return null;
    }

    public Member member(String phone) {
        for (Member m : members.values()) if (m.phone().equals(digits(phone))) return m;
        return null;
    }

    public String name(int code) { return names.get(code); }

    /** The name of a code from getCodes (except/off/range lists, work types, terms) or of a status. */
    public String codeName(int idx) {
        if (names.containsKey(idx)) return names.get(idx);
        for (String list : new String[]{"exceptList", "offList", "rangeOffList"})
            for (JsonElement e : codes.getAsJsonArray(list))
                if (num(e, "idx") == idx || num(e, "reasonIdx") == idx) return str(e, "nm");
        for (JsonElement w : codes.getAsJsonArray("workTypeDetailList")) {
            if (num(w, "workTypeDetailIdx") == idx) return str(w, "workTypeDetailNm");
            for (JsonElement t : w.getAsJsonObject().getAsJsonArray("termList"))
                if (num(t, "termIdx") == idx) return str(t, "termNm");
        }
        return null;
    }

    public JsonArray termList(int workTypeDetailIdx) {
        for (JsonElement w : codes.getAsJsonArray("workTypeDetailList"))
            if (num(w, "workTypeDetailIdx") == workTypeDetailIdx) return w.getAsJsonObject().getAsJsonArray("termList").deepCopy();
        return new JsonArray();
    }

    public AccessPoint accessPoint(String id) {
        for (AccessPoint ap : accessPoints) if (ap.id.equals(id)) return ap;
        return null;
    }

    /** The members a member sees: 404 the whole company, 403/405 their team, anyone else only themself. */
    public List<Member> scope(Member me) {
        List<Member> out = new ArrayList<>();
        for (Member m : members.values()) {
            if (!m.active && m != me) continue;
            if (m == me || me.level() == 404 || (me.leader() && m.teamIdx == me.teamIdx && m.teamIdx != 0)) out.add(m);
        }
        return out;
    }

    public boolean inScope(Member me, int userIdx) {
        for (Member m : scope(me)) if (m.userIdx == userIdx) return true;
        return false;
    }

    public Commute commute(int userIdx, LocalDate d, boolean create) {
        for (Commute c : commutes) if (c.userIdx == userIdx && c.date.equals(d)) return c;
        if (!create) return null;
        Commute c = new Commute();
        c.idx = nextId();
        c.userIdx = userIdx;
        c.date = d;
        commutes.add(c);
        return c;
    }

    public Commute commute(int idx) {
        for (Commute c : commutes) if (c.idx == idx) return c;
        return null;
    }

    public Request request(int idx) {
        for (Request r : requests) if (r.idx == idx) return r;
        return null;
    }

    public Plan plan(int idx) {
        for (Plan p : plans) if (p.idx == idx) return p;
        return null;
    }

    /** The approved requests of a member of the given types that cover a day. */
    public List<Request> approved(int userIdx, LocalDate d, int... types) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests)
            if (r.userIdx == userIdx && r.status == 189 && r.dates.contains(d))
                for (int t : types) if (r.typeIdx == t) out.add(r);
        return out;
    }

    // ---- planned work ------------------------------------------------------------------------------

    public PlanDay planDay(LocalDate d, String start, String end) {
        PlanDay pd = new PlanDay();
        pd.idx = nextId();
        pd.date = d;
        pd.start = start;
        pd.end = end;
        pd.tmrYn = end.compareTo(start) < 0 ? "Y" : "N";
        return pd;
    }

    /** The planned work of a member on a day, or null for a day off. */
    public Shift planned(Member m, LocalDate d) {
        for (Plan p : plans) {
            if (p.status != 189 || !p.users.contains(m.userIdx)) continue;
            for (PlanDay pd : p.days) {
                if (!pd.date.equals(d)) continue;
                Shift s = shift(codeName(p.workTypeDetailIdx), pd.start, pd.end, "#749BFA", "#FFFFFF", 3);
                s.planIdx = p.idx;
                s.planDayIdx = pd.idx;
                return s;
            }
        }
        if (publicHolidays.containsKey(d)) return null;
        Map<LocalDate, String> sched = schedules.get(m.userIdx);
        if (sched != null) {
            String n = sched.get(d);
            if (n == null) return null;
            JsonObject t = shiftTypes.get(n);
            return shift(n, str(t, "start"), str(t, "end"), str(t, "bgColor"), str(t, "fontColor"), num(t, "kind"));
        }
        if (m.style() == 323 && hasPlans(m)) return null;
        if (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) return null;
        return shift("Normal", str(m.user, "workStrtTm"), str(m.user, "workEndTm"), "#BBBBC9", "#13132B", 0);
    }

    private boolean hasPlans(Member m) {
        for (Plan p : plans) if (p.status == 189 && p.users.contains(m.userIdx)) return true;
        return false;
    }

    private static Shift shift(String name, String start, String end, String bg, String font, int kind) {
        Shift s = new Shift();
        s.name = name;
        s.start = start;
        s.end = end;
        s.bgColor = bg;
        s.fontColor = font;
        s.kind = kind;
        return s;
    }

    /** Minutes from start to end (next day when end is earlier). */
    public static int span(String start, String end) {
        int m = minutes(end) - minutes(start);
        return m < 0 ? m + 24 * 60 : m;
    }

    /** The span less the company break window (flexibleTimeInfo break rule 433). */
    public int netMinutes(String start, String end) {
        int s = minutes(start), e = s + span(start, end);
        int bs = minutes(str(flexibleTimeInfo, "breakStrtTime")), be = minutes(str(flexibleTimeInfo, "breakEndTime"));
        int overlap = Math.max(0, Math.min(e, be) - Math.max(s, bs));
        return e - s - overlap;
    }

    public int startStatus(Member m, LocalDate d, LocalDateTime start) {
        Shift s = planned(m, d);
        return s != null && start.toLocalTime().isAfter(LocalTime.parse(s.start).plusSeconds(59)) ? 177 : 176;
    }

    public int endStatus(Member m, LocalDate d, LocalDateTime end) {
        Shift s = planned(m, d);
        return s != null && "N".equals(dayShiftTmr(s)) && end.toLocalTime().isBefore(LocalTime.parse(s.end)) && end.toLocalDate().equals(d) ? 186 : 176;
    }

    private static String dayShiftTmr(Shift s) { return s.end.compareTo(s.start) < 0 ? "Y" : "N"; }

    /** Worked minutes of a commute: start to end (or now, while at work) less the breaks. */
    public int workedMinutes(Commute c) {
        if (c == null || c.start == null) return 0;
        LocalDateTime end = c.end != null ? c.end : (c.date.equals(today()) ? now() : null);
        if (end == null) return 0;
        return (int) Math.max(0, Duration.between(c.start, end).toMinutes() - breakMinutes(c));
    }

    public int breakMinutes(Commute c) {
        int sum = 0;
        if (c != null) for (Break b : c.breaks) sum += Duration.between(b.start, b.end != null ? b.end : now()).toMinutes();
        return sum;
    }

    public Break openBreak(Commute c) {
        if (c != null) for (Break b : c.breaks) if (b.end == null) return b;
        return null;
    }

    /** A working day: one with planned work or a recorded go-to-work. */
    public boolean workday(Member m, LocalDate d) {
        Commute c = commute(m.userIdx, d, false);
        return (c != null && c.start != null) || planned(m, d) != null;
    }

    // ---- the JSON shapes of the app's models ----------------------------------------------------------

    /** UserData: the seed profile plus company, today's plan and today's commute. */
    public JsonObject userData(Member m) {
        JsonObject u = m.user.deepCopy();
        for (String k : new String[]{"compNm", "compImage", "storeCd", "storeNm", "lmsCd"}) if (company.has(k)) u.add(k, company.get(k));
        u.addProperty("dept1", teams.get(m.teamIdx));
        u.addProperty("ver", str(version, "version"));
        LocalDate today = today();
        // the member's working days as a bit mask: bits 0-5 Monday to Saturday, bit 6 Sunday
        if (!u.has("workDow")) u.addProperty("workDow", 31);
        Shift s = planned(m, today);
        if (s != null) {
            u.addProperty("workStrtTm", s.start);
            u.addProperty("workEndTm", s.end);
            u.addProperty("workTime", dur(netMinutes(s.start, s.end)));
        }
        Commute c = commute(m.userIdx, today, false);
        if (c != null && c.start != null) {
            u.addProperty("workStrtYmdt", c.start.format(DATE_TIME));
            u.addProperty("workStrtStatusIdx", c.startStatus);
        }
        if (c != null && c.end != null) {
            u.addProperty("workEndYmdt", c.end.format(DATE_TIME));
            u.addProperty("workEndStatusIdx", c.endStatus);
        }
        u.addProperty("isBreak", openBreak(c) != null);
        List<Request> overtime = approved(m.userIdx, today, 279);
        if (!overtime.isEmpty()) {
            u.addProperty("workExtendAprvIdx", 189);
            u.addProperty("workExtendYmdt", overtime.get(0).aprvTime.format(DATE_TIME));
        }
        int unread = 0;
        Notice latest = null;
        for (Notice n : noticesFor(m)) {
            if (!n.readBy.contains(m.userIdx)) unread++;
            if (latest == null || n.reg.isAfter(latest.reg)) latest = n;
        }
        u.addProperty("notiCount", unread);
        if (latest != null) u.add("notice", notice(latest, m));
        u.addProperty("remHoliday", m.maxHoliday - usedHolidays(m));
        JsonArray apIds = new JsonArray();
        for (AccessPoint ap : accessPoints) apIds.add(ap.id);
        u.add("apIds", apIds);
        return u;
    }

    public float usedHolidays(Member m) {
        float used = 0;
        for (Request r : requests)
            if (r.userIdx == m.userIdx && r.typeIdx == 277 && (r.status == 188 || r.status == 189)) used += useDay(r);
        return used;
    }

    /** Days a vacation request uses: each date counts holidayTime days (the app adds it to day counts: 1, or 0.5 a half day). */
    public static float useDay(Request r) {
        float days = r.body.has("holidayTime") ? r.body.get("holidayTime").getAsFloat() : 1f;
        return r.dates.size() * (days <= 0 ? 1f : days);
    }

    public List<Notice> noticesFor(Member m) {
        List<Notice> out = new ArrayList<>();
        for (Notice n : notices)
            if (n.userIdx == m.userIdx || (n.userIdx == 0 && (n.teamIdx == 0 || n.teamIdx == m.teamIdx))) out.add(n);
        out.sort((a, b) -> a.reg.equals(b.reg) ? b.seq - a.seq : b.reg.compareTo(a.reg));
        return out;
    }

    public JsonObject notice(Notice n, Member reader) {
        return obj("seq", n.seq, "ttl", n.ttl, "msg", n.msg, "url", n.url, "typeIdx", n.userIdx != 0 ? 2 : 1,
                "typeNm", n.userIdx != 0 ? "Notification" : "Notice", "regYmdt", n.reg.format(DATE_TIME),
                "read", n.readBy.contains(reader.userIdx));
    }

    public Notice addNotice(int teamIdx, int userIdx, int senderIdx, String ttl, String msg, String url) {
        Notice n = new Notice();
        n.seq = nextId();
        n.teamIdx = teamIdx;
        n.userIdx = userIdx;
        n.senderIdx = senderIdx;
        n.ttl = ttl;
        n.msg = msg;
        n.url = url;
        n.reg = now();
        notices.add(n);
        return n;
    }

    /** WorkerData. */
    public JsonObject worker(Member m) {
        return obj("userIdx", m.userIdx, "userNm", m.name(), "rank", str(m.user, "rank"), "job", str(m.user, "job"),
                "mobileNo", str(m.user, "mobileNo"), "dept1", teams.get(m.teamIdx), "lvlIdx", m.level(), "level", m.level(),
                "hasAdmin", m.admin, "isNoti", m.pushYn, "request", !m.active);
    }

    public JsonArray workers(Collection<Member> list) {
        JsonArray a = new JsonArray();
        for (Member m : list) a.add(worker(m));
        return a;
    }

    /** CommuteData of a member's day (idx 0 when nothing is recorded yet). */
    public JsonObject commuteData(Member m, LocalDate d) {
        Commute c = commute(m.userIdx, d, false);
        JsonObject o = obj("idx", c != null ? c.idx : 0, "userIdx", m.userIdx, "userNm", m.name(), "date", d.format(DateTimeFormatter.ofPattern("MM.dd")),
                "dateFront", d.format(VIEW), "dateYmd", d.format(DAY), "weekNm", weekNm(d), "viewType", 0);
        int strt = 0, end = 0;
        if (c != null && c.start != null) {
            o.addProperty("workStrtTime", c.start.format(TIME));
            strt = c.startStatus;
            o.addProperty("smtpnYn", "Y");
        }
        if (c != null && c.end != null) {
            o.addProperty("workEndTime", c.end.format(TIME));
            end = c.endStatus;
        }
        if (c != null && (c.start != null)) {
            int worked = workedMinutes(c);
            if (c.end != null || d.equals(today())) o.addProperty("workingTime", dur(worked));
            o.addProperty("breakTime", breakMinutes(c));
        }
        // approved exceptions replace the punched status (178-180 are "working" statuses)
        for (Request r : approved(m.userIdx, d, 276, 277)) {
            int st = r.typeIdx == 276 ? 178 : (useDay(r) / Math.max(1, r.dates.size()) < 1f ? 180 : 179);
            int wt = num(r.body, "workTypeIdx");
            String reason = reasonText(r);
            if (r.typeIdx == 277 || wt == 194 || wt == 196) { strt = st; o.addProperty("workStrtReason", reason); }
            if (r.typeIdx == 277 || wt == 195 || wt == 196) { end = st; o.addProperty("workEndReason", reason); }
        }
        Shift plan = planned(m, d);
        if (strt == 0 && plan != null && d.isBefore(today())) strt = 184;
        if (strt != 0) { o.addProperty("workStrtStatusIdx", strt); o.addProperty("workStrtStatusNm", name(strt)); }
        if (end != 0) { o.addProperty("workEndStatusIdx", end); o.addProperty("workEndStatusNm", name(end)); }
        if (c != null && c.startAprv != 0) { o.addProperty("aprvStrtStatusIdx", c.startAprv); o.addProperty("aprvStrtStatusNm", name(c.startAprv)); }
        if (c != null && c.endAprv != 0) { o.addProperty("aprvEndStatusIdx", c.endAprv); o.addProperty("aprvEndStatusNm", name(c.endAprv)); }
        for (Request r : approved(m.userIdx, d, 279)) {
            o.addProperty("aprvExtendNm", name(189));
            o.addProperty("aprvExtendReaconIdx", num(r.body, "reasonIdx"));
            o.addProperty("aprvExtendReaconNm", codeName(num(r.body, "reasonIdx")));
            o.addProperty("aprvExtendWorkTypeIdx", 279);
            o.addProperty("aprvExtendWorkTypeNm", name(279));
            o.addProperty("aprvExtendConts", str(r.body, "reqConts"));
        }
        if (plan != null && plan.planDayIdx != 0) {
            o.addProperty("scheDtlsIdx", String.valueOf(plan.planDayIdx));
            if (c != null && c.end != null) {
                int diff = workedMinutes(c) - netMinutes(plan.start, plan.end);
                if (Math.abs(diff) >= 10) { o.addProperty("excdIdx", diff > 0 ? 458 : 459); o.addProperty("excdNm", name(diff > 0 ? 458 : 459)); }
            }
        }
        if (publicHolidays.containsKey(d)) { o.addProperty("holidayIdx", 1); o.addProperty("holidayNm", publicHolidays.get(d)); }
        return o;
    }

    /** The text shown for a request's reason: the code name and the memo. */
    public String reasonText(Request r) {
        String nm = codeName(num(r.body, "reasonIdx"));
        if (nm == null) nm = codeName(num(r.body, "holidayIdx"));
        String conts = str(r.body, "reqConts");
        return nm == null ? conts : (conts == null ? nm : nm + " - " + conts);
    }

    /** RequestData. */
    public JsonObject requestData(Request r) {
        Member m = members.get(r.userIdx);
        JsonObject b = r.body;
        LocalDate first = r.dates.isEmpty() ? r.regTime.toLocalDate() : r.dates.get(0);
        LocalDate last = r.dates.isEmpty() ? first : r.dates.get(r.dates.size() - 1);
        int reason = num(b, "reasonIdx");
        String reasonNm = reason > 0 ? codeName(reason) : null;
        if (reasonNm == null && num(b, "holidayIdx") > 0) reasonNm = codeName(num(b, "holidayIdx"));
        JsonObject o = obj("idx", r.idx, "userIdx", r.userIdx, "userNm", m == null ? null : m.name(),
                "reqTypeIdx", r.typeIdx, "reqTypeNm", name(r.typeIdx), "reqDate", r.regTime.format(VIEW), "reqWeekNm", weekNm(r.regTime.toLocalDate()),
                "strtDate", first.format(VIEW), "strtWeekNm", weekNm(first), "endDate", last.format(VIEW), "endWeekNm", weekNm(last),
                "strtTime", str(b, "strtTime"), "endTime", str(b, "endTime"), "reasonIdx", reason, "reasonNm", reasonNm,
                "reqConts", str(b, "reqConts"), "statusIdx", r.status, "statusNm", name(r.status), "aprvConts", r.aprvConts);
        int wt = num(b, "workTypeIdx");
        if (wt != 0) { o.addProperty("workTypeIdx", wt); o.addProperty("workTypeNm", name(wt)); }
        if (r.typeIdx == 277) {
            o.addProperty("useDay", useDay(r));
            o.addProperty("holidayTime", b.has("holidayTime") ? b.get("holidayTime").getAsFloat() : 1f);
            o.addProperty("workTypeNm", codeName(num(b, "holidayIdx")));
        }
        if (r.typeIdx == 278) {
            for (Correction x : corrections) {
                if (x.idx != r.correctionIdx) continue;
                if (x.before != null) o.addProperty("modBefTime", x.before.format(TIME));
                o.addProperty("modAftrTime", x.after.format(TIME));
            }
        }
        JsonArray dates = new JsonArray();
        for (LocalDate d : r.dates) dates.add(obj("date", d.format(VIEW), "weekNm", weekNm(d)));
        o.add("dateList", dates);
        return o;
    }

    // ---- helpers ------------------------------------------------------------------------------------------

    /** A JsonObject from key/value pairs; null values are left out, collections become arrays. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    public static String str(JsonElement e, String key) {
        if (e == null || !e.isJsonObject()) return null;
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    public static int num(JsonElement e, String key) {
        String s = str(e, key);
        if (s == null || s.isEmpty()) return 0;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static double dbl(JsonElement e, String key) {
        String s = str(e, key);
        return s == null ? 0 : Double.parseDouble(s);
    }

    public static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }

    /** A date the app sent, in any of yyyy.MM.dd / yyyy-MM-dd / yyyyMMdd (null when it is none of them). */
    public static LocalDate parseDate(String s) {
        String d = digits(s);
        if (d.length() < 8) return null;
        try {
            return LocalDate.of(Integer.parseInt(d.substring(0, 4)), Integer.parseInt(d.substring(4, 6)), Integer.parseInt(d.substring(6, 8)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A time "HH:mm" or "HHmm". */
    public static LocalTime parseTime(String s) {
        String d = digits(s);
        if (d.length() == 3) d = "0" + d;
        if (d.length() < 4) return null;
        try {
            return LocalTime.of(Integer.parseInt(d.substring(0, 2)) % 24, Integer.parseInt(d.substring(2, 4)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static int minutes(String hhmm) {
        LocalTime t = parseTime(hhmm);
        return t == null ? 0 : t.getHour() * 60 + t.getMinute();
    }

    public static String dur(long minutes) { return String.format("%02d:%02d", minutes / 60, minutes % 60); }

    public static String weekNm(LocalDate d) { return WEEK[d.getDayOfWeek().getValue() - 1]; }
}
