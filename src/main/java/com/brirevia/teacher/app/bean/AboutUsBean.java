package com.brirevia.teacher.app.bean;

/**
 * The data of getAboutUs (DataService). No screen reads its fields, so it declares none.
 */
public class AboutUsBean {
}
