/*
 * Serializable pair of strings: an image and its link address.
 */
package com.brirevia.teacher.app.bean;

import java.io.Serializable;

public class AdImgBean implements Serializable {
    public String link_address;
    public String img;
}
