/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The paths of the profile and settings (jobs.md section 3): my profile and its edit, the avatar,
 * the push switch, changing the bound phone number, and feedback with its replies. The personal
 * centre summary (personalIndex), SMS codes, the password change and the push token are StartApi's.
 */
final class ProfileApi {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private final SchoolServer server;

    ProfileApi(SchoolServer server) {
        this.server = server;
    }

    private Store db() {
        return server.store();
    }

    void install() {
        server.route("/personalInfo", this::myInfor);
        server.route("/updateUserInfo", this::updateMyInfor);
        server.route("/updateAvatar", this::avatar);
        server.route("/setPush", this::setPush);
        server.route("/modifyPhone", this::modifyPhone);
        server.route("/feedback", this::feedback);
        server.route("/getReturnReceiptList", this::feedbackList);
        server.route("/getReturnReceiptInfo", this::feedbackRead);
    }

    /**
     * getMyInfor (personalInfo, MyInforViewModel): MyInforBean, data {nickname, sex, avatar, mobile,
     * school_name, s_number, equip_num, position, is_headmaster}, extend [MyInforClassBean {c_id,
     * s_id, class_name, grade_name, is_headmaster, sb_id, sub_name [..]}], one per class taught.
     */
    private JsonElement myInfor(Request req) throws ApiError {
        JsonObject user = req.user();
        Schools s = new Schools(db());
        JsonArray classes = new JsonArray();
        int head = 0;
        for (JsonObject tc : db().teachingOf(user)) {
            JsonObject c = s.classRow(J.str(tc, "class_id"));
            if (c == null) {
                continue;
            }
            int isH = J.num(tc, "is_h");
            head |= isH;
            JsonObject o = new JsonObject();
            o.addProperty("c_id", J.num(c, "id"));
            o.addProperty("s_id", J.num(c, "school_id"));
            o.addProperty("class_name", J.str(c, "class_name"));
            o.addProperty("grade_name", s.gradeName(c));
            o.addProperty("is_headmaster", isH);
            o.addProperty("sb_id", J.str(tc, "subject"));
            JsonArray subs = new JsonArray();
            if (!J.str(tc, "subject").isEmpty()) {
                subs.add(J.str(tc, "subject"));
            }
            o.add("sub_name", subs);
            classes.add(o);
        }
        JsonObject data = new JsonObject();
        J.copy(user, data, "nickname", "avatar", "mobile");
        data.addProperty("sex", J.num(user, "sex"));
        data.addProperty("school_name", J.str(db().school(J.str(user, "school_id")), "name"));
        data.addProperty("s_number", J.str(user, "id"));
        data.addProperty("equip_num", J.str(user, "equip_num"));
        data.addProperty("position", head == 1 ? "班主任" : J.str(user, "subject") + "老师");
        data.addProperty("is_headmaster", head);
        JsonObject o = Reply.ok(data);
        o.add("extend", classes);
        return o;
    }

    /** myInfor (updateUserInfo): nickname and sex (1 男, 0 女). */
    private JsonElement updateMyInfor(Request req) throws ApiError {
        JsonObject user = req.user();
        String name = req.need("nickname").trim();
        if (name.isEmpty()) {
            throw ApiError.refuse("昵称不能为空");
        }
        user.addProperty("nickname", name);
        user.addProperty("sex", req.optInt("sex", J.num(user, "sex")));
        return Reply.done("修改成功");
    }

    /** myHeadImage (updateAvatar): multipart "avatar" file, token, mid; the teacher's avatar becomes its URL. */
    private JsonElement avatar(Request req) throws ApiError {
        JsonObject user = req.user();
        Request.Upload img = req.upload("avatar");
        if (img == null || img.data.length == 0) {
            throw ApiError.refuse("请选择图片");
        }
        String url;
        try {
            url = server.fileUrl(db().saveUpload(img));
        } catch (IOException e) {
            throw new ApiError(500, "文件保存失败");
        }
        user.addProperty("avatar", url);
        JsonObject data = new JsonObject();
        data.addProperty("avatar", url);
        return Reply.ok(data, "上传成功");
    }

    /** setPush (SettingViewModel.updatePush): is_push 1 receive, 0 don't. */
    private JsonElement setPush(Request req) throws ApiError {
        JsonObject user = req.user();
        int push = req.needInt("is_push");
        if (push != 0 && push != 1) {
            throw ApiError.refuse("参数错误");
        }
        user.addProperty("is_push", push);
        return Reply.done(push == 1 ? "已开启" : "已关闭");
    }

    /** modifyPhone (ModifyPhoneNumViewModel): the new mobile and its code of vcode_type 3. */
    private JsonElement modifyPhone(Request req) throws ApiError {
        JsonObject user = req.user();
        String mobile = req.need("mobile");
        String vcode = req.need("vcode");
        if (!MOBILE.matcher(mobile).matches()) {
            throw ApiError.refuse("请输入正确的手机号");
        }
        if (db().find("teachers", "mobile", mobile) != null) {
            throw ApiError.refuse("该手机号已被使用");
        }
        db().useSms(mobile, "3", vcode);
        user.addProperty("mobile", mobile);
        return Reply.done("手机号修改成功");
    }

    /** getfeedback (feedback): content; kept in feedbacks as the teacher's own message (type 2). */
    private JsonElement feedback(Request req) throws ApiError {
        JsonObject user = req.user();
        String content = req.need("content").trim();
        if (content.isEmpty()) {
            throw ApiError.refuse("请填写您的宝贵意见");
        }
        JsonObject row = new JsonObject();
        row.addProperty("u_id", J.num(user, "id"));
        row.addProperty("type", 2);
        row.addProperty("title", content.length() > 20 ? content.substring(0, 20) : content);
        row.addProperty("content", content);
        row.addProperty("create_time", J.nowSeconds());
        row.addProperty("update_time", J.nowSeconds());
        row.addProperty("is_read", 1);
        db().insert("feedbacks", row);
        return Reply.done("感谢您的宝贵意见");
    }

    /**
     * getReturnReceiptList: the teacher's feedback and the school's replies (type 1), oldest first,
     * as FeedbackListBean; reading the list marks the replies read.
     */
    private JsonElement feedbackList(Request req) throws ApiError {
        JsonObject user = req.user();
        List<JsonObject> mine = mine(user);
        mine.sort(Comparator.comparingLong((JsonObject f) -> J.lng(f, "create_time")).thenComparingLong(f -> J.lng(f, "id")));
        JsonArray data = new JsonArray();
        for (JsonObject f : mine) {
            data.add(J.copy(f, new JsonObject(), "id", "type", "title", "content", "u_id", "create_time",
                    "update_time", "is_read", "deal_status", "is_send", "feed_id"));
            f.addProperty("is_read", 1);
        }
        return Reply.ok(data);
    }

    /** getReturnReceiptInfo: ReturnReceiptBean {is_app_read}: 1 when no reply is unread. */
    private JsonElement feedbackRead(Request req) throws ApiError {
        JsonObject user = req.user();
        boolean unread = mine(user).stream().anyMatch(f -> J.num(f, "type") == 1 && J.num(f, "is_read") == 0);
        JsonObject data = new JsonObject();
        data.addProperty("is_app_read", unread ? 0 : 1);
        return Reply.ok(data);
    }

    private List<JsonObject> mine(JsonObject user) {
        return db().where("feedbacks", f -> J.is(f, "u_id", J.str(user, "id")));
    }
}
