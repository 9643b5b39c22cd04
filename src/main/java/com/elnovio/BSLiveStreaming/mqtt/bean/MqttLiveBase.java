/*
 * Carries one chat message as JSON through Gson. ImDealUtils builds it with the constructor when
 * sending and parses it when receiving, and readers use only the getters.
 */
package com.elnovio.BSLiveStreaming.mqtt.bean;

/**
 * One IM message of a live round, as JSON on the MQTT topics.
 */
public class MqttLiveBase {
    private int type;
    /**
     * The constructor never sets actionType, priority or userLevel, so they stay 0 on sent
     * messages and hold values only when parsed from JSON.
     */
    private int actionType;
    private String content;
    private String messageId;
    private long time;
    private String userId;
    private String userName;
    private int priority;
    private int userLevel;
    private String roomId;

    /**
     * When ImDealUtils sends, roomId gets the round id from the chat token.
     */
    public MqttLiveBase(int type, String content, String messageId, long time, String userId, String userName, String roomId) {
        this.type = type;
        this.content = content;
        this.messageId = messageId;
        this.time = time;
        this.userId = userId;
        this.userName = userName;
        this.roomId = roomId;
    }

    public int getType() {
        return type;
    }

    public int getActionType() {
        return actionType;
    }

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getPriority() {
        return priority;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getRoomId() {
        return roomId;
    }
}
