/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The paths of the audio player and my collections (jobs.md sections 23 and 24): paging through
 * pushed audio albums (contentInfo with next_type), the collected audio (contentAudioCollect,
 * contentAudioList, getPlayAudio), play records (setPlayRecord) and the collected articles
 * (getCollectList). Audio items are the audio_list entries of the contents rows; who collected an
 * item or a content is in its collected_by, plays are kept in play_records.
 */
final class AudioApi {
    private final SchoolServer server;
    private final StartApi start;

    AudioApi(SchoolServer server) {
        this.server = server;
        this.start = new StartApi(server);
    }

    private Store db() {
        return server.store();
    }

    void install() {
        server.route("/contentInfo", this::contentInfo);
        server.route("/contentAudioCollect", this::collectAudio);
        server.route("/contentAudioList", this::collectedAudio);
        server.route("/getPlayAudio", this::playAudio);
        server.route("/setPlayRecord", this::playRecord);
        server.route("/getCollectList", this::collectedArticles);
    }

    /**
     * contentInfo. With next_type 1 (AXAudioModel paging the player's list) the album asked for is
     * the audio album after (play_type 0) or before (play_type 1) the one in "id", in the home
     * feed's order (newest first); otherwise the content in "id" itself.
     */
    private JsonElement contentInfo(Request req) throws ApiError {
        if ("1".equals(req.opt("next_type", null))) {
            req.user();
            List<JsonObject> albums = db().where("contents", c -> J.num(c, "p_type") == 2 && J.num(c, "is_open", 1) == 1);
            albums.sort(Comparator.comparing((JsonObject c) -> J.str(c, "create_time")).reversed()
                    .thenComparing(Comparator.comparingLong((JsonObject c) -> J.lng(c, "id")).reversed()));
            int at = -1;
            for (int i = 0; i < albums.size(); i++) {
                if (J.is(albums.get(i), "id", req.need("id"))) {
                    at = i;
                }
            }
            if (at < 0) {
                throw ApiError.refuse("内容不存在或已删除");
            }
            int to = "1".equals(req.opt("play_type", "0")) ? at - 1 : at + 1;
            if (to < 0 || to >= albums.size()) {
                throw ApiError.refuse("没有更多音频了");
            }
            req.fields.put("id", J.str(albums.get(to), "id"));
        }
        return start.contentInfo(req);
    }

    /**
     * contentAudioCollect: audio_id (the multimedia library's pages send several joined by commas),
     * c_type 1 collect / 0 take back.
     */
    private JsonElement collectAudio(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        List<JsonObject> audios = new ArrayList<>();
        for (String id : req.need("audio_id").split(",")) {
            JsonObject audio = audio(id.trim());
            if (audio == null) {
                throw ApiError.refuse("音频不存在或已删除");
            }
            audios.add(audio);
        }
        boolean collect = "1".equals(req.need("c_type"));
        for (JsonObject audio : audios) {
            JsonArray by = J.arr(audio, "collected_by");
            if (collect && !J.has(by, me)) {
                by.add(me);
            } else if (!collect) {
                for (int i = by.size() - 1; i >= 0; i--) {
                    if (by.get(i).getAsString().equals(me)) {
                        by.remove(i);
                    }
                }
            }
        }
        return Reply.done(collect ? "收藏成功" : "取消收藏");
    }

    /** contentAudioList: page. The audio I collected, as AXCollectionAudioModel. */
    private JsonElement collectedAudio(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        JsonArray data = new JsonArray();
        for (JsonObject[] a : Schools.page(collected(me), req)) {
            data.add(model(a));
        }
        return Reply.ok(data);
    }

    /**
     * getPlayAudio: audio_id, p_type 1 the next / 2 the previous of my collected audio, as one
     * AXCollectionAudioModel.
     */
    private JsonElement playAudio(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        String id = req.need("audio_id");
        List<JsonObject[]> all = collected(me);
        int at = -1;
        for (int i = 0; i < all.size(); i++) {
            if (J.is(all.get(i)[1], "id", id)) {
                at = i;
            }
        }
        if (at < 0) {
            throw ApiError.refuse("该音频未收藏");
        }
        int to = "2".equals(req.opt("p_type", "1")) ? at - 1 : at + 1;
        if (to < 0 || to >= all.size()) {
            throw ApiError.refuse("没有更多音频了");
        }
        return Reply.ok(model(all.get(to)));
    }

    /** addPlayRecord (setPlayRecord): audio_id; one row in play_records per play. */
    private JsonElement playRecord(Request req) throws ApiError {
        JsonObject user = req.user();
        String id = req.need("audio_id");
        if (audio(id) == null) {
            throw ApiError.refuse("音频不存在或已删除");
        }
        JsonObject r = new JsonObject();
        r.addProperty("teacher_id", J.str(user, "id"));
        r.addProperty("audio_id", id);
        r.addProperty("create_time", J.now());
        db().insert("play_records", r);
        return Reply.done("记录成功");
    }

    /** getCollectList: page. The contents I collected, newest first, as HomeContentPushBean. */
    private JsonElement collectedArticles(Request req) throws ApiError {
        String me = J.str(req.user(), "id");
        List<JsonObject> rows = db().where("contents", c -> J.has(J.arr(c, "collected_by"), me));
        rows.sort(Comparator.comparing((JsonObject c) -> J.str(c, "create_time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject c : Schools.page(rows, req)) {
            JsonObject o = J.copy(c, new JsonObject(), "id", "p_type", "title", "desc", "keyword", "pic",
                    "audio_url", "audio_cover", "video_url", "video_cover", "create_time");
            o.addProperty("is_open", J.num(c, "is_open", 1));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** My collected audio as {content, audio} pairs, in the feed's order of their albums. */
    private List<JsonObject[]> collected(String me) {
        List<JsonObject> contents = db().rows("contents");
        contents = new ArrayList<>(contents);
        contents.sort(Comparator.comparing((JsonObject c) -> J.str(c, "create_time")).reversed());
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject c : contents) {
            for (JsonElement e : J.arr(c, "audio_list")) {
                if (J.has(J.arr(e.getAsJsonObject(), "collected_by"), me)) {
                    out.add(new JsonObject[]{c, e.getAsJsonObject()});
                }
            }
        }
        return out;
    }

    private JsonObject audio(String id) {
        for (JsonObject c : db().rows("contents")) {
            for (JsonElement e : J.arr(c, "audio_list")) {
                if (J.is(e.getAsJsonObject(), "id", id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        // else one of the multimedia library's tracks (MultimediaApi)
        return db().byId("mm_audios", id);
    }

    private static JsonObject model(JsonObject[] pair) {
        JsonObject o = J.copy(pair[1], new JsonObject(), "id", "audio_name", "audio_author", "audio_url", "img_url",
                "audio_time", "audio_size", "audio_storttime");
        o.addProperty("album_id", J.str(pair[0], "id"));
        o.addProperty("keyword", J.str(pair[0], "keyword"));
        o.addProperty("is_collect", 1);
        return o;
    }
}
