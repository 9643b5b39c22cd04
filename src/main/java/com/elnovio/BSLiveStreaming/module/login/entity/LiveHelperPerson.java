/*
 * One helper: user_id, nickname and headimgurl, all plain strings.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

public class LiveHelperPerson {
    public String user_id;
    public String nickname;
    public String headimgurl;
}
