/*
 * Holds the Mode enum, whose two values are Single and Multiple.
 */
package com.brirevia.teacher.app.swipe.util;

public class Attributes {
    public enum Mode{
        Single, Multiple
    }
}
