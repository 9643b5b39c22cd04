/*
 * Keeps one MQTT connection for the app, built from the token given to setToken. start() replaces
 * any earlier connection, a failure schedules a retry, and sendMsg wraps text in an MqttLiveBase
 * stamped with the signed-in user and the round id. Listener callbacks are posted to a main-looper
 * Handler before they touch mqttUtil or reconnectTimes.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.mqtt.MqttConfig;
import com.elnovio.BSLiveStreaming.mqtt.MqttUtil;
import com.elnovio.BSLiveStreaming.mqtt.bean.MqttLiveBase;
import com.elnovio.BSLiveStreaming.sdks.log.LogSDK;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * The live round's IM: connects with the round's chat token, hands each received message to the
 * log and to RxBus (as MqttLiveBase, on the main thread), sends messages, and reconnects every
 * 2 s after a failed or lost connection.
 */
public class ImDealUtils {
    private static final ImDealUtils INSTANCE = new ImDealUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * The current connection, or null when stopped; its mqttConfig tells which start() it belongs
     * to.
     */
    MqttUtil mqttUtil;
    private ChatTokenBean token;
    private Context context;
    /**
     * Counts failures since the last start(), and a successful connect does not reset it, e.g. a
     * drop followed by two failed retries reports 1, 2, 3.
     */
    private int reconnectTimes;

    public static ImDealUtils getInstance() {
        return INSTANCE;
    }

    public void setToken(ChatTokenBean token) {
        this.token = token;
    }

    public void start(FragmentActivity activity) {
        stop();
        context = activity.getApplicationContext();
        reconnectTimes = 0;
        // A new config object per start() lets callbacks compare by identity and ignore an older
        // connection's events.
        MqttConfig config = new MqttConfig(token.getEndPoint(), token.getClientId(), token.getReceTopic(), token.getSendTopic());
        MqttUtil util = new MqttUtil(config, new MqttUtil.Listener() {
            @Override
            public void onMessage(String payload) {
                // Parsing and posting on the main thread lets RxBus subscribers such as the room
                // screen add views directly.
                handler.post(() -> {
                    MqttLiveBase message = gson.fromJson(payload, MqttLiveBase.class);
                    BXSensorsDataLive.onMqttHight(message);
                    RxBus.getDefault().post(message);
                });
            }

            @Override
            public void onConnectFail(Throwable cause) {
                handler.post(() -> {
                    // Drops a failure from a connection that stop() or a later start() has already
                    // replaced.
                    if (mqttUtil == null || mqttUtil.mqttConfig != config) {
                        return;
                    }
                    BXSensorsDataLive.onMqttFail(context, ++reconnectTimes);
                    // The same check runs again after the 2 s delay, because the connection may be
                    // stopped or replaced meanwhile. A retry that fails comes back here, so
                    // retries repeat every 2 s until one connects or stop() runs.
                    handler.postDelayed(() -> {
                        if (mqttUtil != null && mqttUtil.mqttConfig == config) {
                            mqttUtil.connect();
                        }
                    }, 2 * 1000);
                });
            }
        });
        mqttUtil = util;
        util.connect();
    }

    public void sendMsg(int type, String content) {
        if (mqttUtil == null) {
            LogSDK.d("IM not started, message " + type + " not sent");
            return;
        }
        MqttLiveBase message = new MqttLiveBase(type, content, UUID.randomUUID().toString(), System.currentTimeMillis(),
                PersonInfoUtils.getUid(), PersonInfoUtils.getNickName(), token.getRoundId());
        // publish gives false when the client is not connected or the send throws; only a sent
        // message reaches onMqttHightSends.
        if (mqttUtil.publish(gson.toJson(message))) {
            BXSensorsDataLive.onMqttHightSends(message);
        } else {
            LogSDK.d("IM not connected, message " + type + " not sent");
        }
    }

    public void stop() {
        if (mqttUtil != null) {
            mqttUtil.disconnect();
            // Nulling mqttUtil is what makes pending retries and late failures of this connection
            // do nothing.
            mqttUtil = null;
        }
    }
}
