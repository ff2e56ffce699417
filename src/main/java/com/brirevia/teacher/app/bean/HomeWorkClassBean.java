/*
 * Lists the classes under one grade name, each as a DataBean with class and grade names, group id,
 * id and an is_h value, plus the public shortName and redPoint and a private selected flag. getKey
 * turns an entry into a single string built from four of its fields. HomeWorkClassSecitonBean
 * wraps one DataBean per list row.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

public class HomeWorkClassBean {

    private String grade_name;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public static class DataBean {

        private String class_name;
        private String grade_name;
        private String group_id;
        private int id;
        private int is_h;
        public String shortName;
        public boolean redPoint;

        /**
         * False until setSelected(true) is called.
         */
        private boolean selected;

        public String getClass_name() {
            return class_name;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getGroup_id() {
            return group_id;
        }

        public int getId() {
            return id;
        }

        public int getIs_h() {
            return is_h;
        }

        /**
         * Joins id, class_name, group_id and grade_name with no separator; for 12, "A", "3", "G1"
         * it returns "12A3G1", and a null field appears as the text null.
         */
        public String getKey() {
            return String.format("%s%s%s%s", id, class_name, group_id, grade_name);
        }

        public boolean isSelected() {
            return selected;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_h(int is_h) {
            this.is_h = is_h;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
