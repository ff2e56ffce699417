/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.List;

/**
 * Scores, evaluations and timetables (jobs.md sections 12 and 13). Paths are DataService's @POST
 * values; answers carry the field names of the beans the app reads them into.
 * <p>
 * Tables (seed-school.json): subjects (seed-homework.json's), exams (class_id, title, exam_time
 * "yyyy-MM-dd", subjects: ids), scores (ei_id, st_id, sb_id, score), reviews (ei_id, st_id, sb_id,
 * teacher_id, tcomment), lesson_slots (school_id, row 0.., time "08:00-08:45", short),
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
        // section 12: scores and evaluations
        server.route("/tGetExamTime", this::examDates);
        server.route("/tTimeChange", this::examOnDate);
        server.route("/tAchieveClass", this::classRecord);
        server.route("/tAchieveCount", this::statistics);
        server.route("/tAchieveTable", this::scoreTable);
        server.route("/tEditAchieveTable", this::editScoreTable);
        server.route("/pAchieveInfo", this::studentRecord);
        server.route("/tGetReviewSb", this::reviewSubjects);
        server.route("/tSbReview", this::review);
        // section 13: timetable
        server.route("/tMySchedule", this::mySchedule);
        server.route("/pAddMemo", this::addMemo);
        server.route("/tScheduleList", this::classSchedule);
    }

    // ================================================================== section 12

    private JsonObject myClass(JsonObject user, String classId) throws ApiError {
        JsonObject c = schools().classRow(classId);
        if (c == null || !J.is(c, "school_id", J.str(user, "school_id"))) {
            throw ApiError.refuse("班级不存在");
        }
        return c;
    }

    /** The class's exams, newest first. */
    private List<JsonObject> exams(String classId) {
        List<JsonObject> ex = db().where("exams", e -> J.is(e, "class_id", classId));
        ex.sort(Comparator.comparing((JsonObject e) -> J.str(e, "exam_time")).reversed());
        return ex;
    }

    /** The class's exam on the date (dots or dashes), or its newest one when date is null. */
    private JsonObject exam(String classId, String date) throws ApiError {
        for (JsonObject e : exams(classId)) {
            if (date == null || J.is(e, "exam_time", date.replace('.', '-'))) {
                return e;
            }
        }
        throw ApiError.refuse("暂无考试成绩");
    }

    private Double score(String ei, Object st, Object sb) {
        for (JsonObject r : db().where("scores", r -> J.is(r, "ei_id", ei) && J.is(r, "st_id", st) && J.is(r, "sb_id", sb))) {
            return J.dbl(r, "score");
        }
        return null;
    }

    private double total(JsonObject exam, Object st) {
        double t = 0;
        for (JsonElement sb : J.arr(exam, "subjects")) {
            Double v = score(J.str(exam, "id"), st, sb.getAsString());
            t += v == null ? 0 : v;
        }
        return t;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.1f", v);
    }

    /** Subject averages over the exams, {sb_name, score = average, rate = share of scores of 60 or more, in %}. */
    private JsonArray subjectAverages(List<JsonObject> exams) {
        JsonArray out = new JsonArray();
        for (JsonObject sb : db().rows("subjects")) {
            String sbId = J.str(sb, "id");
            List<Double> all = new ArrayList<>();
            for (JsonObject e : exams) {
                if (J.has(J.arr(e, "subjects"), sbId)) {
                    for (JsonObject r : db().where("scores", r -> J.is(r, "ei_id", J.str(e, "id")) && J.is(r, "sb_id", sbId))) {
                        all.add(J.dbl(r, "score"));
                    }
                }
            }
            if (all.isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("sb_name", J.str(sb, "name"));
            o.addProperty("score", fmt(all.stream().mapToDouble(d -> d).average().orElse(0)));
            o.addProperty("rate", Math.round(all.stream().filter(d -> d >= 60).count() * 1000.0 / all.size()) / 10.0);
            out.add(o);
        }
        return out;
    }

    /** getExamNames (token, t_id, c_id): the dates of the class's exams, newest first. */
    private JsonElement examDates(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("c_id");
        myClass(user, classId);
        JsonArray data = new JsonArray();
        for (JsonObject e : exams(classId)) {
            if (!J.has(data, J.str(e, "exam_time"))) {
                data.add(J.str(e, "exam_time"));
            }
        }
        return Reply.ok(data);
    }

    /** getExamNamesll (token, c_id, s_id, date): ExamNameBean {title} of the class's exam that day. */
    private JsonElement examOnDate(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("c_id");
        myClass(user, classId);
        JsonObject data = new JsonObject();
        data.addProperty("title", J.str(exam(classId, req.need("date")), "title"));
        return Reply.ok(data);
    }

    /**
     * recordDetails (token, s_id, c_id, optional date): RecordDetailsBean of the exam on the date or
     * the newest: {ei_id, title, exam_time, g_ranking = the class's place in its grade by average
     * total in exams of the same title, avg_total_score, max_total_score, avg_score, details:
     * [{st_id, nickname, total_score}] by total, highest first}.
     */
    private JsonElement classRecord(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("c_id");
        JsonObject c = myClass(user, classId);
        JsonObject e = exam(classId, req.opt("date", null));
        List<JsonObject> students = schools().studentsOfClass(classId);
        students.sort(Comparator.comparingDouble((JsonObject st) -> total(e, J.str(st, "id"))).reversed());
        JsonArray details = new JsonArray();
        double sum = 0;
        double max = 0;
        for (JsonObject st : students) {
            double t = total(e, J.str(st, "id"));
            sum += t;
            max = Math.max(max, t);
            JsonObject o = new JsonObject();
            o.addProperty("st_id", J.str(st, "id"));
            o.addProperty("nickname", J.str(st, "nickname"));
            o.addProperty("total_score", fmt(t));
            details.add(o);
        }
        double avg = students.isEmpty() ? 0 : sum / students.size();
        JsonObject data = new JsonObject();
        data.addProperty("ei_id", J.str(e, "id"));
        data.addProperty("title", J.str(e, "title"));
        data.addProperty("exam_time", J.str(e, "exam_time"));
        data.addProperty("g_ranking", String.valueOf(gradeRank(c, e, avg)));
        data.addProperty("avg_total_score", fmt(Math.round(avg * 10) / 10.0));
        data.addProperty("max_total_score", fmt(max));
        data.add("avg_score", subjectAverages(List.of(e)));
        data.add("details", details);
        return Reply.ok(data);
    }

    /** 1 + the number of classes of the grade whose exam of the same title has a higher average total. */
    private int gradeRank(JsonObject cls, JsonObject exam, double avg) {
        int rank = 1;
        for (JsonObject other : db().where("classes", o -> J.is(o, "grade_id", J.str(cls, "grade_id")) && !J.is(o, "id", J.str(cls, "id")))) {
            for (JsonObject e : db().where("exams", x -> J.is(x, "class_id", J.str(other, "id")) && J.is(x, "title", J.str(exam, "title")))) {
                List<JsonObject> sts = schools().studentsOfClass(J.str(other, "id"));
                double a = sts.stream().mapToDouble(st -> total(e, J.str(st, "id"))).average().orElse(0);
                if (a > avg) {
                    rank++;
                }
            }
        }
        return rank;
    }

    /**
     * statistiaclScores (token, s_id, c_id, optional s_date and e_date "yyyy.MM.dd" or dashes):
     * StatisticalScoresBean {avg_score over the exams in the range, exam: [{title, exam_time}]}.
     */
    private JsonElement statistics(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("c_id");
        myClass(user, classId);
        String from = req.opt("s_date", "").replace('.', '-');
        String to = req.opt("e_date", "").replace('.', '-');
        if (!from.isEmpty() && !to.isEmpty() && from.compareTo(to) > 0) {
            throw ApiError.refuse("开始时间不能晚于结束时间");
        }
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject e : exams(classId)) {
            String t = J.str(e, "exam_time");
            if ((from.isEmpty() || t.compareTo(from) >= 0) && (to.isEmpty() || t.compareTo(to) <= 0)) {
                in.add(e);
            }
        }
        JsonArray exam = new JsonArray();
        for (JsonObject e : in) {
            exam.add(J.copy(e, new JsonObject(), "title", "exam_time"));
        }
        JsonObject data = new JsonObject();
        data.add("avg_score", subjectAverages(in));
        data.add("exam", exam);
        return Reply.ok(data);
    }

    private JsonObject examOf(String classId, String ei) throws ApiError {
        JsonObject e = db().byId("exams", ei);
        if (e == null || !J.is(e, "class_id", classId)) {
            throw ApiError.refuse("考试不存在");
        }
        return e;
    }

    /**
     * getGradeTableInfo (token, s_id, c_id, ei_id): GradeTableBean {ei_id, title, exam_time,
     * c_name, g_name, subject: [{id, name}], data: [{st_id, nickname, score: [{score}] in subject
     * order}]}.
     */
    private JsonElement scoreTable(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("c_id");
        JsonObject c = myClass(user, classId);
        JsonObject e = examOf(classId, req.need("ei_id"));
        JsonArray subjects = new JsonArray();
        for (JsonElement sb : J.arr(e, "subjects")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", sb.getAsInt());
            o.addProperty("name", J.str(db().byId("subjects", sb.getAsString()), "name"));
            subjects.add(o);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject st : schools().studentsOfClass(classId)) {
            JsonArray scores = new JsonArray();
            for (JsonElement sb : J.arr(e, "subjects")) {
                Double v = score(J.str(e, "id"), J.str(st, "id"), sb.getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("sb_id", sb.getAsInt());
                o.addProperty("score", v == null ? "" : fmt(v));
                scores.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("st_id", J.num(st, "id"));
            o.addProperty("nickname", J.str(st, "nickname"));
            o.add("score", scores);
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("ei_id", J.num(e, "id"));
        data.addProperty("title", J.str(e, "title"));
        data.addProperty("exam_time", J.str(e, "exam_time"));
        data.addProperty("c_name", J.str(c, "class_name"));
        data.addProperty("g_name", schools().gradeName(c));
        data.add("subject", subjects);
        data.add("data", rows);
        return Reply.ok(data);
    }

    /**
     * editGradeTableInfo (token, s_id, c_id, ei_id, data = [{st_id, sb_id, score}]): sets the
     * scores; each must be a number from 0 to 100, for a student of the class and a subject of the
     * exam. Nothing is changed when one is refused.
     */
    private JsonElement editScoreTable(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("c_id");
        myClass(user, classId);
        JsonObject e = examOf(classId, req.need("ei_id"));
        JsonArray changes;
        try {
            changes = JsonParser.parseString(req.need("data")).getAsJsonArray();
        } catch (RuntimeException ex) {
            throw ApiError.refuse("参数错误：data");
        }
        List<JsonObject> checked = new ArrayList<>();
        for (JsonElement el : changes) {
            JsonObject ch = el.getAsJsonObject();
            String st = J.str(ch, "st_id");
            String sb = J.str(ch, "sb_id");
            JsonObject student = db().byId("students", st);
            if (student == null || !J.is(student, "class_id", classId) || !J.has(J.arr(e, "subjects"), sb)) {
                throw ApiError.refuse("学生或科目不存在");
            }
            double v;
            try {
                v = Double.parseDouble(J.str(ch, "score"));
            } catch (NumberFormatException ex) {
                throw ApiError.refuse("分数格式不正确");
            }
            if (v < 0 || v > 100) {
                throw ApiError.refuse("分数应在0到100之间");
            }
            checked.add(ch);
        }
        for (JsonObject ch : checked) {
            String st = J.str(ch, "st_id");
            String sb = J.str(ch, "sb_id");
            List<JsonObject> old = db().where("scores", r -> J.is(r, "ei_id", J.str(e, "id")) && J.is(r, "st_id", st) && J.is(r, "sb_id", sb));
            JsonObject row = old.isEmpty() ? new JsonObject() : old.get(0);
            if (old.isEmpty()) {
                row.add("ei_id", J.idValue(J.str(e, "id")));
                row.add("st_id", J.idValue(st));
                row.add("sb_id", J.idValue(sb));
                db().insert("scores", row);
            }
            row.addProperty("score", Double.parseDouble(J.str(ch, "score")));
        }
        return Reply.done("保存成功");
    }

    /**
     * studentDetails (token, s_id, st_id, date): StudentDetailsBean of the student's exam that day
     * {ei_id, nickname, g_name, c_name, g_ranking, c_ranking, avg_tscore, achieve_json: [{sb_name,
     * score, rate = score %, tname, tcomment}]}; the ranks are by total in the class and in the
     * grade's exams of the same title.
     */
    private JsonElement studentRecord(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject st = db().byId("students", req.need("st_id"));
        if (st == null) {
            throw ApiError.refuse("学生不存在");
        }
        String classId = J.str(st, "class_id");
        JsonObject c = myClass(user, classId);
        JsonObject e = exam(classId, req.need("date"));
        String stId = J.str(st, "id");
        double mine = total(e, stId);
        int cRank = 1;
        for (JsonObject o : schools().studentsOfClass(classId)) {
            if (total(e, J.str(o, "id")) > mine) {
                cRank++;
            }
        }
        int gRank = cRank;
        for (JsonObject other : db().where("classes", o -> J.is(o, "grade_id", J.str(c, "grade_id")) && !J.is(o, "id", classId))) {
            for (JsonObject oe : db().where("exams", x -> J.is(x, "class_id", J.str(other, "id")) && J.is(x, "title", J.str(e, "title")))) {
                for (JsonObject o : schools().studentsOfClass(J.str(other, "id"))) {
                    if (total(oe, J.str(o, "id")) > mine) {
                        gRank++;
                    }
                }
            }
        }
        JsonArray achieve = new JsonArray();
        for (JsonElement sb : J.arr(e, "subjects")) {
            Double v = score(J.str(e, "id"), stId, sb.getAsString());
            List<JsonObject> rv = db().where("reviews", r -> J.is(r, "ei_id", J.str(e, "id")) && J.is(r, "st_id", stId) && J.is(r, "sb_id", sb.getAsString()));
            JsonObject o = new JsonObject();
            o.addProperty("sb_name", J.str(db().byId("subjects", sb.getAsString()), "name"));
            o.addProperty("score", v == null ? "" : fmt(v));
            o.addProperty("rate", v == null ? 0 : v);
            o.addProperty("tname", rv.isEmpty() ? "" : J.str(db().teacher(J.str(rv.get(0), "teacher_id")), "nickname"));
            o.addProperty("tcomment", rv.isEmpty() ? "" : J.str(rv.get(0), "tcomment"));
            achieve.add(o);
        }
        int n = J.arr(e, "subjects").size();
        JsonObject data = new JsonObject();
        data.addProperty("ei_id", J.str(e, "id"));
        data.addProperty("nickname", J.str(st, "nickname"));
        data.addProperty("g_name", schools().gradeName(c));
        data.addProperty("c_name", J.str(c, "class_name"));
        data.addProperty("g_ranking", String.valueOf(gRank));
        data.addProperty("c_ranking", String.valueOf(cRank));
        data.addProperty("avg_tscore", fmt(n == 0 ? 0 : Math.round(mine / n * 10) / 10.0));
        data.add("achieve_json", achieve);
        return Reply.ok(data);
    }

    /** The subject ids the teacher teaches in the class (teacher_classes.subject by name). */
    private List<JsonObject> subjectsTaught(JsonObject user, String classId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject tc = db().teaching(user, classId);
        if (tc != null) {
            for (JsonObject sb : db().rows("subjects")) {
                if (J.is(sb, "name", J.str(tc, "subject"))) {
                    out.add(sb);
                }
            }
        }
        return out;
    }

    /** getReviewSb (token, s_id, t_id, c_id): the subjects the teacher may review in the class, [{name, sb_id}]. */
    private JsonElement reviewSubjects(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("c_id");
        myClass(user, classId);
        JsonArray data = new JsonArray();
        for (JsonObject sb : subjectsTaught(user, classId)) {
            JsonObject o = new JsonObject();
            o.addProperty("name", J.str(sb, "name"));
            o.addProperty("sb_id", J.str(sb, "id"));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * teacherEvaluate (token, t_id, st_id, ei_id, sb_id, tcomment): the teacher's comment on the
     * student's subject in the exam, replacing an earlier one; only for a subject the teacher
     * teaches in the student's class, and not empty.
     */
    private JsonElement review(Request req) throws ApiError {
        JsonObject user = req.user();
        String text = req.opt("tcomment", "");
        if (text.isEmpty()) {
            throw ApiError.refuse("请输入评价内容");
        }
        JsonObject st = db().byId("students", req.need("st_id"));
        JsonObject e = db().byId("exams", req.need("ei_id"));
        String sb = req.need("sb_id");
        if (st == null || e == null || !J.is(e, "class_id", J.str(st, "class_id"))) {
            throw ApiError.refuse("考试或学生不存在");
        }
        if (subjectsTaught(user, J.str(st, "class_id")).stream().noneMatch(s -> J.is(s, "id", sb))) {
            throw ApiError.refuse("您不是该科目的任课老师");
        }
        List<JsonObject> old = db().where("reviews", r -> J.is(r, "ei_id", J.str(e, "id")) && J.is(r, "st_id", J.str(st, "id")) && J.is(r, "sb_id", sb));
        JsonObject row = old.isEmpty() ? new JsonObject() : old.get(0);
        if (old.isEmpty()) {
            row.add("ei_id", J.idValue(J.str(e, "id")));
            row.add("st_id", J.idValue(J.str(st, "id")));
            row.add("sb_id", J.idValue(sb));
            db().insert("reviews", row);
        }
        row.add("teacher_id", J.idValue(J.str(user, "id")));
        row.addProperty("tcomment", text);
        row.addProperty("update_time", J.now());
        return Reply.done("评价成功");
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
