/*
 * Holds one student of a receipt list, with the parent's answer nested in a ReceiptInfoBean.
 * Callers reach the confirming parent's name, mobile and sex through getReceipt_info().
 */
package com.brirevia.teacher.app.bean;

/**
 * A student of a notice's receipt list (receiptList), with the parent's receipt in receipt_info.
 */
public class ReceiptBean {
    private String id;
    private String avatar;
    private String nickname;
    private String grade_name;
    private String class_name;
    /**
     * Null whenever the answer has no receipt_info object for this student, so check it before
     * calling its getters.
     */
    private ReceiptInfoBean receipt_info;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public ReceiptInfoBean getReceipt_info() {
        return receipt_info;
    }

    /**
     * The parent's confirmation for this student. confirm_sex is an int while every other value is
     * a String.
     */
    public static class ReceiptInfoBean {
        private String confirm_id;
        private String confirm_nickname;
        private String confirm_mobile;
        private int confirm_sex;
        private String html_param;

        public String getConfirm_id() {
            return confirm_id;
        }

        public String getConfirm_nickname() {
            return confirm_nickname;
        }

        public String getConfirm_mobile() {
            return confirm_mobile;
        }

        public int getConfirm_sex() {
            return confirm_sex;
        }

        public String getHtml_param() {
            return html_param;
        }
    }
}
