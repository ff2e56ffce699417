package com.brirevia.teacher.app.bean;

import java.util.List;

/**
 * The result of a batch delete: the entries that could not be deleted, each with the reason.
 */
public class DeleteErrorBean {
    /**
     * Null or empty when everything was deleted.
     */
    private List<ErrorBean> error;

    public List<ErrorBean> getError() {
        return error;
    }

    public static class ErrorBean {
        private String id;
        private String msg;

        public String getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }
    }
}
