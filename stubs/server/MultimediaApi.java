/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The multimedia library's home (jobs.md section 25): its tabs from the "mm_navs" table
 * {id, type (1 audio, 2 video, 3 book), title, sort}.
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
}
