package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import app.attendance.UrlTokenCodec;

import static stubserver.StubState.obj;
import static stubserver.StubState.str;

/** Start and user: version, login (createUser), codes, notices, beacons, push acknowledgement, SIM. */
final class UserRoutes {
    private final StubState st;

    UserRoutes(StubState st) { this.st = st; }

    void register(Map<String, StubServer.Route> r) {
        r.put("getVersion", c -> st.version.deepCopy());
        r.put("createUser", this::createUser);
        r.put("getCodes", c -> { c.me(); return st.codes.deepCopy(); });
        r.put("listNotices", this::listNotices);
        r.put("listBeacons", this::listBeacons);
        r.put("acknowledgePush", this::acknowledgePush);
        r.put("registerSim", this::registerSim);
    }

    /** Login and refresh: records the device (pushId, udid, telecom ...) and answers the member's UserData. */
    private Object createUser(StubServer.Call c) {
        StubState.Member m = c.member;
        if (m == null) throw StubServer.fail(400, "This phone number is not registered. Ask your manager to register you.");
        JsonObject b = c.body == null ? new JsonObject() : c.body;
        if (b.has("pushId")) m.pushId = str(b, "pushId");
        if (b.has("udid")) m.udid = str(b, "udid");
        if (b.has("telecom")) m.telecom = str(b, "telecom");
        if (b.has("pushType")) m.pushType = str(b, "pushType");
        if (b.has("model")) m.model = str(b, "model");
        if (b.has("ver")) m.ver = str(b, "ver");
        return st.userData(m);
    }

    /** The member's notices, newest first; listing them marks them read. */
    private Object listNotices(StubServer.Call c) {
        StubState.Member m = c.me();
        JsonArray a = new JsonArray();
        for (StubState.Notice n : st.noticesFor(m)) {
            JsonObject o = st.notice(n, m);
            if (n.readBy.add(m.userIdx)) o.addProperty("confirmYmdt", st.now().format(StubState.DATE_TIME));
            a.add(o);
        }
        return a;
    }

    /** The workplace's access points with their last report (LMS hits update btry and lastAckYmdt). */
    private Object listBeacons(StubServer.Call c) {
        c.me();
        JsonArray a = new JsonArray();
        for (StubState.AccessPoint ap : st.accessPoints) {
            a.add(obj("id", ap.id, "apNm", ap.name, "apTypeNm", st.name(ap.type), "btry", ap.btry,
                    "compNm", str(st.company, "compNm"), "storeNm", str(st.company, "storeNm"),
                    "lastAckYmdt", ap.lastAck == null ? null : ap.lastAck.format(StubState.DATE_TIME)));
        }
        return a;
    }

    private Object acknowledgePush(StubServer.Call c) {
        c.me();
        String id = c.q("pushId");
        if (id == null || id.isEmpty()) throw StubServer.fail(400, "No push id.");
        st.acknowledgedPushes.add(id);
        return null;
    }

    /** Stores the SIM number (sent encoded) and network type. */
    private Object registerSim(StubServer.Call c) {
        StubState.Member m = c.me();
        String sim = str(c.body(), "simno");
        String plain = UrlTokenCodec.decodeToken(sim);
        m.simNo = plain != null ? plain : sim;
        m.netType = str(c.body, "netType");
        return null;
    }
}
