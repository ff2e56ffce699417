/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The paths of leave and approvals (jobs.md sections 8-11): the teacher's own leave (types, the
 * request with its pictures, the approver and copy pickers, the records and their delete) and the
 * approver's side (the red dots, the pending and handled leave lists of a class, approving or
 * rejecting with a comment and pictures, the clock-in anomalies and their handling and delete).
 *
 * Table "leaves": {id, t_type 0 a teacher's own leave / 1 a student's, u_id the applicant (teacher
 * or student id), class_id (students), leave_type, start_time and end_time in seconds, time,
 * content, pic [], check [approver teacher ids], copy [teacher ids], audit 0 pending / 1 agreed /
 * 2 refused, audit_msg, audit_pic [], auditor_id, create_time, hidden_for [teacher ids who deleted
 * it from a list], result_read 1 once the applicant opened the result}. Table "abnormals": {id,
 * class_id, student_id, clock_name, clock_time, audit 0 pending / 1 handled, attend_status 0
 * normal / 1 late / 2 early, hidden}.
 */
final class LeaveApi {
    private static final String[] ATTEND_NAMES = {"正常", "迟到", "早退"};

    private final SchoolServer server;

    LeaveApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    private Schools schools() {
        return new Schools(server.store());
    }

    void install() {
        // section 10 and 11: the teacher's own leave
        server.route("/LeaveType", this::leaveTypes);
        server.route("/leave", this::apply);
        server.route("/CopyPerson", this::teachers);
        server.route("/getleaveRecordT", this::myRecords);
        server.route("/getLeaveDetails", this::details);
        server.route("/delLeaveHandle", this::delete);
        // section 8 and 9: approvals
        server.route("/approveRead", this::status);
        server.route("/leaveRecordT", this::classLeaves);
        server.route("/leaveHandle", this::handle);
        server.route("/abnormalList", this::abnormals);
        server.route("/abnormalHandle", this::abnormalHandle);
        server.route("/abnormalHandleDel", this::abnormalDelete);
    }

    // ================================================================== own leave

    /** LeaveType (sent without fields, not even the token): [LeaveTypeBean {type, value}]. */
    private JsonElement leaveTypes(Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject t : db().rows("leave_types")) {
            data.add(J.copy(t, new JsonObject(), "type", "value"));
        }
        return Reply.ok(data);
    }

    /**
     * leave (goLeave, multipart): leave_type, start_time and end_time ("yyyy-MM-dd HH:mm"), reason,
     * check (approver ids), copy (ids), time (the span as shown), img[i] pictures.
     */
    private JsonElement apply(Request req) throws ApiError {
        JsonObject user = req.user();
        int type = req.optInt("leave_type", 0);
        if (leaveType(type) == null) {
            throw ApiError.refuse("请选择请假类型");
        }
        long start = seconds(req.need("start_time"));
        long end = seconds(req.need("end_time"));
        if (end < start) {
            throw ApiError.refuse("请假结束时间不能在开始时间之前！");
        }
        String reason = req.need("reason");
        JsonArray check = picked(req.opt("check", ""), "check");
        if (check.size() == 0) {
            throw ApiError.refuse("请选择审批人");
        }
        for (JsonElement id : check) {
            if (db().teacher(id.getAsString()) == null) {
                throw ApiError.refuse("审批人不存在");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("t_type", 0);
        row.addProperty("u_id", J.str(user, "id"));
        row.addProperty("class_id", "");
        row.addProperty("leave_type", type);
        row.addProperty("start_time", start);
        row.addProperty("end_time", end);
        row.addProperty("time", req.opt("time", ""));
        row.addProperty("content", reason);
        JsonArray pics = new JsonArray();
        for (Request.Upload u : req.uploads) {
            if (u.field.startsWith("img") && u.data.length > 0) {
                pics.add(server.fileUrl(save(u)));
            }
        }
        row.add("pic", pics);
        row.add("check", check);
        row.add("copy", picked(req.opt("copy", ""), "copy"));
        row.addProperty("audit", 0);
        row.addProperty("create_time", J.now());
        db().insert("leaves", row);
        // the old form (AskForLeaveActivity) closes only on this message; the new one shows its own
        return Reply.done("sucess");
    }

    /** CopyPerson (getTeacherList): the other teachers of the school; search matches the name. */
    private JsonElement teachers(Request req) throws ApiError {
        JsonObject user = req.user();
        String search = req.opt("search", "");
        JsonArray data = new JsonArray();
        for (JsonObject t : db().where("teachers", t -> J.is(t, "school_id", J.str(user, "school_id"))
                && !J.is(t, "id", J.str(user, "id")) && J.str(t, "nickname").contains(search))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", J.str(t, "id"));
            o.addProperty("nickname", J.str(t, "nickname"));
            o.addProperty("avatar", J.str(t, "avatar"));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** getleaveRecordT: the teacher's own leaves, audit 0 pending or 1 handled, newest first, paged. */
    private JsonElement myRecords(Request req) throws ApiError {
        JsonObject user = req.user();
        boolean handled = req.optInt("audit", 0) != 0;
        String me = J.str(user, "id");
        List<JsonObject> rows = db().where("leaves", l -> J.num(l, "t_type") == 0 && J.is(l, "u_id", me)
                && (J.num(l, "audit") != 0) == handled && !J.has(J.arr(l, "hidden_for"), me));
        newestFirst(rows);
        JsonArray data = new JsonArray();
        for (JsonObject l : Schools.page(rows, req)) {
            JsonObject o = item(l, user);
            o.addProperty("type", "0");
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** getLeaveDetails: leave_id (t_type as sent); LeaveDetailsBean, times in seconds. */
    private JsonElement details(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject l = mustSee(user, req.need("leave_id"));
        if (J.num(l, "t_type") == 0 && J.is(l, "u_id", J.str(user, "id")) && J.num(l, "audit") != 0) {
            l.addProperty("result_read", 1);
        }
        JsonObject who = applicant(l);
        JsonObject o = new JsonObject();
        o.add("id", J.idValue(J.str(l, "id")));
        o.addProperty("audit", J.num(l, "audit"));
        o.addProperty("avatar", J.str(who, "avatar"));
        o.addProperty("nickname", J.str(who, "nickname"));
        o.addProperty("sex", J.num(who, "sex"));
        o.addProperty("mobile", J.str(who, "mobile"));
        o.addProperty("content", J.str(l, "content"));
        o.addProperty("start_time", J.lng(l, "start_time"));
        o.addProperty("end_time", J.lng(l, "end_time"));
        o.addProperty("leave_type", J.str(leaveType(J.num(l, "leave_type")), "value"));
        o.addProperty("title", J.str(leaveType(J.num(l, "leave_type")), "value"));
        o.add("pic", J.arr(l, "pic").deepCopy());
        o.addProperty("u_id", J.str(l, "u_id"));
        if (J.num(l, "audit") != 0) {
            o.addProperty("teacher_name", J.str(db().teacher(J.str(l, "auditor_id")), "nickname"));
            o.addProperty("audit_msg", J.str(l, "audit_msg"));
            o.add("audit_pic", J.arr(l, "audit_pic").deepCopy());
        }
        return Reply.ok(o);
    }

    /**
     * delLeaveHandle: leave_id (one id or a comma list), type "0" the applicant's own record (a
     * pending one is withdrawn, a handled one leaves the record list), "1" an approver's handled
     * request (it leaves that approver's list; pending ones can't). DeleteErrorBean {error [{id, msg}]}.
     */
    private JsonElement delete(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        boolean own = "0".equals(req.opt("type", "0"));
        JsonArray errors = new JsonArray();
        int done = 0;
        for (JsonElement id : ids(req.need("leave_id"))) {
            JsonObject l = db().byId("leaves", id.getAsString());
            String msg = null;
            if (l == null) {
                msg = "请假记录不存在";
            } else if (own && !(J.num(l, "t_type") == 0 && J.is(l, "u_id", me))) {
                msg = "只能删除自己的请假记录";
            } else if (!own && !canApprove(user, l)) {
                msg = "您无权删除该请假记录";
            } else if (!own && J.num(l, "audit") == 0) {
                msg = "未审批的请假不能删除";
            }
            if (msg != null) {
                JsonObject e = new JsonObject();
                e.addProperty("id", id.getAsString());
                e.addProperty("msg", msg);
                errors.add(e);
                continue;
            }
            if (own && J.num(l, "audit") == 0) {
                db().remove("leaves", l);
            } else {
                J.arr(l, "hidden_for").add(me);
            }
            done++;
        }
        if (done == 0) {
            throw ApiError.refuse(J.str(errors.get(0).getAsJsonObject(), "msg"));
        }
        JsonObject data = new JsonObject();
        data.add("error", errors);
        return Reply.ok(data, "删除成功");
    }

    // ================================================================== approvals

    /**
     * approveRead (getLeaveStatus): class_id; LeavaStatusBean {leave {num, read}, approve {num,
     * read}}: the leave requests and the clock-in anomalies the teacher still has to handle.
     */
    private JsonElement status(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("class_id");
        JsonObject data = new JsonObject();
        data.add("leave", count(pendingLeaves(user, classId)));
        data.add("approve", count(pendingAbnormals(user, classId)));
        return Reply.ok(data);
    }

    /** The pending leave requests of the class (null: of every class) that the teacher may approve. */
    private int pendingLeaves(JsonObject user, String classId) {
        return (int) leavesOf(user, classId).stream().filter(l -> J.num(l, "audit") == 0 && canApprove(user, l)).count();
    }

    /** The pending clock-in anomalies of the class (null: of every class) that the teacher may handle. */
    private int pendingAbnormals(JsonObject user, String classId) {
        return db().where("abnormals", a -> J.num(a, "audit") == 0 && (classId == null || J.is(a, "class_id", classId))
                && mayApprove(user, J.str(a, "class_id"))).size();
    }

    /** What the teacher still has to approve in every class (the home module's red dot). */
    int toApprove(JsonObject user) {
        return pendingLeaves(user, null) + pendingAbnormals(user, null);
    }

    /** The teacher's own handled leaves whose result the teacher has not opened yet (the home module's red dot). */
    int newResults(JsonObject user) {
        String me = J.str(user, "id");
        return db().where("leaves", l -> J.num(l, "t_type") == 0 && J.is(l, "u_id", me) && J.num(l, "audit") != 0
                && J.num(l, "result_read") == 0 && !J.has(J.arr(l, "hidden_for"), me)).size();
    }

    /**
     * leaveRecordT (getLeave): class_id, audit 0 pending / 1 handled, page. The students' leave of
     * the class and the teachers' leave sent to this teacher to approve. [LeaveRecordTBean].
     */
    private JsonElement classLeaves(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("class_id");
        schools().mustTeach(user, classId);
        boolean handled = req.optInt("audit", 0) != 0;
        String me = J.str(user, "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : leavesOf(user, classId)) {
            if ((J.num(l, "audit") != 0) == handled && !J.has(J.arr(l, "hidden_for"), me)) {
                rows.add(l);
            }
        }
        newestFirst(rows);
        JsonArray data = new JsonArray();
        for (JsonObject l : Schools.page(rows, req)) {
            JsonObject o = item(l, user);
            o.addProperty("type", "1");
            o.addProperty("title_type", J.num(l, "t_type"));
            o.addProperty("class_id", J.str(l, "class_id"));
            o.addProperty("leave_type", J.str(leaveType(J.num(l, "leave_type")), "value"));
            o.addProperty("can_operate", canApprove(user, l) ? 1 : 0);
            o.addProperty("is_cc", J.has(J.arr(l, "copy"), me) ? 1 : 0);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * leaveHandle (form or multipart): lid, lstatus 1 agree / 2 refuse, audit_msg, img[i]. Only a
     * pending request the teacher may approve.
     */
    private JsonElement handle(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject l = db().byId("leaves", req.need("lid"));
        if (l == null) {
            throw ApiError.refuse("请假记录不存在");
        }
        int status = req.needInt("lstatus");
        if (status != 1 && status != 2) {
            throw ApiError.refuse("参数错误：lstatus");
        }
        if (!canApprove(user, l)) {
            throw ApiError.refuse("您无权审批该请假");
        }
        if (J.num(l, "audit") != 0) {
            throw ApiError.refuse("该请假已审批");
        }
        JsonArray pics = new JsonArray();
        for (Request.Upload u : req.uploads) {
            if (u.field.startsWith("img") && u.data.length > 0) {
                pics.add(server.fileUrl(save(u)));
            }
        }
        l.addProperty("audit", status);
        l.addProperty("audit_msg", req.opt("audit_msg", ""));
        l.add("audit_pic", pics);
        l.addProperty("auditor_id", J.str(user, "id"));
        l.addProperty("audit_time", J.now());
        return Reply.done("操作成功");
    }

    /**
     * abnormalList (getAbnormalList): class_id, audit 0 pending / 1 handled (absent: pending), page.
     * [AbnormalListBean {id, attend_status, attend_name, s_number, nickname, avatar, cname,
     * clockName, clockTime, audit, res, can_operate}].
     */
    private JsonElement abnormals(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("class_id");
        schools().mustTeach(user, classId);
        boolean may = mayApprove(user, classId);
        boolean handled = req.optInt("audit", 0) != 0;
        List<JsonObject> rows = db().where("abnormals", a -> J.is(a, "class_id", classId)
                && (J.num(a, "audit") != 0) == handled && J.num(a, "hidden") == 0);
        rows.sort(Comparator.comparing((JsonObject a) -> J.str(a, "clock_time")).reversed());
        JsonArray data = new JsonArray();
        String cname = J.str(schools().classRow(classId), "class_name");
        for (JsonObject a : Schools.page(rows, req)) {
            JsonObject s = db().byId("students", J.str(a, "student_id"));
            JsonObject o = new JsonObject();
            o.add("id", J.idValue(J.str(a, "id")));
            o.addProperty("attend_status", J.num(a, "attend_status"));
            o.addProperty("attend_name", handled ? ATTEND_NAMES[J.num(a, "attend_status")] : "");
            o.addProperty("s_number", J.str(s, "s_number"));
            o.addProperty("nickname", J.str(s, "nickname"));
            o.addProperty("avatar", J.str(s, "avatar"));
            o.addProperty("cname", cname);
            o.addProperty("clockName", J.str(a, "clock_name"));
            o.addProperty("clockTime", J.str(a, "clock_time"));
            o.addProperty("audit", J.num(a, "audit"));
            o.addProperty("res", J.str(a, "res"));
            o.addProperty("can_operate", may ? 1 : 0);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * abnormalHandle (AbnormalHandle): s_data = JSON [{aid, a_status}], or aid (one id or a comma
     * list) and one a_status for them all; a_status 0 normal, 1 late, 2 early. Marks each pending
     * anomaly handled.
     */
    private JsonElement abnormalHandle(Request req) throws ApiError {
        JsonObject user = req.user();
        List<String[]> items = new ArrayList<>();
        String sData = req.opt("s_data", null);
        if (sData != null) {
            JsonArray list;
            try {
                list = JsonParser.parseString(sData).getAsJsonArray();
            } catch (RuntimeException e) {
                throw ApiError.refuse("参数错误：s_data");
            }
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                items.add(new String[]{J.str(o, "aid"), J.str(o, "a_status")});
            }
        } else {
            String status = req.need("a_status");
            for (JsonElement id : ids(req.need("aid"))) {
                items.add(new String[]{id.getAsString(), status});
            }
        }
        if (items.isEmpty()) {
            throw ApiError.refuse("请选择要处理的记录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String[] it : items) {
            JsonObject a = db().byId("abnormals", it[0]);
            if (a == null) {
                throw ApiError.refuse("打卡记录不存在");
            }
            if (!mayApprove(user, J.str(a, "class_id"))) {
                throw ApiError.refuse("您无权处理该班级的打卡记录");
            }
            if (J.num(a, "audit") != 0) {
                throw ApiError.refuse("该打卡记录已处理");
            }
            int status;
            try {
                status = Integer.parseInt(it[1]);
            } catch (NumberFormatException e) {
                status = -1;
            }
            if (status < 0 || status > 2) {
                throw ApiError.refuse("参数错误：a_status");
            }
            rows.add(a);
            it[1] = String.valueOf(status);
        }
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("audit", 1);
            rows.get(i).addProperty("attend_status", Integer.parseInt(items.get(i)[1]));
            rows.get(i).addProperty("auditor_id", J.str(user, "id"));
        }
        return Reply.done("操作成功");
    }

    /** abnormalHandleDel: aid, one id or a comma list of handled anomalies; they leave the list. */
    private JsonElement abnormalDelete(Request req) throws ApiError {
        JsonObject user = req.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : ids(req.need("aid"))) {
            JsonObject a = db().byId("abnormals", id.getAsString());
            if (a == null) {
                throw ApiError.refuse("打卡记录不存在");
            }
            if (!mayApprove(user, J.str(a, "class_id"))) {
                throw ApiError.refuse("您无权处理该班级的打卡记录");
            }
            if (J.num(a, "audit") == 0) {
                throw ApiError.refuse("未处理的打卡记录不能删除");
            }
            rows.add(a);
        }
        for (JsonObject a : rows) {
            a.addProperty("hidden", 1);
        }
        return Reply.done("删除成功");
    }

    // ================================================================== shared

    /** The students' leave of the class (null: of every class) and the teachers' leave that names this teacher as approver. */
    private List<JsonObject> leavesOf(JsonObject user, String classId) {
        String me = J.str(user, "id");
        return db().where("leaves", l -> J.num(l, "t_type") == 1 ? classId == null || J.is(l, "class_id", classId)
                : J.has(J.arr(l, "check"), me));
    }

    private boolean mayApprove(JsonObject user, String classId) {
        JsonObject tc = db().teaching(user, classId);
        return tc != null && J.has(J.arr(tc, "rights"), "approve");
    }

    private boolean canApprove(JsonObject user, JsonObject l) {
        return J.num(l, "t_type") == 1 ? mayApprove(user, J.str(l, "class_id"))
                : J.has(J.arr(l, "check"), J.str(user, "id"));
    }

    /** The applicant may see a leave, and so may its approvers and the people copied. */
    private JsonObject mustSee(JsonObject user, String id) throws ApiError {
        JsonObject l = db().byId("leaves", id);
        if (l == null) {
            throw ApiError.refuse("请假记录不存在");
        }
        String me = J.str(user, "id");
        boolean own = J.num(l, "t_type") == 0 && J.is(l, "u_id", me);
        boolean student = J.num(l, "t_type") == 1 && db().teaching(user, J.str(l, "class_id")) != null;
        if (!own && !student && !canApprove(user, l) && !J.has(J.arr(l, "copy"), me)) {
            throw ApiError.refuse("您无权查看该请假");
        }
        return l;
    }

    private JsonObject applicant(JsonObject l) {
        return J.num(l, "t_type") == 1 ? db().byId("students", J.str(l, "u_id")) : db().teacher(J.str(l, "u_id"));
    }

    /** The fields LeaveRecordBean and LeaveRecordTBean share. */
    private JsonObject item(JsonObject l, JsonObject user) {
        JsonObject who = applicant(l);
        JsonObject o = new JsonObject();
        o.add("id", J.idValue(J.str(l, "id")));
        o.addProperty("u_id", J.str(l, "u_id"));
        o.addProperty("nickname", J.str(who, "nickname"));
        o.addProperty("username", J.str(who, "nickname"));
        o.addProperty("avatar", J.str(who, "avatar"));
        o.addProperty("cname", J.num(l, "t_type") == 1
                ? J.str(schools().classRow(J.str(l, "class_id")), "class_name") : "");
        o.addProperty("content", J.str(l, "content"));
        o.addProperty("start_time", text(J.lng(l, "start_time")));
        o.addProperty("end_time", text(J.lng(l, "end_time")));
        o.addProperty("create_time", J.str(l, "create_time"));
        o.addProperty("audit", J.num(l, "audit"));
        o.addProperty("ltime", (int) ((J.lng(l, "end_time") - J.lng(l, "start_time")) / 3600));
        o.addProperty("time", J.str(l, "time"));
        o.addProperty("title", J.str(leaveType(J.num(l, "leave_type")), "value"));
        return o;
    }

    private JsonObject leaveType(int type) {
        return db().find("leave_types", "type", type);
    }

    private static JsonObject count(int n) {
        JsonObject o = new JsonObject();
        o.addProperty("num", n);
        o.addProperty("read", n > 0 ? 1 : 0);
        return o;
    }

    private static void newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject l) -> J.str(l, "create_time"))
                .thenComparing(l -> J.lng(l, "id")).reversed());
    }

    private static JsonArray ids(String text) {
        JsonArray a = new JsonArray();
        for (String s : text.split(",")) {
            if (!s.trim().isEmpty()) {
                a.add(s.trim());
            }
        }
        return a;
    }

    /** The pickers' result, a JSON array such as [{"check":"12"}] (key is "check" or "copy"). */
    private static JsonArray picked(String text, String key) throws ApiError {
        JsonArray a = new JsonArray();
        if (text.trim().isEmpty()) {
            return a;
        }
        try {
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                String id = J.str(e.getAsJsonObject(), key);
                if (!id.isEmpty()) {
                    a.add(id);
                }
            }
        } catch (RuntimeException e) {
            throw ApiError.refuse("参数错误：" + key);
        }
        return a;
    }

    private static long seconds(String time) throws ApiError {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw ApiError.refuse("时间格式错误");
        }
    }

    private static String text(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private String save(Request.Upload file) throws ApiError {
        try {
            return db().saveUpload(file);
        } catch (IOException e) {
            throw new ApiError(500, "文件保存失败");
        }
    }
}
