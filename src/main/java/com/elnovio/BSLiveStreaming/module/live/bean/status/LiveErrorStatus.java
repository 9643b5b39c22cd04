/*
 * Defines int codes 0 to 9 for live and playback error or state conditions, each glossed by its
 * trailing comment. The values are all distinct, so they can serve as switch cases.
 */
package com.elnovio.BSLiveStreaming.module.live.bean.status;

public class LiveErrorStatus {

    public static final int STATUS_LIVE_EMPTY = 0;//直播间不存在
    public static final int STATUS_LIVE_ERROR = 1;//直播出错，暂无法观看
    public static final int STATUS_LIVE_ERROR_NET = 2;//主播网络不稳定，稍后将继续直播,请耐心等待
    public static final int STATUS_PLAYBACK_ERROR = 3;//回放视频解析出错
    public static final int STATUS_PLAYBACK_ERROR_NET = 4;//回放网络出错
    public static final int STATUS_LIVE_PAUSE = 5;//主播已暂停直播，一会儿回来哦
    public static final int STATUS_LIVE_END = 6;//直播已结束
    public static final int STATUS_LIVE_ERROR_ALL = 7;//直播异常
    public static final int STATUS_PLAYBACK_NULL = 8;//直播回放不存在
    public static final int STATUS_DELETE = 9; //回看被管理端设置为删除
}
