/*
 * Compares dotted numeric version strings segment by segment as integers.
 */
package com.elnovio.BSLiveStreaming.base.util;

/**
 * name   : 版本检测工具类
 */

public class VersionCheckUtil {

    /**
     * 比较版本号大小  如果版本1>版本2 return true
     */
    public static boolean compare(String ver1, String ver2) {
        return compareVersion(ver1, ver2) > 0;
    }

    public static int compareVersion(String v1, String v2) {
        if (v1.equals(v2)) {
            return 0;
        }
        int diff = 0;
        int index = 0;
        String[] version1Array = v1.split("\\.");
        String[] version2Array = v2.split("\\.");
        int minLen = Math.min(version1Array.length, version2Array.length);
        // diff is assigned inside the condition, so the loop stops at the first differing segment
        // with diff holding that difference: "1.10" against "1.9" stops at 10 - 9 and returns 1.
        // Every segment compared must parse as an integer, or NumberFormatException is thrown.
        while (index < minLen && (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // When the shared segments are equal, the longer version wins only if one of its remaining
        // segments is nonzero: "1.2.0" equals "1.2", while "1.2.1" is greater.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }
}
