/*
 * Holds, in one eager singleton, the live round the room screen opened and its chat token; both
 * start null and keep the last value set.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;

/**
 * The live round on screen and its IM token.
 */
public class LiveDataUtils {
    private static final LiveDataUtils INSTANCE = new LiveDataUtils();
    /**
     * Set by LiveRoomActivity.initView from its intent extra.
     */
    private LiveRecordsBean bean;
    private ChatTokenBean chatTokenBean;

    public static LiveDataUtils getInstance() {
        return INSTANCE;
    }

    public LiveRecordsBean getBean() {
        return bean;
    }

    public void setBean(LiveRecordsBean bean) {
        this.bean = bean;
    }

    public ChatTokenBean getChatTokenBean() {
        return chatTokenBean;
    }

    public void setChatTokenBean(ChatTokenBean chatTokenBean) {
        this.chatTokenBean = chatTokenBean;
    }
}
