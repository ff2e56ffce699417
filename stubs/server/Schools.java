/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lookups over the school's tables that several areas share: classes and grades, who teaches
 * what, students and parents of a class, unread messages, paging.
 * <p>
 * Tables (see seed.json): schools, campuses, grades, classes, teachers, teacher_classes
 * (teacher_id, class_id, is_h = head teacher, subject, rights: "approve"/"notice"/"message"/
 * "attendance", disturb), students (class_id, position_num = watch IMEI), parents (student_ids),
 * messages (class_id, from_id, to_id: a person, or 0 for the class group; read_by: ids), remarks
 * (owner_id, target_id, remark).
 */
public final class Schools {
    private final Store db;

    public Schools(Store db) {
        this.db = db;
    }

    // ------------------------------------------------------------------ classes

    public JsonObject classRow(Object classId) {
        return db.byId("classes", classId);
    }

    public JsonObject grade(JsonObject cls) {
        return db.byId("grades", J.str(cls, "grade_id"));
    }

    public String gradeName(JsonObject cls) {
        return J.str(grade(cls), "name");
    }

    /** The classes the teacher teaches, by grade order then class id. */
    public List<JsonObject> classesOf(JsonObject teacher) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tc : db.teachingOf(teacher)) {
            JsonObject c = classRow(J.str(tc, "class_id"));
            if (c != null) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject c) -> J.num(grade(c), "sort"))
                .thenComparingLong(c -> J.lng(c, "id")));
        return out;
    }

    public Set<String> classIdsOf(JsonObject teacher) {
        Set<String> ids = new HashSet<>();
        for (JsonObject tc : db.teachingOf(teacher)) {
            ids.add(J.str(tc, "class_id"));
        }
        return ids;
    }

    /** The teacher's link to the class; refused when the teacher doesn't teach it. */
    public JsonObject mustTeach(JsonObject teacher, String classId) throws ApiError {
        if (classRow(classId) == null) {
            throw ApiError.refuse("班级不存在");
        }
        JsonObject tc = db.teaching(teacher, classId);
        if (tc == null) {
            throw ApiError.refuse("您不是该班级的老师");
        }
        return tc;
    }

    public List<JsonObject> teachersOfClass(Object classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tc : db.where("teacher_classes", r -> J.is(r, "class_id", classId))) {
            JsonObject t = db.teacher(J.str(tc, "teacher_id"));
            if (t != null) {
                out.add(t);
            }
        }
        return out;
    }

    public List<JsonObject> studentsOfClass(Object classId) {
        return db.where("students", s -> J.is(s, "class_id", classId));
    }

    /** Parents with at least one child in the class. */
    public List<JsonObject> parentsOfClass(Object classId) {
        Set<String> kids = new HashSet<>();
        for (JsonObject s : studentsOfClass(classId)) {
            kids.add(J.str(s, "id"));
        }
        return db.where("parents", p -> {
            for (com.google.gson.JsonElement id : J.arr(p, "student_ids")) {
                if (kids.contains(id.getAsString())) {
                    return true;
                }
            }
            return false;
        });
    }

    public List<JsonObject> parentsOfStudent(Object studentId) {
        return db.where("parents", p -> J.has(J.arr(p, "student_ids"), studentId));
    }

    // ------------------------------------------------------------------ messages

    /** Whether the message is one the teacher has still to read. */
    public boolean unreadBy(JsonObject msg, JsonObject teacher, Set<String> classIds) {
        String me = J.str(teacher, "id");
        if (J.is(msg, "from_id", me) || J.has(J.arr(msg, "read_by"), me)) {
            return false;
        }
        String to = J.str(msg, "to_id");
        if (to.equals(me)) {
            return true;
        }
        return (to.isEmpty() || to.equals("0")) && classIds.contains(J.str(msg, "class_id"));
    }

    /** The teacher's unread messages: sent to the teacher, or to a group of one of the teacher's classes. */
    public List<JsonObject> unreadMessages(JsonObject teacher) {
        Set<String> classIds = classIdsOf(teacher);
        return db.where("messages", m -> unreadBy(m, teacher, classIds));
    }

    /** Unread group messages of the class. */
    public int unreadInGroup(JsonObject teacher, Object classId) {
        int n = 0;
        for (JsonObject m : unreadMessages(teacher)) {
            String to = J.str(m, "to_id");
            if ((to.isEmpty() || to.equals("0")) && J.is(m, "class_id", classId)) {
                n++;
            }
        }
        return n;
    }

    /** Unread messages of the class: its group and those sent to the teacher from it. */
    public int unreadInClass(JsonObject teacher, Object classId) {
        int n = 0;
        for (JsonObject m : unreadMessages(teacher)) {
            if (J.is(m, "class_id", classId)) {
                n++;
            }
        }
        return n;
    }

    /** Unread messages the person sent to the teacher. */
    public int unreadFrom(JsonObject teacher, Object personId) {
        int n = 0;
        for (JsonObject m : unreadMessages(teacher)) {
            if (J.is(m, "from_id", personId) && J.is(m, "to_id", J.str(teacher, "id"))) {
                n++;
            }
        }
        return n;
    }

    /** The teacher's remark (alias) for the person, or "". */
    public String remark(JsonObject teacher, Object personId) {
        for (JsonObject r : db.where("remarks", r -> J.is(r, "owner_id", J.str(teacher, "id")))) {
            if (J.is(r, "target_id", personId)) {
                return J.str(r, "remark");
            }
        }
        return "";
    }

    // ------------------------------------------------------------------ paging

    /**
     * One page of the list: "page" counts from 1 (default 1); the size is "pagesize" (or
     * "page_size", "limit", "rows", "size"; default 10). A page past the end is empty.
     */
    public static <T> List<T> page(List<T> all, Request req) throws ApiError {
        int page = Math.max(1, req.optInt("page", 1));
        int size = 10;
        for (String k : new String[]{"pagesize", "page_size", "pageSize", "limit", "rows", "size"}) {
            if (req.opt(k, null) != null) {
                size = Math.max(1, req.optInt(k, 10));
                break;
            }
        }
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The rows as a JSON array. */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }
}
