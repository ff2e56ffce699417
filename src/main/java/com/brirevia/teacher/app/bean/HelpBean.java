package com.brirevia.teacher.app.bean;

/**
 * The data of getHelp (DataService). No screen reads its fields, so it declares none.
 */
public class HelpBean {
}
