/*
 * Holds a date string, a teacher block, per-status int counters in NumBean, paging numbers in
 * ExtendBean and a list of student rows. Every accessor hands back or stores the field as is, with
 * no copying, validation or defaults.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.base.BaseBean;

import java.util.List;

/**
 * Typed with itself, so the BaseBean payload is another instance of this class rather than a list.
 */
public class AttendanceDetailListBean extends BaseBean<AttendanceDetailListBean> {

    private String date;
    private TeacherBean teacher;
    private NumBean num;
    private ExtendBean extend;
    /**
     * Null until set; getStudent returns this same list, so changes made through it change the
     * bean.
     */
    private List<StudentBean> student;

    public String getDate() {
        return date;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public NumBean getNum() {
        return num;
    }

    public List<StudentBean> getStudent() {
        return student;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setNum(NumBean num) {
        this.num = num;
    }

    public void setStudent(List<StudentBean> student) {
        this.student = student;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    /**
     * Holds a nickname, a cname string and the int is_teacher_list, each behind a plain getter and
     * setter.
     */
    public static class TeacherBean {

        private String nickname;
        private int is_teacher_list;
        private String cname;

        public String getCname() {
            return cname;
        }

        public int getIs_teacher_list() {
            return is_teacher_list;
        }

        public String getNickname() {
            return nickname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setIs_teacher_list(int is_teacher_list) {
            this.is_teacher_list = is_teacher_list;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Five int counters; a key absent from the data leaves its counter at Java's default 0, so 0
     * cannot be told apart from missing.
     */
    public static class NumBean {
        /**
         * l_num : 10
         * late_num : 1
         * el_num : 3
         * abnormal_num : 0
         * cut_num : 0
         */

        private int l_num;
        private int late_num;
        private int el_num;
        private int abnormal_num;
        private int cut_num;

        public int getAbnormal_num() {
            return abnormal_num;
        }

        public int getCut_num() {
            return cut_num;
        }

        public int getEl_num() {
            return el_num;
        }

        public int getL_num() {
            return l_num;
        }

        public int getLate_num() {
            return late_num;
        }

        public void setAbnormal_num(int abnormal_num) {
            this.abnormal_num = abnormal_num;
        }

        public void setCut_num(int cut_num) {
            this.cut_num = cut_num;
        }

        public void setEl_num(int el_num) {
            this.el_num = el_num;
        }

        public void setL_num(int l_num) {
            this.l_num = l_num;
        }

        public void setLate_num(int late_num) {
            this.late_num = late_num;
        }
    }

    /**
     * With the sample values, 21 entries at 100 per page give one page, matching last_page 1;
     * nothing here computes or checks that relation.
     */
    public static class ExtendBean {

        /**
         * total : 21
         * per_page : 100
         * current_page : 1
         * last_page : 1
         */

        private int total;
        private int per_page;
        private int current_page;
        private int last_page;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * One student row; unlike the int codes elsewhere, its status a_status is a String, so compare
     * it as text.
     */
    public static class StudentBean {

        private int id;
        private String s_number;
        private String nickname;
        private String avatar;
        private String a_status;

        public String getA_status() {
            return a_status;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getS_number() {
            return s_number;
        }

        public void setA_status(String a_status) {
            this.a_status = a_status;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setS_number(String s_number) {
            this.s_number = s_number;
        }
    }
}
