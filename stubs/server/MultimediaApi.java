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
 * The multimedia library's home and its audio (jobs.md section 25): the tabs from "mm_navs"
 * {id, type (1 audio, 2 video, 3 book), title, sort}; the audio tab's sections "mm_audio_navs"
 * {id, title, t_type (1 grid, 2 sideways strip, 3 albums as tabs with their tracks), column_set,
 * sort}, their albums "mm_audio_albums" {id, nav_id, title, author, keyword, content, cover_image,
 * column_set, is_top (in the "more" list's carousel), sort} and the albums' tracks "mm_audios" {id,
 * album_id, audio_name, audio_author, audio_content, audio_url, img_url, audio_time, sort,
 * collected_by}. Collecting a track and recording a play are AudioApi's contentAudioCollect and
 * setPlayRecord (plays in "play_records" {teacher_id, audio_id, create_time}); here are my collected
 * tracks and my play history of the library's audio (view_type 0 of the shared paths).
 */
final class MultimediaApi {
    private final SchoolServer server;

    MultimediaApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        server.route("/getMultimediaHead", this::head);
        server.route("/getMultimediaList", this::audioHome);
        server.route("/getMoreMultimediaList", this::moreAlbums);
        server.route("/getMultimediaInfo", this::album);
        server.route("/getInitializePlayList", this::initialPlayList);
        server.route("/deletePlayRecord", req -> req.opt("novel_id", null) == null, this::deletePlays);
        server.route("/getPlayRecordList", MultimediaApi::isAudio, this::playedAudio);
        server.route("/getMultimediaCollectList", MultimediaApi::isAudio, this::collectedAudio);
    }

    /** The audio branch of the paths shared with videos (view_type 1) and books (2). */
    private static boolean isAudio(Request req) {
        String t = req.opt("view_type", null);
        return t == null || "0".equals(t);
    }

    /** getMultimediaHead: token; the tabs in their sort order, [{id, type, title}]. */
    private JsonElement head(Request req) throws ApiError {
        req.user();
        List<JsonObject> navs = db().rows("mm_navs");
        navs.sort(Comparator.comparingInt((JsonObject n) -> J.num(n, "sort")));
        JsonArray data = new JsonArray();
        for (JsonObject n : navs) {
            data.add(J.copy(n, new JsonObject(), "id", "type", "title"));
        }
        return Reply.ok(data);
    }

    /**
     * getMultimediaList: token, search. The audio tab's sections in their order, each with its
     * albums (and their tracks), as MMAudioListModel; a search keeps the albums whose title, author
     * or keyword, or one of whose tracks' names, holds the text, and the sections left with any.
     */
    private JsonElement audioHome(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        String search = req.opt("search", "");
        List<JsonObject> navs = db().rows("mm_audio_navs");
        navs.sort(Comparator.comparingInt((JsonObject n) -> J.num(n, "sort")));
        JsonArray data = new JsonArray();
        for (JsonObject nav : navs) {
            JsonArray albums = new JsonArray();
            for (JsonObject a : albums(J.str(nav, "id"))) {
                if (search.isEmpty() || matches(a, search)) {
                    albums.add(album(a, me));
                }
            }
            if (albums.size() == 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("nav_id", J.str(nav, "id"));
            o.addProperty("nav_title", J.str(nav, "title"));
            o.addProperty("t_type", J.num(nav, "t_type", 1));
            o.addProperty("column_set", J.num(nav, "column_set", 3));
            o.add("album_list", albums);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * getMoreMultimediaList: token, nav_id, top_type 1 the section's carousel albums (is_top) /
     * 0 all its albums, page by page; as MMAudioGroupModel.
     */
    private JsonElement moreAlbums(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        String navId = req.need("nav_id");
        if (db().byId("mm_audio_navs", navId) == null) {
            throw ApiError.refuse("栏目不存在");
        }
        List<JsonObject> albums = albums(navId);
        if ("1".equals(req.opt("top_type", "0"))) {
            albums.removeIf(a -> J.num(a, "is_top", 0) != 1);
        } else {
            albums = Schools.page(albums, req);
        }
        JsonArray data = new JsonArray();
        for (JsonObject a : albums) {
            data.add(album(a, me));
        }
        return Reply.ok(data);
    }

    /** getMultimediaInfo: token, album_id; the album with its tracks, as MMAudioGroupModel. */
    private JsonElement album(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        JsonObject a = db().byId("mm_audio_albums", req.need("album_id"));
        if (a == null) {
            throw ApiError.refuse("专辑不存在或已删除");
        }
        return Reply.ok(album(a, me));
    }

    /**
     * getInitializePlayList: token, audio_id (the audio played last, if any). The tracks of the
     * album holding it; without one of the library's audio, those of the album of my latest play
     * of the library's audio; none when I played none.
     */
    private JsonElement initialPlayList(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        JsonObject audio = null;
        String id = req.opt("audio_id", null);
        if (id != null) {
            audio = db().byId("mm_audios", id);
        }
        if (audio == null) {
            List<String> played = played(me);
            audio = played.isEmpty() ? null : db().byId("mm_audios", played.get(0));
        }
        JsonArray data = new JsonArray();
        if (audio != null) {
            for (JsonObject t : tracks(J.str(audio, "album_id"))) {
                data.add(track(t, me));
            }
        }
        return Reply.ok(data);
    }

    /** getPlayRecordList (view_type 0 or none): token, page; the library's audio I played, last played first. */
    private JsonElement playedAudio(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        JsonArray data = new JsonArray();
        for (String id : Schools.page(played(me), req)) {
            data.add(track(db().byId("mm_audios", id), me));
        }
        return Reply.ok(data);
    }

    /** deletePlayRecord: token, audio_id (ids joined by commas); my plays of them are dropped. */
    private JsonElement deletePlays(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        Set<String> ids = new LinkedHashSet<>();
        for (String id : req.need("audio_id").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        List<JsonObject> mine = db().where("play_records",
                r -> J.is(r, "teacher_id", me) && ids.contains(J.str(r, "audio_id")));
        if (mine.isEmpty()) {
            throw ApiError.refuse("播放记录不存在");
        }
        for (JsonObject r : mine) {
            db().remove("play_records", r);
        }
        return Reply.done("删除成功");
    }

    /** getMultimediaCollectList (view_type 0 or none): token, page; the library's audio I collected. */
    private JsonElement collectedAudio(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        List<JsonObject> rows = db().where("mm_audios", t -> J.has(J.arr(t, "collected_by"), me));
        JsonArray data = new JsonArray();
        for (JsonObject t : Schools.page(rows, req)) {
            data.add(track(t, me));
        }
        return Reply.ok(data);
    }

    /** The ids of the library's audio I played, each once, last played first. */
    private List<String> played(String me) {
        List<JsonObject> plays = db().where("play_records", r -> J.is(r, "teacher_id", me));
        Set<String> ids = new LinkedHashSet<>();
        for (int i = plays.size() - 1; i >= 0; i--) {
            String id = J.str(plays.get(i), "audio_id");
            if (db().byId("mm_audios", id) != null) {
                ids.add(id);
            }
        }
        return new ArrayList<>(ids);
    }

    private List<JsonObject> albums(String navId) {
        List<JsonObject> albums = db().where("mm_audio_albums", a -> J.is(a, "nav_id", navId));
        albums.sort(Comparator.comparingInt((JsonObject a) -> J.num(a, "sort")));
        return albums;
    }

    private List<JsonObject> tracks(String albumId) {
        List<JsonObject> tracks = db().where("mm_audios", t -> J.is(t, "album_id", albumId));
        tracks.sort(Comparator.comparingInt((JsonObject t) -> J.num(t, "sort")));
        return tracks;
    }

    private boolean matches(JsonObject album, String search) {
        if (J.str(album, "title").contains(search) || J.str(album, "author").contains(search)
                || J.str(album, "keyword").contains(search)) {
            return true;
        }
        for (JsonObject t : tracks(J.str(album, "id"))) {
            if (J.str(t, "audio_name").contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** An album as MMAudioGroupModel, its tracks in audio_info. */
    private JsonObject album(JsonObject a, String me) {
        JsonObject o = J.copy(a, new JsonObject(), "id", "nav_id", "title", "author", "keyword", "content",
                "cover_image", "column_set");
        JsonArray tracks = new JsonArray();
        for (JsonObject t : tracks(J.str(a, "id"))) {
            tracks.add(track(t, me));
        }
        o.addProperty("chapter", String.valueOf(tracks.size()));
        o.add("audio_info", tracks);
        return o;
    }

    /** A track as MMAudioModel, is_collect for me. */
    private static JsonObject track(JsonObject t, String me) {
        JsonObject o = J.copy(t, new JsonObject(), "audio_name", "audio_author", "audio_content", "audio_url",
                "img_url", "audio_time");
        o.addProperty("audio_id", J.str(t, "id"));
        o.addProperty("album_id", J.str(t, "album_id"));
        o.addProperty("is_collect", J.has(J.arr(t, "collected_by"), me) ? 1 : 0);
        return o;
    }
}
