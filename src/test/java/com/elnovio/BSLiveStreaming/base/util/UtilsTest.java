/*
 * Checks the static helpers in base.util against fixed inputs, mostly with hand-written expected
 * strings: phone masking, price and count formatting, URL and HTML rewriting, empty checks on text
 * views, SharedPreUtils storage, version comparison and PersonInfoUtils. The preference and
 * person-info tests share one store through SharedPreUtils and BsnlCacheSDK, so the person-info
 * test clears it first and then fills each cache tag itself. Everything runs on the Robolectric
 * app from BaseAppTest, which gives the toasts and the application context these helpers use.
 */
package com.elnovio.BSLiveStreaming.base.util;

import android.widget.TextView;

import com.elnovio.BSLiveStreaming.BaseAppTest;
import com.elnovio.BSLiveStreaming.base.base.BaseApplication;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UtilsTest extends BaseAppTest {

    @Test
    public void phoneNumbersAreMasked() {
        // getTelFormat masks the middle four digits of every 11-digit number inside a longer text
        // and leaves the text around them as it is.
        assertEquals("打138****5678或139****4321", PhoneUtils.getTelFormat("打13812345678或13987654321"));
        assertEquals("138****5678", PhoneUtils.getTelFormat2("13812345678"));
        // getTelFormat2 has other results for input that is not a plain 11-digit number: 7 digits
        // keep only the last digit, a prefixed number collapses to "tel:**", and a single space
        // comes back unchanged.
        assertEquals("**7", PhoneUtils.getTelFormat2("1234567"));
        assertEquals("tel:**", PhoneUtils.getTelFormat2("tel:13812345678"));
        assertEquals(" ", PhoneUtils.getTelFormat2(" "));
    }

    @Test
    public void pricesAndNumbersAreFormatted() {
        assertEquals("¥12.50", StringUtil.formatPrice(12.5));
        // format1fPrice keeps one decimal with rounding, so 12.46 becomes 12.5.
        assertEquals("¥12.5", StringUtil.format1fPrice(12.46f));
        assertEquals("会员价 ¥3.00", StringUtil.formatBiXuanPrice(3f));
        assertEquals("0.50", StringUtil.formatPrice2(0.5));
        // format2DecimalPrice rounds toward negative infinity: 1.239 becomes 1.23, while -1.231
        // becomes -1.24.
        assertEquals("1.23", StringUtil.format2DecimalPrice(1.239));
        assertEquals("-1.24", StringUtil.format2DecimalPrice(-1.231));
        // The string form of subZeroAndDot strips trailing zeros and then a dangling dot, so "100"
        // has no dot and keeps its zeros. The double form gives back a Double.
        assertEquals("1.5", StringUtil.subZeroAndDot("1.500"));
        assertEquals("100", StringUtil.subZeroAndDot("100"));
        assertEquals(Double.valueOf(2.5), StringUtil.subZeroAndDot(2.50));
        // conversion leaves values under 10000 as the plain number. Larger ones are divided by
        // 10000 and get the unit suffix, with the second argument fixing the decimals (1 gives
        // 12.3) and null keeping all of them (12.3456).
        assertEquals(9999, StringUtil.conversion(9999, 1));
        assertEquals("12.3万", StringUtil.conversion(123456, 1));
        assertEquals("12.3456万", StringUtil.conversion(123456, null));
    }

    @Test
    public void textsUrlsAndHtmlAreRewritten() {
        // An 11-digit phone is shown as the helper prefix plus its last four digits, and any other
        // name comes back unchanged.
        assertEquals("主播助手-8901", StringUtil.getName(BaseApplication.getInstance(), "12345678901"));
        assertEquals("小红", StringUtil.getName(BaseApplication.getInstance(), "小红"));
        assertEquals("a.com?platform=x", StringUtil.addUrlParam("a.com", "platform", "x"));
        assertEquals("a.com?b=1&platform=x", StringUtil.addPlatform("a.com?b=1", "x"));
        // addInviteCode replaces an existing invite_code value in place and does not append a
        // second one; a null URL yields an empty string.
        assertEquals("a.com?invite_code=2&b=1", StringUtil.addInviteCode("a.com?invite_code=1&b=1", "2"));
        assertEquals("", StringUtil.addUrlParam(null, "k", "v"));
        assertEquals("1", StringUtil.getUrlParam("http://a.com/?b=1", "b"));
        // A parameter that is missing gives null, not an empty string.
        assertNull(StringUtil.getUrlParam("http://a.com/?b=1", "c"));
        assertTrue(StringUtil.getNewContent("<p><img src=\"x.png\"></p>").contains("<img src=\"x.png\" width=\"100%\" height=\"auto\">"));

        TextView edit = new TextView(BaseApplication.getInstance());
        edit.setText("  ");
        // Text made only of spaces counts as empty, and the hint resource given is shown as a
        // toast.
        assertTrue(StringUtil.isEditNull(edit, null, com.elnovio.BSLiveStreaming.R.string.hint_live_title));
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
        edit.setText("标题");
        assertFalse(StringUtil.isEditNull(edit));
        // A null view also counts as empty.
        assertTrue(StringUtil.isEditNull(null));
    }

    @Test
    public void preferencesKeepTypedValuesAndObjects() {
        assertEquals("d", SharedPreUtils.getString("s", "d"));
        // Missing keys fall back per type: -1 for INT through getValue, and true for BOOLEAN
        // through getValue, though getBoolean defaults to false.
        assertEquals(-1, SharedPreUtils.getValue("i", SharedPreUtils.INT));
        assertEquals(true, SharedPreUtils.getValue("b", SharedPreUtils.BOOLEAN));
        assertFalse(SharedPreUtils.getBoolean("b"));
        // A type code that is none of the known constants gives null.
        assertNull(SharedPreUtils.getValue("i", (byte) 9));
        SharedPreUtils.putValue("i", 7, SharedPreUtils.INT);
        SharedPreUtils.putLong("l", 8L);
        SharedPreUtils.putFloat("f", 1.5f);
        SharedPreUtils.putBoolean("b", true);
        assertEquals(7, SharedPreUtils.getInt("i"));
        assertEquals(8L, SharedPreUtils.getValue("l", SharedPreUtils.LONG, 0L));
        assertEquals(1.5f, SharedPreUtils.getFloat("f"), 0);
        assertTrue(SharedPreUtils.getBoolean("b", false));
        SharedPreUtils.putSerializableList("list", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), SharedPreUtils.getSerializableList("list"));
        // After remove, the default passed to getInt is returned; after clear, no key is left.
        SharedPreUtils.remove("i");
        assertEquals(3, SharedPreUtils.getInt("i", 3));
        SharedPreUtils.clear();
        assertFalse(SharedPreUtils.contains("l"));
    }

    @Test
    public void newerVersionsCompareGreater() {
        // Versions are compared numerically segment by segment, so 1.10 is newer than 1.9, and a
        // missing segment counts as zero, so "1.2" equals "1.2.0".
        assertEquals(1, VersionCheckUtil.compareVersion("1.10", "1.9"));
        assertEquals(0, VersionCheckUtil.compareVersion("1.2", "1.2.0"));
        assertEquals(1, VersionCheckUtil.compareVersion("1.2.1", "1.2"));
        assertEquals(-1, VersionCheckUtil.compareVersion("1.0", "1.0.1"));
        assertTrue(VersionCheckUtil.compare("2.0", "1.9.9"));
    }

    @Test
    public void personInfoReadsEachCacheInItsOrder() {
        // The store is cleared first so the empty-string defaults and the null uid are checked
        // before any cache is filled.
        SharedPreUtils.clear();
        assertEquals("", PersonInfoUtils.getUid());
        assertEquals("", PersonInfoUtils.getNickName());
        assertNull(PersonInfoUtils.getPersonInfo().uid);
        UserInfo login = new UserInfo();
        login.uid = "login";
        login.mobile = "13800000001";
        UserInfo info = new UserInfo();
        info.uid = "info";
        info.nickname = "信息";
        PersonMy my = new PersonMy();
        my.user = new PersonInfo();
        my.user.uid = "my";
        // Three cache tags hold different users so each getter shows which tag it reads: uid and
        // mobile come from tag_cache_user, the nickname from tag_cache_user_info, and
        // getPersonInfo from tag_cache_my.
        BsnlCacheSDK.putObject("tag_cache_user", login);
        BsnlCacheSDK.putObject("tag_cache_user_info", info);
        BsnlCacheSDK.putObject("tag_cache_my", my);
        BsnlCacheSDK.saveTokenBySP("t");
        assertEquals("login", PersonInfoUtils.getUid());
        assertEquals("13800000001", PersonInfoUtils.getMobile());
        assertEquals("信息", PersonInfoUtils.getNickName());
        // Fields that no cached object sets come back as empty strings, not null.
        assertEquals("", PersonInfoUtils.getHeadImg());
        assertEquals("", PersonInfoUtils.getInviteCode());
        assertEquals("my", PersonInfoUtils.getPersonInfo().uid);
        assertEquals("t", PersonInfoUtils.getToken());
    }
}
