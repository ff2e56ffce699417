/*
 * Maps the integer codes 0 to 4 to playlist modes and back through value(), so a mode can be
 * stored as a number.
 */
package com.brirevia.teacher.app.ui.audio.enums;

/**
 * 播放列表的枚举类型
 */
public enum  PlayModeEnum {
    ONCE_LOOP(0),  //单次循环 播放当前的音频
    ONCE_LOOP_NEXT(1),  //单次顺序 播放下节音频
    SINGLE_LOOP(2),  //单节循环
    LIST_LOOP(3),  //列表循环
    RANDOM(4);  //随机播放

    private int value;

    PlayModeEnum(int value) {
        this.value = value;
    }

    /**
     * Out-of-range codes such as 5 fall back to ONCE_LOOP. This int overload sits beside the
     * built-in valueOf(String), which looks up a constant by its name.
     */
    public static PlayModeEnum valueOf(final int i) {
        switch (i) {
            case 0:
                return  ONCE_LOOP;
            case 1:
                return  ONCE_LOOP_NEXT;
            case 2:
                return SINGLE_LOOP;
            case 3:
                return  LIST_LOOP;
            case 4:
                return  RANDOM;
            default:
                return  ONCE_LOOP;
        }
    }

    public final int value() {
        return this.value;
    }
}
