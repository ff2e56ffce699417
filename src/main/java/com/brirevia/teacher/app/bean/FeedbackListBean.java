/*
 * Holds one feedback entry: id, type, title, content, user id, two times and four status ints. All
 * fields use plain getters and setters with no checks, so each value keeps whatever the source or
 * a caller set.
 */
package com.brirevia.teacher.app.bean;

public class FeedbackListBean {

    /**
     * id : 103
     * type : 3
     * title : 11111
     * content : 11111
     * u_id : 21
     * create_time : 1495594680
     * update_time : 1495595031
     * is_read : 0
     * deal_status : 0
     * is_send : 0
     * feed_id : 0
     */

    private int id;
    private int type;
    private String title;
    private String content;
    private int u_id;
    /**
     * The two time fields are long, not int like the rest, so values beyond the int range still
     * fit; nothing here converts them to dates.
     */
    private long create_time;
    private long update_time;
    /**
     * is_read, deal_status, is_send and feed_id are raw ints, each 0 in the sample and 0 before
     * any setter runs; their meaning is left to callers.
     */
    private int is_read;
    private int deal_status;
    private int is_send;
    private int feed_id;

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getDeal_status() {
        return deal_status;
    }

    public int getFeed_id() {
        return feed_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getIs_send() {
        return is_send;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getU_id() {
        return u_id;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDeal_status(int deal_status) {
        this.deal_status = deal_status;
    }

    public void setFeed_id(int feed_id) {
        this.feed_id = feed_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setIs_send(int is_send) {
        this.is_send = is_send;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
