/*
 * Holds a user's profile as public strings. It is Serializable so it can travel in an Intent or
 * Bundle, and UserInfo extends it.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

import java.io.Serializable;

public class PersonInfo implements Serializable {
    public String uid;
    public String nickname;
    public String headimgurl;
    public String invite_code;
    public String referral_code;
    public String mobile;
}
