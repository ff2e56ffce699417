/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;

/**
 * The paths of course guidance (jobs.md section 22, home module 12), without the books: the
 * grades and the guidance tabs (guide_navs), the home-school questions (guide_coaches) with
 * their replies, the articles and videos of a tab (guide_contents, guide_videos), a video's
 * praise, collect, author follow and play history, its comments with their reply threads and
 * praisers (guide_comments, which also hold the multimedia videos' comments, w_type 1).
 * coachPraise, coachCollect and updateHistoryPlay are shared with the multimedia video: this
 * class answers only the branch its callers send. A comment's praise (coachPraise with comment_id,
 * and w_type 0 or 1) is answered here too, since the comments are kept here: SchoolServer installs
 * this class before the multimedia video's, whose coachPraise branch is "w_type sent".
 */
final class GuidanceApi {
    private final SchoolServer server;

    GuidanceApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        server.route("/getGradeList", this::grades);
        server.route("/getCoachNavList", this::navs);
        // home-school questions
        server.route("/coachList", this::coachList);
        server.route("/delCoach", this::delCoach);
        server.route("/coachInfo", this::coachInfo);
        server.route("/replyCoach", this::replyCoach);
        // articles and videos
        server.route("/coachSecondDodule", this::contents);
        server.route("/coachSecondDoduleInfo", this::article);
        server.route("/coachVideoInfo", this::videoInfo);
        server.route("/coachVideoRecommendList", this::recommend);
        server.route("/setAuthorFocus", this::focus);
        // shared with the multimedia video (it sends w_type, mult_id, no content_id) and books (novel_id)
        server.route("/coachPraise", req -> req.opt("w_type", null) == null, this::praiseVideo);
        server.route("/coachPraise", req -> req.opt("comment_id", null) != null, this::praiseComment);
        server.route("/coachCollect", req -> req.opt("content_id", null) != null && req.opt("novel_id", null) == null,
                this::collect);
        server.route("/updateHistoryPlay", req -> req.opt("mult_id", null) == null, this::history);
        // comments (w_type 0: guidance videos, 1: multimedia videos)
        server.route("/coachReviewList", this::comments);
        server.route("/coachReviewDetailsList", this::replies);
        server.route("/coachWriteReview", this::writeComment);
        server.route("/deleteCoachReview", this::deleteComment);
        server.route("/getFocusList", this::praisers);
    }

    // ================================================================== grades and tabs

    /**
     * getGradeList: the grades of the teacher's school (SLGradeBean id, name, is_default); the
     * default is the grade of the teacher's first class.
     */
    private JsonElement grades(Request req) throws ApiError {
        JsonObject t = req.user();
        List<JsonObject> classes = new Schools(db()).classesOf(t);
        String def = classes.isEmpty() ? "" : J.str(classes.get(0), "grade_id");
        List<JsonObject> rows = db().where("grades", g -> J.is(g, "school_id", J.str(t, "school_id")));
        rows.sort(Comparator.comparingInt(g -> J.num(g, "sort")));
        JsonArray out = new JsonArray();
        for (JsonObject g : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("id", J.str(g, "id"));
            o.addProperty("name", J.str(g, "name"));
            o.addProperty("is_default", J.str(g, "id").equals(def) ? 1 : 0);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** getCoachNavList: the tabs of the grade (CoachNavBean id, type_id, title), by sort. */
    private JsonElement navs(Request req) throws ApiError {
        JsonObject t = req.user();
        String gradeId = req.need("grade_id");
        JsonObject grade = db().byId("grades", gradeId);
        if (grade == null || !J.is(grade, "school_id", J.str(t, "school_id"))) {
            throw ApiError.refuse("年级不存在");
        }
        List<JsonObject> rows = db().where("guide_navs", n -> J.is(n, "grade_id", gradeId));
        rows.sort(Comparator.comparingInt(n -> J.num(n, "sort")));
        JsonArray out = new JsonArray();
        for (JsonObject n : rows) {
            out.add(J.copy(n, new JsonObject(), "id", "type_id", "title"));
        }
        return Reply.ok(out);
    }

    // ================================================================== questions

    /** The questions the teacher may see: from parents of the children of the classes taught, not deleted by them. */
    private List<JsonObject> visibleCoaches(JsonObject t) {
        Schools s = new Schools(db());
        Set<String> parentIds = new HashSet<>();
        for (String classId : s.classIdsOf(t)) {
            for (JsonObject p : s.parentsOfClass(classId)) {
                parentIds.add(J.str(p, "id"));
            }
        }
        String me = J.str(t, "id");
        return db().where("guide_coaches", c -> parentIds.contains(J.str(c, "parent_id"))
                && !J.has(J.arr(c, "hidden_by"), me));
    }

    private JsonObject visibleCoach(JsonObject t, String id) throws ApiError {
        for (JsonObject c : visibleCoaches(t)) {
            if (J.is(c, "id", id)) {
                return c;
            }
        }
        throw ApiError.refuse("辅导记录不存在");
    }

    /** The questions the teacher sees and has not read yet (the home module's red dot). */
    int unread(JsonObject t) {
        return (int) visibleCoaches(t).stream().filter(c -> !J.has(J.arr(c, "read_by"), J.str(t, "id"))).count();
    }

    private static boolean replied(JsonObject c) {
        return c.has("reply") && c.get("reply").isJsonObject();
    }

    /**
     * coachList (getCoachList): the questions of the tab, newest first; y_type 0 the unanswered,
     * 1 the answered; is_all 1 ("去重") keeps only each parent's newest question. CoachListBean.
     */
    private JsonElement coachList(Request req) throws ApiError {
        JsonObject t = req.user();
        String navId = req.need("nav_id");
        boolean done = req.optInt("y_type", 0) == 1;
        boolean distinct = req.optInt("is_all", 0) == 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : visibleCoaches(t)) {
            if (J.is(c, "nav_id", navId) && replied(c) == done) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparing((JsonObject c) -> J.str(c, "create_time")).reversed());
        if (distinct) {
            Map<String, JsonObject> newest = new LinkedHashMap<>();
            for (JsonObject c : rows) {
                newest.putIfAbsent(J.str(c, "parent_id"), c);
            }
            rows = new ArrayList<>(newest.values());
        }
        JsonArray out = new JsonArray();
        String me = J.str(t, "id");
        for (JsonObject c : Schools.page(rows, req)) {
            JsonObject o = J.copy(c, new JsonObject(), "id", "parent_id", "subject_name", "coach_title",
                    "coach_content", "create_time");
            asker(c, o);
            o.addProperty("is_read", J.has(J.arr(c, "read_by"), me) ? 1 : 0);
            if (replied(c)) {
                JsonObject replier = db().teacher(J.str(J.obj(c, "reply"), "teacher_id"));
                o.addProperty("reply_id", J.str(replier, "id"));
                o.addProperty("reply_avatar", J.str(replier, "avatar"));
                o.addProperty("reply_nickname", J.str(replier, "nickname"));
            }
            out.add(o);
        }
        return Reply.ok(out);
    }

    private void asker(JsonObject c, JsonObject o) {
        JsonObject p = db().byId("parents", J.str(c, "parent_id"));
        o.addProperty("avatar", J.str(p, "avatar"));
        o.addProperty("nickname", J.str(p, "nickname"));
    }

    /** delCoach: the question leaves this teacher's lists. */
    private JsonElement delCoach(Request req) throws ApiError {
        JsonObject t = req.user();
        JsonObject c = visibleCoach(t, req.need("coach_id"));
        J.arr(c, "hidden_by").add(J.idValue(J.str(t, "id")));
        return Reply.done("删除成功");
    }

    /** coachInfo: one question with its pictures, voices and reply (CoachInfoBean); read from now on. */
    private JsonElement coachInfo(Request req) throws ApiError {
        JsonObject t = req.user();
        JsonObject c = visibleCoach(t, req.need("coach_id"));
        JsonArray readBy = J.arr(c, "read_by");
        if (!J.has(readBy, J.str(t, "id"))) {
            readBy.add(J.idValue(J.str(t, "id")));
        }
        JsonObject o = J.copy(c, new JsonObject(), "id", "parent_id", "subject_name", "coach_title", "coach_content",
                "coach_info_audio", "coach_info_pic", "create_time");
        asker(c, o);
        if (replied(c)) {
            JsonObject r = J.obj(c, "reply").deepCopy();
            JsonObject replier = db().teacher(J.str(r, "teacher_id"));
            r.addProperty("avatar", J.str(replier, "avatar"));
            r.addProperty("nickname", J.str(replier, "nickname"));
            o.add("reply", r);
        }
        return Reply.ok(o);
    }

    /**
     * replyCoach (multipart): token, coach_id, content, audio[i] files and time_length, a JSON
     * array of every voice's seconds by list position. A question is answered once.
     */
    private JsonElement replyCoach(Request req) throws ApiError {
        JsonObject t = req.user();
        JsonObject c = visibleCoach(t, req.need("coach_id"));
        String content = req.need("content");
        if (replied(c)) {
            throw ApiError.refuse("该问题已解答");
        }
        JsonArray lengths = new JsonArray();
        try {
            JsonElement e = JsonParser.parseString(req.opt("time_length", "[]"));
            if (e.isJsonArray()) {
                lengths = e.getAsJsonArray();
            }
        } catch (RuntimeException e) {
            throw ApiError.refuse("参数错误：time_length");
        }
        JsonArray audio = new JsonArray();
        for (int i = 0; i < Math.max(lengths.size(), req.uploads.size()) + 1; i++) {
            Request.Upload u = req.upload("audio[" + i + "]");
            if (u == null) {
                continue;
            }
            String stored;
            try {
                stored = db().saveUpload(u);
            } catch (IOException e) {
                throw new ApiError(500, "文件保存失败");
            }
            JsonObject v = new JsonObject();
            v.addProperty("time_length", i < lengths.size() ? lengths.get(i).getAsInt() : 0);
            v.addProperty("file_id", stored);
            v.addProperty("file_url", server.fileUrl(stored));
            audio.add(v);
        }
        JsonObject r = new JsonObject();
        r.addProperty("handle_id", J.str(c, "id"));
        r.add("teacher_id", J.idValue(J.str(t, "id")));
        r.addProperty("coach_info_content", content);
        r.add("coach_info_audio", audio);
        r.add("coach_info_pic", new JsonArray());
        r.addProperty("create_time", J.now());
        c.add("reply", r);
        return Reply.done("解答成功");
    }

    // ================================================================== articles and videos

    private List<JsonObject> videosOf(Object contentId) {
        List<JsonObject> list = db().where("guide_videos", v -> J.is(v, "content_id", contentId));
        list.sort(Comparator.comparingInt((JsonObject v) -> J.num(v, "sort")).thenComparingLong(v -> J.lng(v, "id")));
        return list;
    }

    private JsonObject lastPlayed(JsonObject t, Object contentId) {
        JsonObject last = null;
        for (JsonObject h : db().where("guide_history", h -> J.is(h, "teacher_id", J.str(t, "id"))
                && J.is(h, "content_id", contentId))) {
            if (last == null || J.str(h, "update_time").compareTo(J.str(last, "update_time")) >= 0) {
                last = h;
            }
        }
        return last == null ? null : db().byId("guide_videos", J.str(last, "video_id"));
    }

    /**
     * coachSecondDodule: the articles (content_type 2) and videos (4) of a tab, newest first
     * (ArticleAndVideoListBean). A video names the episode the teacher watched last, else the first.
     */
    private JsonElement contents(Request req) throws ApiError {
        JsonObject t = req.user();
        String navId = req.need("nav_id");
        List<JsonObject> rows = db().where("guide_contents", c -> J.is(c, "nav_id", navId));
        rows.sort(Comparator.comparing((JsonObject c) -> J.str(c, "create_time")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject c : Schools.page(rows, req)) {
            JsonObject o = J.copy(c, new JsonObject(), "id", "create_time", "e_type", "content_type", "essay_title",
                    "essay_keyword", "group_title", "group_keyword", "is_group", "the_end", "pic");
            if (J.num(c, "content_type") == 4) {
                List<JsonObject> videos = videosOf(J.str(c, "id"));
                JsonObject last = lastPlayed(t, J.str(c, "id"));
                JsonObject v = last != null ? last : videos.isEmpty() ? new JsonObject() : videos.get(0);
                J.copy(v, o, "video_name", "video_author", "video_time", "video_width", "video_height");
                o.addProperty("video_id", J.str(v, "id"));
                o.addProperty("video_num", videos.size());
                JsonArray pic = new JsonArray();
                pic.add(J.str(v, "pic"));
                o.add("pic", pic);
                if (last != null) {
                    o.addProperty("history_video_name", J.str(last, "video_name"));
                    o.addProperty("history_video_short", J.str(last, "video_short"));
                }
            } else {
                // The list shows the article's text without its markup.
                String text = J.str(c, "essay_content").replaceAll("<[^>]*>", "").trim();
                o.addProperty("essay_content", text.length() > 60 ? text.substring(0, 60) + "…" : text);
            }
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** coachSecondDoduleInfo: one article (ArticleBean) by content_id. */
    private JsonElement article(Request req) throws ApiError {
        req.user();
        JsonObject c = db().byId("guide_contents", req.need("content_id"));
        if (c == null || J.num(c, "content_type") != 2) {
            throw ApiError.refuse("文章不存在");
        }
        return Reply.ok(J.copy(c, new JsonObject(), "id", "create_time", "e_type", "content_type", "essay_title",
                "essay_content", "essay_keyword", "pic"));
    }

    private JsonObject video(String videoId) throws ApiError {
        JsonObject v = db().byId("guide_videos", videoId);
        if (v == null) {
            throw ApiError.refuse("视频不存在");
        }
        return v;
    }

    private boolean marked(String table, JsonObject t, String field, Object value) {
        return !db().where(table, r -> J.is(r, "teacher_id", J.str(t, "id")) && J.is(r, field, value)).isEmpty();
    }

    /** One episode as VideoBean: "id" is the content id, with the teacher's praise, collect and follow. */
    private JsonObject videoBean(JsonObject t, JsonObject v) {
        JsonObject o = J.copy(v, new JsonObject(), "video_short", "video_name", "video_author", "video_time",
                "video_intro", "pic", "url", "author_url");
        o.addProperty("id", J.str(v, "content_id"));
        o.addProperty("video_id", J.str(v, "id"));
        o.addProperty("essay_title", J.str(db().byId("guide_contents", J.str(v, "content_id")), "group_title"));
        o.addProperty("is_focus", marked("guide_focus", t, "author_id", J.str(v, "author_id")) ? 1 : 0);
        o.addProperty("discuss_num", db().where("guide_comments", c -> J.num(c, "w_type") == 0
                && J.is(c, "video_id", J.str(v, "id"))).size());
        o.addProperty("praise_num", db().where("guide_video_praises", p -> J.is(p, "video_id", J.str(v, "id"))).size());
        o.addProperty("is_praise", marked("guide_video_praises", t, "video_id", J.str(v, "id")) ? 1 : 0);
        o.addProperty("is_collect", marked("guide_collects", t, "video_id", J.str(v, "id")) ? 1 : 0);
        o.addProperty("is_play", marked("guide_history", t, "video_id", J.str(v, "id")) ? 1 : 0);
        return o;
    }

    /** A content's episodes as VideoListBean, selecting the given episode. */
    private JsonObject videoList(JsonObject t, JsonObject content, String selectId) {
        List<JsonObject> videos = videosOf(J.str(content, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("video_type", 0);
        o.addProperty("video_num", videos.size());
        o.addProperty("the_end", J.num(content, "the_end"));
        o.addProperty("the_total", videos.size());
        JsonArray list = new JsonArray();
        int select = 0;
        for (int i = 0; i < videos.size(); i++) {
            if (J.is(videos.get(i), "id", selectId)) {
                select = i;
            }
            list.add(videoBean(t, videos.get(i)));
        }
        o.add("video_list", list);
        o.addProperty("select_index", select);
        return o;
    }

    /** coachVideoInfo: the episodes of the video's content, the video selected (VideoListBean). */
    private JsonElement videoInfo(Request req) throws ApiError {
        JsonObject t = req.user();
        JsonObject v = video(req.need("video_id"));
        return Reply.ok(videoList(t, db().byId("guide_contents", J.str(v, "content_id")), J.str(v, "id")));
    }

    /** coachVideoRecommendList: the other videos of the video's tab, newest first (VideoListBean each). */
    private JsonElement recommend(Request req) throws ApiError {
        JsonObject t = req.user();
        JsonObject v = video(req.need("video_id"));
        JsonObject content = db().byId("guide_contents", J.str(v, "content_id"));
        List<JsonObject> rows = db().where("guide_contents", c -> J.num(c, "content_type") == 4
                && J.is(c, "nav_id", J.str(content, "nav_id")) && !J.is(c, "id", J.str(content, "id"))
                && !videosOf(J.str(c, "id")).isEmpty());
        rows.sort(Comparator.comparing((JsonObject c) -> J.str(c, "create_time")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject c : Schools.page(rows, req)) {
            out.add(videoList(t, c, ""));
        }
        return Reply.ok(out);
    }

    /** Sets or clears the teacher's row (teacher_id, field=value) in the table. */
    private void mark(String table, JsonObject t, String field, String value, boolean on, JsonObject extra) {
        List<JsonObject> rows = db().where(table, r -> J.is(r, "teacher_id", J.str(t, "id")) && J.is(r, field, value));
        if (on && rows.isEmpty()) {
            JsonObject row = extra == null ? new JsonObject() : extra;
            row.add("teacher_id", J.idValue(J.str(t, "id")));
            row.add(field, J.idValue(value));
            row.addProperty("create_time", J.now());
            db().insert(table, row);
        } else if (!on) {
            for (JsonObject r : rows) {
                db().remove(table, r);
            }
        }
    }

    private static boolean on(Request req, String field) throws ApiError {
        int v = req.needInt(field);
        if (v != 0 && v != 1) {
            throw ApiError.refuse("参数错误：" + field);
        }
        return v == 1;
    }

    /** coachPraise of a guidance video (no w_type): p_type 1 praises, 0 takes it back. */
    private JsonElement praiseVideo(Request req) throws ApiError {
        JsonObject t = req.user();
        JsonObject v = video(req.need("video_id"));
        boolean on = on(req, "p_type");
        mark("guide_video_praises", t, "video_id", J.str(v, "id"), on, null);
        return Reply.done(on ? "点赞成功" : "取消点赞");
    }

    /** coachCollect of a guidance video (content_id, video_id): p_type 1 collects, 0 takes it back. */
    private JsonElement collect(Request req) throws ApiError {
        JsonObject t = req.user();
        JsonObject v = video(req.need("video_id"));
        boolean on = on(req, "p_type");
        JsonObject row = new JsonObject();
        row.add("content_id", J.idValue(J.str(v, "content_id")));
        mark("guide_collects", t, "video_id", J.str(v, "id"), on, row);
        return Reply.done(on ? "收藏成功" : "取消收藏");
    }

    /** setAuthorFocus: f_type 1 follows the author of the video, 0 stops following. */
    private JsonElement focus(Request req) throws ApiError {
        JsonObject t = req.user();
        JsonObject v = video(req.need("video_id"));
        boolean on = on(req, "f_type");
        mark("guide_focus", t, "author_id", J.str(v, "author_id"), on, null);
        return Reply.done(on ? "关注成功" : "取消关注");
    }

    /** updateHistoryPlay of a guidance video (no mult_id): the episode the teacher played last. */
    private JsonElement history(Request req) throws ApiError {
        JsonObject t = req.user();
        JsonObject v = video(req.need("video_id"));
        JsonObject row = db().where("guide_history", h -> J.is(h, "teacher_id", J.str(t, "id"))
                && J.is(h, "video_id", J.str(v, "id"))).stream().findFirst().orElse(null);
        if (row == null) {
            row = new JsonObject();
            row.add("teacher_id", J.idValue(J.str(t, "id")));
            row.add("content_id", J.idValue(J.str(v, "content_id")));
            row.add("video_id", J.idValue(J.str(v, "id")));
            db().insert("guide_history", row);
        }
        row.addProperty("update_time", J.now());
        return Reply.done("success");
    }

    // ================================================================== comments

    /** A teacher or a parent, by id. */
    private JsonObject member(String id) {
        JsonObject m = db().teacher(id);
        return m != null ? m : db().byId("parents", id);
    }

    private JsonObject comment(String id) throws ApiError {
        JsonObject c = db().byId("guide_comments", id);
        if (c == null) {
            throw ApiError.refuse("评论不存在");
        }
        return c;
    }

    /** One comment as CommentBean, with its author, praise and reply counts for the teacher. */
    private JsonObject commentBean(JsonObject t, JsonObject c) {
        JsonObject o = J.copy(c, new JsonObject(), "id", "msg", "video_id", "content_id", "member_id", "p_comment_id",
                "create_time");
        JsonObject m = member(J.str(c, "member_id"));
        o.addProperty("member_nickname", J.str(m, "nickname"));
        o.addProperty("member_avatar", J.str(m, "avatar"));
        String target = J.str(c, "comment_id");
        if (!target.isEmpty() && !target.equals(J.str(c, "p_comment_id"))) {
            JsonObject p = db().byId("guide_comments", target);
            o.addProperty("p_id", target);
            o.addProperty("p_msg", J.str(p, "msg"));
            o.addProperty("p_nickname", J.str(member(J.str(c, "reply_id")), "nickname"));
        }
        List<JsonObject> praises = db().where("guide_comment_praises", p -> J.is(p, "comment_id", J.str(c, "id")));
        o.addProperty("praise_num", praises.size());
        o.addProperty("is_praise", praises.stream().anyMatch(p -> J.is(p, "member_id", J.str(t, "id"))) ? 1 : 0);
        o.addProperty("comment_num", db().where("guide_comments", r -> J.is(r, "p_comment_id", J.str(c, "id"))).size());
        return o;
    }

    /** coachReviewList: a video's comments of the w_type, newest first. */
    private JsonElement comments(Request req) throws ApiError {
        JsonObject t = req.user();
        String videoId = req.need("video_id");
        int wType = req.optInt("w_type", 0);
        List<JsonObject> rows = db().where("guide_comments", c -> J.is(c, "video_id", videoId)
                && J.num(c, "w_type") == wType && J.str(c, "p_comment_id").isEmpty());
        rows.sort(Comparator.comparing((JsonObject c) -> J.str(c, "create_time")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject c) -> J.lng(c, "id")).reversed()));
        JsonArray out = new JsonArray();
        for (JsonObject c : Schools.page(rows, req)) {
            out.add(commentBean(t, c));
        }
        return Reply.ok(out);
    }

    /** coachReviewDetailsList: the replies of a comment, oldest first. */
    private JsonElement replies(Request req) throws ApiError {
        JsonObject t = req.user();
        JsonObject top = comment(req.need("comment_id"));
        List<JsonObject> rows = db().where("guide_comments", c -> J.is(c, "p_comment_id", J.str(top, "id")));
        rows.sort(Comparator.comparing((JsonObject c) -> J.str(c, "create_time")).thenComparingLong(c -> J.lng(c, "id")));
        JsonArray out = new JsonArray();
        for (JsonObject c : Schools.page(rows, req)) {
            out.add(commentBean(t, c));
        }
        return Reply.ok(out);
    }

    /**
     * coachWriteReview: a comment on the video (content_id, video_id, msg, w_type) or, with
     * p_comment_id (the thread's comment) and comment_id/reply_id (the comment and person
     * answered), a reply in a thread.
     */
    private JsonElement writeComment(Request req) throws ApiError {
        JsonObject t = req.user();
        String msg = req.opt("msg", null);
        if (msg == null) {
            throw ApiError.refuse("请输入评论内容");
        }
        int wType = req.optInt("w_type", 0);
        JsonObject row = new JsonObject();
        String thread = req.opt("p_comment_id", null);
        if (thread != null) {
            JsonObject top = comment(thread);
            JsonObject target = comment(req.opt("comment_id", thread));
            row.add("content_id", top.get("content_id").deepCopy());
            row.add("video_id", top.get("video_id").deepCopy());
            row.add("p_comment_id", J.idValue(J.str(top, "id")));
            row.add("comment_id", J.idValue(J.str(target, "id")));
            row.add("reply_id", J.idValue(J.str(target, "member_id")));
            wType = J.num(top, "w_type");
        } else {
            String videoId = req.need("video_id");
            if (wType == 0) {
                video(videoId);
            }
            row.add("content_id", J.idValue(req.opt("content_id", "")));
            row.add("video_id", J.idValue(videoId));
            row.addProperty("p_comment_id", "");
        }
        row.addProperty("w_type", wType);
        row.addProperty("msg", msg);
        row.add("member_id", J.idValue(J.str(t, "id")));
        row.addProperty("create_time", J.now());
        db().insert("guide_comments", row);
        return Reply.done("评论成功");
    }

    /** deleteCoachReview: the teacher's own comment, with its replies and praises. */
    private JsonElement deleteComment(Request req) throws ApiError {
        JsonObject t = req.user();
        JsonObject c = comment(req.need("comment_id"));
        if (!J.is(c, "member_id", J.str(t, "id"))) {
            throw ApiError.refuse("只能删除自己的评论");
        }
        List<JsonObject> gone = db().where("guide_comments", r -> J.is(r, "p_comment_id", J.str(c, "id")));
        gone.add(c);
        for (JsonObject r : gone) {
            db().remove("guide_comments", r);
            for (JsonObject p : db().where("guide_comment_praises", p -> J.is(p, "comment_id", J.str(r, "id")))) {
                db().remove("guide_comment_praises", p);
            }
        }
        return Reply.done("删除成功");
    }

    /** coachPraise of a comment (comment_id): p_type 1 praises, 0 takes it back. */
    private JsonElement praiseComment(Request req) throws ApiError {
        JsonObject t = req.user();
        JsonObject c = comment(req.need("comment_id"));
        boolean on = on(req, "p_type");
        String me = J.str(t, "id");
        List<JsonObject> mine = db().where("guide_comment_praises", p -> J.is(p, "comment_id", J.str(c, "id"))
                && J.is(p, "member_id", me));
        if (on && mine.isEmpty()) {
            JsonObject row = new JsonObject();
            row.add("comment_id", J.idValue(J.str(c, "id")));
            row.add("member_id", J.idValue(me));
            row.addProperty("create_time", J.now());
            db().insert("guide_comment_praises", row);
        } else if (!on) {
            for (JsonObject p : mine) {
                db().remove("guide_comment_praises", p);
            }
        }
        return Reply.done(on ? "点赞成功" : "取消点赞");
    }

    /** getFocusList: who praised the comment, newest first (CommentPraiserBean avatar, nickname). */
    private JsonElement praisers(Request req) throws ApiError {
        req.user();
        JsonObject c = comment(req.need("comment_id"));
        List<JsonObject> rows = db().where("guide_comment_praises", p -> J.is(p, "comment_id", J.str(c, "id")));
        rows.sort(Comparator.comparing((JsonObject p) -> J.str(p, "create_time")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject p : Schools.page(rows, req)) {
            JsonObject m = member(J.str(p, "member_id"));
            JsonObject o = new JsonObject();
            o.addProperty("avatar", J.str(m, "avatar"));
            o.addProperty("nickname", J.str(m, "nickname"));
            out.add(o);
        }
        return Reply.ok(out);
    }
}
