package com.brirevia.teacher.app.bean;

/**
 * Whether the feedback replies have been read (getReturnReceiptInfo).
 */
public class ReturnReceiptBean {
    /**
     * 1 when every reply has been read.
     */
    private int is_app_read;

    public int getIs_app_read() {
        return is_app_read;
    }
}
