/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The paths of class notices (jobs.md section 5). A notice is a "notices" row for one class:
 * {id, batch (one publish to several classes), class_id, teacher_id, title, content, img [urls],
 * tmp_id, parent_receipt, teacher_receipt, msg_data (the receipt text, blanks as "(hint)"),
 * receipt_tmp_id, create_time, read_by [ids], receipts [{user_id, student_id, tmp_param,
 * sub_time}], deleted_by [teacher ids]}. Templates are "notice_templates" rows {id, user_id (0:
 * the school's), type (0 body, 1 receipt), tmp_data, tmp_html, tmp_param [{title, data}]}.
 */
final class NotifyApi {
    private static final Pattern BLANK = Pattern.compile("([^()（）]*)[(（]([^()（）]*)[)）]");

    private final SchoolServer server;

    NotifyApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        server.route("/getPubNotice", this::published);
        server.route("/getRecNoticeT", this::received);
        server.route("/delReceiptNotice", this::delete);
        server.route("/pubNotice", this::publish);
        server.route("/getNoticeTemplate", this::templates);
        server.route("/delNoticeTemplate", this::deleteTemplate);
        server.route("/noticeDetail", this::detail);
        server.route("/receiptInfo", this::receipts);
        server.route("/setReceiptRelation", this::setReceipt);
    }

    private boolean deletedBy(JsonObject n, String me) {
        return J.has(J.arr(n, "deleted_by"), me);
    }

    /** The parents who receive a notice of the class. */
    private List<JsonObject> receivers(Schools s, JsonObject n) {
        return s.parentsOfClass(J.str(n, "class_id"));
    }

    private int readCount(Schools s, JsonObject n) {
        int read = 0;
        for (JsonObject p : receivers(s, n)) {
            if (J.has(J.arr(n, "read_by"), J.str(p, "id"))) {
                read++;
            }
        }
        return read;
    }

    /** NotifyListBean of the notice as the teacher sees it. */
    private JsonObject item(Schools s, JsonObject n, JsonObject user) {
        JsonObject c = s.classRow(J.str(n, "class_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", J.str(n, "id"));
        o.addProperty("title", J.str(n, "title"));
        o.addProperty("create_time", J.str(n, "create_time"));
        o.addProperty("content_text", J.str(n, "content").replaceAll("<[^>]*>", ""));
        o.addProperty("grade_name", s.gradeName(c));
        o.addProperty("class_name", J.str(c, "class_name"));
        o.addProperty("parent_receipt", J.num(n, "parent_receipt"));
        int all = receivers(s, n).size();
        o.addProperty("all", all);
        o.addProperty("unread", all - readCount(s, n));
        o.addProperty("read", J.has(J.arr(n, "read_by"), J.str(user, "id")) ? 1 : 0);
        JsonObject publisher = db().teacher(J.str(n, "teacher_id"));
        JsonObject link = publisher == null ? null : db().teaching(publisher, J.str(n, "class_id"));
        o.addProperty("is_headmaster", J.num(link, "is_h"));
        o.addProperty("is_release", J.is(n, "teacher_id", J.str(user, "id")) ? 1 : 0);
        o.addProperty("headmaster_name", J.str(publisher, "nickname"));
        return o;
    }

    private List<JsonObject> filtered(List<JsonObject> rows, Request req) {
        boolean today = req.opt("is_today", "0").equals("1");
        boolean distinct = req.opt("is_distinct", "0").equals("1");
        String day = J.now().substring(0, 10);
        rows.sort(Comparator.comparing((JsonObject n) -> J.str(n, "create_time")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject n) -> J.lng(n, "id")).reversed()));
        List<JsonObject> out = new ArrayList<>();
        Set<String> batches = new HashSet<>();
        for (JsonObject n : rows) {
            if (today && !J.str(n, "create_time").startsWith(day)) {
                continue;
            }
            if (distinct && !batches.add(J.str(n, "batch").isEmpty() ? "id" + J.str(n, "id") : J.str(n, "batch"))) {
                continue;
            }
            out.add(n);
        }
        return out;
    }

    /** getPubNotice (PublishMsgFragment): the teacher's own notices; page, is_distinct, is_today. */
    private JsonElement published(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        Schools s = new Schools(db());
        List<JsonObject> rows = filtered(db().where("notices", n -> J.is(n, "teacher_id", me) && !deletedBy(n, me)), req);
        JsonArray data = new JsonArray();
        for (JsonObject n : Schools.page(rows, req)) {
            data.add(item(s, n, user));
        }
        return Reply.ok(data);
    }

    /**
     * getRecNoticeT (ReceivedMsgFragment): notices other teachers published to the teacher's
     * classes; extend {unread}: 1 while any is unread, which the tab's red dot shows.
     */
    private JsonElement received(Request req) throws ApiError {
        JsonObject user = req.user();
        Schools s = new Schools(db());
        JsonArray data = new JsonArray();
        for (JsonObject n : Schools.page(filtered(receivedBy(user), req), req)) {
            data.add(item(s, n, user));
        }
        JsonObject extend = new JsonObject();
        extend.addProperty("unread", unread(user) > 0 ? 1 : 0);
        return Reply.ok(data, extend);
    }

    /** The notices other teachers published to the teacher's classes (getRecNoticeT's rows). */
    private List<JsonObject> receivedBy(JsonObject user) {
        String me = J.str(user, "id");
        Set<String> classes = new Schools(db()).classIdsOf(user);
        return db().where("notices", n -> !J.is(n, "teacher_id", me)
                && classes.contains(J.str(n, "class_id")) && !deletedBy(n, me));
    }

    /** How many of the received notices the teacher has not read (also the home module's red dot). */
    int unread(JsonObject user) {
        String me = J.str(user, "id");
        return (int) receivedBy(user).stream().filter(n -> !J.has(J.arr(n, "read_by"), me)).count();
    }

    /**
     * delReceiptNotice: not_id, one id or several joined by ",". The teacher's own notices are
     * removed; received ones are hidden for the teacher. DeleteErrorBean {error [{id, msg}]}.
     */
    private JsonElement delete(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        Set<String> classes = new Schools(db()).classIdsOf(user);
        JsonArray errors = new JsonArray();
        int done = 0;
        for (String id : req.need("not_id").split(",")) {
            JsonObject n = db().byId("notices", id.trim());
            String why = null;
            if (n == null || deletedBy(n, me)) {
                why = "通知不存在或已删除";
            } else if (J.is(n, "teacher_id", me)) {
                db().remove("notices", n);
            } else if (classes.contains(J.str(n, "class_id"))) {
                J.arr(n, "deleted_by").add(J.idValue(me));
            } else {
                why = "无权删除该通知";
            }
            if (why != null) {
                JsonObject e = new JsonObject();
                e.addProperty("id", id.trim());
                e.addProperty("msg", why);
                errors.add(e);
            } else {
                done++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("error", errors);
        if (done == 0) {
            return Reply.error(Reply.BAD_REQUEST, errors.size() > 0 ? errors.get(0).getAsJsonObject().get("msg").getAsString() : "删除失败");
        }
        return Reply.ok(data, "删除成功");
    }

    /**
     * pubNotice (multipart): class_id ("101,102"), title, content, tmp_id, parent_receipt,
     * teacher_receipt, msg_data, receipt_tmp_id, img[i] files. One notice per class.
     */
    private JsonElement publish(Request req) throws ApiError {
        JsonObject user = req.user();
        Schools s = new Schools(db());
        String title = req.opt("title", "").trim();
        String content = req.opt("content", "").trim();
        String tmpId = req.opt("tmp_id", "0");
        if (title.isEmpty()) {
            throw ApiError.refuse("请填写标题");
        }
        JsonObject template = db().byId("notice_templates", tmpId);
        if (content.isEmpty() && template == null) {
            throw ApiError.refuse("请填写正文内容");
        }
        int parentReceipt = req.optInt("parent_receipt", 0);
        String msgData = req.opt("msg_data", "").trim();
        JsonObject receiptTemplate = db().byId("notice_templates", req.opt("receipt_tmp_id", "0"));
        if (parentReceipt == 1 && msgData.isEmpty() && receiptTemplate == null) {
            throw ApiError.refuse("请填写回执正文");
        }
        List<String> classIds = new ArrayList<>();
        for (String id : req.need("class_id").split(",")) {
            if (!id.trim().isEmpty()) {
                JsonObject tc = s.mustTeach(user, id.trim());
                if (!J.has(J.arr(tc, "rights"), "notice")) {
                    throw ApiError.refuse("您没有在" + J.str(s.classRow(id.trim()), "class_name") + "发布通知的权限");
                }
                classIds.add(id.trim());
            }
        }
        if (classIds.isEmpty()) {
            throw ApiError.refuse("请选择班级");
        }
        JsonArray imgs = new JsonArray();
        for (int i = 0; i < 9; i++) {
            Request.Upload up = req.upload("img[" + i + "]");
            if (up != null && up.data.length > 0) {
                try {
                    imgs.add(server.fileUrl(db().saveUpload(up)));
                } catch (java.io.IOException e) {
                    throw new ApiError(500, "文件保存失败");
                }
            }
        }
        if (content.isEmpty()) {
            content = J.str(template, "tmp_html");
        }
        if (parentReceipt == 1 && msgData.isEmpty()) {
            msgData = J.str(receiptTemplate, "tmp_data");
        }
        String batch = J.now() + "-" + J.str(user, "id") + "-" + db().rows("notices").size();
        for (String classId : classIds) {
            JsonObject n = new JsonObject();
            n.addProperty("batch", batch);
            n.addProperty("class_id", Long.parseLong(classId));
            n.add("teacher_id", J.idValue(J.str(user, "id")));
            n.addProperty("title", title);
            n.addProperty("content", content);
            n.add("img", imgs.deepCopy());
            n.addProperty("tmp_id", tmpId);
            n.addProperty("parent_receipt", parentReceipt);
            n.addProperty("teacher_receipt", req.optInt("teacher_receipt", 0));
            n.addProperty("msg_data", parentReceipt == 1 ? msgData : "");
            n.addProperty("receipt_tmp_id", req.opt("receipt_tmp_id", "0"));
            n.addProperty("create_time", J.now());
            n.add("read_by", new JsonArray());
            n.add("receipts", new JsonArray());
            n.add("deleted_by", new JsonArray());
            db().insert("notices", n);
        }
        return Reply.done("发布成功");
    }

    /** The blanks of a receipt text: "请家长签名：(家长签名)" gives [{title 请家长签名：, data 家长签名}]. */
    private static JsonArray blanks(String text) {
        JsonArray out = new JsonArray();
        Matcher m = BLANK.matcher(text);
        while (m.find()) {
            JsonObject o = new JsonObject();
            o.addProperty("title", m.group(1).trim());
            o.addProperty("data", m.group(2).trim());
            out.add(o);
        }
        return out;
    }

    /** getNoticeTemplate: t_type 0 body / 1 receipt; the school's and the teacher's own. */
    private JsonElement templates(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        int type = req.optInt("t_type", 0);
        JsonArray data = new JsonArray();
        for (JsonObject t : db().where("notice_templates", t -> J.num(t, "type") == type
                && (J.num(t, "user_id") == 0 || J.is(t, "user_id", me)))) {
            JsonObject o = J.copy(t, new JsonObject(), "id", "user_id", "type", "tmp_data", "tmp_html", "create_time");
            o.addProperty("tmp_id", J.num(t, "id"));
            o.add("tmp_param", blanks(J.str(t, "tmp_data")));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** delNoticeTemplate: id; only the teacher's own templates. */
    private JsonElement deleteTemplate(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject t = db().byId("notice_templates", req.need("id"));
        if (t == null) {
            throw ApiError.refuse("模板不存在");
        }
        if (!J.is(t, "user_id", J.str(user, "id"))) {
            throw ApiError.refuse("学校模板不能删除");
        }
        db().remove("notice_templates", t);
        return Reply.done("删除成功");
    }

    private JsonObject visibleNotice(JsonObject user, String id) throws ApiError {
        JsonObject n = db().byId("notices", id);
        String me = J.str(user, "id");
        if (n == null || deletedBy(n, me)) {
            throw ApiError.refuse("通知不存在或已删除");
        }
        if (!J.is(n, "teacher_id", me) && !new Schools(db()).classIdsOf(user).contains(J.str(n, "class_id"))) {
            throw ApiError.refuse("无权查看该通知");
        }
        return n;
    }

    /**
     * noticeDetail: nid. NotifyDetailsBean; reading it marks it read for the teacher.
     * receipt_data.msg_content_data is the receipt text as HTML with each blank as "()".
     */
    private JsonElement detail(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        JsonObject n = visibleNotice(user, req.need("nid"));
        if (!J.is(n, "teacher_id", me) && !J.has(J.arr(n, "read_by"), me)) {
            J.arr(n, "read_by").add(J.idValue(me));
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", J.num(n, "id"));
        J.copy(n, data, "title", "content", "create_time", "img");
        data.addProperty("u_id", J.num(n, "teacher_id"));
        data.addProperty("c_id", J.num(n, "class_id"));
        data.addProperty("tmp_id", J.num(n, "tmp_id"));
        data.addProperty("nickname", J.str(db().teacher(J.str(n, "teacher_id")), "nickname"));
        data.addProperty("is_receipt", J.num(n, "parent_receipt"));
        if (J.num(n, "parent_receipt") == 1) {
            String msg = J.str(n, "msg_data");
            JsonObject r = new JsonObject();
            r.addProperty("id", J.num(n, "id"));
            r.addProperty("msg_id", J.num(n, "id"));
            r.addProperty("receipt_tmp_id", J.num(n, "receipt_tmp_id"));
            r.addProperty("teacher_receipt", J.num(n, "teacher_receipt"));
            r.addProperty("parent_receipt", 1);
            r.addProperty("msg_data", msg);
            r.addProperty("msg_content_data", "<p>" + BLANK.matcher(msg).replaceAll("$1()") + "</p>");
            r.add("msg_param", blanks(msg));
            for (JsonElement e : J.arr(n, "receipts")) {
                if (J.is(e.getAsJsonObject(), "user_id", me)) {
                    r.addProperty("sub_time", J.str(e.getAsJsonObject(), "sub_time"));
                }
            }
            data.add("receipt_data", r);
        }
        return Reply.ok(data);
    }

    /**
     * receiptInfo: nid, is_read 1 (confirmed by a parent) / 0 (not yet), page. ReceiptBean per
     * student of the class: the confirming parent and its answer as receipt_info.
     */
    private JsonElement receipts(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject n = visibleNotice(user, req.need("nid"));
        boolean confirmed = req.optInt("is_read", 1) == 1;
        Schools s = new Schools(db());
        JsonObject c = s.classRow(J.str(n, "class_id"));
        Map<String, JsonObject> answers = new LinkedHashMap<>();
        for (JsonElement e : J.arr(n, "receipts")) {
            answers.put(J.str(e.getAsJsonObject(), "student_id"), e.getAsJsonObject());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : s.studentsOfClass(J.str(n, "class_id"))) {
            JsonObject a = answers.get(J.str(st, "id"));
            if ((a != null) != confirmed) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", J.str(st, "id"));
            J.copy(st, o, "avatar", "nickname");
            o.addProperty("grade_name", s.gradeName(c));
            o.addProperty("class_name", J.str(c, "class_name"));
            if (a != null) {
                JsonObject p = db().byId("parents", J.str(a, "user_id"));
                JsonObject info = new JsonObject();
                info.addProperty("confirm_id", J.str(p, "id"));
                info.addProperty("confirm_nickname", J.str(p, "nickname"));
                info.addProperty("confirm_mobile", J.str(p, "mobile"));
                info.addProperty("confirm_sex", J.num(p, "sex"));
                info.addProperty("html_param", answerHtml(J.str(n, "msg_data"), J.obj(a, "tmp_param")));
                o.add("receipt_info", info);
            }
            rows.add(o);
        }
        return Reply.ok(Schools.array(Schools.page(rows, req)));
    }

    /** The receipt text with each blank filled by the answer (data1, data2 ...). */
    private static String answerHtml(String msg, JsonObject answer) {
        StringBuilder out = new StringBuilder("<p>");
        Matcher m = BLANK.matcher(msg);
        int i = 0;
        int last = 0;
        while (m.find()) {
            i++;
            out.append(m.group(1)).append("<u>").append(J.str(answer, "data" + i)).append("</u>");
            last = m.end();
        }
        return out.append(msg.substring(last)).append("</p>").toString();
    }

    /**
     * setReceiptRelation (NotifyConfirmActivity): u_id (the teacher), user_id, msg_id, tmp_param
     * (JSON {"data1": ...}). The teacher's own confirmation; once only.
     */
    private JsonElement setReceipt(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        JsonObject n = visibleNotice(user, req.need("msg_id"));
        if (J.num(n, "parent_receipt") != 1) {
            throw ApiError.refuse("该通知无需回执");
        }
        for (JsonElement e : J.arr(n, "receipts")) {
            if (J.is(e.getAsJsonObject(), "user_id", me)) {
                throw ApiError.refuse("您已提交过回执");
            }
        }
        JsonObject answer;
        try {
            answer = JsonParser.parseString(req.opt("tmp_param", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw ApiError.refuse("回执内容格式错误");
        }
        JsonObject r = new JsonObject();
        r.add("user_id", J.idValue(me));
        r.addProperty("student_id", req.opt("user_id", "0"));
        r.add("tmp_param", answer);
        r.addProperty("sub_time", J.now());
        J.arr(n, "receipts").add(r);
        return Reply.done("提交成功");
    }
}
