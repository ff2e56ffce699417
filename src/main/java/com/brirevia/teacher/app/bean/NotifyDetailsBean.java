/*
 * Holds one notification's details, including a nested ReceiptDataBean and a list of image
 * strings, behind getters and setters that pass values through unchanged. ReceiptDataBean carries
 * receipt data with its own msg_param list of TmpInfo pairs. That TmpInfo is a separate class from
 * NoticeTemplateBean.TmpInfo with the same two fields, so a list of one cannot be assigned to the
 * other.
 */
package com.brirevia.teacher.app.bean;

import java.util.ArrayList;
import java.util.List;

public class NotifyDetailsBean {
    private int id;
    private String title;
    private String desc;
    private String content;
    private int u_id;
    private int c_id;
    private int s_id;
    private int tmp_id;
    /**
     * is_receipt is an int that this class never ties to receipt_data, so receipt_data may be null
     * whatever is_receipt holds, and callers must check it.
     */
    private int is_receipt;

    private ReceiptDataBean receipt_data;
    private String nickname;
    private String create_time;
    /**
     * img is returned by reference and is null until set.
     */
    private List<String> img;

    public int getC_id() {
        return c_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public List<String> getImg() {
        return img;
    }

    public int getIs_receipt() {
        return is_receipt;
    }

    public String getNickname() {
        return nickname;
    }

    public ReceiptDataBean getReceipt_data() {
        return receipt_data;
    }

    public int getS_id() {
        return s_id;
    }

    public String getTitle() {
        return title;
    }

    public int getTmp_id() {
        return tmp_id;
    }

    public int getU_id() {
        return u_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setIs_receipt(int is_receipt) {
        this.is_receipt = is_receipt;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReceipt_data(ReceiptDataBean receipt_data) {
        this.receipt_data = receipt_data;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmp_id(int tmp_id) {
        this.tmp_id = tmp_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    /**
     * Static nested class, so it needs no outer instance, unlike TmpInfo below.
     */
    public static class ReceiptDataBean {
        private int id;
        private int msg_id;
        private int receipt_tmp_id;
        private int teacher_receipt;

        /**
         * msg_data and msg_content_data are plain Strings, and any structured content inside them
         * is not parsed here.
         */
        private String msg_data;
        private String msg_content_data;
        /**
         * sub_time is typed Object, so its runtime type depends on what was stored; callers must
         * check it before casting.
         */
        private Object sub_time;
        private int parent_receipt;
        /**
         * msg_param holds NotifyDetailsBean's inner TmpInfo. Since that class is not static, each
         * element belongs to an enclosing NotifyDetailsBean instance.
         */
        private ArrayList<TmpInfo> msg_param;

        public int getId() {
            return id;
        }

        public String getMsg_content_data() {
            return msg_content_data;
        }

        public String getMsg_data() {
            return msg_data;
        }

        public int getMsg_id() {
            return msg_id;
        }

        public ArrayList<TmpInfo> getMsg_param() {
            return msg_param;
        }

        public int getParent_receipt() {
            return parent_receipt;
        }

        public int getReceipt_tmp_id() {
            return receipt_tmp_id;
        }

        public Object getSub_time() {
            return sub_time;
        }

        public int getTeacher_receipt() {
            return teacher_receipt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMsg_content_data(String msg_content_data) {
            this.msg_content_data = msg_content_data;
        }

        public void setMsg_data(String msg_data) {
            this.msg_data = msg_data;
        }

        public void setMsg_id(int msg_id) {
            this.msg_id = msg_id;
        }

        public void setMsg_param(ArrayList<TmpInfo> msg_param) {
            this.msg_param = msg_param;
        }

        public void setParent_receipt(int parent_receipt) {
            this.parent_receipt = parent_receipt;
        }

        public void setReceipt_tmp_id(int receipt_tmp_id) {
            this.receipt_tmp_id = receipt_tmp_id;
        }

        public void setSub_time(Object sub_time) {
            this.sub_time = sub_time;
        }

        public void setTeacher_receipt(int teacher_receipt) {
            this.teacher_receipt = teacher_receipt;
        }
    }

    /**
     * Non-static inner class, so constructing one in code needs an existing NotifyDetailsBean, as
     * in bean.new TmpInfo().
     */
    public class TmpInfo {
        public String title;
        public String data;
    }
}
