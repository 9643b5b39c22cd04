/*
 * Owns one Paho MqttAsyncClient at a time. connect() closes any old client, builds a new one with
 * in-memory persistence, and subscribes to receTopic only after the asynchronous connect succeeds.
 * Payloads are decoded as UTF-8 and handed to the listener on the client's callback thread. A
 * failed connect, a failed subscribe and a later lost connection all reach onConnectFail, and any
 * retry is left to the listener.
 */
package com.elnovio.BSLiveStreaming.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.Charset;

/**
 * One Paho MQTT connection: subscribes to the receive topic once connected, publishes to the send
 * topic, and reports a failed or lost connection.
 */
public class MqttUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    public final MqttConfig mqttConfig;
    private final Listener listener;
    /**
     * Null before the first connect(), after a constructor failure and after disconnect().
     */
    private MqttAsyncClient client;

    public interface Listener {
        void onMessage(String payload);

        void onConnectFail(Throwable cause);
    }

    public MqttUtil(MqttConfig mqttConfig, Listener listener) {
        this.mqttConfig = mqttConfig;
        this.listener = listener;
    }

    public void connect() {
        // Calling connect() again, as a retry does, closes the earlier client first.
        disconnect();
        try {
            client = new MqttAsyncClient(mqttConfig.serverUri, mqttConfig.clientId, new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    listener.onConnectFail(cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    listener.onMessage(new String(message.getPayload(), UTF_8));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            // The connect attempt gives up after 10 seconds, and that arrives as onFailure.
            options.setConnectionTimeout(10);
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    try {
                        // Subscribing needs an established connection, so it waits for onSuccess;
                        // QoS 1 asks for at-least-once delivery.
                        client.subscribe(mqttConfig.receTopic, 1);
                    } catch (MqttException e) {
                        listener.onConnectFail(e);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    listener.onConnectFail(exception);
                }
            });
        } catch (MqttException e) {
            listener.onConnectFail(e);
        }
    }

    public boolean publish(String payload) {
        if (client == null || !client.isConnected()) {
            return false;
        }
        try {
            // Publishes at QoS 1, not retained. A throw also yields false, so callers learn only
            // whether the message was sent.
            client.publish(mqttConfig.sendTopic, payload.getBytes(UTF_8), 1, false);
            return true;
        } catch (MqttException e) {
            return false;
        }
    }

    public void disconnect() {
        if (client != null) {
            try {
                // Allows 0 ms for in-flight work and waits up to 1000 ms for the disconnect.
                // Errors are ignored, and the field is cleared either way.
                client.disconnectForcibly(0, 1000);
                client.close();
            } catch (MqttException e) {
                // already closed
            }
            client = null;
        }
    }
}
