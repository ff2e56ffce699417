/*
 * Implements Serializable, so instances can be written through Java serialization; its fields are
 * public, with no accessors.
 */
package com.brirevia.teacher.app.bean;

import java.io.Serializable;

/**
 * 通知处理
 */
public class NoticesBean implements Serializable {
    public String create_time;
    public String content;
    public String id;
    public String title;
    public String due_time;  // 到期时间
    public int is_show;  //是否及时发送
    public int waiting_time;  // 等待时间
}
