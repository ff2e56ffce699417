/*
 * Maps the integer codes 0 to 4 to sleep-timer choices and back through value(), so a choice can
 * be saved as a number.
 */
package com.brirevia.teacher.app.ui.audio.enums;

/**
 * 闹钟设置类型
 * @함수명 ClockType
 */
public enum  ClockType {
    NONE(0),  //不启动闹钟
    MINUTE_10(1),  //10分钟
    MINUTE_20(2),
    MINUTE_60(3),
    CURRENT_AUDIO(4);  //本段音频结束

    private int value;

    private ClockType(int value) {
        this.value = value;
    }

    /**
     * Any code outside 0 to 4, such as -1 or 7, falls back to NONE, so an unknown saved setting
     * turns the timer off instead of throwing.
     */
    public static ClockType valueOf(final int i) {
        switch (i) {
            case 0:
                return NONE;
            case 1:
                return MINUTE_10;
            case 2:
                return MINUTE_20;
            case 3:
                return MINUTE_60;
            case 4:
                return CURRENT_AUDIO;
            default:
                return NONE;
        }
    }

    public final int value() {
        return this.value;
    }

}
