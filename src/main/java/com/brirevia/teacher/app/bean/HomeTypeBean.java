/*
 * Describes one entry with a name, picture, status and button status codes, an error message, a
 * more flag and a MsgBean of num and read strings. one_pic and bg_pic are public fields read and
 * written directly, while the rest go through getters and setters.
 */
package com.brirevia.teacher.app.bean;

public class HomeTypeBean {

    /**
     * Despite its name this is an int, so it holds a number rather than text.
     */
    private int api_name;
    private int btn_status;
    private String error_msg;
    private boolean more;
    private MsgBean msg;
    private String name;
    private String pic;
    private int status;
    public String one_pic;
    public String bg_pic;

    public int getApi_name() {
        return api_name;
    }

    public int getBtn_status() {
        return btn_status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getStatus() {
        return status;
    }

    public boolean isMore() {
        return more;
    }

    public void setApi_name(int api_name) {
        this.api_name = api_name;
    }

    public void setBtn_status(int btn_status) {
        this.btn_status = btn_status;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be built without a HomeTypeBean; num and read are Strings, so
     * numeric use needs parsing first.
     */
    public static class MsgBean {

        private String num;
        private String read;

        public String getNum() {
            return num;
        }

        public String getRead() {
            return read;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setRead(String read) {
            this.read = read;
        }
    }
}
