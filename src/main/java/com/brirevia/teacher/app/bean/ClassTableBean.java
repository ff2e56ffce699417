/*
 * Maps a timetable response: a list of course_json rows, each with a time, a short label and a map
 * from string keys to per-slot subject entries. Gson annotations bind keys that cannot serve as
 * Java field names, or that are renamed here.
 */
package com.brirevia.teacher.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ClassTableBean {

    private List<CourseJsonBean> course_json;

    public List<CourseJsonBean> getCourse_json() {
        return course_json;
    }

    public void setCourse_json(List<CourseJsonBean> course_json) {
        this.course_json = course_json;
    }

    public static class CourseJsonBean {
        /**
         * time : 1
         * short : 上午
         */

        @SerializedName("short")
        private String shortName;
        private String time;
        /**
         * A map rather than a list, so each slot is looked up by its string key; it is null when
         * the response has no sb_id.
         */
        private Map<String, SbIdBean> sb_id;

        public Map<String, SbIdBean> getSb_id() {
            return sb_id;
        }

        public void setSb_id(Map<String, SbIdBean> sb_id) {
            this.sb_id = sb_id;
        }

        public String getShortName() {
            return shortName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public static class SbIdBean {
            /**
             * subject : 数学
             */
            private String memo;
            private String subject;
            /**
             * Read from the "nickname" key; it starts as an empty string rather than null.
             */
            @SerializedName("nickname")
            public String t_name = "";

            /**
             * Read from the "ismy_class" key; it stays 0 when that key is absent.
             */
            @SerializedName("ismy_class")
            public int is_self;

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }
        }
    }
}
