/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The multimedia library's videos (jobs.md section 25): the video tab's sections and waterfall,
 * the "more" list of a section, an album's episodes with collect, praise and play history, the
 * recommendations, and my collected videos and watch history.
 * Tables: mmvideo_navs {id, title, t_type, sort} (the video tab's sections), mmvideo_albums {id,
 * nav_id, title, author, cover_image, keyword, content, video_type, the_end, chapter, style_type,
 * top (1: in the section's banner)}, mmvideo_videos {id, mult_id, video_short, video_name, ...,
 * url}, and per teacher mmvideo_collects, mmvideo_praises, mmvideo_history {user_id, video_id ...}.
 */
final class MultimediaVideoApi {
    private final SchoolServer server;

    MultimediaVideoApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        server.route("/getMultimediaVideoList", this::sections);
        server.route("/getDoubleVideoList", this::waterfall);
        server.route("/getMorePlayList", this::more);
        server.route("/getMultVideoInfo", this::detail);
        server.route("/getMultimediaRecommendList", this::recommend);
        server.route("/deletePlayHistory", this::deleteHistory);
        server.route("/coachCollect", req -> req.opt("content_id", null) == null && req.opt("novel_id", null) == null
                && req.opt("video_id", null) != null, this::collect);
        server.route("/coachPraise", req -> req.opt("w_type", null) != null && req.opt("comment_id", null) == null, this::praise);
        server.route("/updateHistoryPlay", req -> req.opt("mult_id", null) != null, this::history);
        server.route("/getPlayRecordList", req -> "1".equals(req.opt("view_type", null)), this::historyList);
        server.route("/getMultimediaCollectList", req -> "1".equals(req.opt("view_type", null)), this::collectList);
    }

    // ------------------------------------------------------------------ browsing

    /** getMultimediaVideoList: search. Each section with its albums that match, [{t_type, nav_id, nav_title, album_list}]. */
    private JsonElement sections(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        String search = req.opt("search", "");
        List<JsonObject> navs = db().rows("mmvideo_navs");
        navs.sort(Comparator.comparingInt((JsonObject n) -> J.num(n, "sort")));
        JsonArray data = new JsonArray();
        for (JsonObject nav : navs) {
            JsonArray albums = new JsonArray();
            for (JsonObject a : albums(a -> J.is(a, "nav_id", J.str(nav, "id")) && matches(a, search))) {
                albums.add(group(a, me));
            }
            if (albums.size() == 0) {
                continue;
            }
            JsonObject s = new JsonObject();
            s.addProperty("t_type", J.num(nav, "t_type"));
            s.add("nav_id", nav.get("id"));
            s.addProperty("nav_title", J.str(nav, "title"));
            s.add("album_list", albums);
            data.add(s);
        }
        return Reply.ok(data);
    }

    /** getDoubleVideoList: search, page. Every album that matches, newest first. */
    private JsonElement waterfall(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        String search = req.opt("search", "");
        List<JsonObject> all = albums(a -> matches(a, search));
        all.sort(newestFirst());
        return Reply.ok(groups(Schools.page(all, req), me));
    }

    /** getMorePlayList: nav_id, top_type 1 the section's banner albums (all), 0 its albums (paged). */
    private JsonElement more(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        String nav = req.need("nav_id");
        if (db().byId("mmvideo_navs", nav) == null) {
            throw ApiError.refuse("栏目不存在");
        }
        boolean banner = "1".equals(req.opt("top_type", "0"));
        List<JsonObject> all = albums(a -> J.is(a, "nav_id", nav) && (!banner || J.num(a, "top") == 1));
        all.sort(newestFirst());
        return Reply.ok(groups(banner ? all : Schools.page(all, req), me));
    }

    /**
     * getMultVideoInfo: mult_id, video_id. The album's episodes for me; select_index is the episode
     * asked for, else the one I watched last, else the first.
     */
    private JsonElement detail(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        String videoId = req.opt("video_id", null);
        String multId = req.opt("mult_id", null);
        if (multId == null && videoId != null && db().byId("mmvideo_videos", videoId) != null) {
            multId = J.str(db().byId("mmvideo_videos", videoId), "mult_id");
        }
        JsonObject album = multId == null ? null : db().byId("mmvideo_albums", multId);
        if (album == null) {
            throw ApiError.refuse("视频不存在或已删除");
        }
        JsonObject d = detailModel(album, me);
        List<JsonObject> episodes = episodes(album);
        JsonObject watched = lastWatched(album, me);
        int at = 0;
        for (int i = 0; i < episodes.size(); i++) {
            if (videoId != null ? J.is(episodes.get(i), "id", videoId) : watched != null && J.is(episodes.get(i), "id", J.str(watched, "id"))) {
                at = i;
            }
        }
        d.addProperty("select_index", at);
        return Reply.ok(d);
    }

    /**
     * getMultimediaRecommendList: mult_id, video_id, page. The other albums, those of the same
     * section or keyword first, each as a detail at its first episode.
     */
    private JsonElement recommend(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        JsonObject album = db().byId("mmvideo_albums", req.need("mult_id"));
        if (album == null) {
            throw ApiError.refuse("视频不存在或已删除");
        }
        List<JsonObject> others = albums(a -> !J.is(a, "id", J.str(album, "id")) && !episodes(a).isEmpty());
        others.sort(Comparator.comparingInt((JsonObject a) -> related(a, album) ? 0 : 1)
                .thenComparing(newestFirst()));
        JsonArray data = new JsonArray();
        for (JsonObject a : Schools.page(others, req)) {
            JsonObject d = detailModel(a, me);
            d.addProperty("select_index", 0);
            data.add(d);
        }
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ collect, praise, history

    /** coachCollect (videos): video_id (one, or several joined by commas), p_type 1 collect / 0 take back. */
    private JsonElement collect(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        List<JsonObject> videos = videos(req.need("video_id"));
        boolean on = "1".equals(req.need("p_type"));
        for (JsonObject v : videos) {
            JsonObject row = mine("mmvideo_collects", me, J.str(v, "id"));
            if (on && row == null) {
                JsonObject c = new JsonObject();
                c.add("user_id", J.idValue(me));
                c.add("video_id", v.get("id"));
                c.add("mult_id", v.get("mult_id"));
                c.addProperty("create_time", J.now());
                db().insert("mmvideo_collects", c);
            } else if (!on && row != null) {
                db().remove("mmvideo_collects", row);
            }
        }
        return Reply.done(on ? "收藏成功" : "取消收藏");
    }

    /** coachPraise (videos): video_id, content_id (the album), p_type 1 praise / 0 take back, w_type. */
    private JsonElement praise(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        JsonObject v = videos(req.need("video_id")).get(0);
        boolean on = "1".equals(req.need("p_type"));
        JsonObject row = mine("mmvideo_praises", me, J.str(v, "id"));
        if (on && row == null) {
            JsonObject p = new JsonObject();
            p.add("user_id", J.idValue(me));
            p.add("video_id", v.get("id"));
            p.addProperty("create_time", J.now());
            db().insert("mmvideo_praises", p);
        } else if (!on && row != null) {
            db().remove("mmvideo_praises", row);
        }
        return Reply.done(on ? "点赞成功" : "取消点赞");
    }

    /** updateHistoryPlay (videos): mult_id, video_id, now_time, total_time (seconds). One row per video, moved to the top. */
    private JsonElement history(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        JsonObject v = videos(req.need("video_id")).get(0);
        if (!J.is(v, "mult_id", req.need("mult_id"))) {
            throw ApiError.refuse("视频不存在或已删除");
        }
        int total = req.needInt("total_time");
        int now = req.optInt("now_time", 0);
        if (total <= 0 || now < 0) {
            throw ApiError.refuse("参数错误：total_time");
        }
        JsonObject row = mine("mmvideo_history", me, J.str(v, "id"));
        if (row == null) {
            row = new JsonObject();
            row.add("user_id", J.idValue(me));
            row.add("video_id", v.get("id"));
            row.add("mult_id", v.get("mult_id"));
            db().insert("mmvideo_history", row);
        }
        row.addProperty("now_time", Math.min(now, total));
        row.addProperty("total_time", total);
        row.addProperty("create_time", J.now());
        return Reply.done("success");
    }

    /** getPlayRecordList (view_type 1): my watch history, latest first, all on the first page. */
    private JsonElement historyList(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        JsonArray data = new JsonArray();
        if (req.optInt("page", 1) <= 1) {
            for (JsonObject h : minesNewestFirst("mmvideo_history", me)) {
                JsonObject m = mineModel(h);
                if (m != null) {
                    m.add("now_time", h.get("now_time"));
                    m.add("total_time", h.get("total_time"));
                    data.add(m);
                }
            }
        }
        return Reply.ok(data);
    }

    /** getMultimediaCollectList (view_type 1): page. My collected videos, latest first. */
    private JsonElement collectList(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        JsonArray data = new JsonArray();
        for (JsonObject c : Schools.page(minesNewestFirst("mmvideo_collects", me), req)) {
            JsonObject m = mineModel(c);
            if (m != null) {
                JsonObject h = mine("mmvideo_history", me, J.str(c, "video_id"));
                m.addProperty("now_time", J.num(h, "now_time"));
                m.addProperty("total_time", J.num(h, "total_time"));
                data.add(m);
            }
        }
        return Reply.ok(data);
    }

    /** deletePlayHistory: video_id (one, or several joined by commas). Removes my history of those videos. */
    private JsonElement deleteHistory(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        int removed = 0;
        for (String id : req.need("video_id").split(",")) {
            JsonObject row = mine("mmvideo_history", me, id.trim());
            if (row != null && db().remove("mmvideo_history", row)) {
                removed++;
            }
        }
        if (removed == 0) {
            throw ApiError.refuse("观看记录不存在");
        }
        return Reply.done("删除成功");
    }

    // ------------------------------------------------------------------ models

    private List<JsonObject> albums(java.util.function.Predicate<JsonObject> test) {
        return db().where("mmvideo_albums", test);
    }

    private static boolean matches(JsonObject album, String search) {
        return search.isEmpty() || J.str(album, "title").contains(search) || J.str(album, "keyword").contains(search)
                || J.str(album, "author").contains(search);
    }

    private static boolean related(JsonObject a, JsonObject b) {
        return J.str(a, "nav_id").equals(J.str(b, "nav_id")) || J.str(a, "keyword").equals(J.str(b, "keyword"));
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject o) -> J.str(o, "create_time")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject o) -> J.lng(o, "id")).reversed());
    }

    /** The album's episodes in order. */
    private List<JsonObject> episodes(JsonObject album) {
        List<JsonObject> list = db().where("mmvideo_videos", v -> J.is(v, "mult_id", J.str(album, "id")));
        list.sort(Comparator.comparingInt((JsonObject v) -> J.num(v, "video_short")).thenComparingLong(v -> J.lng(v, "id")));
        return list;
    }

    /** The episode of the album I watched last, or null. */
    private JsonObject lastWatched(JsonObject album, String me) {
        for (JsonObject h : minesNewestFirst("mmvideo_history", me)) {
            if (J.is(h, "mult_id", J.str(album, "id"))) {
                return db().byId("mmvideo_videos", J.str(h, "video_id"));
            }
        }
        return null;
    }

    /** The videos of the ids (joined by commas); refused when one is unknown. */
    private List<JsonObject> videos(String ids) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty() || !seen.add(id.trim())) {
                continue;
            }
            JsonObject v = db().byId("mmvideo_videos", id.trim());
            if (v == null) {
                throw ApiError.refuse("视频不存在或已删除");
            }
            out.add(v);
        }
        if (out.isEmpty()) {
            throw ApiError.missing("video_id");
        }
        return out;
    }

    private JsonObject mine(String table, String me, String videoId) {
        for (JsonObject o : db().rows(table)) {
            if (J.is(o, "user_id", me) && J.is(o, "video_id", videoId)) {
                return o;
            }
        }
        return null;
    }

    private List<JsonObject> minesNewestFirst(String table, String me) {
        List<JsonObject> list = db().where(table, o -> J.is(o, "user_id", me));
        list.sort(newestFirst());
        return list;
    }

    private JsonArray groups(List<JsonObject> albums, String me) {
        JsonArray a = new JsonArray();
        for (JsonObject album : albums) {
            a.add(group(album, me));
        }
        return a;
    }

    /** An album card (MMVideoGroupModel) at the episode I watched last, else its first. */
    private JsonObject group(JsonObject album, String me) {
        JsonObject g = new JsonObject();
        g.add("mult_id", album.get("id"));
        J.copy(album, g, "title", "author", "cover_image", "keyword", "content", "video_type", "the_end", "chapter", "style_type");
        JsonObject nav = db().byId("mmvideo_navs", J.str(album, "nav_id"));
        g.addProperty("nav_title", J.str(nav, "title"));
        List<JsonObject> episodes = episodes(album);
        g.addProperty("video_count", episodes.size());
        JsonObject at = lastWatched(album, me);
        if (at == null && !episodes.isEmpty()) {
            at = episodes.get(0);
        }
        if (at != null) {
            g.add("video_id", at.get("id"));
            J.copy(at, g, "video_short", "video_name", "video_time", "url");
        }
        return g;
    }

    /** An album with its episodes for me (MMVideoDetailModel, without select_index). */
    private JsonObject detailModel(JsonObject album, String me) {
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject v : episodes(album)) {
            JsonObject m = new JsonObject();
            m.add("video_id", v.get("id"));
            m.add("mult_id", album.get("id"));
            J.copy(v, m, "video_author", "image_url", "video_short", "video_name", "video_intro", "url");
            J.copy(album, m, "title", "content", "keyword", "video_type");
            m.addProperty("chapter", J.str(album, "chapter"));
            String id = J.str(v, "id");
            m.addProperty("is_collect", mine("mmvideo_collects", me, id) != null ? 1 : 0);
            m.addProperty("is_praise", mine("mmvideo_praises", me, id) != null ? 1 : 0);
            m.addProperty("is_play", mine("mmvideo_history", me, id) != null ? 1 : 0);
            m.addProperty("praise_num", db().where("mmvideo_praises", p -> J.is(p, "video_id", id)).size());
            list.add(m);
        }
        d.addProperty("video_num", list.size());
        d.add("video_list", list);
        d.addProperty("video_type", J.num(album, "video_type"));
        d.addProperty("the_total", J.num(album, "chapter"));
        d.addProperty("the_end", J.num(album, "the_end"));
        return d;
    }

    /** A row of my collected videos or history (MMMineVideoModel) from a row naming video_id; null when the video is gone. */
    private JsonObject mineModel(JsonObject row) {
        JsonObject v = db().byId("mmvideo_videos", J.str(row, "video_id"));
        if (v == null) {
            return null;
        }
        JsonObject album = db().byId("mmvideo_albums", J.str(v, "mult_id"));
        JsonObject m = new JsonObject();
        m.add("id", v.get("id"));
        m.add("mult_id", v.get("mult_id"));
        m.add("create_time", row.get("create_time"));
        J.copy(v, m, "video_name", "video_time", "video_intro", "image_url", "video_author");
        m.addProperty("video_keyword", J.str(album, "keyword"));
        return m;
    }
}
