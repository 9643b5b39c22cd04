package com.elnovio.BSLiveStreaming.base.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/*
    正则表达式基础知识
    [abc] 表示a、b、c三个中的任意一个
    [^abc] 表示不包括a、b、c中的任意一个字符
    [a-zA-Z] 表示a到z或A到Z中的任意一个字符
    [a-d[m-p]] 表示a到d或m到p中的所有字符
    [a-z&&[def]] 表示a到z和[def]的交集（a到z和[def]中的任意一个）
    [a-z&&[^m-p]] 表示a到z并且不是[^m-p]的任意字符
    + 表示一个或多个匹配
    * 表示零个或多个匹配
    ? 表示零个或一个匹配
    { n ，m }
    { n} 表示 n 个匹配
    { n ，} 表示 n 个或更多匹配
    {n ，m} 表示至少 n 个但不超过 m 个匹配
    \d \w \s
    \d 数字 [0-9]
    \w 字符 [a-zA-Z0-9_]
    \s 空格 单词之间的空格或者段落之间的空格
*/

public class PhoneUtils {
    /**
     * 将字符串里面电话号码中间四位替换成****
     */
    public static String getTelFormat(String mobile) {
        // Any run of 11 digits counts. Successive 11-digit chunks of a longer run are each masked.
        Pattern p = Pattern.compile("\\d{11}");//替换所有的手机号
        Matcher m = p.matcher(mobile);
        //匹配正则表达式 替换捕获到的所有电话字符串
        while (m.find()) {
            String mat = m.group();
            // Keeps the first 3 and last 4 digits: "13812345678" becomes "138****5678".
            mat = mat.substring(0,3)+"****"+mat.substring(7,mat.length());
            // The matcher keeps scanning the original text; replace masks every copy of that
            // number in the result. mobile must not be null.
            mobile = mobile.replace(m.group(), mat);
        }
        return mobile;
    }

    /**
     * 手机号码中间隐藏4位
     */
    public static String getTelFormat2(String mobile) {
        // Null or blank input is returned unchanged.
        if (StringUtils.isNotBlank(mobile)) {
            if (StringUtils.isNumeric(mobile)) {
                // Every 6-character run of capitals or digits also becomes "**". A numeric string
                // shorter than 11 cannot match the phone pattern, so "1234567" becomes "**7".
                return StringUtils.replaceAll(mobile.length() >= 11 ?
                                mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") :
                                StringUtils.replaceAll(mobile, "1[3|4|5|7|8][0-9]{9}", "**")
                        , "[A-Z0-9]{6}", "**");

            }
            return StringUtils.replaceAll(StringUtils.replaceAll(mobile, "1[3|4|5|7|8][0-9]{9}", "**"), "[A-Z0-9]{6}", "**");
        }

        return mobile;
    }

}
