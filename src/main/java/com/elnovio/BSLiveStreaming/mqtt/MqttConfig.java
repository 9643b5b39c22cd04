/*
 * Immutable connection settings for MqttUtil. ImDealUtils compares instances by identity to tell
 * one start() from another, so build a new one for each connection.
 */
package com.elnovio.BSLiveStreaming.mqtt;

/**
 * Where an MQTT client connects, as whom, and its two topics.
 */
public class MqttConfig {
    public final String serverUri;
    public final String clientId;
    public final String receTopic;
    public final String sendTopic;

    public MqttConfig(String serverUri, String clientId, String receTopic, String sendTopic) {
        this.serverUri = serverUri;
        this.clientId = clientId;
        this.receTopic = receTopic;
        this.sendTopic = sendTopic;
    }
}
