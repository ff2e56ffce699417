/*
 * Gathers the detail of one homework from three parts: hwInfo with the homework's own title,
 * content, images, ids and flags; cInfo with a person's nickname, avatar, sex and class and grade
 * ids and names; and confirm with a submission's note, pictures, voice lists and postil. Each part
 * is a static nested class, so it can be built on its own, and each stays null until set. Methods
 * only store and return values; none checks or combines fields.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.adapter.Voice9Adapter;

import java.util.List;

public class HomeWorkDetail2Bean {

    private HwInfoBean hwInfo;
    /**
     * Its accessors are getCInfo and setCInfo, with a capital C, though the field starts lower
     * case.
     */
    private CInfoBean cInfo;
    /**
     * Held by reference; getConfirm returns the same object, so edits through it change this bean.
     */
    private ConfirmBean confirm;

    public CInfoBean getCInfo() {
        return cInfo;
    }

    public ConfirmBean getConfirm() {
        return confirm;
    }

    public HwInfoBean getHwInfo() {
        return hwInfo;
    }

    public void setCInfo(CInfoBean cInfo) {
        this.cInfo = cInfo;
    }

    public void setConfirm(ConfirmBean confirm) {
        this.confirm = confirm;
    }

    public void setHwInfo(HwInfoBean hwInfo) {
        this.hwInfo = hwInfo;
    }

    /**
     * The homework record itself; its list of image strings is held by reference and null until
     * set.
     */
    public static class HwInfoBean {

        private String content;
        /**
         * A long, so values beyond the int range fit; it reads 0 when never set.
         */
        private long create_time;
        private int id;
        /**
         * is_confirm, is_submit, push_status and receipt are int codes, each 0 until set.
         */
        private int is_confirm;
        private int is_submit;
        private int push_status;
        private int receipt;
        /**
         * s_id, sb_id and u_id are separate int ids, not derived from one another here.
         */
        private int s_id;
        private int sb_id;
        private String title;
        private int u_id;
        private List<String> imgs;

        public String getContent() {
            return content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public int getIs_confirm() {
            return is_confirm;
        }

        public int getIs_submit() {
            return is_submit;
        }

        public int getPush_status() {
            return push_status;
        }

        public int getReceipt() {
            return receipt;
        }

        public int getS_id() {
            return s_id;
        }

        public int getSb_id() {
            return sb_id;
        }

        public String getTitle() {
            return title;
        }

        public int getU_id() {
            return u_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public void setIs_confirm(int is_confirm) {
            this.is_confirm = is_confirm;
        }

        public void setIs_submit(int is_submit) {
            this.is_submit = is_submit;
        }

        public void setPush_status(int push_status) {
            this.push_status = push_status;
        }

        public void setReceipt(int receipt) {
            this.receipt = receipt;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public void setSb_id(int sb_id) {
            this.sb_id = sb_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }
    }

    /**
     * Profile data for one person: class and grade appear both as int ids and as name Strings, set
     * independently, so nothing here keeps each pair in agreement.
     */
    public static class CInfoBean {

        private String avatar;
        private int class_id;
        private String class_name;
        private int grade_id;
        private String grade_name;
        private int id;
        private String nickname;
        /**
         * sex is an int code; its values are not interpreted in this class.
         */
        private int sex;

        public String getAvatar() {
            return avatar;
        }

        public int getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }

    /**
     * The submission side of the detail; postil and the two voice lists are public fields without
     * accessors, and the rest go through getters and setters.
     */
    public static class ConfirmBean {

        public String postil;
        /**
         * Both lists hold Voice9Adapter.VoiceModel items, so this bean depends on that adapter's
         * nested type, and changes to it change what these lists can carry.
         */
        public List<Voice9Adapter.VoiceModel> audio_deal;
        public List<Voice9Adapter.VoiceModel> audio_submit;
        private String avatar;
        private String hw_note;
        /**
         * hw_pic holds image strings; like the voice lists it is kept by reference and null when
         * absent.
         */
        private List<String> hw_pic;
        private int id;
        /**
         * is_deal and is_finish are int flags that read 0 until set.
         */
        private int is_deal;
        private int is_finish;
        /**
         * mobile is a plain String with no format checks.
         */
        private String mobile;
        private String nickname;
        private int sex;

        public String getAvatar() {
            return avatar;
        }

        public String getHw_note() {
            return hw_note;
        }

        public List<String> getHw_pic() {
            return hw_pic;
        }

        public int getId() {
            return id;
        }

        public int getIs_deal() {
            return is_deal;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setHw_note(String hw_note) {
            this.hw_note = hw_note;
        }

        public void setHw_pic(List<String> hw_pic) {
            this.hw_pic = hw_pic;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_deal(int is_deal) {
            this.is_deal = is_deal;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
