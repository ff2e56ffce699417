/*
 * Holds two pairs of int counters, num and read, one for approvals and one for leave requests.
 * ApproveBean and LeaveBean have the same shape but are distinct types, so one cannot stand where
 * the other is expected.
 */
package com.brirevia.teacher.app.bean;

public class LeavaStatusBean {

    private ApproveBean approve;
    private LeaveBean leave;

    public ApproveBean getApprove() {
        return approve;
    }

    public LeaveBean getLeave() {
        return leave;
    }

    public void setApprove(ApproveBean approve) {
        this.approve = approve;
    }

    public void setLeave(LeaveBean leave) {
        this.leave = leave;
    }

    public static class ApproveBean {

        /**
         * Ints here, unlike the String num and read in HomeTypeBean.MsgBean; both read 0 until
         * set.
         */
        private int num;
        private int read;

        public int getNum() {
            return num;
        }

        public int getRead() {
            return read;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setRead(int read) {
            this.read = read;
        }
    }

    public static class LeaveBean {

        private int num;
        private int read;

        public int getNum() {
            return num;
        }

        public int getRead() {
            return read;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setRead(int read) {
            this.read = read;
        }
    }
}
