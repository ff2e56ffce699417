/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Scores, evaluations and timetables (jobs.md sections 12 and 13). Paths are DataService's @POST
 * values; answers carry the field names of the beans the app reads them into.
 * <p>
 * Tables (seed-school.json): lesson_slots (school_id, row 0.., time "08:00-08:45", short),
 * lessons (class_id, row, day 1-7, subject, teacher_id, color), lesson_memos (teacher_id, x = day
 * 1-7, y = row, memo).
 */
final class GradeApi {
    private final SchoolServer server;

    GradeApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    private Schools schools() {
        return new Schools(server.store());
    }

    void install() {
        // section 13: timetable
        server.route("/tMySchedule", this::mySchedule);
        server.route("/pAddMemo", this::addMemo);
        server.route("/tScheduleList", this::classSchedule);
    }

    // ================================================================== section 13

    private List<JsonObject> slots(JsonObject user) {
        List<JsonObject> slots = db().where("lesson_slots", s -> J.is(s, "school_id", J.str(user, "school_id")));
        slots.sort(Comparator.comparingInt(s -> J.num(s, "row")));
        return slots;
    }

    private JsonObject lessonAt(List<JsonObject> lessons, int row, int day) {
        for (JsonObject l : lessons) {
            if (J.num(l, "row") == row && J.num(l, "day") == day) {
                return l;
            }
        }
        return null;
    }

    /**
     * getMyClassTable (token, s_id, t_id): MyClassTableBean {course_json: [{time, short, sb_id:
     * {"1".."7": {c_name, g_name, subject, memo, color, short, ismy_class}}}]}: the teacher's
     * lessons in every class, and the teacher's memos on the free cells.
     */
    private JsonElement mySchedule(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        List<JsonObject> mine = db().where("lessons", l -> J.is(l, "teacher_id", me));
        JsonArray rows = new JsonArray();
        for (JsonObject slot : slots(user)) {
            int row = J.num(slot, "row");
            JsonObject days = new JsonObject();
            for (int day = 1; day <= 7; day++) {
                JsonObject l = lessonAt(mine, row, day);
                JsonObject cell = new JsonObject();
                if (l != null) {
                    JsonObject c = schools().classRow(J.str(l, "class_id"));
                    cell.addProperty("subject", J.str(l, "subject"));
                    cell.addProperty("c_name", J.str(c, "class_name"));
                    cell.addProperty("g_name", schools().gradeName(c));
                    cell.addProperty("short", J.str(c, "short"));
                    cell.addProperty("color", J.num(l, "color"));
                    cell.addProperty("ismy_class", 1);
                    cell.addProperty("memo", "");
                } else {
                    JsonObject memo = memoAt(me, day, row);
                    cell.addProperty("subject", "");
                    cell.addProperty("memo", J.str(memo, "memo"));
                    cell.addProperty("color", 0);
                }
                days.add(String.valueOf(day), cell);
            }
            JsonObject o = new JsonObject();
            o.addProperty("time", J.str(slot, "time"));
            o.addProperty("short", J.str(slot, "short"));
            o.add("sb_id", days);
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("course_json", rows);
        return Reply.ok(data);
    }

    private JsonObject memoAt(String teacher, int x, int y) {
        for (JsonObject m : db().where("lesson_memos", m -> J.is(m, "teacher_id", teacher))) {
            if (J.num(m, "x") == x && J.num(m, "y") == y) {
                return m;
            }
        }
        return null;
    }

    /**
     * amendClasstable (token, s_id, m_id, x_data = day 1-7, y_data = row, c_data): sets the
     * teacher's memo on a free cell; an empty c_data deletes it. A cell with one of the teacher's
     * lessons takes no memo.
     */
    private JsonElement addMemo(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        int x = req.needInt("x_data");
        int y = req.needInt("y_data");
        boolean rowExists = slots(user).stream().anyMatch(s -> J.num(s, "row") == y);
        if (x < 1 || x > 7 || !rowExists) {
            throw ApiError.refuse("课表位置不存在");
        }
        if (lessonAt(db().where("lessons", l -> J.is(l, "teacher_id", me)), y, x) != null) {
            throw ApiError.refuse("该节已有课程");
        }
        String text = req.opt("c_data", "");
        JsonObject memo = memoAt(me, x, y);
        if (text.isEmpty()) {
            if (memo != null) {
                db().remove("lesson_memos", memo);
            }
            return Reply.done("删除成功");
        }
        if (memo == null) {
            memo = new JsonObject();
            memo.add("teacher_id", J.idValue(me));
            memo.addProperty("x", x);
            memo.addProperty("y", y);
            db().insert("lesson_memos", memo);
        }
        memo.addProperty("memo", text);
        memo.addProperty("update_time", J.now());
        return Reply.done("添加成功");
    }

    /**
     * getClassTable (token, s_id, c_id, m_id): ClassTableBean {course_json: [{time, short, sb_id:
     * {"1".."7": {subject, nickname, ismy_class}}}]}: one class's lessons with their teachers.
     */
    private JsonElement classSchedule(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("c_id");
        JsonObject c = schools().classRow(classId);
        if (c == null || !J.is(c, "school_id", J.str(user, "school_id"))) {
            throw ApiError.refuse("班级不存在");
        }
        List<JsonObject> lessons = db().where("lessons", l -> J.is(l, "class_id", classId));
        JsonArray rows = new JsonArray();
        for (JsonObject slot : slots(user)) {
            int row = J.num(slot, "row");
            JsonObject days = new JsonObject();
            for (int day = 1; day <= 7; day++) {
                JsonObject l = lessonAt(lessons, row, day);
                JsonObject cell = new JsonObject();
                cell.addProperty("subject", l == null ? "" : J.str(l, "subject"));
                cell.addProperty("memo", "");
                cell.addProperty("nickname", l == null ? "" : J.str(db().teacher(J.str(l, "teacher_id")), "nickname"));
                cell.addProperty("ismy_class", l != null && J.is(l, "teacher_id", J.str(user, "id")) ? 1 : 0);
                days.add(String.valueOf(day), cell);
            }
            JsonObject o = new JsonObject();
            o.addProperty("time", J.str(slot, "time"));
            o.addProperty("short", J.str(slot, "short"));
            o.add("sb_id", days);
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("course_json", rows);
        return Reply.ok(data);
    }
}
