/*
 * Holds one slide's image string and link address behind plain getters and setters; both are null
 * until set.
 */
package com.brirevia.teacher.app.bean;

/**
 * 轮播图
 */

public class CarouselBean {

    private String link_address;
    private String pic;

    public String getLink_address() {
        return link_address;
    }

    public void setLink_address(String link_address) {
        this.link_address = link_address;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
