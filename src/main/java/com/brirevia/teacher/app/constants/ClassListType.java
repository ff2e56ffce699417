/*
 * Enumerates class list kinds, each tied to a fixed integer code from 0 to 4 that getType returns.
 */
package com.brirevia.teacher.app.constants;

public enum ClassListType {
    none(0),approve(1),notice(2),message(3),attendance(4);

    private final int type;

    ClassListType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
