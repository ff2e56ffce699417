package com.brirevia.teacher.app.bean;

/**
 * The data of teacherDetails (DataService). No screen reads its fields, so it declares none.
 */
public class TeacherDetailsBean {
}
