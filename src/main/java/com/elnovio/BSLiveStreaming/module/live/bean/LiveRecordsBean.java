/*
 * Describes one live session record: anchor, timing, viewer counts, stream URLs and nested
 * LiveRound, AnchorUserInfo and LuckDrawStart objects. Most members are plain accessors. A few
 * derive values: getMultPullUrl decodes a JSON list chosen by live_status, getReal_begin_time and
 * getReal_end_time parse string times with fallbacks to begin_time or end_time, and
 * getPause_count_down parses a countdown. isEnd and isDeleteFlag test codes. The derived getters
 * catch parse failures and return defaults or null, so callers of getMultPullUrl must handle null.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class LiveRecordsBean implements Serializable {

    private int anchor_id;
    private String anchor_name;
    private int live_status;
    private String live_status_name;
    private String headimgurl;
    private int views_person;
    /**
     * Stored as text and read as a long through getReal_begin_time; real_end_time works the same
     * way through getReal_end_time.
     */
    private String real_begin_time;
    private String cover_img;
    private String real_end_time;
    private String fail_reason;
    private String id;
    private int screen_type;
    private int live_wait_status;
    private int live_type;
    /**
     * begin_time and end_time are the fallbacks when the real_* strings are empty or unparsable.
     */
    private long begin_time;
    private long end_time;
    private int show_app;
    private int views_num;
    private int duration;
    private int online_number;
    private String playback_url;
    private String live_title;
    private String playback_duration_format;
    private String intro;
    private int type;
    private String user_id;
    private String push_url;
    private String pull_url;
    private String share_img;
    private int playback_duration;
    /**
     * Kept as text; getPause_count_down turns it into a Long.
     */
    private String pause_count_down;
    private int pause;
    private String delete_flag;
    /**
     * These two public fields hold JSON text, not objects; getMultPullUrl decodes one of them on
     * every call, so repeated calls build new lists.
     */
    public String new_mult_pull_url;
    public String new_mult_playback_url;
    /**
     * Nested objects are returned exactly as stored, so they are null whenever they were never
     * set.
     */
    private AnchorUserInfo live_anchor_user_v_o;
    private LiveRound live_round_data;
    private LuckDrawStart luck_draw_info_v_o;


    public LiveRound getLive_round_data() {
        return live_round_data;
    }

    public void setLive_round_data(LiveRound live_round_data) {
        this.live_round_data = live_round_data;
    }

    public AnchorUserInfo getLive_anchor_user_v_o() {
        return live_anchor_user_v_o;
    }

    public void setLive_anchor_user_v_o(AnchorUserInfo live_anchor_user_v_o) {
        this.live_anchor_user_v_o = live_anchor_user_v_o;
    }

    public int getViews_person() {
        return views_person;
    }

    public void setViews_person(int views_person) {
        this.views_person = views_person;
    }

    public int getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(int anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getLive_status_name() {
        return live_status_name;
    }

    public void setLive_status_name(String live_status_name) {
        this.live_status_name = live_status_name;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public int getLive_type() {
        return live_type;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public int getLive_wait_status() {
        return live_wait_status;
    }

    public void setLive_wait_status(int live_wait_status) {
        this.live_wait_status = live_wait_status;
    }

    /**
     * The anonymous TypeToken subclass captures List<MultPullUrl>, so Gson builds MultPullUrl
     * elements rather than generic maps.
     */
    public List<MultPullUrl> getMultPullUrl() {
        try {
            // Status 3 reads the pull-URL JSON and every other status reads the playback JSON. For
            // example, live_status 5 decodes new_mult_playback_url. A null JSON string makes Gson
            // return null.
            if (live_status == 3)
                return new Gson().fromJson(new_mult_pull_url, new TypeToken<List<MultPullUrl>>() {
                }.getType());
            else return new Gson().fromJson(new_mult_playback_url, new TypeToken<List<MultPullUrl>>() {
            }.getType());
        } catch (Exception e) {
            // Malformed JSON ends here, so callers get null both for bad and for absent data,
            // never an empty list.
            return null;
        }
    }

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    public int getPlayback_duration() {
        return playback_duration;
    }

    public void setPlayback_duration(int playback_duration) {
        this.playback_duration = playback_duration;
    }

    public String getPlayback_duration_format() {
        return playback_duration_format;
    }

    public void setPlayback_duration_format(String playback_duration_format) {
        this.playback_duration_format = playback_duration_format;
    }

    public String getPlayback_url() {
        return playback_url;
    }

    public void setPlayback_url(String playback_url) {
        this.playback_url = playback_url;
    }

    public String getPull_url() {
        return pull_url;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    /**
     * Null or "" returns begin_time, "12345" returns 12345, and non-numeric text also falls back
     * to begin_time.
     */
    public long getReal_begin_time() {
        if (TextUtils.isEmpty(real_begin_time))
            return begin_time;
        // Reached only with non-empty text, so a failure here means the text is not a valid long.
        try {
            return Long.parseLong(real_begin_time);
        } catch (Exception e) {
            return begin_time;
        }
    }

    public void setReal_begin_time(String real_begin_time) {
        this.real_begin_time = real_begin_time;
    }

    /**
     * The two fallbacks differ: "" gives begin_time, while "abc" passes the empty check, fails
     * parsing and gives end_time.
     */
    public long getReal_end_time() {
        if (TextUtils.isEmpty(real_end_time))
            return begin_time;//若当前时间拿不到，先传begin_time。
        try {
            return Long.parseLong(real_end_time);
        } catch (Exception e) {
            return end_time;//若当前时间转换失败，传end_time。
        }
    }

    public void setReal_end_time(String real_end_time) {
        this.real_end_time = real_end_time;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public void setScreen_type(int screen_type) {
        this.screen_type = screen_type;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public int getShow_app() {
        return show_app;
    }

    public void setShow_app(int show_app) {
        this.show_app = show_app;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getViews_num() {
        return views_num;
    }

    public void setViews_num(int views_num) {
        this.views_num = views_num;
    }

    public int getPause() {
        return pause;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    /**
     * Statuses 5, 6 and 7 count as ended; any other value, including 3, does not.
     */
    public boolean isEnd() {
        return getLive_status() == 5 || getLive_status() == 6 || getLive_status() == 7;
    }

    /**
     * Returns a boxed Long. parseLong throws NumberFormatException for both null and non-numeric
     * text, so either case yields 0L, the same as a real zero countdown.
     */
    public Long getPause_count_down() {
        try {
            return Long.parseLong(pause_count_down);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public void setPause_count_down(String pause_count_down) {
        this.pause_count_down = pause_count_down;
    }

    public LuckDrawStart getLuck_draw_info_v_o() {
        return luck_draw_info_v_o;
    }

    public void setLuck_draw_info_v_o(LuckDrawStart luck_draw_info_v_o) {
        this.luck_draw_info_v_o = luck_draw_info_v_o;
    }


    /**
     * True only when delete_flag is exactly "0"; null, "" or any other value gives false. The
     * isEmpty test runs first so equals is never called on null.
     */
    public boolean isDeleteFlag() {
        return !TextUtils.isEmpty(delete_flag) && delete_flag.equals("0");
    }
}
