/*
 * Carries the broker endpoint, instance and client id, and the receive and send topics for one
 * round. Only roundId has a setter, so it is the one value code here can attach after the object
 * is built; the rest are read-only.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * What the IM client needs for one round: the broker, its client id and the two topics.
 */
public class ChatTokenBean {
    private String endPoint;
    private String instanceId;
    private String clientId;
    private String receTopic;
    private String sendTopic;
    private String roundId;

    public String getEndPoint() {
        return endPoint;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getReceTopic() {
        return receTopic;
    }

    public String getSendTopic() {
        return sendTopic;
    }

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }
}
