/*
 * Describes one navigation column sent by the server; MultimediaMainActivity turns type 1, 2 or 3
 * into an audio, video or book page.
 */
package com.brirevia.teacher.app.ui.multimedia.main.model;

public class MMNavModel {
    /**
     *  栏目参数
     */
    public int type;
    /**
     * 栏目名称
     */
    public String title;
    /**
     * 栏目id
     */
    public String id;

}
