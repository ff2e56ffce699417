/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.brirevia.teacher.app.utils.PasswordUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The paths of the start (jobs.md sections 0-2, and the class and mine tabs of the main screen):
 * splash images, login, SMS codes, register, password reset, the user agreement, the update
 * check, the crash log, the push token, the system notice, the unread count, the home tab
 * (modules, banner, SOS card, online status, content feed), the class list, the class tab's
 * members and announcement, the personal centre, and file upload. Paths are DataService's @POST
 * values. The answers carry the field names of the beans the app reads them into.
 */
final class StartApi {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private final SchoolServer server;

    StartApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    private Schools schools() {
        return new Schools(server.store());
    }

    void install() {
        // section 0: shell and start
        server.route("/getAdImg", this::adImg);
        server.route("/savePhoneLog", this::phoneLog);
        server.route("/getVersion", this::version);
        server.route("/setPushCode", this::setPushCode);
        server.route("/delPushCode", this::delPushCode);
        server.route("/getNewNotice", this::newNotice);
        server.route("/getAllLeaveMessage", this::allLeaveMessage);
        // section 1: account
        server.route("/apiLogin", this::login);
        server.route("/sendVCode", this::sendCode);
        server.route("/apiRegister", this::register);
        server.route("/apiFindPwd", this::findPassword);
        server.route("/getUserPro", this::userAgreement);
        server.route("/sms", this::smsOutbox);
        // section 2: home tab
        server.route("/getModule", this::modules);
        server.route("/getIndexImg", this::banners);
        server.route("/getEmeNotice", this::emeNotice);
        server.route("/getOnlineStatus", this::onlineStatus);
        server.route("/contentPush", this::contentPush);
        server.route("/contentInfo", this::contentInfo);
        server.route("/setCollectPush", this::setCollectPush);
        server.route("/getClassList", this::classList);
        // class tab and mine tab
        server.route("/memberList", this::memberList);
        server.route("/setClassContent", this::setClassContent);
        server.route("/uploadClassImg", this::uploadClassImg);
        server.route("/personalIndex", this::mine);
        // shared
        server.route("/tool/uploadAPI.json", this::upload);
    }

    // ================================================================== section 0

    /**
     * getAdImg (SplashViewModel): ctype 0 = the guide pages of a newly installed version, 1 = the
     * start-up cover, shown only while settings.cover_on_off is 1. AdImgBaseBean: data [{img,
     * link_address}], extend {cover_on_off, cover_timeout}.
     */
    private JsonElement adImg(Request req) throws ApiError {
        int ctype = req.needInt("ctype");
        JsonObject s = db().settings();
        int coverOn = J.num(s, "cover_on_off", 1);
        JsonArray data = new JsonArray();
        if (ctype == 0 || coverOn == 1) {
            List<JsonObject> imgs = db().where("ad_imgs", a -> J.num(a, "ctype") == ctype);
            imgs.sort(Comparator.comparingInt(a -> J.num(a, "sort")));
            for (JsonObject a : imgs) {
                data.add(J.copy(a, new JsonObject(), "id", "img", "link_address"));
            }
        }
        JsonObject extend = new JsonObject();
        extend.addProperty("cover_on_off", coverOn);
        extend.addProperty("cover_timeout", J.num(s, "cover_timeout", 3));
        return Reply.ok(data, extend);
    }

    /** updateELog (CustomException.uploadELog): multipart json_data + the log file; kept in phone_logs. */
    private JsonElement phoneLog(Request req) throws ApiError {
        String json = req.need("json_data");
        JsonObject row = new JsonObject();
        try {
            row.add("json_data", JsonParser.parseString(json));
        } catch (RuntimeException e) {
            row.addProperty("json_data", json);
        }
        Request.Upload file = req.upload("file");
        if (file != null) {
            row.addProperty("file", server.fileUrl(save(file)));
        }
        JsonObject user = req.userOrNull();
        if (user != null) {
            row.addProperty("teacher_id", J.str(user, "id"));
        }
        row.addProperty("create_time", J.now());
        db().insert("phone_logs", row);
        return Reply.done("上传成功");
    }

    /**
     * The update check (CheckVersion, BuildConfig.SERVER_URL + "getVersion"): settings.version as
     * {version_code, version_name, url, content}. CheckVersion reads "status" 1; "code" is there too.
     */
    private JsonElement version(Request req) {
        JsonObject o = Reply.ok(J.obj(db().settings(), "version").deepCopy(), "success");
        o.addProperty("status", 1);
        o.addProperty("message", "success");
        return o;
    }

    /** uploadPushToken (MainViewModel): keeps push_node on the teacher. */
    private JsonElement setPushCode(Request req) throws ApiError {
        JsonObject user = req.user();
        user.addProperty("push_node", req.need("push_node"));
        return Reply.done("设置成功");
    }

    /** removePushToken (logout): forgets the teacher's push_node. */
    private JsonElement delPushCode(Request req) throws ApiError {
        req.user().remove("push_node");
        return Reply.done("解绑成功");
    }

    /**
     * getNewNotice (MainViewModel, NoticesDialog): the newest system notice for the user_type that
     * has not expired (due_time). NoticesBean; is_show is 1 only the first time a teacher gets it.
     */
    private JsonElement newNotice(Request req) throws ApiError {
        JsonObject user = req.user();
        String userType = req.opt("user_type", null);
        String now = J.now();
        List<JsonObject> live = db().where("system_notices", n ->
                (userType == null || J.str(n, "user_type").isEmpty() || J.is(n, "user_type", userType))
                        && (J.str(n, "due_time").isEmpty() || J.str(n, "due_time").compareTo(now) >= 0));
        if (live.isEmpty()) {
            return Reply.ok(null);
        }
        live.sort(Comparator.comparing((JsonObject n) -> J.str(n, "create_time")).reversed());
        JsonObject n = live.get(0);
        JsonArray seen = J.arr(n, "seen_by");
        String me = J.str(user, "id");
        int show = J.has(seen, me) ? 0 : J.num(n, "is_show");
        if (show == 1) {
            seen.add(me);
        }
        JsonObject data = J.copy(n, new JsonObject(), "title", "content", "create_time", "due_time", "waiting_time");
        data.addProperty("id", J.str(n, "id"));
        data.addProperty("is_show", show);
        return Reply.ok(data);
    }

    /** getAllLeaveMessage (MainViewModel): the class tab's badge, {num} = the teacher's unread messages. */
    private JsonElement allLeaveMessage(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject data = new JsonObject();
        data.addProperty("num", schools().unreadMessages(user).size());
        return Reply.ok(data);
    }

    // ================================================================== section 1

    /**
     * login (LoginViewModel): mobile and pwd (PasswordUtils.encryptPwd of the password), optional
     * push_node. LoginBean: {id, token, school_id, username ...}.
     */
    private JsonElement login(Request req) throws ApiError {
        String mobile = req.need("mobile");
        String pwd = req.need("pwd");
        JsonObject t = db().find("teachers", "mobile", mobile);
        if (t == null) {
            throw ApiError.refuse("该账号不存在");
        }
        if (!J.str(t, "pwd").equalsIgnoreCase(pwd)) {
            throw ApiError.refuse("密码错误");
        }
        if (J.num(t, "frozen") == 1) {
            throw new ApiError(Reply.ACCOUNT_FROZEN, "账号被冻结");
        }
        String push = req.opt("push_node", null);
        if (push != null && !J.str(t, "push_node").isEmpty() && !J.is(t, "push_node", push)) {
            // A login on another device ends the sessions of the device logged in before.
            db().replaceTokens(t);
        }
        if (push != null) {
            t.addProperty("push_node", push);
        }
        t.addProperty("login_time", J.now());
        t.addProperty("login_num", J.num(t, "login_num") + 1);
        String token = db().issueToken(t);
        JsonObject data = new JsonObject();
        data.add("id", J.idValue(J.str(t, "id")));
        data.addProperty("token", token);
        data.addProperty("school_id", J.str(t, "school_id"));
        data.addProperty("username", J.str(t, "nickname"));
        data.addProperty("nickname", J.str(t, "nickname"));
        data.addProperty("mobile", mobile);
        data.addProperty("avatar", J.str(t, "avatar"));
        data.addProperty("user_type", 2);
        return Reply.ok(data, "登录成功");
    }

    /**
     * getCode/getcode1/getcode2 (sendVCode): vcode_type 1 register (number must be new), 2 reset
     * password (number must be registered), 3 change phone (number must be free). The code goes to
     * the SMS outbox (GET /sms?mobile=..., SchoolServer.lastSmsCode).
     */
    private JsonElement sendCode(Request req) throws ApiError {
        String mobile = checkMobile(req.need("mobile"));
        String type = req.need("vcode_type");
        boolean known = db().find("teachers", "mobile", mobile) != null;
        if ((type.equals("1") || type.equals("3")) && known) {
            throw ApiError.refuse(type.equals("1") ? "该手机号已注册" : "该手机号已被使用");
        }
        if (type.equals("2") && !known) {
            throw ApiError.refuse("该手机号未注册");
        }
        Store.SmsCode c = db().sendSms(mobile, type);
        if (Boolean.getBoolean("school.server.log")) {
            System.out.println("[school-server] SMS to " + mobile + ": " + c.code);
        }
        return Reply.done("验证码已发送");
    }

    /** The SMS outbox: the last code sent to ?mobile= (what the phone would show). */
    private JsonElement smsOutbox(Request req) throws ApiError {
        String mobile = req.need("mobile");
        Store.SmsCode c = db().lastSms(mobile);
        if (c == null) {
            throw ApiError.refuse("没有发给该手机号的验证码");
        }
        JsonObject data = new JsonObject();
        data.addProperty("mobile", c.mobile);
        data.addProperty("vcode_type", c.type);
        data.addProperty("code", c.code);
        return Reply.ok(data);
    }

    /** register (RegisterViewModel): mobile, pwd (encrypted as at login), vcode of type 1. */
    private JsonElement register(Request req) throws ApiError {
        String mobile = checkMobile(req.need("mobile"));
        String pwd = req.need("pwd");
        String vcode = req.need("vcode");
        if (db().find("teachers", "mobile", mobile) != null) {
            throw ApiError.refuse("该手机号已注册");
        }
        db().useSms(mobile, "1", vcode);
        JsonObject t = new JsonObject();
        t.addProperty("mobile", mobile);
        t.addProperty("pwd", pwd.toLowerCase());
        t.addProperty("nickname", "教师" + mobile.substring(mobile.length() - 4));
        t.addProperty("avatar", "");
        t.addProperty("sex", 0);
        t.addProperty("school_id", req.opt("school_id", ""));
        t.addProperty("frozen", 0);
        t.addProperty("register_time", J.now());
        db().insert("teachers", t);
        JsonObject data = new JsonObject();
        data.add("id", J.idValue(J.str(t, "id")));
        data.addProperty("mobile", mobile);
        return Reply.ok(data, "注册成功");
    }

    /**
     * modifyPassWord/forgetPassword (apiFindPwd, ModifyPassWordViewModel): mobile, vcode of type 2
     * and the new password. The app sends this password as typed; the store keeps it in the form
     * login sends (PasswordUtils.encryptPwd).
     */
    private JsonElement findPassword(Request req) throws ApiError {
        String mobile = req.need("mobile");
        String vcode = req.need("vcode");
        String pwd = req.need("pwd");
        JsonObject t = db().find("teachers", "mobile", mobile);
        if (t == null) {
            throw ApiError.refuse("该手机号未注册");
        }
        if (pwd.length() < 6) {
            throw ApiError.refuse("密码长度不能少于6位");
        }
        db().useSms(mobile, "2", vcode);
        t.addProperty("pwd", PasswordUtils.encryptPwd(pwd));
        return Reply.done("密码修改成功");
    }

    /** getUserAgreement (getUserPro, no fields): UserAgreementBean {id, name, value}. */
    private JsonElement userAgreement(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("id", 1);
        data.addProperty("name", "用户协议");
        data.addProperty("value", J.str(db().settings(), "user_agreement"));
        return Reply.ok(data);
    }

    private static String checkMobile(String mobile) throws ApiError {
        if (!MOBILE.matcher(mobile).matches()) {
            throw ApiError.refuse("请输入正确的手机号");
        }
        return mobile;
    }

    // ================================================================== section 2

    /**
     * getModule (MainFragment's grid): the modules of the teacher's school by "sort".
     * HomeTypeBaseBean: data [HomeTypeBean {api_name, btn_status, error_msg, more, msg {num, read},
     * name, pic, status, one_pic, bg_pic}], extend {ioscount} = the sum of the red-dot counts.
     */
    private JsonElement modules(Request req) throws ApiError {
        JsonObject user = req.user();
        String school = J.str(user, "school_id");
        List<JsonObject> mods = db().where("modules", m -> J.str(m, "school_id").isEmpty() || J.is(m, "school_id", school));
        mods.sort(Comparator.comparingInt(m -> J.num(m, "sort")));
        JsonArray data = new JsonArray();
        int total = 0;
        for (JsonObject m : mods) {
            int count = moduleCount(user, J.num(m, "api_name"));
            total += count;
            JsonObject o = new JsonObject();
            o.addProperty("id", J.num(m, "id"));
            o.addProperty("api_name", J.num(m, "api_name"));
            o.addProperty("name", J.str(m, "name"));
            o.addProperty("pic", J.str(m, "pic"));
            o.addProperty("one_pic", J.str(m, "one_pic"));
            o.addProperty("bg_pic", J.str(m, "bg_pic"));
            o.addProperty("status", J.num(m, "status", 1));
            o.addProperty("btn_status", J.num(m, "btn_status", 1));
            o.addProperty("error_msg", J.str(m, "error_msg"));
            o.addProperty("more", false);
            JsonObject msg = new JsonObject();
            msg.addProperty("num", String.valueOf(count));
            msg.addProperty("read", count > 0 ? "1" : "");
            o.add("msg", msg);
            data.add(o);
        }
        JsonObject extend = new JsonObject();
        extend.addProperty("ioscount", total);
        return Reply.ok(data, extend);
    }

    /**
     * The red-dot count of a module for the teacher: the rows its screen shows as unread or still to
     * handle, counted by that screen's own Api.
     */
    private int moduleCount(JsonObject user, int apiName) {
        switch (apiName) {
            case 1:
                return new LeaveApi(server).toApprove(user);
            case 3:
                return new NotifyApi(server).unread(user);
            case 4:
                return new HomeworkApi(server).toHandle(user);
            case 8:
                return new SchoolApi(server).unread(user, "activities");
            case 9:
                return new SchoolApi(server).unread(user, "lost_found");
            case 12:
                return new GuidanceApi(server).unread(user);
            case 15:
                return new LeaveApi(server).newResults(user);
            default:
                return 0;
        }
    }

    /** carouselList (" getIndexImg"): the banners of the teacher's school, CarouselBean {pic, link_address}. */
    private JsonElement banners(Request req) throws ApiError {
        JsonObject user = req.user();
        String school = J.str(user, "school_id");
        List<JsonObject> rows = db().where("banners", b -> J.str(b, "school_id").isEmpty() || J.is(b, "school_id", school));
        rows.sort(Comparator.comparingInt(b -> J.num(b, "sort")));
        JsonArray data = new JsonArray();
        for (JsonObject b : rows) {
            data.add(J.copy(b, new JsonObject(), "id", "pic", "link_address"));
        }
        return Reply.ok(data);
    }

    /**
     * getEmeNotice (the SOS card): the newest emergency notice of the teacher's school,
     * {id, title, desc, keyword, content, create_time, read}, extend {is_show} = schools.sos_show.
     * No notice: data null.
     */
    private JsonElement emeNotice(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject school = db().school(J.str(user, "school_id"));
        List<JsonObject> rows = db().where("eme_notices", n -> J.is(n, "school_id", J.str(user, "school_id")));
        rows.sort(Comparator.comparing((JsonObject n) -> J.str(n, "create_time")).reversed());
        JsonObject extend = new JsonObject();
        extend.addProperty("is_show", J.num(school, "sos_show"));
        if (rows.isEmpty()) {
            return Reply.ok(null, extend);
        }
        JsonObject n = rows.get(0);
        JsonObject data = J.copy(n, new JsonObject(), "id", "title", "desc", "keyword", "content", "create_time");
        data.addProperty("read", J.has(J.arr(n, "read_by"), J.str(user, "id")) ? 1 : 0);
        return Reply.ok(data, extend);
    }

    /** getOnlineStatus ("more services" block): OnlineStatusBean {is_show} = schools.more_services. */
    private JsonElement onlineStatus(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject data = new JsonObject();
        data.addProperty("is_show", J.num(db().school(J.str(user, "school_id")), "more_services"));
        return Reply.ok(data);
    }

    /**
     * contentPush (the home feed): pushed contents, newest first, paged ("page"), optionally of one
     * p_type (0/1 article, 2 audio) or matching "keyword". HomeContentPushBean list,
     * extend {is_show} = schools.push_show.
     */
    private JsonElement contentPush(Request req) throws ApiError {
        JsonObject user = req.user();
        String school = J.str(user, "school_id");
        String type = req.opt("p_type", null);
        String keyword = req.opt("keyword", null);
        List<JsonObject> rows = db().where("contents", c ->
                (J.str(c, "school_id").isEmpty() || J.is(c, "school_id", school))
                        && (type == null || J.is(c, "p_type", type))
                        && (keyword == null || J.str(c, "title").contains(keyword) || J.str(c, "keyword").contains(keyword)));
        rows.sort(Comparator.comparing((JsonObject c) -> J.str(c, "create_time")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject c) -> J.lng(c, "id")).reversed()));
        JsonArray data = new JsonArray();
        for (JsonObject c : Schools.page(rows, req)) {
            JsonObject o = J.copy(c, new JsonObject(), "id", "p_type", "title", "desc", "keyword", "pic",
                    "audio_url", "audio_cover", "video_url", "video_cover", "create_time");
            o.addProperty("is_open", J.num(c, "is_open", 1));
            data.add(o);
        }
        JsonObject extend = new JsonObject();
        extend.addProperty("is_show", J.num(db().school(school), "push_show", 1));
        return Reply.ok(data, extend);
    }

    /**
     * contentInfo (a pushed item: article detail, or the audio list MainFragment plays): field "id".
     * HomeContentInfoBean {id, title, desc, content, pic, create_time, audio_url, video_url, share,
     * is_collect, audio_list [AXAudioModel]}.
     */
    JsonElement contentInfo(Request req) throws ApiError {
        JsonObject user = req.user();
        String id = req.opt("id", req.opt("content_id", null));
        if (id == null) {
            throw ApiError.missing("id");
        }
        JsonObject c = db().byId("contents", id);
        if (c == null) {
            throw ApiError.refuse("内容不存在或已删除");
        }
        String me = J.str(user, "id");
        JsonObject data = J.copy(c, new JsonObject(), "id", "p_type", "title", "desc", "keyword", "content", "pic",
                "create_time", "audio_url", "video_url", "share");
        data.addProperty("is_collect", J.has(J.arr(c, "collected_by"), me) ? 1 : 0);
        JsonArray audios = new JsonArray();
        for (JsonElement e : J.arr(c, "audio_list")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("album_id", J.str(c, "id"));
            a.addProperty("is_collect", J.has(J.arr(a, "collected_by"), me) ? 1 : 0);
            a.remove("collected_by");
            audios.add(a);
        }
        data.add("audio_list", audios);
        return Reply.ok(data);
    }

    /** setCollectPush (MainPushContentDetailActivity): id, is_collect 1 collects the item, 0 uncollects it. */
    private JsonElement setCollectPush(Request req) throws ApiError {
        JsonObject user = req.user();
        String id = req.need("id");
        JsonObject c = db().byId("contents", id);
        if (c == null) {
            throw ApiError.refuse("内容不存在或已删除");
        }
        String me = J.str(user, "id");
        boolean collect = req.needInt("is_collect") == 1;
        JsonArray by = new JsonArray();
        for (JsonElement e : J.arr(c, "collected_by")) {
            if (!e.getAsString().equals(me)) {
                by.add(e);
            }
        }
        if (collect) {
            by.add(me);
        }
        c.add("collected_by", by);
        return Reply.done(collect ? "收藏成功" : "取消收藏成功");
    }

    /**
     * getClassList (also classList, getChatGroupList): the teacher's classes by grade, those the
     * teacher may use for "type" (1 approve, 2 notice, 3 message, 4 attendance; none: all).
     * AttendanceClassListBean {id, class_name, short, class_pic, grade_name, grade_id, group_id,
     * is_h, disturb, red_point}.
     */
    private JsonElement classList(Request req) throws ApiError {
        JsonObject user = req.user();
        int type = req.optInt("type", 0);
        String right = type == 1 ? "approve" : type == 2 ? "notice" : type == 3 ? "message" : type == 4 ? "attendance" : null;
        Schools s = schools();
        JsonArray data = new JsonArray();
        for (JsonObject c : s.classesOf(user)) {
            JsonObject tc = db().teaching(user, J.str(c, "id"));
            if (right != null && !J.has(J.arr(tc, "rights"), right)) {
                continue;
            }
            data.add(classItem(s, user, c, tc));
        }
        return Reply.ok(data);
    }

    private JsonObject classItem(Schools s, JsonObject user, JsonObject c, JsonObject tc) {
        JsonObject o = new JsonObject();
        o.add("id", J.idValue(J.str(c, "id")));
        o.addProperty("class_name", J.str(c, "class_name"));
        o.addProperty("short", J.str(c, "short"));
        o.addProperty("class_pic", J.str(c, "class_pic"));
        o.addProperty("grade_name", s.gradeName(c));
        o.addProperty("grade_id", J.str(c, "grade_id"));
        o.addProperty("group_id", J.str(c, "group_id"));
        o.addProperty("is_h", J.num(tc, "is_h"));
        o.addProperty("disturb", J.num(tc, "disturb"));
        o.addProperty("red_point", s.unreadInClass(user, J.str(c, "id")));
        return o;
    }

    // ================================================================== class tab, mine tab

    /**
     * getMemberList (ClassPagerFragmentViewModel): class_id, type 1 students / 2 (or 0) parents, optional
     * username (a name to search). MemberBaseBean: data [MemberBean {id, nickname, avatar,
     * class_name, grade_name, number, read_all, remark, user_type: 2 teacher, 3 parent, 4 student}],
     * extend {msg_group {id, number, avatar, nickname, update_time, message_anno, read_all,
     * isupd_teacher}, is_teacher_list}.
     */
    private JsonElement memberList(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("class_id");
        Schools s = schools();
        JsonObject tc = s.mustTeach(user, classId);
        JsonObject c = s.classRow(classId);
        int type = req.optInt("type", 1);
        String name = req.opt("username", null);
        String className = J.str(c, "class_name");
        String gradeName = s.gradeName(c);

        List<JsonObject> members = new ArrayList<>();
        for (JsonObject t : s.teachersOfClass(classId)) {
            members.add(member(s, user, t, 2, className, gradeName, J.str(t, "mobile")));
        }
        // Parents: type 2 (the class tab), or 0 (GroupsActivity, whose students are 1).
        if (type == 2 || type == 0) {
            for (JsonObject p : s.parentsOfClass(classId)) {
                members.add(member(s, user, p, 3, className, gradeName, J.str(p, "mobile")));
            }
        } else {
            for (JsonObject st : s.studentsOfClass(classId)) {
                members.add(member(s, user, st, 4, className, gradeName, J.str(st, "s_number")));
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject m : members) {
            if (name == null || J.str(m, "nickname").contains(name) || J.str(m, "remark").contains(name)) {
                data.add(m);
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", J.str(c, "id"));
        group.addProperty("number", J.str(c, "number"));
        group.addProperty("avatar", J.str(c, "class_pic"));
        group.addProperty("nickname", className);
        group.addProperty("update_time", J.lng(c, "update_time"));
        group.addProperty("message_anno", J.str(c, "message_anno"));
        group.addProperty("read_all", s.unreadInGroup(user, classId));
        group.addProperty("isupd_teacher", J.num(tc, "is_h"));
        JsonObject extend = new JsonObject();
        extend.add("msg_group", group);
        extend.addProperty("is_teacher_list", 0);
        return Reply.ok(data, extend);
    }

    private JsonObject member(Schools s, JsonObject user, JsonObject person, int userType,
                              String className, String gradeName, String number) {
        String id = J.str(person, "id");
        JsonObject m = new JsonObject();
        m.add("id", J.idValue(id));
        m.addProperty("nickname", J.str(person, "nickname"));
        m.addProperty("avatar", J.str(person, "avatar"));
        m.addProperty("class_name", className);
        m.addProperty("grade_name", gradeName);
        m.addProperty("number", number);
        m.addProperty("read_all", s.unreadFrom(user, id));
        m.addProperty("remark", s.remark(user, id));
        m.addProperty("user_type", userType);
        return m;
    }

    /**
     * setClassContent (the class announcement): class_id, message_anno; only the head teacher
     * (is_h, shown to the app as isupd_teacher). SetClassContentBean {update_time, message_anno}.
     */
    private JsonElement setClassContent(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("class_id");
        Schools s = schools();
        JsonObject tc = s.mustTeach(user, classId);
        if (J.num(tc, "is_h") != 1) {
            throw ApiError.refuse("只有班主任可以修改班级公告");
        }
        JsonObject c = s.classRow(classId);
        c.addProperty("message_anno", req.opt("message_anno", ""));
        c.addProperty("update_time", J.nowSeconds());
        c.addProperty("anno_teacher_id", J.str(user, "id"));
        JsonObject data = new JsonObject();
        data.addProperty("class_id", classId);
        data.addProperty("message_anno", J.str(c, "message_anno"));
        data.addProperty("update_time", J.lng(c, "update_time"));
        return Reply.ok(data, "保存成功");
    }

    /** uploadClassImg (the class group's picture): multipart img file + class_id; head teacher only. */
    private JsonElement uploadClassImg(Request req) throws ApiError {
        JsonObject user = req.user();
        String classId = req.need("class_id");
        Schools s = schools();
        JsonObject tc = s.mustTeach(user, classId);
        if (J.num(tc, "is_h") != 1) {
            throw ApiError.refuse("只有班主任可以修改班级头像");
        }
        Request.Upload img = req.upload("img");
        if (img == null || img.data.length == 0) {
            throw ApiError.refuse("请选择图片");
        }
        String url = server.fileUrl(save(img));
        s.classRow(classId).addProperty("class_pic", url);
        JsonObject data = new JsonObject();
        data.addProperty("class_pic", url);
        return Reply.ok(data, "上传成功");
    }

    /**
     * getMine (personalIndex, the personal centre; MineBean is missing, so the teacher's own
     * fields): {id, nickname, avatar, mobile, sex, school_id, school_name, campus_name, subject,
     * class_count, classes [{id, class_name}], is_push}.
     */
    private JsonElement mine(Request req) throws ApiError {
        JsonObject user = req.user();
        Schools s = schools();
        JsonObject data = new JsonObject();
        data.add("id", J.idValue(J.str(user, "id")));
        J.copy(user, data, "nickname", "avatar", "mobile", "sex", "subject");
        data.addProperty("school_id", J.str(user, "school_id"));
        data.addProperty("school_name", J.str(db().school(J.str(user, "school_id")), "name"));
        data.addProperty("campus_name", J.str(db().byId("campuses", J.str(user, "campus_id")), "name"));
        JsonArray classes = new JsonArray();
        for (JsonObject c : s.classesOf(user)) {
            JsonObject o = new JsonObject();
            o.add("id", J.idValue(J.str(c, "id")));
            o.addProperty("class_name", J.str(c, "class_name"));
            o.addProperty("grade_name", s.gradeName(c));
            classes.add(o);
        }
        data.addProperty("class_count", classes.size());
        data.add("classes", classes);
        data.addProperty("is_push", J.num(user, "is_push", 1));
        return Reply.ok(data);
    }

    // ================================================================== shared

    /** upload (tool/uploadAPI.json, Api.uploadPicture): the "file" part; data is its URL. No token is sent. */
    private JsonElement upload(Request req) throws ApiError {
        Request.Upload file = req.upload("file");
        if (file == null || file.data.length == 0) {
            throw ApiError.refuse("请选择要上传的文件");
        }
        return Reply.ok(new JsonPrimitive(server.fileUrl(save(file))), "上传成功");
    }

    private String save(Request.Upload file) throws ApiError {
        try {
            return db().saveUpload(file);
        } catch (IOException e) {
            throw new ApiError(500, "文件保存失败");
        }
    }
}
