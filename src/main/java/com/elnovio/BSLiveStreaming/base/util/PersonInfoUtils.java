/*
 * Reads the signed-in user's details from BsnlCacheSDK, where they are stored under three cache
 * keys. Each field getter checks those records in a fixed order and returns the first non-empty
 * value, or "" when none has one. The record getters return an empty object when their entry is
 * missing, so field reads on them cannot fail on null. The token is read separately, not from
 * these records.
 */
package com.elnovio.BSLiveStreaming.base.util;

import android.text.TextUtils;

import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;

public class PersonInfoUtils {

    /**
     * An empty PersonInfo is returned when nothing is cached, but a cached PersonMy whose user is
     * null still yields null, which is why the field getters check for it.
     */
    public static PersonInfo getPersonInfo() {
        PersonMy personInfo = (PersonMy) BsnlCacheSDK.getObject("tag_cache_my");
        if (personInfo == null)
            return new PersonInfo();

        return personInfo.user;
    }

    /**
     * 登录用户信息
     *
     * @return UserInfo
     */
    public static UserInfo getLoginUser() {
        // Reads the entry stored under "tag_cache_user", the first record getUid checks.
        UserInfo user = (UserInfo) BsnlCacheSDK.getObject("tag_cache_user");
        if (user == null)
            return new UserInfo();

        return user;
    }

    /**
     * 用户信息
     *
     * @return UserInfo
     */
    public static UserInfo getUserInfo() {
        // Reads the "tag_cache_user_info" entry; getUid checks it after the login user.
        UserInfo user = (UserInfo) BsnlCacheSDK.getObject("tag_cache_user_info");
        if (user == null)
            return new UserInfo();

        return user;
    }

    /**
     * 唯一身份标识码
     *
     * @return uid
     */
    public static String getUid() {
        String uid = null;

        // The getters never return null, so an entry without a uid falls through to the next. Each
        // call reads the cache again.
        if (!TextUtils.isEmpty(getLoginUser().uid)) {
            uid = getLoginUser().uid;
        } else if (!TextUtils.isEmpty(getUserInfo().uid)) {
            uid = getUserInfo().uid;
        } else if (getPersonInfo() != null) {
            uid = getPersonInfo().uid;
        }

        // Null and empty both become "", so callers never get null.
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    /**
     * 用户授权令牌
     *
     * @return token
     */
    public static String getToken() {
        // Comes from its own store in BsnlCacheSDK, not from any of the three cached records.
        return BsnlCacheSDK.getTokenBySP();
    }

    /**
     * 昵称
     *
     * @return nickname
     */
    public static String getNickName() {
        String nickname = null;

        // Same order as getUid but starts with the user info entry.
        if (!TextUtils.isEmpty(getUserInfo().nickname)) {
            nickname = getUserInfo().nickname;
        } else if (getPersonInfo() != null) {
            nickname = getPersonInfo().nickname;
        }

        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    /**
     * 头像
     *
     * @return headimgurl
     */
    public static String getHeadImg() {
        String headimgurl = null;

        // Same order as getNickName: the user info entry, then the person record.
        if (!TextUtils.isEmpty(getUserInfo().headimgurl)) {
            headimgurl = getUserInfo().headimgurl;
        } else if (getPersonInfo() != null) {
            headimgurl = getPersonInfo().headimgurl;
        }

        return TextUtils.isEmpty(headimgurl) ? "" : headimgurl;
    }

    /**
     * 邀请码
     *
     * @return invite_code
     */
    public static String getInviteCode() {
        String inviteCode = null;
        // Same order as getUid: login user, then user info, then the person record.
        if (!TextUtils.isEmpty(getLoginUser().invite_code)) {
            inviteCode = getLoginUser().invite_code;
        } else if (!TextUtils.isEmpty(getUserInfo().invite_code)) {
            inviteCode = getUserInfo().invite_code;
        } else if (getPersonInfo() != null) {
            inviteCode = getPersonInfo().invite_code;
        }

        return TextUtils.isEmpty(inviteCode) ? "" : inviteCode;
    }

    /**
     * 被邀请码
     *
     * @return referral_code
     */
    public static String getReferralCode() {
        String referralCode = null;
        // Same three-step order as getUid.
        if (!TextUtils.isEmpty(getLoginUser().referral_code)) {
            referralCode = getLoginUser().referral_code;
        } else if (!TextUtils.isEmpty(getUserInfo().referral_code)) {
            referralCode = getUserInfo().referral_code;
        } else if (getPersonInfo() != null) {
            referralCode = getPersonInfo().referral_code;
        }

        return TextUtils.isEmpty(referralCode) ? "" : referralCode;
    }

    /**
     * 手机号
     *
     * @return mobile
     */
    public static String getMobile() {
        String mobile = null;
        // Same three-step order as getUid; the person record's mobile is used even if it is empty,
        // and that ends as "".
        if (!TextUtils.isEmpty(getLoginUser().mobile)) {
            mobile = getLoginUser().mobile;
        } else if (!TextUtils.isEmpty(getUserInfo().mobile)) {
            mobile = getUserInfo().mobile;
        } else if (getPersonInfo() != null) {
            mobile = getPersonInfo().mobile;
        }

        return TextUtils.isEmpty(mobile) ? "" : mobile;
    }
}
