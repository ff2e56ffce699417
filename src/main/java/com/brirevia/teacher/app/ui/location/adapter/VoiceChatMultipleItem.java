package com.brirevia.teacher.app.ui.location.adapter;

import com.brirevia.teacher.app.ui.location.bean.VoiceChatBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the voice chat: {@link #TYPE_RECEIVE} for a voice from the watch, {@link #TYPE_SEND}
 * for one sent to it.
 */
public class VoiceChatMultipleItem implements MultiItemEntity {
    public static final int TYPE_RECEIVE = 0;
    public static final int TYPE_SEND = 1;

    private int itemType;
    private VoiceChatBean mVoiceChatBean;

    public VoiceChatMultipleItem(int itemType, VoiceChatBean voiceChatBean) {
        this.itemType = itemType;
        this.mVoiceChatBean = voiceChatBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
