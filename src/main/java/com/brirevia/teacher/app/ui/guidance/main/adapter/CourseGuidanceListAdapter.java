/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.brirevia.teacher.app.ui.guidance.main.adapter;

public class CourseGuidanceListAdapter {
}
