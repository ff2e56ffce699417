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
 * Books (jobs.md sections 22 and 25): the course-guidance books (BookListPageFragment,
 * BookDetailActivity, BookReadActivity, BookShelfActivity) and the multimedia library's books
 * (MMBookListPageFragment, MMBookMoreListActivity, MMBookDetailActivity, MMBookReadActivity, the
 * "mine" shelf and read history). Both read the same books, shelf and reading progress.
 * <p>
 * Tables (seed-books.json): book_novels {id, nav_id, title, author, content, keyword,
 * cover_image, the_end, top (1: in the "more" list's carousel), sort, create_time} (nav_id is a
 * guidance nav of type 3, or a book_mm_navs id); book_mm_navs {id, title, t_type (the layout of
 * the multimedia book tab's row, 1-4), sort}; book_chapters {id, novel_id, novel_sort,
 * novel_subtitle, novel_body}; book_shelf {teacher_id, novel_id, create_time}; book_history
 * {teacher_id, novel_id, chapter_id, now_page, novel_scale, update_time}; book_bookmarks
 * {teacher_id, novel_id, chapter_id, now_page, novel_scale, update_time}.
 */
final class BookApi {
    private final SchoolServer server;

    BookApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        // guidance books
        server.route("/coachNovelList", this::guideList);
        server.route("/coachNovelInfo", this::guideDetail);
        server.route("/coachNovelContentInfo", this::chapters);
        server.route("/novelCollectList", this::guideShelf);
        server.route("/setBookcase", this::setBookcase);
        server.route("/setMultimediaNovelHistory", this::saveHistory);
        // multimedia books
        server.route("/getMultimediaNovelList", this::mmList);
        server.route("/getMoreMultimediaNovelList", this::mmMoreList);
        server.route("/getMultimediaNovelInfo", this::mmDetail);
        server.route("/setMultimediaNovelBookmarks", this::bookmark);
        // paths shared with other areas: only the books' requests
        server.route("/coachCollect", req -> req.opt("novel_id", null) != null, this::collect);
        server.route("/getMultimediaCollectList", req -> "2".equals(req.opt("view_type", null)), this::mmShelf);
        server.route("/getPlayRecordList", req -> "2".equals(req.opt("view_type", null)), this::mmHistory);
        server.route("/deletePlayRecord", req -> req.opt("novel_id", null) != null, this::deleteHistory);
    }

    // ================================================================== guidance

    /** coachNovelList (BookListPageViewModel): token, nav_id, page; the nav's books by sort. */
    private JsonElement guideList(Request req) throws ApiError {
        req.user();
        String navId = req.need("nav_id");
        List<JsonObject> books = booksOf(navId);
        JsonArray data = new JsonArray();
        for (JsonObject b : Schools.page(books, req)) {
            JsonObject o = guideForm(b);
            o.addProperty("chapter", String.valueOf(chaptersOf(J.str(b, "id")).size()));
            o.addProperty("sort", J.num(b, "sort"));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** coachNovelInfo (BookDetailViewModel, BookShelfViewModel): token, novel_id; the book, its chapters (without text) and whether it is on the teacher's shelf. */
    private JsonElement guideDetail(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject b = book(req.need("novel_id"));
        JsonObject o = guideForm(b);
        addShelfAndChapters(o, b, user);
        return Reply.ok(o);
    }

    /** novelCollectList (BookShelfViewModel): token; the guidance books on the teacher's shelf, last added first. */
    private JsonElement guideShelf(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonArray data = new JsonArray();
        for (JsonObject b : shelfOf(user, false)) {
            JsonObject o = guideForm(b);
            addShelfAndChapters(o, b, user);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** setBookcase (BookDetailActivity, BookShelfActivity): token, novel_id ("3" or "3,7,"), b_type 1 adds, 0 removes. */
    private JsonElement setBookcase(Request req) throws ApiError {
        JsonObject user = req.user();
        Set<String> ids = ids(req.need("novel_id"));
        String type = req.need("b_type");
        return shelve(user, ids, type);
    }

    /**
     * coachNovelContentInfo (BookModel, MMBookModel.requestCurrentCharpter): token,
     * novel_detail_id (one chapter id or several, comma-joined); the chapters with their text and
     * the teacher's bookmarks in them.
     */
    private JsonElement chapters(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonArray data = new JsonArray();
        for (String id : ids(req.need("novel_detail_id"))) {
            JsonObject c = db().byId("book_chapters", id);
            if (c != null) {
                JsonObject o = chapterForm(c, user);
                o.addProperty("novel_body", J.str(c, "novel_body"));
                data.add(o);
            }
        }
        if (data.size() == 0) {
            throw ApiError.refuse("章节不存在");
        }
        return Reply.ok(data);
    }

    /**
     * setMultimediaNovelHistory (UtilityReadInfo.saveReadRecord, when a chapter is chosen or the
     * reader closes): token, novel_id, chapter_id, now_page, novel_scale (e.g. "35.5"); the
     * teacher's place in the book.
     */
    private JsonElement saveHistory(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject b = book(req.need("novel_id"));
        JsonObject c = chapter(b, req.need("chapter_id"));
        JsonObject h = history(user, J.str(b, "id"));
        if (h == null) {
            h = new JsonObject();
            h.add("teacher_id", user.get("id"));
            h.add("novel_id", b.get("id"));
            db().insert("book_history", h);
        }
        h.add("chapter_id", c.get("id"));
        h.addProperty("now_page", req.optInt("now_page", 0));
        h.addProperty("novel_scale", req.opt("novel_scale", "0"));
        h.addProperty("update_time", J.now());
        return Reply.done("保存成功");
    }

    // ================================================================== multimedia

    /**
     * getMultimediaNovelList (MMBookListPageViewModel): token, search; a row per book nav
     * {nav_id, nav_title, t_type, album_list}, with the nav's books whose title, author or
     * keyword hold the search text (navs left without books are dropped while searching).
     */
    private JsonElement mmList(Request req) throws ApiError {
        req.user();
        String search = req.opt("search", "");
        List<JsonObject> navs = db().rows("book_mm_navs");
        navs.sort(Comparator.comparingInt((JsonObject n) -> J.num(n, "sort")));
        JsonArray data = new JsonArray();
        for (JsonObject n : navs) {
            JsonArray albums = new JsonArray();
            for (JsonObject b : booksOf(J.str(n, "id"))) {
                if (search.isEmpty() || J.str(b, "title").contains(search) || J.str(b, "author").contains(search)
                        || J.str(b, "keyword").contains(search)) {
                    albums.add(mmGroupForm(b));
                }
            }
            if (!search.isEmpty() && albums.size() == 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("nav_id", J.str(n, "id"));
            o.addProperty("nav_title", J.str(n, "title"));
            o.addProperty("t_type", J.num(n, "t_type"));
            o.add("album_list", albums);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * getMoreMultimediaNovelList (MMBookMoreListViewModel): token, nav_id, top_type "1" for the
     * carousel (the nav's books marked top, unpaged) or "0" with page for the grid.
     */
    private JsonElement mmMoreList(Request req) throws ApiError {
        req.user();
        String navId = req.need("nav_id");
        if (db().byId("book_mm_navs", navId) == null) {
            throw ApiError.refuse("栏目不存在");
        }
        List<JsonObject> books = booksOf(navId);
        List<JsonObject> shown;
        if ("1".equals(req.opt("top_type", "0"))) {
            shown = new ArrayList<>();
            for (JsonObject b : books) {
                if (J.num(b, "top") == 1) {
                    shown.add(b);
                }
            }
        } else {
            shown = Schools.page(books, req);
        }
        JsonArray data = new JsonArray();
        for (JsonObject b : shown) {
            data.add(mmGroupForm(b));
        }
        return Reply.ok(data);
    }

    /** getMultimediaNovelInfo (MMBookDetailActivity): token, novel_id; the book with its chapters, shelf state and the teacher's place in it. */
    private JsonElement mmDetail(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject b = book(req.need("novel_id"));
        JsonObject o = mmForm(b, user);
        addShelfAndChapters(o, b, user);
        return Reply.ok(o);
    }

    /** coachCollect with novel_id (MMBookDetailViewModel, MMBookReadViewModel, the mine shelf): p_type 1 adds to the shelf, 0 removes ("3" or "3,7,"). */
    private JsonElement collect(Request req) throws ApiError {
        JsonObject user = req.user();
        return shelve(user, ids(req.need("novel_id")), req.need("p_type"));
    }

    /** getMultimediaCollectList with view_type 2 (MMMineBookShelfListPageViewModel): token, page; the library's books on the shelf, last added first. */
    private JsonElement mmShelf(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonArray data = new JsonArray();
        for (JsonObject b : Schools.page(shelfOf(user, true), req)) {
            JsonObject o = mmForm(b, user);
            o.addProperty("bookcase", 1);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** getPlayRecordList with view_type 2 (MMMineBookRecordListPageViewModel): token, page; the library's books read, last read first. */
    private JsonElement mmHistory(Request req) throws ApiError {
        JsonObject user = req.user();
        List<JsonObject> rows = db().where("book_history", h -> J.is(h, "teacher_id", J.str(user, "id")));
        rows.sort(Comparator.comparing((JsonObject h) -> J.str(h, "update_time")).reversed());
        JsonArray data = new JsonArray();
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject h : rows) {
            JsonObject b = db().byId("book_novels", J.str(h, "novel_id"));
            if (b != null && isMultimedia(b)) {
                books.add(b);
            }
        }
        for (JsonObject b : Schools.page(books, req)) {
            data.add(mmForm(b, user));
        }
        return Reply.ok(data);
    }

    /** deletePlayRecord with novel_id (MMMineBookRecordListPageViewModel.removeReadRecord): the teacher's read records of those books ("3" or "3,7"). */
    private JsonElement deleteHistory(Request req) throws ApiError {
        JsonObject user = req.user();
        int removed = 0;
        for (String id : ids(req.need("novel_id"))) {
            JsonObject h = history(user, id);
            if (h != null && db().remove("book_history", h)) {
                removed++;
            }
        }
        if (removed == 0) {
            throw ApiError.refuse("阅读记录不存在");
        }
        return Reply.done("删除成功");
    }

    /**
     * setMultimediaNovelBookmarks (MMBookReadViewModel.setBookmark): token, novel_id, chapter_id,
     * now_page, novel_scale, status 1 adds a bookmark at that page, 0 removes it.
     */
    private JsonElement bookmark(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject b = book(req.need("novel_id"));
        JsonObject c = chapter(b, req.need("chapter_id"));
        int page = req.needInt("now_page");
        String status = req.need("status");
        List<JsonObject> marks = db().where("book_bookmarks", m -> J.is(m, "teacher_id", J.str(user, "id"))
                && J.is(m, "chapter_id", J.str(c, "id")) && J.num(m, "now_page") == page);
        if ("1".equals(status)) {
            if (marks.isEmpty()) {
                JsonObject m = new JsonObject();
                m.add("teacher_id", user.get("id"));
                m.add("novel_id", b.get("id"));
                m.add("chapter_id", c.get("id"));
                m.addProperty("now_page", page);
                m.addProperty("novel_scale", req.opt("novel_scale", "0"));
                m.addProperty("update_time", J.now());
                db().insert("book_bookmarks", m);
            }
            return Reply.done("添加成功");
        }
        if (!"0".equals(status)) {
            throw ApiError.refuse("参数错误：status");
        }
        for (JsonObject m : marks) {
            db().remove("book_bookmarks", m);
        }
        return Reply.done("删除成功");
    }

    // ================================================================== shared

    private JsonElement shelve(JsonObject user, Set<String> ids, String type) throws ApiError {
        if (!"1".equals(type) && !"0".equals(type)) {
            throw ApiError.refuse("参数错误");
        }
        String teacherId = J.str(user, "id");
        for (String id : ids) {
            JsonObject b = book(id);
            List<JsonObject> rows = db().where("book_shelf", s -> J.is(s, "teacher_id", teacherId) && J.is(s, "novel_id", id));
            if ("1".equals(type) && rows.isEmpty()) {
                JsonObject s = new JsonObject();
                s.add("teacher_id", user.get("id"));
                s.add("novel_id", b.get("id"));
                s.addProperty("create_time", J.now());
                db().insert("book_shelf", s);
            } else if ("0".equals(type)) {
                for (JsonObject s : rows) {
                    db().remove("book_shelf", s);
                }
            }
        }
        return Reply.done("1".equals(type) ? "加入书架成功" : "移出书架成功");
    }

    /** The ids of a comma-joined list, blanks dropped ("3,7," gives 3 and 7); none is refused. */
    private static Set<String> ids(String text) throws ApiError {
        Set<String> out = new LinkedHashSet<>();
        for (String s : text.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        if (out.isEmpty()) {
            throw ApiError.refuse("参数错误");
        }
        return out;
    }

    private JsonObject book(String id) throws ApiError {
        JsonObject b = db().byId("book_novels", id);
        if (b == null) {
            throw ApiError.refuse("书籍不存在");
        }
        return b;
    }

    private JsonObject chapter(JsonObject book, String id) throws ApiError {
        JsonObject c = db().byId("book_chapters", id);
        if (c == null || !J.is(c, "novel_id", J.str(book, "id"))) {
            throw ApiError.refuse("章节不存在");
        }
        return c;
    }

    private List<JsonObject> booksOf(String navId) {
        List<JsonObject> books = db().where("book_novels", b -> J.is(b, "nav_id", navId));
        books.sort(Comparator.comparingInt((JsonObject b) -> J.num(b, "sort")));
        return books;
    }

    private List<JsonObject> chaptersOf(String novelId) {
        List<JsonObject> list = db().where("book_chapters", c -> J.is(c, "novel_id", novelId));
        list.sort(Comparator.comparingLong((JsonObject c) -> J.lng(c, "id")));
        return list;
    }

    /** Whether the book is one of the multimedia library's (its nav is a book_mm_navs row). */
    private boolean isMultimedia(JsonObject b) {
        return db().byId("book_mm_navs", J.str(b, "nav_id")) != null;
    }

    /** The multimedia library's (mm) or the guidance books on the teacher's shelf, last added first. */
    private List<JsonObject> shelfOf(JsonObject user, boolean mm) {
        List<JsonObject> rows = db().where("book_shelf", s -> J.is(s, "teacher_id", J.str(user, "id")));
        rows.sort(Comparator.comparing((JsonObject s) -> J.str(s, "create_time")).thenComparingLong(s -> J.lng(s, "id")).reversed());
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject s : rows) {
            JsonObject b = db().byId("book_novels", J.str(s, "novel_id"));
            if (b != null && isMultimedia(b) == mm) {
                books.add(b);
            }
        }
        return books;
    }

    private JsonObject history(JsonObject user, String novelId) {
        List<JsonObject> rows = db().where("book_history", h -> J.is(h, "teacher_id", J.str(user, "id")) && J.is(h, "novel_id", novelId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds bookcase (0/1), chapter (the count) and dataList (the chapters, without text). */
    private void addShelfAndChapters(JsonObject o, JsonObject b, JsonObject user) {
        String id = J.str(b, "id");
        boolean shelved = !db().where("book_shelf", s -> J.is(s, "teacher_id", J.str(user, "id")) && J.is(s, "novel_id", id)).isEmpty();
        o.addProperty("bookcase", shelved ? 1 : 0);
        List<JsonObject> list = chaptersOf(id);
        o.addProperty("chapter", list.size());
        JsonArray chapters = new JsonArray();
        for (JsonObject c : list) {
            chapters.add(chapterForm(c, user));
        }
        o.add("dataList", chapters);
    }

    /** A chapter {id, novel_sort, novel_subtitle, bookmarks [{now_page, novel_scale, update_time}]}. */
    private JsonObject chapterForm(JsonObject c, JsonObject user) {
        JsonObject o = J.copy(c, new JsonObject(), "id", "novel_sort", "novel_subtitle");
        JsonArray marks = new JsonArray();
        for (JsonObject m : db().where("book_bookmarks", m -> J.is(m, "teacher_id", J.str(user, "id")) && J.is(m, "chapter_id", J.str(c, "id")))) {
            marks.add(J.copy(m, new JsonObject(), "now_page", "novel_scale", "update_time"));
        }
        o.add("bookmarks", marks);
        return o;
    }

    /** A book in the guidance beans' names (BookListModel, BookModel). */
    private static JsonObject guideForm(JsonObject b) {
        JsonObject o = new JsonObject();
        o.add("id", b.get("id"));
        o.addProperty("novel_title", J.str(b, "title"));
        o.addProperty("novel_keyword", J.str(b, "author"));
        o.addProperty("novel_content", J.str(b, "content"));
        o.addProperty("pic", J.str(b, "cover_image"));
        o.addProperty("content_id", J.str(b, "nav_id"));
        o.addProperty("create_time", J.str(b, "create_time"));
        return o;
    }

    /** A book of a multimedia list (MMBookGroupModel). */
    private JsonObject mmGroupForm(JsonObject b) {
        JsonObject o = J.copy(b, new JsonObject(), "id", "cover_image", "author", "title", "content", "keyword", "the_end");
        o.addProperty("chapter", String.valueOf(chaptersOf(J.str(b, "id")).size()));
        return o;
    }

    /** A book in MMBookModel's names, with the teacher's place in it (chapter_id 0 when unread). */
    private JsonObject mmForm(JsonObject b, JsonObject user) {
        JsonObject o = J.copy(b, new JsonObject(), "id", "cover_image", "the_end", "keyword", "content", "title", "author", "create_time");
        o.addProperty("chapter", chaptersOf(J.str(b, "id")).size());
        JsonObject h = history(user, J.str(b, "id"));
        o.addProperty("chapter_id", h == null ? 0 : J.lng(h, "chapter_id"));
        o.addProperty("now_page", h == null ? 0 : J.num(h, "now_page"));
        o.addProperty("novel_scale", h == null ? "0" : J.str(h, "novel_scale"));
        return o;
    }
}
