/* Stand-in for the private com.clcus EmojiGetter: a small working replacement written from the app's calls. */
package com.clcus;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Knows the emoji tags used in text, such as "[微笑]", and the Unicode emoji each one stands for.
 */
public final class EmojiGetter {
    private static final String[] TABLE = {
            "微笑", "🙂", "撇嘴", "😕", "色", "😍", "发呆", "😳", "得意", "😎", "流泪", "😢",
            "害羞", "😊", "闭嘴", "🤐", "睡", "😴", "大哭", "😭", "尴尬", "😅", "发怒", "😡",
            "调皮", "😜", "呲牙", "😁", "惊讶", "😲", "难过", "🙁", "酷", "😎", "抓狂", "😫",
            "吐", "🤮", "偷笑", "🤭", "可爱", "☺", "白眼", "🙄", "傲慢", "😤", "困", "😪",
            "惊恐", "😱", "流汗", "😓", "憨笑", "😄", "奋斗", "💪", "咒骂", "🤬", "疑问", "❓",
            "嘘", "🤫", "晕", "😵", "再见", "👋", "擦汗", "😓", "鼓掌", "👏", "坏笑", "😏",
            "哈欠", "🥱", "鄙视", "😒", "委屈", "🥺", "快哭了", "😢", "阴险", "😈", "亲亲", "😘",
            "可怜", "🥺", "菜刀", "🔪", "西瓜", "🍉", "啤酒", "🍺", "咖啡", "☕", "猪头", "🐷",
            "玫瑰", "🌹", "凋谢", "🥀", "嘴唇", "💋", "爱心", "❤", "心碎", "💔", "蛋糕", "🎂",
            "炸弹", "💣", "便便", "💩", "月亮", "🌙", "太阳", "☀", "拥抱", "🤗", "强", "👍",
            "弱", "👎", "握手", "🤝", "胜利", "✌", "抱拳", "🙏", "OK", "👌", "礼物", "🎁",
            "红包", "🧧", "笑哭", "😂", "捂脸", "🤦", "耶", "✌", "加油", "💪", "庆祝", "🎉"
    };

    private static final EmojiGetter INSTANCE = new EmojiGetter();

    private final Map<String, String> emojis = new HashMap<>();

    private EmojiGetter() {
        for (int i = 0; i + 1 < TABLE.length; i += 2) {
            emojis.put("[" + TABLE[i] + "]", TABLE[i + 1]);
        }
    }

    public static EmojiGetter getInstance() {
        return INSTANCE;
    }

    /** Called once at start-up; the table is built in, so there is nothing more to load. */
    public void init(Context context) {
    }

    /** The emoji for a tag such as "[微笑]", or null when the tag is unknown. */
    String emoji(String tag) {
        return emojis.get(tag);
    }
}
