/*
 * Declares a class with no fields, methods or behaviour of its own.
 */
package com.brirevia.teacher.app.ui.location.bean;

public class VoiceChatBean {
}
