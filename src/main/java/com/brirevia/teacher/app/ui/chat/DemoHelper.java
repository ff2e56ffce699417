package com.brirevia.teacher.app.ui.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Chat helper shared by the chat screens. It keeps the display names of the chat groups, keyed by
 * group id, for the chat screen's title.
 */
public class DemoHelper {

    private static DemoHelper instance;

    private final Map<String, String> groupNames = new HashMap<>();

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void setGroupName(String groupId, String name) {
        groupNames.put(groupId, name);
    }

    /**
     * Null when the group was never named.
     */
    public String getGroupName(String groupId) {
        return groupNames.get(groupId);
    }
}
