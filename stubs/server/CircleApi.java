/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The paths of tutoring questions (jobs.md section 21: teacherList, askDetail, response) and of
 * the class circle (section 26: MomentsList, clickLike, comment, news, getFriendList, newsInfo,
 * deleteMoments). Questions live in tutor_asks, moments in moments, their comments and replies in
 * moment_comments and likes in moment_likes. The answers carry the field names of
 * TutorTeacherListBean, QuizOrAnswerDetailBean, DynamicBean and MessageListBean.
 */
final class CircleApi {
    private static final int PAGE_SIZE = 10;

    private final SchoolServer server;

    CircleApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        server.route("/teacherList", this::tutorList);
        server.route("/askDetail", this::askDetail);
        server.route("/response", this::response);
        server.route("/MomentsList", this::momentsList);
        server.route("/getFriendList", this::friendList);
        server.route("/newsInfo", this::momentInfo);
        server.route("/clickLike", this::clickLike);
        server.route("/comment", this::comment);
        server.route("/news", this::news);
        server.route("/deleteMoments", this::deleteMoment);
    }

    // ================================================================== tutoring

    /**
     * tutorTeacherList (teacherList): t_id, status "0" unanswered / "1" answered, page. Questions
     * put to this teacher, newest first; extend.list.red_dot counts the unread unanswered ones.
     */
    private JsonElement tutorList(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        int status = req.optInt("status", 0);
        List<JsonObject> mine = db().where("tutor_asks", a -> J.is(a, "t_id", me));
        List<JsonObject> rows = new ArrayList<>();
        int red = 0;
        for (JsonObject a : mine) {
            if (J.num(a, "status") == 0 && J.num(a, "is_read") == 0) {
                red++;
            }
            if ((J.num(a, "status") == 0) == (status == 0)) {
                rows.add(a);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject a) -> J.lng(a, "as_time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject a : page(rows, req)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", J.str(a, "id"));
            o.addProperty("ask_status_id", J.str(a, "ask_status_id"));
            o.addProperty("subjects", J.str(a, "subjects"));
            o.addProperty("times", J.str(a, "times"));
            o.addProperty("a_content", J.str(a, "a_content"));
            o.add("a_pic", J.arr(a, "a_pic").deepCopy());
            o.addProperty("is_read", J.num(a, "is_read"));
            o.addProperty("status", J.num(a, "status"));
            data.add(o);
        }
        JsonObject list = new JsonObject();
        list.addProperty("red_dot", red);
        JsonObject extend = new JsonObject();
        extend.add("list", list);
        return Reply.ok(data, extend);
    }

    /** askDetail: ask_id (+ ask_status_id). QuizOrAnswerDetailBean; reading marks it read. */
    private JsonElement askDetail(Request req) throws ApiError {
        JsonObject a = myAsk(req, req.need("ask_id"));
        a.addProperty("is_read", 1);
        JsonObject o = J.copy(a, new JsonObject(), "a_content", "subjects", "as_time", "re_time",
                "t_name", "s_name", "a_pic", "r_pic", "r_content", "create_time");
        o.addProperty("id", J.num(a, "id"));
        o.addProperty("s_id", J.num(a, "s_id"));
        o.addProperty("t_id", J.num(a, "t_id"));
        o.addProperty("class", J.str(a, "class"));
        o.addProperty("status", String.valueOf(J.num(a, "status")));
        o.addProperty("ask_status_id", J.num(a, "ask_status_id"));
        return Reply.ok(o);
    }

    /**
     * response (multipart): a_id (the question), u_id, ask_status_id, id, content and the pictures
     * img[0..2]. Stores the answer and marks the question answered.
     */
    private JsonElement response(Request req) throws ApiError {
        JsonObject a = myAsk(req, req.need("a_id"));
        String content = req.need("content");
        if (J.num(a, "status") != 0) {
            throw ApiError.refuse("该问题已解答");
        }
        JsonArray pics = new JsonArray();
        for (Request.Upload u : req.uploads) {
            if (u.field.startsWith("img[") && u.data.length > 0) {
                try {
                    pics.add(server.fileUrl(db().saveUpload(u)));
                } catch (IOException e) {
                    throw new ApiError(500, "文件保存失败");
                }
            }
        }
        a.addProperty("r_content", content);
        a.add("r_pic", pics);
        a.addProperty("re_time", J.nowSeconds());
        a.addProperty("status", 1);
        return Reply.done("解答成功");
    }

    private JsonObject myAsk(Request req, String id) throws ApiError {
        JsonObject user = req.user();
        JsonObject a = db().byId("tutor_asks", id);
        if (a == null || !J.is(a, "t_id", J.str(user, "id"))) {
            throw ApiError.refuse("问题不存在");
        }
        return a;
    }

    // ================================================================== class circle

    /** momentsList (MomentsList): page. The moments of the classes the teacher is in, newest first. */
    private JsonElement momentsList(Request req) throws ApiError {
        JsonObject user = req.user();
        Set<String> classes = new HashSet<>();
        for (JsonObject c : new Schools(db()).classesOf(user)) {
            classes.add(J.str(c, "id"));
        }
        List<JsonObject> rows = db().where("moments", m -> classes.contains(J.str(m, "class_id")));
        return moments(rows, req);
    }

    /** getFriendList: friend_id, page. One person's moments, newest first. */
    private JsonElement friendList(Request req) throws ApiError {
        req.user();
        String friend = req.need("friend_id");
        return moments(db().where("moments", m -> J.is(m, "uid", friend)), req);
    }

    private JsonElement moments(List<JsonObject> rows, Request req) throws ApiError {
        rows.sort(Comparator.comparing((JsonObject m) -> J.str(m, "create_time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject m : page(rows, req)) {
            data.add(moment(m));
        }
        return Reply.ok(data);
    }

    /** circleInfo (newsInfo): moments_id. */
    private JsonElement momentInfo(Request req) throws ApiError {
        req.user();
        return Reply.ok(moment(needMoment(req)));
    }

    /** clickLike: moments_id. Likes the moment, or takes the like back when it was there. */
    private JsonElement clickLike(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject m = needMoment(req);
        String me = J.str(user, "id");
        for (JsonObject l : db().where("moment_likes", l -> J.is(l, "moments_id", J.str(m, "id")) && J.is(l, "uid", me))) {
            db().remove("moment_likes", l);
            return Reply.done("取消点赞");
        }
        JsonObject l = new JsonObject();
        l.addProperty("moments_id", J.num(m, "id"));
        l.addProperty("uid", J.num(user, "id"));
        l.addProperty("create_time", J.now());
        db().insert("moment_likes", l);
        return Reply.done("点赞成功");
    }

    /** comment: moments_id, to_uid (the moment's author, or the person replied to), content. */
    private JsonElement comment(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject m = needMoment(req);
        String content = req.need("content");
        JsonObject c = new JsonObject();
        c.addProperty("moments_id", J.num(m, "id"));
        c.addProperty("uid", J.num(user, "id"));
        c.addProperty("to_uid", req.opt("to_uid", J.str(m, "uid")));
        c.addProperty("content", content);
        c.addProperty("create_time", J.now());
        db().insert("moment_comments", c);
        return Reply.done("评论成功");
    }

    /**
     * getNewsList (news): page. Comments by others on my moments and replies to me, newest first,
     * as MessageListBean {content, uid, uname, avatar, create_time, moments {id, img}}.
     */
    private JsonElement news(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        List<JsonObject> rows = db().where("moment_comments", c -> {
            if (J.is(c, "uid", me)) {
                return false;
            }
            JsonObject m = db().byId("moments", J.str(c, "moments_id"));
            return m != null && (J.is(m, "uid", me) || J.is(c, "to_uid", me));
        });
        rows.sort(Comparator.comparing((JsonObject c) -> J.str(c, "create_time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject c : page(rows, req)) {
            JsonObject m = db().byId("moments", J.str(c, "moments_id"));
            JsonObject who = person(J.str(c, "uid"));
            JsonObject o = new JsonObject();
            o.addProperty("content", J.str(c, "content"));
            o.addProperty("uid", J.num(c, "uid"));
            o.addProperty("uname", J.str(who, "nickname"));
            o.addProperty("avatar", J.str(who, "avatar"));
            o.addProperty("create_time", J.str(c, "create_time"));
            JsonObject mo = new JsonObject();
            mo.addProperty("id", J.num(m, "id"));
            mo.add("img", J.arr(m, "img").deepCopy());
            o.add("moments", mo);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** deleteMoments: moments_id; only the author may delete, and its comments and likes go too. */
    private JsonElement deleteMoment(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject m = needMoment(req);
        if (!J.is(m, "uid", J.str(user, "id"))) {
            throw ApiError.refuse("只能删除自己的动态");
        }
        String id = J.str(m, "id");
        db().remove("moments", m);
        for (JsonObject c : db().where("moment_comments", c -> J.is(c, "moments_id", id))) {
            db().remove("moment_comments", c);
        }
        for (JsonObject l : db().where("moment_likes", l -> J.is(l, "moments_id", id))) {
            db().remove("moment_likes", l);
        }
        return Reply.done("删除成功");
    }

    private JsonObject needMoment(Request req) throws ApiError {
        JsonObject m = db().byId("moments", req.need("moments_id"));
        if (m == null) {
            throw ApiError.refuse("动态不存在或已删除");
        }
        return m;
    }

    /** A moment as DynamicBean, with its comments and replies in repliesList. */
    private JsonObject moment(JsonObject m) {
        JsonObject who = person(J.str(m, "uid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", J.num(m, "id"));
        o.addProperty("uid", J.num(m, "uid"));
        o.addProperty("uname", J.str(who, "nickname"));
        o.addProperty("avatar", J.str(who, "avatar"));
        o.addProperty("create_time", J.str(m, "create_time"));
        o.addProperty("texts", J.str(m, "texts"));
        o.add("img", J.arr(m, "img").deepCopy());
        o.addProperty("video", J.str(m, "video"));
        String id = J.str(m, "id");
        List<JsonObject> cs = db().where("moment_comments", c -> J.is(c, "moments_id", id));
        cs.sort(Comparator.comparing((JsonObject c) -> J.str(c, "create_time")).thenComparingLong(c -> J.lng(c, "id")));
        JsonArray replies = new JsonArray();
        for (JsonObject c : cs) {
            JsonObject r = new JsonObject();
            r.addProperty("uid", J.num(c, "uid"));
            r.addProperty("uname", J.str(person(J.str(c, "uid")), "nickname"));
            r.addProperty("content", J.str(c, "content"));
            replies.add(r);
        }
        o.add("repliesList", replies);
        return o;
    }

    /** A teacher or parent by id (their ids don't overlap in the seed); empty when unknown. */
    private JsonObject person(String id) {
        JsonObject p = db().teacher(id);
        if (p == null) {
            p = db().byId("parents", id);
        }
        return p == null ? new JsonObject() : p;
    }

    private static List<JsonObject> page(List<JsonObject> rows, Request req) throws ApiError {
        int page = Math.max(1, req.optInt("page", 1));
        int size = req.optInt("pagesize", PAGE_SIZE);
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }
}
