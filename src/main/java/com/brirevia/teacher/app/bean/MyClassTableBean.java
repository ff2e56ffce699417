/*
 * Holds a class timetable as a list of CourseJsonBean rows. Each row has a time string and a map
 * sb_id whose values are SbIdBean cells. Gson's SerializedName maps the JSON key short onto
 * shortName in both nested classes, because short is a Java keyword and cannot be a field name.
 */
package com.brirevia.teacher.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 课表信息
 */
public class MyClassTableBean {

    /**
     * Returned by reference and null until set, so callers must check it before iterating.
     */
    private List<CourseJsonBean> course_json;

    public List<CourseJsonBean>
    getCourse_json() {
        return course_json;
    }

    public void setCourse_json(List<CourseJsonBean> course_json) {
        this.course_json = course_json;
    }

    public static class CourseJsonBean {
        /**
         * time : 07:20-07:40
         * sb_id : {"1":{"c_name":"七年级四班","g_name":"七年级","is_self":0,"subject":"语文","memo":"备注","color":3,"short":"短"}}
         */

        private String time;
        @SerializedName("short")
        private String shortName;
        /**
         * Keys are the property names of the JSON object, such as "1" in the sample, so lookups
         * need a String key and not an int.
         */
        private Map<String, SbIdBean> sb_id;

        public Map<String, SbIdBean> getSb_id() {
            return sb_id;
        }

        /**
         * CourseJsonBean has a getter for shortName but no setter, so outside this class it can
         * only be set through Gson or reflection.
         */
        public String getShortName() {
            return shortName;
        }

        public String getTime() {
            return time;
        }

        public void setSb_id(Map<String, SbIdBean> sb_id) {
            this.sb_id = sb_id;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public static class SbIdBean {
            /**
             * c_name : 七年级四班
             * g_name : 七年级
             * is_self : 0
             * subject : 语文
             * memo : 备注
             * color : 3
             * short : 短
             */

            private String c_name;
            private String g_name;
            /**
             * is_self and shortName are public and have no accessors, so they are read as fields.
             * is_self reads as 0 when its key is absent.
             */
            public int is_self;
            private String subject;
            private String memo;
            /**
             * color is an int, as in the sample value 3, and its setter stores any int without a
             * check.
             */
            private int color;
            @SerializedName("short")
            public String shortName;

            public String getC_name() {
                return c_name;
            }

            public int getColor() {
                return color;
            }

            public String getG_name() {
                return g_name;
            }

            public String getMemo() {
                return memo;
            }

            public String getSubject() {
                return subject;
            }

            public void setC_name(String c_name) {
                this.c_name = c_name;
            }

            public void setColor(int color) {
                this.color = color;
            }

            public void setG_name(String g_name) {
                this.g_name = g_name;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }
        }
    }
}
