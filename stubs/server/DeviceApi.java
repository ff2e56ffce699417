/* Part of the stub school server: a plain stand-in for the student-watch device service (map10000). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The device service that DevicesViewModel calls with OkHttp (UrlDevices.BASE_LOCATION_URL =
 * this server + "/api"), answered from the "devices", "fences" and "alarms" tables, and the school
 * API's getStudentList that lists the watches of a class. The device service answers bare JSON
 * (arrays or objects with PascalCase names, as the location screens parse them), not the school
 * envelope; a refusal has an HTTP error status.
 * <p>
 * devices: {imei, ter_id, student_id, ter_name, phone, iccid, battery, step, calorie, lat, lng,
 * blat, blng, addr, run_status, locate_type, bds, gps, gsm, com_time "yyyy/MM/dd HH:mm:ss",
 * speed, direction, orders {code: value}, track [{time, blat, blng, lat, lng, speed, direction,
 * address, locate_type}]}; fences: {id, ter_id, name, b_region "lat,lng;radius", m_region,
 * alarm_type}; alarms: {id, imei, alarm_type, alarm_type_name, alarm_time, address, blat, blng}.
 */
final class DeviceApi {
    private final SchoolServer server;

    DeviceApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        server.route("/api/ter/GetTerId", this::terId);
        server.route("/api/ter/geticcid", this::iccid);
        server.route("/api/UserTer/GetTerDetails", this::details);
        server.route("/api/userattent/getFamilies", this::families);
        server.route("/api/car/getlastinfobatch", this::lastInfo);
        server.route("/api/car/getbaseinfobatch", this::baseInfo);
        server.route("/api/teralarm/getlist", this::alarms);
        server.route("/api/TerFence/GetListByTerId", this::fences);
        server.route("/api/fence/SaveOneKey", this::addFence);
        server.route("/api/fence/delete", this::deleteFence);
        server.route("/api/order/getlist", this::orders);
        server.route("/api/sendorder/post", this::sendOrder);
        server.route("/api/track/gettrack", this::track);
        // school API side of the location screens
        server.route("/getStudentList", this::studentList);
    }

    // ------------------------------------------------------------------ lookups

    /** The key the app sends must be settings.device_key (when the seed sets one). */
    private void checkKey(Request req) throws ApiError {
        String want = J.str(db().settings(), "device_key");
        if (!want.isEmpty() && !want.equals(req.opt("key", ""))) {
            throw new ApiError(401, "key无效", 401);
        }
    }

    private JsonObject byImei(String imei) throws ApiError {
        JsonObject d = db().find("devices", "imei", imei);
        if (d == null) {
            throw new ApiError(404, "设备不存在：" + imei, 404);
        }
        return d;
    }

    private JsonObject byTerId(String terId) throws ApiError {
        JsonObject d = db().find("devices", "ter_id", terId);
        if (d == null) {
            throw new ApiError(404, "设备不存在：" + terId, 404);
        }
        return d;
    }

    private static String need(Request req, String name) throws ApiError {
        String v = req.opt(name, null);
        if (v == null) {
            throw new ApiError(400, "缺少参数：" + name, 400);
        }
        return v;
    }

    private static String need(JsonObject body, String name) throws ApiError {
        String v = J.str(body, name).trim();
        if (v.isEmpty()) {
            throw new ApiError(400, "缺少参数：" + name, 400);
        }
        return v;
    }

    /** The devices of a comma-separated IMEI list; unknown ones are left out. */
    private List<JsonObject> devices(String imeis) {
        List<JsonObject> out = new ArrayList<>();
        for (String imei : imeis.split(",")) {
            JsonObject d = db().find("devices", "imei", imei.trim());
            if (d != null) {
                out.add(d);
            }
        }
        return out;
    }

    private static JsonObject state(int state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("State", state);
        o.addProperty("Message", message);
        return o;
    }

    // ------------------------------------------------------------------ device

    /** GET ter/GetTerId?imei&key: TerIdBean {TerId}. */
    private JsonElement terId(Request req) throws ApiError {
        checkKey(req);
        JsonObject d = byImei(need(req, "imei"));
        JsonObject o = new JsonObject();
        o.addProperty("TerId", J.str(d, "ter_id"));
        return o;
    }

    /** GET ter/geticcid?imei&key: {IMEI, ICCID}. */
    private JsonElement iccid(Request req) throws ApiError {
        checkKey(req);
        JsonObject d = byImei(need(req, "imei"));
        JsonObject o = new JsonObject();
        o.addProperty("IMEI", J.str(d, "imei"));
        o.addProperty("ICCID", J.str(d, "iccid"));
        return o;
    }

    /** GET UserTer/GetTerDetails?imei&key: {IMEI, TerId, TerName, Phone, ICCID, StudentName}. */
    private JsonElement details(Request req) throws ApiError {
        checkKey(req);
        JsonObject d = byImei(need(req, "imei"));
        JsonObject o = new JsonObject();
        o.addProperty("IMEI", J.str(d, "imei"));
        o.addProperty("TerId", J.str(d, "ter_id"));
        o.addProperty("TerName", J.str(d, "ter_name"));
        o.addProperty("Phone", J.str(d, "phone"));
        o.addProperty("ICCID", J.str(d, "iccid"));
        o.addProperty("StudentName", J.str(db().byId("students", J.str(d, "student_id")), "nickname"));
        return o;
    }

    /** GET userattent/getFamilies?key&terId: the parents of the watch's student, [{Name, Phone, Relation}]. */
    private JsonElement families(Request req) throws ApiError {
        checkKey(req);
        JsonObject d = byTerId(need(req, "terId"));
        JsonArray out = new JsonArray();
        for (JsonObject p : new Schools(db()).parentsOfStudent(J.str(d, "student_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("Name", J.str(p, "nickname"));
            o.addProperty("Phone", J.str(p, "mobile"));
            o.addProperty("Relation", J.str(p, "relation"));
            out.add(o);
        }
        return out;
    }

    /**
     * GET car/getlastinfobatch?imei=a,b&key: the last position of each device, DevicesLocationBean
     * [{IMEI, TerId, BLat, BLng, Lat, Lng, RunStatus, LocateType, BDS, GPS, GSM, ComTime, Speed,
     * Direction, Addr {Detail}}].
     */
    private JsonElement lastInfo(Request req) throws ApiError {
        checkKey(req);
        JsonArray out = new JsonArray();
        for (JsonObject d : devices(need(req, "imei"))) {
            JsonObject o = new JsonObject();
            o.addProperty("IMEI", J.str(d, "imei"));
            o.addProperty("TerId", J.str(d, "ter_id"));
            o.addProperty("BLat", J.dbl(d, "blat"));
            o.addProperty("BLng", J.dbl(d, "blng"));
            o.addProperty("Lat", J.dbl(d, "lat"));
            o.addProperty("Lng", J.dbl(d, "lng"));
            o.addProperty("RunStatus", J.num(d, "run_status"));
            o.addProperty("LocateType", J.num(d, "locate_type"));
            o.addProperty("BDS", J.num(d, "bds"));
            o.addProperty("GPS", J.num(d, "gps"));
            o.addProperty("GSM", J.num(d, "gsm"));
            o.addProperty("ComTime", J.str(d, "com_time"));
            o.addProperty("Speed", J.dbl(d, "speed"));
            o.addProperty("Direction", J.num(d, "direction"));
            JsonObject addr = new JsonObject();
            addr.addProperty("Detail", J.str(d, "addr"));
            o.add("Addr", addr);
            out.add(o);
        }
        return out;
    }

    /** GET car/getbaseinfobatch?imei&key: DevicesStatusBean [{IMEI, Battery, Step, Calorie, ComTime}]. */
    private JsonElement baseInfo(Request req) throws ApiError {
        checkKey(req);
        JsonArray out = new JsonArray();
        for (JsonObject d : devices(need(req, "imei"))) {
            JsonObject o = new JsonObject();
            o.addProperty("IMEI", J.str(d, "imei"));
            o.addProperty("Battery", J.num(d, "battery"));
            o.addProperty("Step", J.num(d, "step"));
            o.addProperty("Calorie", J.num(d, "calorie"));
            o.addProperty("ComTime", J.str(d, "com_time"));
            out.add(o);
        }
        return out;
    }

    /**
     * GET teralarm/getlist?imei&key&terId&pageIndex&pageSize&alarmType: the device's alarms, newest
     * first. DevicesAlarmInfoBean {Items [{AlarmId, IMEI, AlarmType, AlarmTypeName, AlarmTime,
     * Address, BLat, BLng}], TotalCount, PageIndex, PageSize}.
     */
    private JsonElement alarms(Request req) throws ApiError {
        checkKey(req);
        JsonObject d = byImei(need(req, "imei"));
        String type = req.opt("alarmType", null);
        List<JsonObject> rows = db().where("alarms", a -> J.is(a, "imei", J.str(d, "imei"))
                && (type == null || J.is(a, "alarm_type", type)));
        rows.sort(Comparator.comparing((JsonObject a) -> J.str(a, "alarm_time")).reversed());
        int index = Math.max(1, req.optInt("pageIndex", 1));
        int size = Math.max(1, req.optInt("pageSize", 20));
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            JsonObject a = rows.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("AlarmId", J.num(a, "id"));
            o.addProperty("IMEI", J.str(a, "imei"));
            o.addProperty("TerId", J.str(d, "ter_id"));
            o.addProperty("AlarmType", J.num(a, "alarm_type"));
            o.addProperty("AlarmTypeName", J.str(a, "alarm_type_name"));
            o.addProperty("AlarmTime", J.str(a, "alarm_time"));
            o.addProperty("Address", J.str(a, "address"));
            o.addProperty("BLat", J.dbl(a, "blat"));
            o.addProperty("BLng", J.dbl(a, "blng"));
            items.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("Items", items);
        out.addProperty("TotalCount", rows.size());
        out.addProperty("PageIndex", index);
        out.addProperty("PageSize", size);
        return out;
    }

    /** GET TerFence/GetListByTerId?terId&key: DevicesRailListBean [{FenceId, TerId, Fence {Id, Name, BRegion "lng,lat;radius", MRegion, AlarmType}}]. */
    private JsonElement fences(Request req) throws ApiError {
        checkKey(req);
        JsonObject d = byTerId(need(req, "terId"));
        JsonArray out = new JsonArray();
        for (JsonObject f : db().where("fences", f -> J.is(f, "ter_id", J.str(d, "ter_id")))) {
            JsonObject fence = new JsonObject();
            fence.addProperty("Id", J.num(f, "id"));
            fence.addProperty("Name", J.str(f, "name"));
            fence.addProperty("BRegion", lngLat(J.str(f, "b_region")));
            fence.addProperty("MRegion", J.str(f, "m_region"));
            fence.addProperty("AlarmType", J.num(f, "alarm_type"));
            JsonObject o = new JsonObject();
            o.addProperty("FenceId", J.num(f, "id"));
            o.addProperty("TerId", J.str(f, "ter_id"));
            o.add("Fence", fence);
            out.add(o);
        }
        return out;
    }

    /**
     * A stored region "lat,lng;radius" (as AddRailActivity sends it) in the form ShowRailActivity
     * reads from the list: "lng,lat;radius".
     */
    private static String lngLat(String region) {
        String[] parts = region.split(";", 2);
        String[] centre = parts[0].split(",");
        if (centre.length != 2) {
            return region;
        }
        return centre[1] + "," + centre[0] + (parts.length > 1 ? ";" + parts[1] : "");
    }

    /** POST fence/SaveOneKey {TerId, FenceName, BRegion "lat,lng;radius", MRegion, AlarmType}: adds a fence. */
    private JsonElement addFence(Request req) throws ApiError {
        JsonObject body = req.json();
        JsonObject d = byTerId(need(body, "TerId"));
        String name = need(body, "FenceName");
        String region = need(body, "BRegion");
        if (!region.matches("-?[0-9.]+,-?[0-9.]+;[0-9.]+")) {
            throw new ApiError(400, "围栏区域格式错误", 400);
        }
        JsonObject f = new JsonObject();
        f.addProperty("ter_id", J.str(d, "ter_id"));
        f.addProperty("name", name);
        f.addProperty("b_region", region);
        f.addProperty("m_region", J.str(body, "MRegion"));
        f.addProperty("alarm_type", J.num(body, "AlarmType"));
        db().insert("fences", f);
        JsonObject o = state(0, "保存成功");
        o.addProperty("FenceId", J.num(f, "id"));
        return o;
    }

    /** POST fence/delete {id}: removes the fence. */
    private JsonElement deleteFence(Request req) throws ApiError {
        JsonObject body = req.json();
        JsonObject f = db().byId("fences", need(body, "id"));
        if (f == null) {
            throw new ApiError(404, "围栏不存在", 404);
        }
        db().remove("fences", f);
        return state(0, "删除成功");
    }

    /** GET order/getlist?imei&key: the device's settings, DeviceOrderListBean [{OrderCode, OrderValue}]. */
    private JsonElement orders(Request req) throws ApiError {
        checkKey(req);
        JsonObject d = byImei(need(req, "imei"));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : J.obj(d, "orders").entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("OrderCode", e.getKey());
            o.addProperty("OrderValue", e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            out.add(o);
        }
        return out;
    }

    /**
     * POST sendorder/post {terId, orderCode, orderValue}: sets the device's setting of that code.
     * VK1180/VK1179 switch power saving on/off (shown by VK1127 = "5"/"0"); codes without a
     * setting (find, restart, power off ...) are only logged in the device's "commands".
     */
    private JsonElement sendOrder(Request req) throws ApiError {
        JsonObject body = req.json();
        JsonObject d = byTerId(need(body, "terId"));
        String code = need(body, "orderCode");
        String value = J.str(body, "orderValue");
        if (!d.has("orders") || !d.get("orders").isJsonObject()) {
            d.add("orders", new JsonObject());
        }
        JsonObject orders = d.getAsJsonObject("orders");
        if (code.equals("VK1180")) {
            orders.addProperty("VK1127", "5");
        } else if (code.equals("VK1179")) {
            orders.addProperty("VK1127", "0");
        } else if (orders.has(code)) {
            orders.addProperty(code, value);
        }
        JsonObject log = new JsonObject();
        log.addProperty("order_code", code);
        log.addProperty("order_value", value);
        log.addProperty("time", J.now());
        J.arr(d, "commands").add(log);
        return state(0, "指令已发送");
    }

    /**
     * GET track/gettrack?key&imei&starttime&endtime&isExcludeLBS: the device's track points in the
     * time range, TrackBean [{id, BLat, BLng, Lat, Lng, ComTime, Speed, Direction, address,
     * LocateType}]; isExcludeLBS=1 leaves out base-station fixes (LocateType 0 and 2).
     */
    private JsonElement track(Request req) throws ApiError {
        checkKey(req);
        JsonObject d = byImei(need(req, "imei").split(",")[0].trim());
        String from = time(req.opt("starttime", ""), "00:00:00");
        String to = time(req.opt("endtime", ""), "23:59:59");
        boolean noLbs = "1".equals(req.opt("isExcludeLBS", "0"));
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : J.arr(d, "track")) {
            JsonObject p = e.getAsJsonObject();
            String t = time(J.str(p, "time"), "00:00:00");
            int type = J.num(p, "locate_type", 1);
            i++;
            if ((!from.isEmpty() && t.compareTo(from) < 0) || (!to.isEmpty() && t.compareTo(to) > 0)
                    || (noLbs && (type == 0 || type == 2))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i));
            o.addProperty("BLat", J.dbl(p, "blat"));
            o.addProperty("BLng", J.dbl(p, "blng"));
            o.addProperty("Lat", J.dbl(p, "lat"));
            o.addProperty("Lng", J.dbl(p, "lng"));
            o.addProperty("ComTime", J.str(p, "time"));
            o.addProperty("Speed", J.str(p, "speed"));
            o.addProperty("Direction", J.str(p, "direction"));
            o.addProperty("address", J.str(p, "address"));
            o.addProperty("LocateType", type);
            out.add(o);
        }
        return out;
    }

    /** A time as "yyyy-MM-dd HH:mm:ss" for comparing: "/" becomes "-", a bare date gets the clock given. */
    private static String time(String t, String clock) {
        t = t.trim().replace('/', '-');
        if (t.matches("\\d{9,13}")) {
            long ms = t.length() > 10 ? Long.parseLong(t) : Long.parseLong(t) * 1000;
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms));
        }
        return t.length() == 10 ? t + " " + clock : t;
    }

    // ------------------------------------------------------------------ school API

    /**
     * studentList (getStudentList, DevicesViewModel): class_id; the class's students and their
     * watches. StudentListBean [{id, nickname, avatar, sex, birth, class_id, grade_id, school_id,
     * number, s_number, position_num (IMEI), position_status, equip_num, user_type}].
     */
    private JsonElement studentList(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("class_id");
        Schools s = new Schools(db());
        s.mustTeach(user, classId);
        JsonObject c = s.classRow(classId);
        JsonArray data = new JsonArray();
        for (JsonObject st : s.studentsOfClass(classId)) {
            JsonObject o = new JsonObject();
            o.add("id", J.idValue(J.str(st, "id")));
            J.copy(st, o, "nickname", "avatar", "sex", "birth", "addr", "number", "s_number", "equip_num");
            o.addProperty("class_id", classId);
            o.addProperty("grade_id", J.num(c, "grade_id"));
            o.addProperty("school_id", J.str(c, "school_id"));
            String imei = J.str(st, "position_num");
            o.addProperty("position_num", imei);
            o.addProperty("position_status", db().find("devices", "imei", imei) != null && !imei.isEmpty() ? 1 : 0);
            o.addProperty("user_type", 4);
            o.addProperty("status", 1);
            data.add(o);
        }
        return Reply.ok(data);
    }
}
