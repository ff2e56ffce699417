/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The school's own pages (jobs.md sections 14-17 and 20): the campus introduction with its
 * sections, items and teachers, the latest activities, lost and found, the canteen's weekly menu
 * and the emergency notices. Paths are DataService's @POST values; answers carry the field names
 * of the beans the app reads them into.
 * <p>
 * Tables (seed-school.json): campus_intros (campus_id, pic, school_show, school_title,
 * school_info), campus_sections (campus_id, xytype, name_type, show_pic, sort), campus_items
 * (xytype, title, desc, content, pics, create_time; or a teacher: name, t_desc, pic, content),
 * activities (school_id, title, author, pic, content, create_time, read_by), lost_found
 * (school_id, title, content, images, create_time and lf_time in seconds, lf_status, read_by),
 * recipe_weeks (school_id, year, week, sort), recipes (week_id, meal 0-2, days {"1".."7"}); and
 * seed.json's eme_notices.
 */
final class SchoolApi {
    /** How many items of a plain section the introduction page shows; the rest are under "more". */
    static final int SECTION_ITEMS = 3;

    private final SchoolServer server;

    SchoolApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        // section 14: school introduction
        server.route("/campusList", this::campusList);
        server.route("/campusContentList", this::campusContentList);
        server.route("/cInfoList", this::cInfoList);
        server.route("/cInfoDetail", this::cInfoDetail);
        // section 15: activities
        server.route("/activity", this::activities);
        server.route("/activityInfo", this::activityInfo);
        // section 16: lost and found
        server.route("/lostFound", this::lostFound);
        server.route("/lfInfo", this::lostFoundInfo);
        // section 17: canteen
        server.route("/recipesWeek", this::recipesWeek);
        server.route("/recipesList", this::recipesList);
        // section 20: emergency notices
        server.route("/emeNoticeList", this::emeNoticeList);
        server.route("/emeNoticeDeatil", this::emeNoticeDetail);
        new GradeApi(server).install();
    }

    private static String school(JsonObject user) {
        return J.str(user, "school_id");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject r) -> J.str(r, "create_time")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject r) -> J.lng(r, "id")).reversed()));
        return rows;
    }

    // ================================================================== section 14

    /** getCampusList (token, s_id): the school's campuses, CampusListBean {id, name, pic, school_show, school_title, school_info}. */
    private JsonElement campusList(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonArray data = new JsonArray();
        for (JsonObject c : db().where("campuses", c -> J.is(c, "school_id", school(user)))) {
            JsonObject intro = db().find("campus_intros", "campus_id", J.str(c, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", J.str(c, "id"));
            o.addProperty("name", J.str(c, "name"));
            o.addProperty("pic", J.str(intro, "pic"));
            o.addProperty("school_show", J.num(intro, "school_show"));
            o.addProperty("school_title", J.str(intro, "school_title"));
            o.addProperty("school_info", J.str(intro, "school_info"));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * getCampusContentList (token, id = campus): the campus's sections by sort, each
     * CampusContentParentBean {id, xytype, name_type, show_pic, content}: a teacher section
     * (show_pic 1) carries all its teachers, a plain one its newest SECTION_ITEMS items.
     */
    private JsonElement campusContentList(Request req) throws ApiError {
        JsonObject user = req.user();
        String campus = req.need("id");
        JsonObject c = db().byId("campuses", campus);
        if (c == null || !J.is(c, "school_id", school(user))) {
            throw ApiError.refuse("校区不存在");
        }
        List<JsonObject> sections = db().where("campus_sections", s -> J.is(s, "campus_id", campus));
        sections.sort(Comparator.comparingInt(s -> J.num(s, "sort")));
        JsonArray data = new JsonArray();
        for (JsonObject s : sections) {
            boolean grid = J.num(s, "show_pic") == 1;
            List<JsonObject> items = newestFirst(db().where("campus_items", i -> J.is(i, "xytype", J.str(s, "xytype"))));
            if (!grid && items.size() > SECTION_ITEMS) {
                items = items.subList(0, SECTION_ITEMS);
            }
            JsonArray content = new JsonArray();
            for (JsonObject i : items) {
                content.add(child(i));
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", J.str(s, "id"));
            o.addProperty("xytype", J.str(s, "xytype"));
            o.addProperty("name_type", J.str(s, "name_type"));
            o.addProperty("show_pic", J.num(s, "show_pic"));
            o.add("content", content);
            data.add(o);
        }
        return Reply.ok(data);
    }

    private static JsonObject child(JsonObject i) {
        JsonObject o = J.copy(i, new JsonObject(), "title", "create_time", "update_time", "name", "desc", "pic", "t_desc");
        o.addProperty("id", J.str(i, "id"));
        o.add("pics", J.arr(i, "pics").deepCopy());
        return o;
    }

    /** The section of xytype in the user's school, or refused. */
    private JsonObject section(JsonObject user, String xytype) throws ApiError {
        for (JsonObject s : db().where("campus_sections", s -> J.is(s, "xytype", xytype))) {
            JsonObject c = db().byId("campuses", J.str(s, "campus_id"));
            if (J.is(c, "school_id", school(user))) {
                return s;
            }
        }
        throw ApiError.refuse("栏目不存在");
    }

    /** cInfoList (token, s_id, xytype, page): a section's items, newest first, CInFoListBean {id, title, desc, create_time, pics}. */
    private JsonElement cInfoList(Request req) throws ApiError {
        JsonObject user = req.user();
        String xytype = section(user, req.need("xytype")).get("xytype").getAsString();
        JsonArray data = new JsonArray();
        for (JsonObject i : Schools.page(newestFirst(db().where("campus_items", i -> J.is(i, "xytype", xytype))), req)) {
            JsonObject o = J.copy(i, new JsonObject(), "title", "desc", "create_time");
            o.addProperty("id", J.str(i, "id"));
            o.add("pics", J.arr(i, "pics").deepCopy());
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * schoolDetails (token, d_id, type: 0 an item, 1 a teacher): SchoolDetailsBean {title,
     * create_time, name, t_desc, pic, content}. Each read is counted on the item (views).
     */
    private JsonElement cInfoDetail(Request req) throws ApiError {
        JsonObject user = req.user();
        int type = req.optInt("type", 0);
        JsonObject i = db().byId("campus_items", req.need("d_id"));
        if (i == null || (J.str(i, "name").isEmpty() ? 0 : 1) != type) {
            throw ApiError.refuse(type == 1 ? "该教师不存在" : "该内容不存在");
        }
        section(user, J.str(i, "xytype"));
        i.addProperty("views", J.num(i, "views") + 1);
        return Reply.ok(J.copy(i, new JsonObject(), "title", "create_time", "name", "t_desc", "pic", "content"));
    }

    // ================================================================== section 15

    /** getLastActive (token, s_id, u_id, page): the school's activities, newest first, ActiveBean with read "0"/"1". */
    private JsonElement activities(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        JsonArray data = new JsonArray();
        for (JsonObject a : Schools.page(newestFirst(db().where("activities", a -> J.is(a, "school_id", school(user)))), req)) {
            JsonObject o = J.copy(a, new JsonObject(), "title", "author", "create_time", "pic");
            o.addProperty("id", J.str(a, "id"));
            o.addProperty("read", J.has(J.arr(a, "read_by"), me) ? "1" : "0");
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** getLastActiveInfo (token, s_id, u_id, a_id): ActiveInfoBean; the activity is now read by the teacher. */
    private JsonElement activityInfo(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject a = db().byId("activities", req.need("a_id"));
        if (a == null || !J.is(a, "school_id", school(user))) {
            throw ApiError.refuse("该活动不存在");
        }
        JsonArray readBy = J.arr(a, "read_by");
        if (!J.has(readBy, J.str(user, "id"))) {
            readBy.add(J.idValue(J.str(user, "id")));
        }
        return Reply.ok(J.copy(a, new JsonObject(), "title", "author", "create_time", "content"));
    }

    /** The school's activities or lost_found rows the teacher has not read yet (the home modules' red dots). */
    int unread(JsonObject user, String table) {
        return db().where(table, r -> J.is(r, "school_id", school(user))
                && !J.has(J.arr(r, "read_by"), J.str(user, "id"))).size();
    }

    // ================================================================== section 16

    private static JsonObject lostItem(JsonObject r, String me) {
        JsonObject o = J.copy(r, new JsonObject(), "title", "content", "create_time", "lf_time", "lf_status");
        o.addProperty("id", J.num(r, "id"));
        o.add("images", J.arr(r, "images").deepCopy());
        o.addProperty("is_read", J.has(J.arr(r, "read_by"), me) ? 1 : 0);
        return o;
    }

    /** getListLostFound (token, s_id, uid, page): LostAndFoundBean list, newest first, is_read for the teacher. */
    private JsonElement lostFound(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonArray data = new JsonArray();
        List<JsonObject> rows = db().where("lost_found", r -> J.is(r, "school_id", school(user)));
        rows.sort(Comparator.comparingLong((JsonObject r) -> J.lng(r, "create_time")).reversed());
        for (JsonObject r : Schools.page(rows, req)) {
            data.add(lostItem(r, J.str(user, "id")));
        }
        return Reply.ok(data);
    }

    /** getLostFoundInfo (token, s_id, lf_id, u_id): one LostAndFoundBean; it is now read by the teacher. */
    JsonElement lostFoundInfo(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject r = db().byId("lost_found", req.need("lf_id"));
        if (r == null || !J.is(r, "school_id", school(user))) {
            throw ApiError.refuse("该失物招领不存在");
        }
        JsonArray readBy = J.arr(r, "read_by");
        if (!J.has(readBy, J.str(user, "id"))) {
            readBy.add(J.idValue(J.str(user, "id")));
        }
        return Reply.ok(lostItem(r, J.str(user, "id")));
    }

    // ================================================================== section 17

    /** recipesWeek (token, uid, s_id): the weeks with a menu, {year: [{id, week}]}, years and weeks in order. */
    private JsonElement recipesWeek(Request req) throws ApiError {
        JsonObject user = req.user();
        List<JsonObject> weeks = db().where("recipe_weeks", w -> J.is(w, "school_id", school(user)));
        weeks.sort(Comparator.comparing((JsonObject w) -> J.str(w, "year")).thenComparingInt(w -> J.num(w, "sort")));
        JsonObject data = new JsonObject();
        for (JsonObject w : weeks) {
            JsonArray list = J.arr(data, J.str(w, "year"));
            JsonObject o = new JsonObject();
            o.addProperty("id", J.num(w, "id"));
            o.addProperty("week", J.str(w, "week"));
            list.add(o);
        }
        return Reply.ok(data);
    }

    /** recipesList (token, uid, s_id, bu_id = week): CanteenBean {content: [breakfast, lunch, dinner] each {"1".."7"}}. */
    private JsonElement recipesList(Request req) throws ApiError {
        JsonObject user = req.user();
        String weekId = req.need("bu_id");
        JsonObject week = db().byId("recipe_weeks", weekId);
        if (week == null || !J.is(week, "school_id", school(user))) {
            throw ApiError.refuse("该周暂无食谱");
        }
        JsonArray content = new JsonArray();
        for (int meal = 0; meal < 3; meal++) {
            final int m = meal;
            List<JsonObject> rows = db().where("recipes", r -> J.is(r, "week_id", weekId) && J.num(r, "meal") == m);
            JsonObject days = rows.isEmpty() ? new JsonObject() : J.obj(rows.get(0), "days");
            JsonObject o = new JsonObject();
            for (int d = 1; d <= 7; d++) {
                o.addProperty(String.valueOf(d), J.str(days, String.valueOf(d)));
            }
            content.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        return Reply.ok(data);
    }

    // ================================================================== section 20

    /** sosMessageList (type 2, sid, page, token, mid): the school's emergency notices, newest first, EmeNoticeBean with read 0/1. */
    private JsonElement emeNoticeList(Request req) throws ApiError {
        JsonObject user = req.user();
        String me = J.str(user, "id");
        JsonArray data = new JsonArray();
        for (JsonObject n : Schools.page(newestFirst(db().where("eme_notices", n -> J.is(n, "school_id", school(user)))), req)) {
            JsonObject o = J.copy(n, new JsonObject(), "title", "desc", "keyword", "create_time");
            o.addProperty("id", J.str(n, "id"));
            o.addProperty("read", J.has(J.arr(n, "read_by"), me) ? 1 : 0);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** getEmeMessageDetails (type 1, sid, token, mid, c_id, msg_id): EmeDetailBean; the notice is now read by the teacher. */
    private JsonElement emeNoticeDetail(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject n = db().byId("eme_notices", req.need("msg_id"));
        if (n == null || !J.is(n, "school_id", school(user))) {
            throw ApiError.refuse("该通知不存在");
        }
        JsonArray readBy = J.arr(n, "read_by");
        if (!J.has(readBy, J.str(user, "id"))) {
            readBy.add(J.idValue(J.str(user, "id")));
        }
        return Reply.ok(J.copy(n, new JsonObject(), "title", "keyword", "content", "create_time"));
    }
}
