/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.brirevia.teacher.app.umpush;

public class MeizuTestReceiver {

}
