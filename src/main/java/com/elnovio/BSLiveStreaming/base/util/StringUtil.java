/*
 * Formats prices and counts for display, trims trailing zeros, checks text fields for blank input,
 * widens HTML images and edits URL query strings. The methods are independent static helpers. The
 * price formatters read format patterns from app string resources through the application context;
 * the other methods work on their arguments alone.
 */
package com.elnovio.BSLiveStreaming.base.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.TextView;

import com.bisinuolan.app.frame.app.BaseApplication;
import com.bisinuolan.app.frame.utils.StringUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.sdks.log.LogSDK;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StringUtil extends StringUtils {

    /**
     * The resource pattern decides the digits and currency symbol, and the float and double
     * overloads feed the same pattern.
     */
    public static String formatPrice(float price) {
        return BaseApplication.getContext().getString(R.string.price_format, price);
    }

    public static String formatPrice(double price) {
        return BaseApplication.getContext().getString(R.string.price_format, price);
    }

    public static String format1fPrice(float price) {
        return BaseApplication.getContext().getString(R.string.price1f_format, price);
    }

    public static String format1fPrice(double price) {
        return BaseApplication.getContext().getString(R.string.price1f_format, price);
    }

    public static String formatBiXuanPrice(float price) {
        return BaseApplication.getContext().getString(R.string.bixuan_price_format, price);
    }

    public static String formatPrice2(double price) {
        return BaseApplication.getContext().getString(R.string.price_format2, price);
    }

    public static String formatPriceStr(String str) {
        return "¥" + str;
    }

    public static String format2DecimalPrice(double value) {
        // FLOOR rounds toward negative infinity, so extra digits are cut rather than rounded:
        // 1.239 gives "1.23" and -1.231 gives "-1.24". "#0.00" always shows two decimals and at
        // least one integer digit.
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(value);
    }

    public static String format2DecimalPrice1(double value) {
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        return formatPriceStr(df.format(value));
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed: "12.500" becomes "12.5",
        // and "3.000" becomes "3." and then "3". "100" is left alone, because removing its zeros
        // would change the value.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * double小数为0删掉
     *
     * @param s
     * @return
     */
    public static Double subZeroAndDot(double s) {
        // Double.toString gives text such as "3.0", which is trimmed to "3" and parsed back to
        // 3.0, so the returned Double equals the input. Text with "E", such as "1.0E10", is
        // skipped, because cutting its trailing zero would change the exponent.
        String ss = s + "";
        if (ss.indexOf(".") > 0 && !ss.contains("E")) {
            ss = ss.replaceAll("0+?$", "");//去掉多余的0
            ss = ss.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        if (TextUtils.isEmpty(ss)) {
            return 0.0;
        } else {
            return Double.valueOf(ss);
        }
    }

    /**
     * @param: editText 输入框控件
     * @param: animation 为空时不启动动画,不为空时将启动当前对象
     * @param: strId 当为-1时，不进行弹出
     * @return: 如果editText为空返回true
     * @describe: 判断输入框是否为空，为空时抖动输入框且显示提示内容
     */
    public static boolean isEditNull(TextView editText, Animation animation, int strId) {
        // A null field counts as empty and returns true without animating or showing a toast; text
        // that is only whitespace counts as empty after trim.
        if (editText != null) {
            if (isEmpty(editText.getText().toString().trim())) {
                if (animation != null) {
                    editText.startAnimation(animation);
                }
                if (strId != -1) {
                    ToastUtils.showShort(strId);
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public static boolean isEditNull(TextView editText) {
        if (editText == null) {
            return true;
        }
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public static String getNewContent(String htmltext) {
        // Jsoup.parse builds a full document, so the returned HTML includes html, head and body
        // wrappers even for a fragment; any existing width and height on each img are overwritten.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * 超过一万字段转万单位
     *
     * @param number
     * @param decimal 小数点
     * @return
     */
    public static Object conversion(int number, Integer decimal) {
        // Returns an Integer below 10000 (negatives included) and a String otherwise, so callers
        // must handle both. For 12345, d is 1.2345: decimal 1 gives "1.2万" and a null decimal
        // gives "1.2345万".
        if (number < 10000) {
            return number;
        } else {
            double d = (double) number / 10000;
            if (decimal != null) {
                String numStr = String.format("%." + decimal + "f", d);
                return numStr + "万";
            } else {
                return d + "万";
            }
        }
    }

    public static String getName(Context context, String str) {
        String name = str;
        try {
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            // matches() requires the whole string to be exactly eleven digits. Such a value
            // becomes the app name, a dash and its last four digits, so "12345678901" gives "<app
            // name>-8901". Any other value is returned unchanged.
            Pattern p = Pattern.compile("\\d{11}");//校验手机格式
            Matcher m = p.matcher(str);
            if (m.matches()) {
                name = context.getString(R.string.app_name) + "-" + str.substring(str.length() - 4, str.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }

    public static String addPlatform(String url, String str) {
        return addUrlParam(url, "platform", str);
    }

    public static String addInviteCode(String url, String str) {
        return addUrlParam(url, "invite_code", str);
    }

    public static String addPlatformH5(String url) {
        return addUrlParam(url, "platform", "app_android");
    }

    public static String addUrlParam(String url, String key, String value) {
        try {
            LogSDK.d("change url before=>" + url);
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            if (TextUtils.isEmpty(key)) {
                return url;
            }
            String newUrl;
            // Rewrites every key= parameter. value is inserted as-is, without URL encoding.
            if (url.matches(".*[?&]" + key + "=.*")) {
                // key is placed into the regex unescaped, and value is used as a replaceAll
                // replacement, so a "$" or backslash in value is read as a group reference or
                // escape. One that cannot be resolved throws, and the catch returns url unchanged.
                newUrl = url.replaceAll("(?<=[?&])" + key + "=[^&]*", key + "=" + value);
            } else {
                // Joins with "?" or "&" depending on whether a query already exists: "a" gives
                // "a?platform=x" and "a?b=1" gives "a?b=1&platform=x".
                newUrl = url + (url.contains("?") ? "&" : "?") + key + "=" + value;
            }
            LogSDK.d("change url after=>" + newUrl);
            return newUrl;
        } catch (Exception e) {
            return url;
        }
    }

    public static String getUrlParam(String url, String key) {
        try {
            Uri uri = Uri.parse(url);
            // Uri.getQueryParameter returns null when the key is absent; only a thrown exception
            // yields an empty string.
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            return "";
        }
    }
}
