/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The paths of homework (jobs.md section 6): the published list, delete, subjects, the class
 * list for homework, publish, the detail, the members by completion state, one student's
 * submission and the teacher's reply. Tables: subjects {id, school_id, name}; homeworks {id,
 * batch, teacher_id, class_id, sub_id, title, content, imgs, is_confirm, is_submit, is_push,
 * push_status, create_time (seconds)}; homework_submits {hw_id, student_id, parent_id, read,
 * is_finish, hw_note, hw_pic, audio_submit, is_deal, postil, audio_deal}: a row means the
 * student's family has read it.
 */
final class HomeworkApi {
    private final SchoolServer server;

    HomeworkApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        server.route("/getHomeworkList", this::list);
        server.route("/delBatchHomework", this::delete);
        server.route("/getSubject", this::subjects);
        server.route("/getClass", this::classes);
        server.route("/pushHomework", this::publish);
        server.route("/homeworkDetail", this::unreadMembers);
        server.route("/getHomeworkDetails", this::detail);
        server.route("/getCompletionDetails", this::completion);
        server.route("/setTeacherDealwithWork", this::deal);
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000L));
    }

    /** The homework the teacher may see: published to a class the teacher teaches. */
    private JsonObject visible(JsonObject user, String hwId) throws ApiError {
        JsonObject hw = db().byId("homeworks", hwId);
        if (hw == null || !new Schools(db()).classIdsOf(user).contains(J.str(hw, "class_id"))) {
            throw ApiError.refuse("作业不存在或已删除");
        }
        return hw;
    }

    private List<JsonObject> submits(JsonObject hw) {
        return db().where("homework_submits", s -> J.is(s, "hw_id", J.str(hw, "id")));
    }

    private JsonObject submitOf(JsonObject hw, String studentId) {
        for (JsonObject s : submits(hw)) {
            if (J.is(s, "student_id", studentId)) {
                return s;
            }
        }
        return null;
    }

    /**
     * getHomeworkList: the homework of the teacher's classes, newest first, page of 10, grouped by
     * day as HomeWorkBean {time, data [DataBean]}; is_today 1 keeps today's, is_distinct 1 keeps
     * one row per publish (one homework sent to several classes).
     */
    private JsonElement list(Request req) throws ApiError {
        JsonObject user = req.user();
        Schools s = new Schools(db());
        boolean today = "1".equals(req.opt("is_today", "0"));
        boolean distinct = "1".equals(req.opt("is_distinct", "0"));
        String now = day(J.nowSeconds());
        List<JsonObject> rows = new ArrayList<>();
        List<String> batches = new ArrayList<>();
        List<JsonObject> all = db().where("homeworks", h -> s.classIdsOf(user).contains(J.str(h, "class_id")));
        all.sort(Comparator.comparingLong((JsonObject h) -> J.lng(h, "create_time")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject h) -> J.lng(h, "id")).reversed()));
        for (JsonObject h : all) {
            if (today && !day(J.lng(h, "create_time")).equals(now)) {
                continue;
            }
            if (distinct) {
                String b = J.str(h, "batch").isEmpty() ? "id" + J.str(h, "id") : J.str(h, "batch");
                if (batches.contains(b)) {
                    continue;
                }
                batches.add(b);
            }
            rows.add(h);
        }
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject h : Schools.page(rows, req)) {
            groups.computeIfAbsent(day(J.lng(h, "create_time")), k -> new JsonArray()).add(item(s, user, h));
        }
        JsonArray data = new JsonArray();
        groups.forEach((time, items) -> {
            JsonObject g = new JsonObject();
            g.addProperty("time", time);
            g.add("data", items);
            data.add(g);
        });
        return Reply.ok(data);
    }

    private JsonObject item(Schools s, JsonObject user, JsonObject h) {
        JsonObject c = s.classRow(J.str(h, "class_id"));
        JsonObject publisher = db().teacher(J.str(h, "teacher_id"));
        boolean mine = J.is(h, "teacher_id", J.str(user, "id"));
        int students = s.studentsOfClass(J.str(h, "class_id")).size();
        int read = submits(h).size();
        JsonObject o = J.copy(h, new JsonObject(), "id", "title", "content", "create_time", "is_confirm", "is_submit",
                "push_status");
        o.add("c_id", J.idValue(J.str(h, "class_id")));
        o.add("sb_id", J.idValue(J.str(h, "sub_id")));
        o.add("u_id", J.idValue(J.str(h, "teacher_id")));
        o.addProperty("cname", J.str(db().byId("subjects", J.str(h, "sub_id")), "name"));
        o.addProperty("date", day(J.lng(h, "create_time")));
        o.addProperty("class_name", J.str(c, "class_name"));
        o.addProperty("grade_name", s.gradeName(c));
        o.addProperty("nickname", J.str(publisher, "nickname"));
        o.addProperty("headmaster_name", J.str(publisher, "nickname"));
        o.addProperty("is_headmaster", J.num(db().teaching(user, J.str(h, "class_id")), "is_h"));
        o.addProperty("is_release", mine ? 1 : 0);
        o.addProperty("is_delete", mine ? 1 : 0);
        o.addProperty("none_type", J.num(h, "is_confirm") == 1 ? 3 : 2);
        o.addProperty("none_read", String.valueOf(students - read));
        o.addProperty("un_read", String.valueOf(undealt(h)));
        return o;
    }

    /** The submissions of the homework the teacher has not handled yet (未处理). */
    private int undealt(JsonObject h) {
        return (int) submits(h).stream().filter(sub -> J.num(sub, "is_deal") == 0).count();
    }

    /** The unhandled submissions of the teacher's classes' homework that asks for them (the home module's red dot). */
    int toHandle(JsonObject user) {
        Set<String> classes = new Schools(db()).classIdsOf(user);
        return db().where("homeworks", h -> classes.contains(J.str(h, "class_id")) && J.num(h, "is_confirm") == 1)
                .stream().mapToInt(this::undealt).sum();
    }

    /** delBatchHomework: h_ids "1,2"; only the publisher deletes; the others come back as failures. */
    private JsonElement delete(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonArray failures = new JsonArray();
        int done = 0;
        for (String id : req.need("h_ids").split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            JsonObject hw = db().byId("homeworks", id);
            if (hw == null || !J.is(hw, "teacher_id", J.str(user, "id"))) {
                JsonObject f = new JsonObject();
                JsonObject fid = new JsonObject();
                fid.addProperty("id", id);
                f.add("del_failure", fid);
                f.addProperty("failure_why", hw == null ? "作业不存在：" + id : "无权删除id：" + id + "的作业");
                failures.add(f);
                continue;
            }
            db().remove("homeworks", hw);
            for (JsonObject sub : submits(hw)) {
                db().remove("homework_submits", sub);
            }
            done++;
        }
        if (done == 0) {
            throw ApiError.refuse("没有可删除的作业");
        }
        return Reply.ok(failures, "删除成功");
    }

    /** getSubject: the subjects of the school (school_id, else the teacher's). SubjectBean {id, name}. */
    private JsonElement subjects(Request req) throws ApiError {
        JsonObject user = req.user();
        String school = req.opt("school_id", J.str(user, "school_id"));
        JsonArray data = new JsonArray();
        for (JsonObject sub : db().where("subjects", x -> J.is(x, "school_id", school))) {
            data.add(J.copy(sub, new JsonObject(), "id", "name"));
        }
        return Reply.ok(data);
    }

    /** getClass (ChooseClassViewModel): the teacher's classes by grade, HomeWorkClassBean {grade_name, data}. */
    private JsonElement classes(Request req) throws ApiError {
        JsonObject user = req.user();
        Schools s = new Schools(db());
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject c : s.classesOf(user)) {
            JsonObject o = J.copy(c, new JsonObject(), "class_name", "group_id");
            o.add("id", J.idValue(J.str(c, "id")));
            o.addProperty("grade_name", s.gradeName(c));
            o.addProperty("is_h", J.num(db().teaching(user, J.str(c, "id")), "is_h"));
            groups.computeIfAbsent(s.gradeName(c), k -> new JsonArray()).add(o);
        }
        JsonArray data = new JsonArray();
        groups.forEach((g, items) -> {
            JsonObject o = new JsonObject();
            o.addProperty("grade_name", g);
            o.add("data", items);
            data.add(o);
        });
        return Reply.ok(data);
    }

    /**
     * pushHomework (multipart): sub_id, class_id ("101,102"), title, content, is_confirm,
     * is_submit, is_push, push_status, pictures img[i]. One row per class, sharing a batch.
     */
    private JsonElement publish(Request req) throws ApiError {
        JsonObject user = req.user();
        Schools s = new Schools(db());
        String title = req.need("title").trim();
        String content = req.need("content").trim();
        String sub = req.need("sub_id");
        if (title.isEmpty() || content.isEmpty()) {
            throw ApiError.refuse("作业标题和内容不能为空");
        }
        if (db().byId("subjects", sub) == null) {
            throw ApiError.refuse("科目不存在");
        }
        List<String> classes = new ArrayList<>();
        for (String id : req.need("class_id").split(",")) {
            if (!id.trim().isEmpty()) {
                s.mustTeach(user, id.trim());
                classes.add(id.trim());
            }
        }
        if (classes.isEmpty()) {
            throw ApiError.missing("class_id");
        }
        JsonArray imgs = new JsonArray();
        for (int i = 0; req.upload("img[" + i + "]") != null; i++) {
            try {
                imgs.add(server.fileUrl(db().saveUpload(req.upload("img[" + i + "]"))));
            } catch (IOException e) {
                throw new ApiError(500, "文件保存失败");
            }
        }
        String batch = "b" + System.nanoTime();
        for (String classId : classes) {
            JsonObject hw = new JsonObject();
            hw.addProperty("batch", batch);
            hw.addProperty("teacher_id", J.str(user, "id"));
            hw.addProperty("class_id", classId);
            hw.addProperty("sub_id", sub);
            hw.addProperty("title", title);
            hw.addProperty("content", content);
            hw.add("imgs", imgs.deepCopy());
            for (String flag : new String[]{"is_confirm", "is_submit", "is_push", "push_status"}) {
                hw.addProperty(flag, req.optInt(flag, 0));
            }
            hw.addProperty("create_time", J.nowSeconds());
            db().insert("homeworks", hw);
        }
        return Reply.done("发布成功");
    }

    /** homeworkDetail: the students whose families have not read it, HomeWorkDetailBean {info [{id, avatar, nickname}]}. */
    private JsonElement unreadMembers(Request req) throws ApiError {
        JsonObject hw = visible(req.user(), req.need("hw_id"));
        JsonArray info = new JsonArray();
        for (JsonObject st : new Schools(db()).studentsOfClass(J.str(hw, "class_id"))) {
            if (submitOf(hw, J.str(st, "id")) == null) {
                JsonObject o = J.copy(st, new JsonObject(), "avatar", "nickname");
                o.add("id", J.idValue(J.str(st, "id")));
                info.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        return Reply.ok(data);
    }

    /**
     * getHomeworkDetails: hw_id and, for one student, user_id. HomeWorkDetail2Bean {hwInfo, cInfo
     * (the student), confirm (the family's submission and the teacher's reply, when there is one)}.
     */
    private JsonElement detail(Request req) throws ApiError {
        JsonObject hw = visible(req.user(), req.need("hw_id"));
        Schools s = new Schools(db());
        JsonObject data = new JsonObject();
        JsonObject info = J.copy(hw, new JsonObject(), "id", "title", "content", "create_time", "is_confirm",
                "is_submit", "push_status", "imgs");
        info.add("sb_id", J.idValue(J.str(hw, "sub_id")));
        info.add("u_id", J.idValue(J.str(hw, "teacher_id")));
        info.addProperty("receipt", submits(hw).size());
        data.add("hwInfo", info);
        String studentId = req.opt("user_id", null);
        if (studentId != null && !studentId.isEmpty()) {
            JsonObject st = db().byId("students", studentId);
            if (st == null || !J.is(st, "class_id", J.str(hw, "class_id"))) {
                throw ApiError.refuse("该学生不在作业的班级");
            }
            JsonObject c = s.classRow(J.str(st, "class_id"));
            JsonObject ci = J.copy(st, new JsonObject(), "avatar", "nickname", "sex");
            ci.add("id", J.idValue(studentId));
            ci.add("class_id", J.idValue(J.str(c, "id")));
            ci.addProperty("class_name", J.str(c, "class_name"));
            ci.add("grade_id", J.idValue(J.str(c, "grade_id")));
            ci.addProperty("grade_name", s.gradeName(c));
            data.add("cInfo", ci);
            JsonObject sub = submitOf(hw, studentId);
            if (sub != null && J.num(sub, "is_finish") == 1) {
                JsonObject p = db().byId("parents", J.str(sub, "parent_id"));
                JsonObject cf = J.copy(sub, new JsonObject(), "hw_note", "hw_pic", "is_deal", "is_finish", "postil",
                        "audio_deal", "audio_submit");
                cf.add("id", J.idValue(J.str(p, "id")));
                J.copy(p, cf, "avatar", "nickname", "mobile", "sex");
                data.add("confirm", cf);
            }
        }
        return Reply.ok(data);
    }

    /**
     * getCompletionDetails: hw_id, type 1 read and not handled, 2 handled, 3 not read.
     * CompletionDetailBean {id (the student), h_id, u_id, state, avatar, nickname, class_id,
     * class_name, hw_note, hw_pic}.
     */
    private JsonElement completion(Request req) throws ApiError {
        JsonObject hw = visible(req.user(), req.need("hw_id"));
        int type = req.needInt("type");
        Schools s = new Schools(db());
        JsonObject c = s.classRow(J.str(hw, "class_id"));
        JsonArray data = new JsonArray();
        for (JsonObject st : s.studentsOfClass(J.str(hw, "class_id"))) {
            JsonObject sub = submitOf(hw, J.str(st, "id"));
            int state = sub == null ? 3 : J.num(sub, "is_deal") == 1 ? 2 : 1;
            if (state != type) {
                continue;
            }
            JsonObject o = J.copy(st, new JsonObject(), "avatar", "nickname");
            o.add("id", J.idValue(J.str(st, "id")));
            o.add("h_id", J.idValue(J.str(hw, "id")));
            o.add("u_id", J.idValue(J.str(st, "id")));
            o.addProperty("state", state == 3 ? "未读" : state == 2 ? "已处理" : "未处理");
            o.add("class_id", J.idValue(J.str(c, "id")));
            o.addProperty("class_name", J.str(c, "class_name"));
            if (sub != null) {
                J.copy(sub, o, "hw_note", "hw_pic");
            }
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * setTeacherDealwithWork (multipart): hw_id, user_id, postil, recordings audio[i] with their
     * lengths in time_length (a JSON array). Marks the submission handled.
     */
    private JsonElement deal(Request req) throws ApiError {
        JsonObject hw = visible(req.user(), req.need("hw_id"));
        JsonObject sub = submitOf(hw, req.need("user_id"));
        if (sub == null || J.num(sub, "is_finish") != 1) {
            throw ApiError.refuse("该学生还未提交作业");
        }
        if (J.num(sub, "is_deal") == 1) {
            throw ApiError.refuse("该作业已处理");
        }
        JsonArray lengths;
        try {
            lengths = JsonParser.parseString(req.opt("time_length", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw ApiError.refuse("time_length 格式错误");
        }
        JsonArray audios = new JsonArray();
        for (int i = 0; i < lengths.size(); i++) {
            Request.Upload a = req.upload("audio[" + i + "]");
            if (a == null) {
                continue;
            }
            JsonObject v = new JsonObject();
            try {
                v.addProperty("file_url", server.fileUrl(db().saveUpload(a)));
            } catch (IOException e) {
                throw new ApiError(500, "文件保存失败");
            }
            v.addProperty("file_id", "a" + J.str(sub, "hw_id") + "_" + J.str(sub, "student_id") + "_" + i);
            v.addProperty("time_length", lengths.get(i).getAsInt());
            audios.add(v);
        }
        String postil = req.opt("postil", "").trim();
        sub.addProperty("postil", postil);
        sub.add("audio_deal", audios);
        sub.addProperty("is_deal", 1);
        sub.addProperty("deal_time", J.nowSeconds());
        return Reply.done("处理成功");
    }
}
