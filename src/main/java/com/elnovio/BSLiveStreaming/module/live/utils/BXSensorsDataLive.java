/*
 * Builds diagnostic events for live-stream failures and chat messages and sends them through the
 * sensors data SDK. Every event uses the single event name ERRLOG_BX_LIVE, and a LOG_TYPE field
 * tells them apart. The push, pull, playback and MQTT methods read the current round from
 * LiveDataUtils, plus either the player state from TXPlayerUtils or the stored chat token. The two
 * message methods read the message itself. Each method returns silently when its required data is
 * missing. Any exception while building or sending is printed and dropped, so logging problems
 * never reach the caller.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.content.Context;

import com.bisinuolan.app.frame.net.receiver.NetworkStatusReceiver;
import com.bisinuolan.app.frame.utils.NetworkUtils;
import com.bisinuolan.module.sensorsdata.BsnlBaseSensorsDataSDK;
import com.elnovio.BSLiveStreaming.base.BXSensorsDataSDK;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.mqtt.bean.MqttLiveBase;

import org.json.JSONObject;

public class BXSensorsDataLive {

    /**
     * 推流失败得到神策日志
     *
     * @param context
     */
    public static void onPushFail(Context context) {
        // The round record is required, and without it nothing is logged. The player helper is
        // fetched before that check but only used after it.
        LiveRecordsBean bean = LiveDataUtils.getInstance().getBean();
        TXPlayerUtils playerUtils = TXPlayerUtils.getInstance(context);
        if (bean == null) {
            return;
        }
        // Android's JSONObject.put with a null value removes the key, so a null getter result
        // leaves that field out rather than failing.
        JSONObject properties = new JSONObject();
        try {
            properties.put("LOG_TYPE", "PUSH_FALL");
            properties.put("liveStatus", bean.getLive_status());
            properties.put("roundId", bean.getId());
            properties.put("pushUrl", bean.getPush_url());
            // Only the push event records the current time, in milliseconds.
            properties.put("currentTime", System.currentTimeMillis());
            // Without a player helper, the state code and the network status are both left out of
            // the event.
            if (playerUtils != null) {
                properties.put("stateCode", playerUtils.lastStateCode);
                // The network type maps to a lowercase label, so a WIFI connection is sent as
                // wifi. Any enum value not listed keeps un_known. A null type would throw inside
                // the try, and the whole event would then be dropped.
                String netStatusDesc = "un_known";
                NetworkStatusReceiver.NetType netType = NetworkUtils.getNetStatus(context);
                switch (netType) {
                    case WIFI:
                        netStatusDesc = "wifi";
                        break;
                    case NET4G:
                        netStatusDesc = "4g";
                        break;
                    case NET3G:
                        netStatusDesc = "3g";
                        break;
                    case NET2G:
                        netStatusDesc = "2g";
                        break;
                    case UN_KNOWN:
                        netStatusDesc = "un_known";
                        break;
                }
                properties.put("netStatus", netStatusDesc);
            }
            // The LOG_TYPE field set above is what separates this record from the pull, playback,
            // MQTT and message records sent under the same name.
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ERRLOG_BX_LIVE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉流失败得到神策日志
     *
     * @param context
     */
    public static void onPullFail(Context context) {
        LiveRecordsBean bean = LiveDataUtils.getInstance().getBean();
        TXPlayerUtils playerUtils = TXPlayerUtils.getInstance(context);
        if (bean == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("LOG_TYPE", "PULL_FAIL");
            properties.put("liveStatus", bean.getLive_status());
            properties.put("roundId", bean.getId());
            properties.put("pullUrl", bean.getPull_url());
            // new_mult_pull_url is read directly as a field of the bean and logged next to the
            // pull URL, while realPullUrl below comes from the player helper.
            properties.put("newMultPullUrl", bean.new_mult_pull_url);
            if (playerUtils != null) {
                properties.put("realPullUrl", playerUtils.realPullUrl);
                properties.put("stateCode", playerUtils.lastStateCode);
                String netStatusDesc = "un_known";
                NetworkStatusReceiver.NetType netType = NetworkUtils.getNetStatus(context);
                switch (netType) {
                    case WIFI:
                        netStatusDesc = "wifi";
                        break;
                    case NET4G:
                        netStatusDesc = "4g";
                        break;
                    case NET3G:
                        netStatusDesc = "3g";
                        break;
                    case NET2G:
                        netStatusDesc = "2g";
                        break;
                    case UN_KNOWN:
                        netStatusDesc = "un_known";
                        break;
                }
                properties.put("netStatus", netStatusDesc);
            }
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ERRLOG_BX_LIVE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回播视频拉流失败得到神策日志
     *
     * @param context
     */
    public static void onPlayBackFail(Context context) {
        // Same structure as onPullFail, but with the playback URLs and the VIDEO_FAIL log type;
        // the same round-record requirement applies.
        LiveRecordsBean bean = LiveDataUtils.getInstance().getBean();
        TXPlayerUtils playerUtils = TXPlayerUtils.getInstance(context);
        if (bean == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("LOG_TYPE", "VIDEO_FAIL");
            properties.put("liveStatus", bean.getLive_status());
            properties.put("roundId", bean.getId());
            properties.put("playbackUrl", bean.getPlayback_url());
            // new_mult_playback_url is read as a field, and realPlaybackUrl comes from the player
            // helper only when that helper exists.
            properties.put("newMultPlaybackUrl", bean.new_mult_playback_url);
            if (playerUtils != null) {
                properties.put("realPlaybackUrl", playerUtils.realPlaybackUrl);
                properties.put("stateCode", playerUtils.lastStateCode);
                String netStatusDesc = "un_known";
                NetworkStatusReceiver.NetType netType = NetworkUtils.getNetStatus(context);
                switch (netType) {
                    case WIFI:
                        netStatusDesc = "wifi";
                        break;
                    case NET4G:
                        netStatusDesc = "4g";
                        break;
                    case NET3G:
                        netStatusDesc = "3g";
                        break;
                    case NET2G:
                        netStatusDesc = "2g";
                        break;
                    case UN_KNOWN:
                        netStatusDesc = "un_known";
                        break;
                }
                properties.put("netStatus", netStatusDesc);
            }
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ERRLOG_BX_LIVE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MQTT连接失败得到神策日志
     *
     * @param context
     */
    public static void onMqttFail(Context context,int reconnectTime) {
        LiveRecordsBean liveRecordsBean = LiveDataUtils.getInstance().getBean();
        ChatTokenBean tokenBean = LiveDataUtils.getInstance().getChatTokenBean();
        // Both the round and the chat token are required. The token is stored by LiveIMPresenter
        // only after a successful fetch, so an MQTT failure before any token arrived logs nothing.
        if (liveRecordsBean == null || tokenBean == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("LOG_TYPE", "MQTT_FAIL");
            properties.put("liveStatus", liveRecordsBean.getLive_status());
            properties.put("roundId", liveRecordsBean.getId());
            properties.put("endPoint", tokenBean.getEndPoint());
            properties.put("instanceId", tokenBean.getInstanceId());
            properties.put("receTopic", tokenBean.getReceTopic());
            properties.put("sendTopic", tokenBean.getSendTopic());
            // The client id sits at the end of a chain of fields. Its own try means a failure
            // there drops only clientId and the rest of the event is still sent.
            try {
                properties.put("clientId", ImDealUtils.getInstance().mqttUtil.mqttConfig.clientId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reconnect count comes from the caller and is logged as given.
            properties.put("reconnectTimes", reconnectTime);
            // Unlike the stream methods, this one always includes the network status, because it
            // does not depend on the player helper.
            String netStatusDesc = "un_known";
            NetworkStatusReceiver.NetType netType = NetworkUtils.getNetStatus(context);
            switch (netType) {
                case WIFI:
                    netStatusDesc = "wifi";
                    break;
                case NET4G:
                    netStatusDesc = "4g";
                    break;
                case NET3G:
                    netStatusDesc = "3g";
                    break;
                case NET2G:
                    netStatusDesc = "2g";
                    break;
                case UN_KNOWN:
                    netStatusDesc = "un_known";
                    break;
            }
            properties.put("netStatus", netStatusDesc);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ERRLOG_BX_LIVE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹幕接收到消息
     *
     * @param mqttBase
     */
    public static void onMqttHight(MqttLiveBase mqttBase) {
        ChatTokenBean tokenBean = LiveDataUtils.getInstance().getChatTokenBean();
        // A null message or a message of type 110 is never logged. The token is read before this
        // check but only used after it.
        if (mqttBase == null || mqttBase.getType() == 110) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("LOG_TYPE", "MSG_RECEIVE");
            properties.put("actionType", mqttBase.getActionType());
            properties.put("content", mqttBase.getContent());
            properties.put("messageId", mqttBase.getMessageId());
            properties.put("mqtt_time", mqttBase.getTime());
            properties.put("userId", mqttBase.getUserId());
            properties.put("userName", mqttBase.getUserName());
            properties.put("priority", mqttBase.getPriority());
            properties.put("type", mqttBase.getType());
            properties.put("userLevel", mqttBase.getUserLevel());
            // The token is optional here: without it receTopic is omitted, and the rest is still
            // sent.
            if (tokenBean != null) {
                properties.put("receTopic", tokenBean.getReceTopic());
            }
            properties.put("roomId", mqttBase.getRoomId());
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ERRLOG_BX_LIVE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹幕发送消息
     *
     * @param mqttBase
     */
    public static void onMqttHightSends(MqttLiveBase mqttBase) {
        ChatTokenBean tokenBean = LiveDataUtils.getInstance().getChatTokenBean();
        // The same filter and fields as onMqttHight apply here; only LOG_TYPE differs. The receive
        // topic is logged for sent messages too.
        if (mqttBase == null || mqttBase.getType() == 110) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("LOG_TYPE", "MSG_SEND");
            properties.put("actionType", mqttBase.getActionType());
            properties.put("content", mqttBase.getContent());
            properties.put("messageId", mqttBase.getMessageId());
            properties.put("mqtt_time", mqttBase.getTime());
            properties.put("userId", mqttBase.getUserId());
            properties.put("userName", mqttBase.getUserName());
            properties.put("priority", mqttBase.getPriority());
            properties.put("type", mqttBase.getType());
            properties.put("userLevel", mqttBase.getUserLevel());
            if (tokenBean != null) {
                properties.put("receTopic", tokenBean.getReceTopic());
            }
            properties.put("roomId", mqttBase.getRoomId());
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ERRLOG_BX_LIVE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
