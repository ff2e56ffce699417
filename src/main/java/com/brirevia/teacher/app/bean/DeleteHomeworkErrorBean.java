/*
 * Describes why a homework delete failed: the id that failed, wrapped in del_failure, and the
 * reason text in failure_why.
 */
package com.brirevia.teacher.app.bean;

public class DeleteHomeworkErrorBean {

    /**
     * del_failure : {"id":"46"}
     * failure_why : 教师：640用户无权删除id：46的作业
     */

    private DelFailureBean del_failure;
    private String failure_why;

    public DelFailureBean getDel_failure() {
        return del_failure;
    }

    public String getFailure_why() {
        return failure_why;
    }

    public void setDel_failure(DelFailureBean del_failure) {
        this.del_failure = del_failure;
    }

    public void setFailure_why(String failure_why) {
        this.failure_why = failure_why;
    }

    public static class DelFailureBean {
        /**
         * id : 46
         */

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
