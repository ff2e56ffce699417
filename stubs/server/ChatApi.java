/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * The paths of the class tab's messages (jobs.md section 4): a contact's card with the message
 * thread (memberInfo), leaving a message (setWriteNote), marking a thread read (setAlreadyRead),
 * the member search (searchMember), a student's parents (getCardParentList) and the group's
 * do-not-disturb switch (chatFree). Messages are the seed's "messages" rows: to_id a person, or 0
 * for the class group.
 */
final class ChatApi {
    private final SchoolServer server;

    ChatApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        server.route("/memberInfo", this::memberInfo);
        server.route("/setWriteNote", this::writeNote);
        server.route("/setAlreadyRead", this::alreadyRead);
        server.route("/searchMember", this::searchMember);
        server.route("/getCardParentList", this::parentList);
        server.route("/chatFree", this::chatFree);
    }

    /** A teacher, parent or student of the school by id, with its user_type (2, 3, 4), or null. */
    private JsonObject person(String id) {
        JsonObject p = db().teacher(id);
        if (p != null) {
            return typed(p, 2);
        }
        p = db().byId("parents", id);
        if (p != null) {
            return typed(p, 3);
        }
        p = db().byId("students", id);
        return p == null ? null : typed(p, 4);
    }

    private static JsonObject typed(JsonObject p, int type) {
        JsonObject o = p.deepCopy();
        o.addProperty("user_type", type);
        return o;
    }

    private static boolean isGroup(String id) {
        return id == null || id.isEmpty() || id.equals("0");
    }

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * memberInfo (ContanctsDetailsViewModel.getContanctsDetails): class_id, chat_id (a person, or
     * "0" for the class group). MemberDetailsBean {id, remark, mobile, sex, avatar, number,
     * nickname, user_type, child [ChildBean], msgList [MsgListBean], oldest first}.
     */
    private JsonElement memberInfo(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        String classId = req.need("class_id");
        String chatId = req.opt("chat_id", "0");
        Schools s = new Schools(db());
        s.mustTeach(user, classId);
        JsonObject data = new JsonObject();
        List<JsonObject> msgs;
        if (isGroup(chatId)) {
            JsonObject c = s.classRow(classId);
            data.addProperty("id", 0);
            data.addProperty("nickname", J.str(c, "class_name"));
            data.addProperty("avatar", J.str(c, "class_pic"));
            msgs = db().where("messages", m -> J.is(m, "class_id", classId) && isGroup(J.str(m, "to_id")));
        } else {
            JsonObject p = person(chatId);
            if (p == null) {
                throw ApiError.refuse("该用户不存在");
            }
            data.add("id", J.idValue(chatId));
            J.copy(p, data, "nickname", "avatar", "mobile", "sex", "number", "user_type");
            data.addProperty("remark", s.remark(user, chatId));
            JsonArray child = new JsonArray();
            for (JsonElement sid : J.arr(p, "student_ids")) {
                JsonObject st = db().byId("students", sid.getAsString());
                if (st != null) {
                    JsonObject o = J.copy(st, new JsonObject(), "id", "nickname", "sex", "birth", "number", "s_number");
                    o.addProperty("cname", J.str(s.classRow(J.str(st, "class_id")), "class_name"));
                    child.add(o);
                }
            }
            data.add("child", child);
            msgs = db().where("messages", m -> J.is(m, "class_id", classId)
                    && ((J.is(m, "from_id", chatId) && J.is(m, "to_id", me))
                    || (J.is(m, "from_id", me) && J.is(m, "to_id", chatId))));
        }
        msgs.sort(Comparator.comparing((JsonObject m) -> J.str(m, "create_time"))
                .thenComparingLong(m -> J.lng(m, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject m : msgs) {
            JsonObject o = new JsonObject();
            o.addProperty("id", J.lng(m, "id"));
            o.addProperty("send_id", J.lng(m, "from_id"));
            o.addProperty("accept_id", J.lng(m, "to_id"));
            JsonObject from = person(J.str(m, "from_id"));
            o.addProperty("send_name", J.str(from, "nickname"));
            o.addProperty("avatar", J.str(from, "avatar"));
            o.addProperty("msg", J.str(m, "content"));
            o.addProperty("creaye_time", seconds(J.str(m, "create_time")));
            o.addProperty("is_read", J.has(J.arr(m, "read_by"), me) || J.is(m, "from_id", me) ? 1 : 0);
            o.addProperty("my_send", J.is(m, "from_id", me) ? 1 : 0);
            list.add(o);
        }
        data.add("msgList", list);
        return Reply.ok(data);
    }

    /**
     * setWriteNote: send_id (the teacher), accept_id (a member of the class, or 0 for its group),
     * class_id, msg. Stored as a message row.
     */
    private JsonElement writeNote(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("class_id");
        String to = req.opt("accept_id", "0");
        String msg = req.opt("msg", "").trim();
        if (msg.isEmpty()) {
            throw ApiError.refuse("请输入留言内容");
        }
        Schools s = new Schools(db());
        s.mustTeach(user, classId);
        if (!isGroup(to) && !inClass(s, classId, to)) {
            throw ApiError.refuse("该用户不在本班级");
        }
        JsonObject row = new JsonObject();
        row.addProperty("class_id", Long.parseLong(classId));
        row.add("from_id", J.idValue(J.str(user, "id")));
        row.add("to_id", J.idValue(isGroup(to) ? "0" : to));
        row.addProperty("content", msg);
        row.addProperty("create_time", J.now());
        row.add("read_by", new JsonArray());
        db().insert("messages", row);
        return Reply.done("发送成功");
    }

    private static boolean inClass(Schools s, String classId, String id) {
        for (List<JsonObject> people : List.of(s.teachersOfClass(classId), s.parentsOfClass(classId), s.studentsOfClass(classId))) {
            for (JsonObject p : people) {
                if (J.is(p, "id", id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * setAlreadyRead: send_id (the teacher), accept_id (the other side, or 0: the groups), optional
     * class_id. The teacher has read what that side sent.
     */
    private JsonElement alreadyRead(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        String other = req.opt("accept_id", "0");
        String classId = req.opt("class_id", null);
        Schools s = new Schools(db());
        Set<String> classIds = s.classIdsOf(user);
        int n = 0;
        for (JsonObject m : s.unreadMessages(user)) {
            boolean match = isGroup(other)
                    ? isGroup(J.str(m, "to_id")) && classIds.contains(J.str(m, "class_id"))
                    && (classId == null || J.is(m, "class_id", classId))
                    : J.is(m, "from_id", other) && J.is(m, "to_id", me);
            if (match) {
                J.arr(m, "read_by").add(J.idValue(me));
                n++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", n);
        return Reply.ok(data, "设置成功");
    }

    /**
     * searchMember (SearchGroupMemberActivity): class_id, username. The class's teachers, parents
     * and students whose name or remark holds it, as MemberBean.
     */
    private JsonElement searchMember(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("class_id");
        String key = req.opt("username", "").trim();
        Schools s = new Schools(db());
        s.mustTeach(user, classId);
        JsonObject c = s.classRow(classId);
        JsonArray data = new JsonArray();
        int[] types = {2, 3, 4};
        List<List<JsonObject>> groups = List.of(s.teachersOfClass(classId), s.parentsOfClass(classId), s.studentsOfClass(classId));
        for (int i = 0; i < types.length; i++) {
            for (JsonObject p : groups.get(i)) {
                String id = J.str(p, "id");
                String remark = s.remark(user, id);
                if (!key.isEmpty() && !J.str(p, "nickname").contains(key) && !remark.contains(key)) {
                    continue;
                }
                JsonObject m = new JsonObject();
                m.add("id", J.idValue(id));
                m.addProperty("nickname", J.str(p, "nickname"));
                m.addProperty("avatar", J.str(p, "avatar"));
                m.addProperty("class_name", J.str(c, "class_name"));
                m.addProperty("grade_name", s.gradeName(c));
                m.addProperty("remark", remark);
                m.addProperty("read_all", s.unreadFrom(user, id));
                m.addProperty("user_type", types[i]);
                data.add(m);
            }
        }
        return Reply.ok(data);
    }

    /** getCardParentList (ContanctsDetailsViewModel.getParentList): stu_id. ParentListBean list. */
    private JsonElement parentList(Request req) throws ApiError {
        JsonObject user = req.user();
        String stuId = req.need("stu_id");
        JsonObject st = db().byId("students", stuId);
        if (st == null) {
            throw ApiError.refuse("学生不存在");
        }
        new Schools(db()).mustTeach(user, J.str(st, "class_id"));
        JsonArray data = new JsonArray();
        for (JsonObject p : new Schools(db()).parentsOfStudent(stuId)) {
            JsonObject o = J.copy(p, new JsonObject(), "avatar", "nickname", "mobile", "addr", "sex");
            o.addProperty("id", J.str(p, "id"));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** chatFree (GroupChatDetailsViewModel): class_id, disturb 0/1; kept on the teacher's class link. */
    private JsonElement chatFree(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("class_id");
        int disturb = req.needInt("disturb");
        if (disturb != 0 && disturb != 1) {
            throw ApiError.refuse("参数错误：disturb");
        }
        JsonObject tc = new Schools(db()).mustTeach(user, classId);
        tc.addProperty("disturb", disturb);
        JsonObject data = new JsonObject();
        data.addProperty("disturb", disturb);
        return Reply.ok(data, disturb == 1 ? "已开启免打扰" : "已关闭免打扰");
    }
}
