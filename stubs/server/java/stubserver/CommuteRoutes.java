package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.TemporalAdjusters;
import java.time.DayOfWeek;
import java.util.HashMap;
import java.util.Map;

import app.attendance.UrlTokenCodec;

import static stubserver.StubState.dur;
import static stubserver.StubState.num;
import static stubserver.StubState.obj;
import static stubserver.StubState.str;

/**
 * Commute: LMS (which access point a reading is at), geofences, go-work / go-home / overtime punches,
 * breaks, the history, corrections of recorded times, and the tracking of failed searches.
 */
final class CommuteRoutes {
    private final StubState st;

    CommuteRoutes(StubState st) { this.st = st; }

    void register(Map<String, StubServer.Route> r) {
        r.put("lms.php", this::requestLms);
        r.put("geofence.php", this::requestGeofences);
        r.put("postCommuteAction", this::postCommuteAction);
        r.put("createBreakTime", this::createBreakTime);
        r.put("updateBreakTime", this::updateBreakTime);
        r.put("listBreakHistory", this::listBreakHistory);
        r.put("getCommuteHistory", this::getCommuteHistory);
        r.put("updateCommuteHistory", c -> correct(c, false));
        r.put("updateAdminCommuteHistory", c -> correct(c, true));
        r.put("listCommuteUpdateHistory", this::listCommuteUpdateHistory);
        r.put("listExceptHistory", this::listExceptHistory);
        r.put("getFlexibleInfo", this::getFlexibleInfo);
        r.put("getTracking", c -> track(c, obj("kind", "getTracking", "code", c.path.isEmpty() ? null : c.path.get(0))));
        r.put("sendTrackingEvent", c -> track(c, obj("kind", "sendTrackingEvent")));
    }

    // ---- LMS and geofences --------------------------------------------------------------------------

    /** Decodes a UrlTokenCodec value; a value that is not encoded is taken as it is. */
    private static String dec(String s) {
        if (s == null || s.isEmpty()) return null;
        String d = UrlTokenCodec.decodeToken(s);
        return d != null ? d : s;
    }

    /**
     * LMSReqData: a beacon (body.mj/mn), a Wi-Fi scan (body.bssid: the scanned BSSIDs, comma-separated; or
     * body.ssid) or a location (body.lat/lng) of the member's workplace (brndCd/stCode when sent).
     * Found: LMSResData with ap (encoded access point id), for a location dist (encoded metres), for a
     * beacon mj/mn as sent (the app caches answers by them). Not found: {} (the app reads a blank ap as
     * "not found").
     */
    private Object requestLms(StubServer.Call c) {
        StubState.Member m = c.member != null ? c.member : st.memberByToken(str(c.body().getAsJsonObject("header"), "ifUval"));
        if (m == null) throw StubServer.fail(401, "Please log in again: this phone is not registered as a member.");
        JsonObject b = c.body().has("body") ? c.body().getAsJsonObject("body") : new JsonObject();
        String brand = dec(str(b, "brndCd")), store = dec(str(b, "stCode"));
        if ((brand != null && !brand.equals(str(st.company, "lmsCd"))) || (store != null && !store.equals(str(st.company, "storeCd"))))
            return new JsonObject();
        String mj = dec(str(b, "mj")), mn = dec(str(b, "mn"));
        String bssid = dec(str(b, "bssid")), ssid = dec(str(b, "ssid"));
        String lat = dec(str(b, "lat")), lng = dec(str(b, "lng"));
        for (StubState.AccessPoint ap : st.accessPoints) {
            if (ap.type == 379 && mj != null && mn != null && mj.equals(String.valueOf(ap.major)) && mn.equals(String.valueOf(ap.minor))) {
                String btry = dec(str(b, "btry"));
                if (btry != null && btry.matches("-?\\d+")) ap.btry = Integer.parseInt(btry);
                ap.lastAck = st.now();
                return obj("ap", UrlTokenCodec.encodeToken(ap.id), "mj", str(b, "mj"), "mn", str(b, "mn"));
            }
            if (ap.type == 380 && ((bssid != null && scanned(bssid, ap.bssid)) || (bssid == null && ssid != null && ssid.equals(ap.ssid)))) {
                ap.lastAck = st.now();
                return obj("ap", UrlTokenCodec.encodeToken(ap.id));
            }
        }
        if (lat != null && lng != null) {
            StubState.AccessPoint best = null;
            double bestDist = 0;
            for (StubState.AccessPoint ap : st.accessPoints) {
                if (ap.type != 381) continue;
                double d = distance(Double.parseDouble(lat), Double.parseDouble(lng), ap.lat, ap.lng);
                if (d <= ap.radius && (best == null || d < bestDist)) { best = ap; bestDist = d; }
            }
            if (best != null) {
                best.lastAck = st.now();
                return obj("ap", UrlTokenCodec.encodeToken(best.id), "dist", UrlTokenCodec.encodeToken(String.valueOf(Math.round(bestDist))));
            }
        }
        return new JsonObject();
    }

    /** Whether a comma-separated list of scanned BSSIDs holds the access point's BSSID. */
    private static boolean scanned(String bssids, String apBssid) {
        for (String b : bssids.split(",")) if (b.trim().equalsIgnoreCase(apBssid)) return true;
        return false;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** GeofenceRequestData (encoded brndCd/stCode) -> the workplace's location access points, encoded. */
    private Object requestGeofences(StubServer.Call c) {
        c.me();
        JsonArray a = new JsonArray();
        String brand = dec(str(c.body, "brndCd")), store = dec(str(c.body, "stCode"));
        if ((brand != null && !brand.equals(str(st.company, "lmsCd"))) || (store != null && !store.equals(str(st.company, "storeCd"))))
            return a;
        for (StubState.AccessPoint ap : st.accessPoints) {
            if (ap.type != 381) continue;
            a.add(obj("apId", UrlTokenCodec.encodeToken(ap.id), "latitude", UrlTokenCodec.encodeToken(String.valueOf(ap.lat)),
                    "longitude", UrlTokenCodec.encodeToken(String.valueOf(ap.lng)), "geofenceRadiusInMeters", ap.radius));
        }
        return a;
    }

    // ---- punches and breaks ------------------------------------------------------------------------

    /**
     * CommuteReqData.workType: 194 go to work, 195 go home, 197 end of overtime (0 = whichever is next).
     * Recorded with the server's clock; answers "success".
     */
    private Object postCommuteAction(StubServer.Call c) {
        StubState.Member m = c.me();
        String apId = c.path.isEmpty() ? null : c.path.get(0);
        StubState.AccessPoint ap = st.accessPoint(apId);
        if (ap == null) throw StubServer.fail(400, "This place is not registered as a workplace (" + apId + ").");
        JsonObject b = c.body == null ? new JsonObject() : c.body;
        LocalDateTime now = st.now();
        StubState.Commute cm = st.commute(m.userIdx, now.toLocalDate(), false);
        int type = num(b, "workType");
        if (type == 0) type = cm == null || cm.start == null ? 194 : cm.end == null ? 195 : 197;
        boolean auto = b.has("auto") && b.get("auto").getAsBoolean();
        switch (type) {
            case 194:
                if (cm != null && cm.start != null) throw StubServer.fail(400, "You are already at work today.");
                cm = st.commute(m.userIdx, now.toLocalDate(), true);
                cm.start = now;
                cm.startStatus = st.startStatus(m, cm.date, now);
                cm.startApId = ap.id;
                cm.startAuto = auto;
                break;
            case 195:
                if (cm == null || cm.start == null) throw StubServer.fail(400, "You have not gone to work yet today.");
                if (cm.end != null) throw StubServer.fail(400, "You have already gone home today.");
                StubState.Break open = st.openBreak(cm);
                if (open != null) open.end = now;
                cm.end = now;
                cm.endStatus = st.endStatus(m, cm.date, now);
                cm.endApId = ap.id;
                cm.endAuto = auto;
                break;
            case 197:
                if (cm == null || cm.end == null) throw StubServer.fail(400, "Go home first, then end the overtime.");
                cm.end = now;
                cm.endStatus = 185;
                cm.endApId = ap.id;
                cm.endAuto = auto;
                break;
            default:
                throw StubServer.fail(400, "Today's commute is already complete.");
        }
        return "success";
    }

    private StubState.Commute atWork(StubState.Member m) {
        StubState.Commute cm = st.commute(m.userIdx, st.today(), false);
        if (cm == null || cm.start == null || cm.end != null) throw StubServer.fail(400, "Breaks can only be taken while at work.");
        return cm;
    }

    /** BreakTimeReqData(apId, conts): a break starts now. */
    private Object createBreakTime(StubServer.Call c) {
        StubState.Commute cm = atWork(c.me());
        if (st.openBreak(cm) != null) throw StubServer.fail(400, "You are already on a break.");
        StubState.Break b = new StubState.Break();
        b.start = st.now();
        b.apId = str(c.body, "apId");
        b.conts = str(c.body, "conts");
        cm.breaks.add(b);
        return null;
    }

    /** BreakTimeReqData(apId): the open break ends now. */
    private Object updateBreakTime(StubServer.Call c) {
        StubState.Break b = st.openBreak(atWork(c.me()));
        if (b == null) throw StubServer.fail(400, "You are not on a break.");
        b.end = st.now();
        return null;
    }

    /** A commute the caller may see (their own or one of their team's). */
    private StubState.Commute visibleCommute(StubServer.Call c, int idx) {
        StubState.Commute cm = st.commute(idx);
        if (cm == null || !st.inScope(c.me(), cm.userIdx)) throw StubServer.fail(404, "No such commute record.");
        return cm;
    }

    private Object listBreakHistory(StubServer.Call c) {
        JsonArray a = new JsonArray();
        int idx = c.id();
        if (idx == 0) return a;
        for (StubState.Break b : visibleCommute(c, idx).breaks) {
            LocalDateTime end = b.end != null ? b.end : st.now();
            a.add(obj("breakConts", b.conts, "strtTime", b.start.format(StubState.TIME), "endTime", b.end == null ? null : b.end.format(StubState.TIME),
                    "breakTime", java.time.Duration.between(b.start, end).toMinutes()));
        }
        return a;
    }

    // ---- history -----------------------------------------------------------------------------------

    /** PeriodReqData -> CommuteHistoryData: one row per working day of the period (newest first) and the totals. */
    private Object getCommuteHistory(StubServer.Call c) {
        StubState.Member m = c.me();
        LocalDate today = st.today();
        LocalDate from = c.qdate("sdate", today.withDayOfMonth(1)), to = c.qdate("edate", today);
        if (to.isAfter(today)) to = today;
        JsonArray rows = new JsonArray();
        int total = 0, late = 0, unchecked = 0;
        for (LocalDate d = to; !d.isBefore(from); d = d.minusDays(1)) {
            if (!st.workday(m, d) && st.approved(m.userIdx, d, 276, 277, 279).isEmpty()) continue;
            JsonObject row = st.commuteData(m, d);
            rows.add(row);
            StubState.Commute cm = st.commute(m.userIdx, d, false);
            total += st.workedMinutes(cm);
            if (cm != null && cm.startStatus == 177) late++;
            if (num(row, "workStrtStatusIdx") == 184) unchecked++;
        }
        int week = 0;
        for (LocalDate d = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); !d.isAfter(today); d = d.plusDays(1))
            week += st.workedMinutes(st.commute(m.userIdx, d, false));
        int weeklyHour = num(m.user, "weeklyHour"), weeklyMaxHour = num(m.user, "weeklyMaxHour");
        return obj("dataList", rows, "lateCount", late, "unchkCount", unchecked, "weeklyHour", weeklyHour, "weeklyMaxHour", weeklyMaxHour,
                "weeklyTime", dur(weeklyHour * 60L), "weeklyMaxTime", dur(weeklyMaxHour * 60L), "weeklyWorkTime", dur(week), "workingMinute", dur(total));
    }

    /**
     * UpdateCommuteReqData(dateYmd, histIdx, modReason, modYmdt HHmm, userIdx, workTypeIdx 194|195, tmrYn).
     * A member's own change becomes a 278 request waiting for approval (applied at once when the member
     * needs no approval); a supervisor's change to a team member's record is applied at once.
     */
    private Object correct(StubServer.Call c, boolean admin) {
        StubState.Member me = c.me();
        JsonObject b = c.body();
        int type = num(b, "workTypeIdx");
        if (type != 194 && type != 195) throw StubServer.fail(400, "Choose the go-to-work or the go-home time.");
        LocalTime time = StubState.parseTime(str(b, "modYmdt"));
        if (time == null) throw StubServer.fail(400, "Enter the time to change to.");
        String reason = str(b, "modReason");
        if (reason == null || reason.isBlank()) throw StubServer.fail(400, "Enter the reason for the change.");
        StubState.Commute cm = num(b, "histIdx") > 0 ? st.commute(num(b, "histIdx")) : null;
        int userIdx = cm != null ? cm.userIdx : (num(b, "userIdx") > 0 ? num(b, "userIdx") : me.userIdx);
        if (admin ? !me.leader() || !st.inScope(me, userIdx) : userIdx != me.userIdx)
            throw StubServer.fail(403, "You cannot change this member's record.");
        if (me.level() == 405 && admin) throw StubServer.fail(403, "You have no permission to change records.");
        if (cm == null) {
            LocalDate d = StubState.parseDate(str(b, "dateYmd"));
            if (d == null) throw StubServer.fail(400, "The date of the record is missing.");
            cm = st.commute(userIdx, d, true);
        }
        if (cm.date.isAfter(st.today())) throw StubServer.fail(400, "Future records cannot be changed.");
        for (StubState.Correction x : st.corrections)
            if (x.commuteIdx == cm.idx && x.workTypeIdx == type && x.status == 188)
                throw StubServer.fail(400, "A change of this time is already waiting for approval.");
        StubState.Correction x = new StubState.Correction();
        x.idx = st.nextId();
        x.commuteIdx = cm.idx;
        x.userIdx = userIdx;
        x.workTypeIdx = type;
        x.before = type == 194 ? cm.start : cm.end;
        x.after = cm.date.plusDays("Y".equals(str(b, "tmrYn")) ? 1 : 0).atTime(time);
        x.reason = reason;
        x.regTime = st.now();
        x.status = 188;
        st.corrections.add(x);
        if (!admin) {
            StubState.Request r = new StubState.Request();
            r.idx = st.nextId();
            r.userIdx = userIdx;
            r.typeIdx = 278;
            r.status = 188;
            r.correctionIdx = x.idx;
            r.dates.add(cm.date);
            r.regTime = x.regTime;
            r.body = obj("reqTypeIdx", 278, "workTypeIdx", type, type == 194 ? "strtTime" : "endTime", x.after.format(StubState.TIME), "reqConts", reason);
            st.requests.add(r);
            x.requestIdx = r.idx;
            if (!me.yes("adminApprovYn")) decide(st, r, 189, null, null);
        } else {
            x.aprvNm = me.name();
            decideCorrection(st, x, 189, null);
        }
        if (type == 194) cm.startAprv = x.status; else cm.endAprv = x.status;
        return null;
    }

    /** Approves or returns a correction; an approved one changes the recorded time. */
    static void decideCorrection(StubState st, StubState.Correction x, int status, String reason) {
        x.status = status;
        x.aprvTime = st.now();
        x.aprvReason = reason;
        StubState.Commute cm = st.commute(x.commuteIdx);
        StubState.Member m = st.members.get(cm.userIdx);
        if (status == 189) {
            if (x.workTypeIdx == 194) { cm.start = x.after; cm.startStatus = st.startStatus(m, cm.date, x.after); }
            else { cm.end = x.after; cm.endStatus = st.endStatus(m, cm.date, x.after); }
        }
        if (x.workTypeIdx == 194) cm.startAprv = status; else cm.endAprv = status;
    }

    /** Approves (189), returns (190) or cancels (449) a request and applies what it asks for. */
    static void decide(StubState st, StubState.Request r, int status, String conts, StubState.Member by) {
        r.status = status;
        r.aprvConts = conts;
        r.aprvTime = st.now();
        r.aprvUserIdx = by == null ? 0 : by.userIdx;
        if (r.typeIdx == 278) {
            for (StubState.Correction x : st.corrections) {
                if (x.idx != r.correctionIdx) continue;
                x.aprvNm = by == null ? null : by.name();
                decideCorrection(st, x, status, conts);
            }
        }
        if (by != null) {
            String what = st.name(r.typeIdx) + " request of " + r.dates.get(0).format(StubState.VIEW);
            st.addNotice(0, r.userIdx, by.userIdx, what + ": " + st.name(status), conts == null ? what + " was " + st.name(status).toLowerCase() + "." : conts,
                    "sample://move?menu_type=request&view_type=" + (r.typeIdx == 277 ? "vacation" : "except"));
        }
    }

    private Object listCommuteUpdateHistory(StubServer.Call c) {
        JsonArray a = new JsonArray();
        if (c.id() == 0) return a;
        StubState.Commute cm = visibleCommute(c, c.id());
        int type = c.qi("workTypeIdx");
        for (int i = st.corrections.size() - 1; i >= 0; i--) {
            StubState.Correction x = st.corrections.get(i);
            if (x.commuteIdx != cm.idx || (type != 0 && x.workTypeIdx != type)) continue;
            a.add(obj("workDate", cm.date.format(StubState.VIEW), "modBefYmdt", x.before == null ? null : x.before.format(StubState.DATE_TIME),
                    "modAftrYmdt", x.after.format(StubState.DATE_TIME), "modReasonIdx", x.workTypeIdx, "modReasonNm", st.name(x.workTypeIdx),
                    "modReasonConts", x.reason, "aprvStatusIdx", x.status, "aprvStatusNm", st.name(x.status), "aprvReason", x.aprvReason,
                    "aprvTime", x.aprvTime == null ? null : x.aprvTime.format(StubState.DATE_TIME), "aprvNm", x.aprvNm,
                    "regYmdt", x.regTime.format(StubState.DATE_TIME)));
        }
        return a;
    }

    /** The approved outside-work, vacation and overtime requests of the caller on a day. */
    private Object listExceptHistory(StubServer.Call c) {
        StubState.Member m = c.me();
        LocalDate d = c.qdate("date", st.today());
        JsonArray a = new JsonArray();
        for (StubState.Request r : st.approved(m.userIdx, d, 276, 277, 279)) {
            int wt = num(r.body, "workTypeIdx");
            a.add(obj("reasonNm", st.codeName(num(r.body, "reasonIdx") > 0 ? num(r.body, "reasonIdx") : num(r.body, "holidayIdx")),
                    "reasonConts", str(r.body, "reqConts"), "workTypeNm", wt != 0 ? st.name(wt) : st.name(r.typeIdx)));
        }
        return a;
    }

    /** FlexibleInfoData of a commute on a planned (work plan) day: planned against worked time. */
    private Object getFlexibleInfo(StubServer.Call c) {
        StubState.Commute cm = visibleCommute(c, c.id());
        StubState.Member m = st.members.get(cm.userIdx);
        StubState.Shift plan = st.planned(m, cm.date);
        int worked = st.workedMinutes(cm);
        JsonObject o = obj("idx", cm.idx, "date", cm.date.format(StubState.VIEW), "weekNm", StubState.weekNm(cm.date),
                "workStrtTime", cm.start == null ? null : cm.start.format(StubState.TIME), "workEndTime", cm.end == null ? null : cm.end.format(StubState.TIME),
                "workTime", dur(worked), "breakTime", dur(st.breakMinutes(cm)));
        if (plan != null) {
            int net = st.netMinutes(plan.start, plan.end);
            o.addProperty("scheWorkStrtTime", plan.start);
            o.addProperty("scheWorkEndTime", plan.end);
            o.addProperty("scheWorkTime", dur(StubState.span(plan.start, plan.end)));
            o.addProperty("calcScheWorkTime", dur(net));
            o.addProperty("ovrTime", dur(Math.max(0, worked - net)));
            o.addProperty("underTime", dur(Math.max(0, net - worked)));
            o.addProperty("excdIdx", worked >= net ? 458 : 459);
            o.addProperty("excdNm", st.name(worked >= net ? 458 : 459));
        }
        return o;
    }

    /** getTracking/{code} (a search started with that status code) and sendTrackingEvent (FailCommuteData of a failed search). */
    private Object track(StubServer.Call c, JsonObject what) {
        StubState.Member m = c.me();
        Map<String, String> rec = new HashMap<>(c.query);
        for (String k : what.keySet()) rec.put(k, what.get(k).getAsString());
        rec.put("userIdx", String.valueOf(m.userIdx));
        rec.put("time", st.now().format(StubState.DATE_TIME));
        st.tracking.add(rec);
        return null;
    }
}
