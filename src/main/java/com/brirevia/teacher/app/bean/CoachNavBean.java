/*
 * A navigation entry with a string id, an int type_id and a title.
 */
package com.brirevia.teacher.app.bean;

public class CoachNavBean {

    public String id;
    public int type_id;
    public String title;
}
