/*
 * Models one day of class attendance: the date, the weekday text and a list of per-student
 * entries.
 */
package com.brirevia.teacher.app.bean;

import java.util.ArrayList;

public class ClassAtteListBean {


    /**
     * date : 2019-04-08
     * dateweek : 星期一
     * data : [{"a_status":"上学","attend_status":1,"avatar":"","nickname":"张三","temper":"不正常"},{"a_status":"缺勤","attend_status":0,"avatar":"","nickname":"张三","temper":""}]
     */

    public String date;
    public String dateweek;
    public ArrayList<DataInfo> data;

    public static class DataInfo {
        /**
         * a_status : 上学
         * attend_status : 1
         * avatar :
         * nickname : 张三
         * temper : 不正常
         */

        public String a_status;
        public int attend_status;
        public String avatar;
        public String nickname;
        public String temper;
        /**
         * The fields from clockDate through unAnimal are absent from the sample and keep their
         * defaults, null or 0, unless the source sends them.
         */
        public String clockDate;
        public String clockTime;
        public String imgUrl;
        /**
         * Starts as an empty string, so it is not null unless something sets it to null.
         */
        public String clockName = "";
        public int clockType;
        public int unAnimal;
    }
}
