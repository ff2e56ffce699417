/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The paths of attendance (jobs.md section 7): a class's clock-in records by day, the summary
 * counts, the student list, one person's day sheet and month marks, marking a photo seen, and
 * searching a student. Table attendance {id, s_num (students.s_number), days_ago (0 today),
 * time "HH:mm" (empty for a day without clock-in), clock_type 1 in / 2 out, status normal | late
 * | early | abnormal | leave | absent, temper, img, read}. Dates are counted back from today, so
 * the seed stays current.
 */
final class AttendanceApi {
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private final SchoolServer server;

    AttendanceApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        server.route("/getClassAtteList", this::classRecords);
        server.route("/timeStatistics", this::statistics);
        server.route("/stuList", this::studentList);
        server.route("/checkTimeSheet", this::daySheet);
        server.route("/getMonthTimesheetList", this::monthMarks);
        server.route("/checkTimeImg", this::photoSeen);
        server.route("/searchStu", this::search);
    }

    static LocalDate date(JsonObject r) {
        return LocalDate.now().minusDays(J.num(r, "days_ago"));
    }

    /** The app's numbers: 0 normal, 1 late, 2 early, 3 abnormal (any other). */
    private static int statusCode(JsonObject r) {
        switch (J.str(r, "status")) {
            case "normal":
                return 0;
            case "late":
                return 1;
            case "early":
                return 2;
            default:
                return 3;
        }
    }

    private static String statusText(JsonObject r) {
        switch (J.str(r, "status")) {
            case "normal":
                return "正常";
            case "late":
                return "迟到";
            case "early":
                return "早退";
            case "leave":
                return "请假";
            case "absent":
                return "旷课";
            default:
                return "异常";
        }
    }

    private List<JsonObject> recordsOf(String sNum) {
        return db().where("attendance", r -> J.is(r, "s_num", sNum));
    }

    /** The class, which the teacher must have attendance rights for. */
    private JsonObject attendanceClass(JsonObject user, String classId) throws ApiError {
        Schools s = new Schools(db());
        JsonObject tc = s.mustTeach(user, classId);
        if (!J.has(J.arr(tc, "rights"), "attendance")) {
            throw ApiError.refuse("没有该班级的考勤权限");
        }
        return s.classRow(classId);
    }

    private JsonObject tInfo(JsonObject c) {
        Schools s = new Schools(db());
        JsonObject head = null;
        for (JsonObject tc : db().where("teacher_classes", x -> J.is(x, "class_id", J.str(c, "id")) && J.num(x, "is_h") == 1)) {
            head = db().teacher(J.str(tc, "teacher_id"));
        }
        JsonObject t = new JsonObject();
        t.addProperty("nickname", J.str(head, "nickname"));
        t.addProperty("t_id", J.str(head, "id"));
        t.addProperty("grade_name", s.gradeName(c));
        t.addProperty("class_name", J.str(c, "class_name"));
        t.addProperty("is_teacher_list", 0);
        JsonObject extend = new JsonObject();
        extend.add("t_info", t);
        return extend;
    }

    /**
     * getClassAtteList: class_id, type 1 today / 3 the last three days, keycode (a name),
     * is_distinct 1 (one record a student, day and direction: the first), page of 10 records.
     * ClassAtteListBean {date, dateweek, data [DataInfo]} newest day first; extend.t_info.
     */
    private JsonElement classRecords(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject c = attendanceClass(user, req.need("class_id"));
        int days = req.optInt("type", 1) == 3 ? 3 : 1;
        String key = req.opt("keycode", "");
        boolean distinct = "1".equals(req.opt("is_distinct", "0"));
        List<JsonObject> rows = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        List<JsonObject> all = new ArrayList<>();
        Map<String, JsonObject> studentByNum = new LinkedHashMap<>();
        for (JsonObject st : new Schools(db()).studentsOfClass(J.str(c, "id"))) {
            if (key.isEmpty() || J.str(st, "nickname").contains(key)) {
                studentByNum.put(J.str(st, "s_number"), st);
                all.addAll(recordsOf(J.str(st, "s_number")));
            }
        }
        all.removeIf(r -> J.str(r, "time").isEmpty() || J.num(r, "days_ago") >= days);
        all.sort(Comparator.comparingInt((JsonObject r) -> J.num(r, "days_ago"))
                .thenComparing((JsonObject r) -> J.str(r, "time")));
        for (JsonObject r : all) {
            if (distinct && !seen.add(J.str(r, "s_num") + "/" + J.num(r, "days_ago") + "/" + J.num(r, "clock_type"))) {
                continue;
            }
            rows.add(r);
        }
        Map<LocalDate, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject r : Schools.page(rows, req)) {
            JsonObject st = studentByNum.get(J.str(r, "s_num"));
            JsonObject o = new JsonObject();
            o.addProperty("a_status", statusText(r));
            o.addProperty("attend_status", statusCode(r));
            o.addProperty("avatar", J.str(st, "avatar"));
            o.addProperty("nickname", J.str(st, "nickname"));
            o.addProperty("temper", J.str(r, "temper"));
            o.addProperty("clockDate", date(r).toString());
            o.addProperty("clockTime", J.str(r, "time"));
            o.addProperty("imgUrl", J.str(r, "img"));
            o.addProperty("clockType", J.num(r, "clock_type"));
            o.addProperty("clockName", J.num(r, "clock_type") == 2 ? "离校" : "入校");
            o.addProperty("unAnimal", !J.str(r, "temper").isEmpty() && J.dbl(r, "temper") >= 37.3 ? 1 : 0);
            groups.computeIfAbsent(date(r), k -> new JsonArray()).add(o);
        }
        JsonArray data = new JsonArray();
        groups.forEach((d, items) -> {
            JsonObject g = new JsonObject();
            g.addProperty("date", d.toString());
            g.addProperty("dateweek", WEEK[d.getDayOfWeek().getValue() - 1]);
            g.add("data", items);
            data.add(g);
        });
        JsonObject reply = Reply.ok(data);
        reply.add("extend", tInfo(c));
        return reply;
    }

    /**
     * timeStatistics. From the list: class_id, ptime d (today) or 3d. From the statistics screen:
     * type 0 class (class_id) / 1 teacher / 2 student (s_num), ptime w (section 0 one week, 1 two
     * weeks), m (month "section" of "year") or s (semester: section 0 Feb-Jul, 1 Sep-Jan).
     * AttendanceStatisticsBean {a_day, s_day, l_num, late_num, el_num, abnormal_num, cut_num and
     * the *_info lines, class_info}.
     */
    private JsonElement statistics(Request req) throws ApiError {
        JsonObject user = req.user();
        LocalDate today = LocalDate.now();
        LocalDate from;
        LocalDate to = today;
        String ptime = req.opt("ptime", "d");
        int section = req.optInt("section", 0);
        int year = req.optInt("year", today.getYear());
        switch (ptime) {
            case "3d":
                from = today.minusDays(2);
                break;
            case "w":
                from = today.minusDays(section == 1 ? 13 : 6);
                break;
            case "m":
                if (section < 1 || section > 12) {
                    throw ApiError.refuse("月份错误");
                }
                from = YearMonth.of(year, section).atDay(1);
                to = YearMonth.of(year, section).atEndOfMonth();
                break;
            case "s":
                from = section == 0 ? LocalDate.of(year, 2, 1) : LocalDate.of(year, 9, 1);
                to = section == 0 ? LocalDate.of(year, 7, 31) : LocalDate.of(year + 1, 1, 31);
                break;
            default:
                from = today;
        }
        if (to.isAfter(today)) {
            to = today;
        }
        Map<String, String> names = new LinkedHashMap<>();
        JsonObject classInfo = null;
        String classId = req.opt("class_id", null);
        if (req.optInt("type", 0) == 0 || classId != null) {
            if (classId == null) {
                throw ApiError.missing("class_id");
            }
            JsonObject c = attendanceClass(user, classId);
            for (JsonObject st : new Schools(db()).studentsOfClass(classId)) {
                names.put(J.str(st, "s_number"), J.str(st, "nickname"));
            }
            classInfo = new JsonObject();
            classInfo.addProperty("class_name", new Schools(db()).gradeName(c) + J.str(c, "class_name"));
            classInfo.addProperty("avatar", J.str(c, "class_pic"));
            classInfo.addProperty("teacher_name", J.str(J.obj(tInfo(c), "t_info"), "nickname"));
            classInfo.addProperty("student_count", names.size());
        } else {
            String sNum = req.need("s_num");
            JsonObject st = db().find("students", "s_number", sNum);
            if (st == null || !new Schools(db()).classIdsOf(user).contains(J.str(st, "class_id"))) {
                throw ApiError.refuse("没有找到该学生");
            }
            names.put(sNum, J.str(st, "nickname"));
        }
        int schoolDays = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                schoolDays++;
            }
        }
        Map<String, JsonArray> info = new LinkedHashMap<>();
        for (String k : new String[]{"leave", "late", "early", "abnormal", "absent"}) {
            info.put(k, new JsonArray());
        }
        Set<String> present = new HashSet<>();
        for (Map.Entry<String, String> p : names.entrySet()) {
            for (JsonObject r : recordsOf(p.getKey())) {
                LocalDate d = date(r);
                if (d.isBefore(from) || d.isAfter(to)) {
                    continue;
                }
                String status = J.str(r, "status");
                if (!status.equals("leave") && !status.equals("absent")) {
                    present.add(p.getKey() + d);
                }
                if (info.containsKey(status)) {
                    info.get(status).add(String.format("%s %s %s", p.getValue(), d, J.str(r, "time")).trim());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("a_day", String.valueOf(schoolDays * names.size()));
        data.addProperty("s_day", String.valueOf(present.size()));
        data.addProperty("l_num", String.valueOf(info.get("leave").size()));
        data.addProperty("late_num", String.valueOf(info.get("late").size()));
        data.addProperty("el_num", String.valueOf(info.get("early").size()));
        data.addProperty("abnormal_num", String.valueOf(info.get("abnormal").size()));
        data.addProperty("cut_num", String.valueOf(info.get("absent").size()));
        data.add("l_info", info.get("leave"));
        data.add("late_info", info.get("late"));
        data.add("el_info", info.get("early"));
        data.add("abnormal_info", info.get("abnormal"));
        data.add("cut_info", info.get("absent"));
        if (classInfo != null) {
            data.add("class_info", classInfo);
        }
        return Reply.ok(data);
    }

    /**
     * stuList: class_id, keycode, page of 10 students. AttendanceDetailListBean {date, teacher,
     * num (today's counts), student [{id, s_number, nickname, avatar, a_status}]}; extend.t_info.
     */
    private JsonElement studentList(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject c = attendanceClass(user, req.need("class_id"));
        String key = req.opt("keycode", "");
        List<JsonObject> students = new Schools(db()).studentsOfClass(J.str(c, "id"));
        students.removeIf(st -> !key.isEmpty() && !J.str(st, "nickname").contains(key));
        JsonObject num = new JsonObject();
        int[] counts = new int[5];
        JsonArray list = new JsonArray();
        for (JsonObject st : Schools.page(students, req)) {
            String status = "未打卡";
            for (JsonObject r : recordsOf(J.str(st, "s_number"))) {
                if (J.num(r, "days_ago") == 0) {
                    status = statusText(r);
                }
            }
            JsonObject o = J.copy(st, new JsonObject(), "s_number", "nickname", "avatar");
            o.add("id", J.idValue(J.str(st, "id")));
            o.addProperty("a_status", status);
            list.add(o);
        }
        for (JsonObject st : students) {
            for (JsonObject r : recordsOf(J.str(st, "s_number"))) {
                if (J.num(r, "days_ago") == 0) {
                    int i = java.util.Arrays.asList("leave", "late", "early", "abnormal", "absent").indexOf(J.str(r, "status"));
                    if (i >= 0) {
                        counts[i]++;
                    }
                }
            }
        }
        num.addProperty("l_num", counts[0]);
        num.addProperty("late_num", counts[1]);
        num.addProperty("el_num", counts[2]);
        num.addProperty("abnormal_num", counts[3]);
        num.addProperty("cut_num", counts[4]);
        JsonObject extend = tInfo(c);
        JsonObject teacher = new JsonObject();
        teacher.addProperty("nickname", J.str(J.obj(extend, "t_info"), "nickname"));
        teacher.addProperty("is_teacher_list", 0);
        teacher.addProperty("cname", J.str(c, "class_name"));
        JsonObject data = new JsonObject();
        data.addProperty("date", LocalDate.now().toString());
        data.add("teacher", teacher);
        data.add("num", num);
        data.add("student", list);
        JsonObject paging = new JsonObject();
        paging.addProperty("total", students.size());
        paging.addProperty("per_page", 10);
        paging.addProperty("current_page", Math.max(1, req.optInt("page", 1)));
        paging.addProperty("last_page", Math.max(1, (students.size() + 9) / 10));
        data.add("extend", paging);
        JsonObject reply = Reply.ok(data);
        reply.add("extend", extend);
        return reply;
    }

    private JsonObject person(JsonObject user, String sNum) throws ApiError {
        JsonObject st = db().find("students", "s_number", sNum);
        if (st == null || !new Schools(db()).classIdsOf(user).contains(J.str(st, "class_id"))) {
            throw ApiError.refuse("没有找到该学生");
        }
        return st;
    }

    /** checkTimeSheet: s_num, date (yyyy-MM-dd), page: that day's clock-ins, AttendanceStudentInfoBean list. */
    private JsonElement daySheet(Request req) throws ApiError {
        JsonObject user = req.user();
        String sNum = person(user, req.need("s_num")).get("s_number").getAsString();
        LocalDate day;
        try {
            day = LocalDate.parse(req.need("date"));
        } catch (RuntimeException e) {
            throw ApiError.refuse("日期格式错误");
        }
        List<JsonObject> rows = recordsOf(sNum);
        rows.removeIf(r -> !date(r).equals(day) || J.str(r, "time").isEmpty());
        rows.sort(Comparator.comparing((JsonObject r) -> J.str(r, "time")));
        JsonArray data = new JsonArray();
        for (JsonObject r : Schools.page(rows, req)) {
            JsonObject o = new JsonObject();
            o.add("id", J.idValue(J.str(r, "id")));
            o.addProperty("imgUrl", J.str(r, "img"));
            o.addProperty("clockTime", J.str(r, "time"));
            o.addProperty("clockDate", day.toString());
            o.addProperty("temper", J.str(r, "temper"));
            o.addProperty("attend_status", statusCode(r));
            o.addProperty("is_unusual", statusCode(r) == 3 ? 1 : 0);
            o.addProperty("read", J.num(r, "read"));
            o.addProperty("clockType", J.num(r, "clock_type"));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** getMonthTimesheetList: s_num, month (1-12, this year): MonthTimeSheetBean {date, status 1 clocked in}. */
    private JsonElement monthMarks(Request req) throws ApiError {
        JsonObject user = req.user();
        String sNum = person(user, req.need("s_num")).get("s_number").getAsString();
        int month = req.needInt("month");
        if (month < 1 || month > 12) {
            throw ApiError.refuse("月份错误");
        }
        Map<String, Integer> days = new java.util.TreeMap<>();
        for (JsonObject r : recordsOf(sNum)) {
            LocalDate d = date(r);
            if (d.getYear() == LocalDate.now().getYear() && d.getMonthValue() == month) {
                days.merge(d.toString(), J.str(r, "time").isEmpty() ? 0 : 1, Math::max);
            }
        }
        JsonArray data = new JsonArray();
        days.forEach((d, st) -> {
            JsonObject o = new JsonObject();
            o.addProperty("date", d);
            o.addProperty("status", st);
            data.add(o);
        });
        return Reply.ok(data);
    }

    /** checkTimeImg: a_id; the record's photo counts as seen (read 1). */
    private JsonElement photoSeen(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject r = db().byId("attendance", req.need("a_id"));
        if (r == null) {
            throw ApiError.refuse("考勤记录不存在");
        }
        person(user, J.str(r, "s_num"));
        r.addProperty("read", 1);
        return Reply.done("success");
    }

    /** searchStu: class_id, keywords, page: AttendanceSearchStudentListBean {a_status, avatar, nickname, s_number}. */
    private JsonElement search(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject c = attendanceClass(user, req.need("class_id"));
        String key = req.opt("keywords", "").trim();
        if (key.isEmpty()) {
            throw ApiError.refuse("请输入学生姓名");
        }
        List<JsonObject> hits = new Schools(db()).studentsOfClass(J.str(c, "id"));
        hits.removeIf(st -> !J.str(st, "nickname").contains(key));
        JsonArray data = new JsonArray();
        for (JsonObject st : Schools.page(hits, req)) {
            JsonObject o = J.copy(st, new JsonObject(), "avatar", "nickname", "s_number");
            int status = -1;
            for (JsonObject r : recordsOf(J.str(st, "s_number"))) {
                if (J.num(r, "days_ago") == 0 && !J.str(r, "time").isEmpty()) {
                    status = statusCode(r);
                }
            }
            o.addProperty("a_status", status);
            data.add(o);
        }
        return Reply.ok(data);
    }
}
