/*
 * Static input checks. The boolean ones treat null as invalid, while checkIDCard returns an error
 * message, or "" on success, and runs its tests in a fixed order so the first failure decides the
 * message. isFastDoubleClick is the only member with state, and its timestamp is shared by every
 * caller in the process.
 */
package com.solveto.lebuy.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 输入校验工具
 */
public class ValidationUtil {

    /**
     * One character in this range is enough for isChinese: "abc中" passes.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * Requires exactly eleven digits, starting with 1 and then a digit from 3 to 9; spaces, a
     * country code or separators fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    // 身份证前两位：省级行政区代码
    private static final Set<String> PROVINCES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91"));
    // 18位身份证前17位的加权因子和校验码
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * Static, so every screen shares one timestamp: a tap on one page can make a tap on another
     * count as a double click.
     */
    private static long lastClickTime;

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 是否含有汉字
     */
    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * 是否为11位手机号
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 距上次有效点击不足 interval 毫秒时返回 true，这次点击不算数
     */
    public static boolean isFastDoubleClick(long interval) {
        long time = System.currentTimeMillis();
        // Example with interval 500: taps at 0, 300 and 600 ms count, get ignored, and count,
        // because an ignored tap does not move lastClickTime.
        if (time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 校验身份证号（15位或18位），通过返回 ""，否则返回错误提示
     */
    public static String checkIDCard(String idCard) {
        String id = idCard == null ? "" : idCard;
        // Null is treated as empty and fails here.
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // For 18 characters the last may be X and is checked later, so only the first 17 must be
        // digits.
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        if (!body.matches("\\d+")) {
            return "身份证号码除最后一位外都应为数字";
        }
        // 出生日期：18位在第7-14位，15位在第7-12位（年份只有两位，默认19xx）
        String birthday = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        // Example: a 15-digit number with 491231 in digits 7 to 12 yields 19491231.
        if (!isValidBirthday(birthday)) {
            return "身份证生日无效";
        }
        // Checked after the date, so a number with both a bad date and a bad region reports the
        // date.
        if (!PROVINCES.contains(id.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Subtracting '0' turns each digit character into its value.
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // The remainder, 0 to 10, picks from ID_CHECK_CODES: 0 gives '1', 2 gives 'X' and 10
            // gives '2'.
            char check = ID_CHECK_CODES.charAt(sum % 11);
            // Upper-casing lets a lowercase x pass.
            if (Character.toUpperCase(id.charAt(17)) != check) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        // An empty result means valid; callers must test for it rather than for null.
        return "";
    }

    private static boolean isValidBirthday(String yyyyMMdd) {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe. Strict
        // parsing rejects dates such as 19990230 instead of rolling them into March.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
            // Rejects years before 1900 and birthdays in the future.
            return year >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
