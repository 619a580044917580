/*
 * Static validators for email, phone, device-number and GPRS-number formats, a password-strength
 * rule, and a helper that masks part of a string with asterisks. Each regex check compiles its
 * pattern on every call and turns any exception into false.
 */
package com.pelvenix.operation.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexValidateUtil {

      /**
       * 检验email
       *
       * @param email
       * @return
       */
    public static boolean checkEmail(String email) {
        boolean flag = false;
        try {
            // Local part and domain each take 1–20 characters, and the final label takes 2–4
            // letters; matches() requires the whole string to fit.
            String check = "[a-zA-Z0-9._%+-]{1,20}@[a-zA-Z0-9.-]{1,20}\\.[a-zA-Z]{2,4}";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }

        return flag;
    }

      /**
       * 检验电话
       *
       * @param mobileNumber
       * @return
       */
    public static boolean checkMobileNumber(String mobileNumber) {
        boolean flag = false;
        try {
            // Accepts 11-digit mobiles starting 13x, 15x except 154, or 18x, plus landlines
            // written 0dd-dddddddd or 0ddd-ddddddd.
            flag = Pattern.compile("^(((13[0-9])|(15([0-3]|[5-9]))|(18[0-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$")
                    .matcher(mobileNumber).matches();
        } catch (Exception e) {
            flag = false;
        }

        return flag;
    }

      /**
       * 检验设备编号
       *
       * @param SN
       * @return
       */
    public static boolean checkDeviceSN(String SN) {
        boolean flag = false;
        try {
            // 返回值未被使用，匹配的仍是原始编号
            SN.replace("R","");
            SN.replace("D","");
            // Allowed lengths are 17 (prefix 1, 2 or 4, then 3 digits and 13 word characters), 13
            // ("101", 3 digits, 7 word characters) and 20 ("02S", 5 digits, 12 word characters).
            flag = Pattern.compile("(^1\\d{3}\\w{13}$)|(^2\\d{3}\\w{13}$)|(^4\\d{3}\\w{13}$)|(^101\\d{3}\\w{7}$)|(^02S\\d{5}\\w{12}$)")
                    .matcher(SN).matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

      /**
       * 检验GPRS编号
       *
       * @param GPRS
       * @return
       */
    public static boolean checkGPRS(String GPRS) {
        boolean flag = false;
        try {
            // Accepts either 15 characters led by a digit 1–4, or 16 characters led by an
            // uppercase letter.
            flag = Pattern.compile("(^[1-4](.{14})$)|((^[A-Z]).{15}$)")
                    .matcher(GPRS).matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 密码验证规则
     * 1.长度不能少于6
     * 2.相邻字符差值小于2的次数须少于密码长度的一半
     *
     * @param pwd
     */
    public static boolean PasswordRule(String pwd) {
        if (pwd.length() < 6) {
            return false;
        }
        int count = 0;
        // Counts adjacent pairs whose code points differ by 0 or 1. "123456" yields 5 pairs
        // against a limit of 6/2 = 3, so it fails, while "a1b2c3" yields 0 and passes.
        for (int i = 0; i < pwd.length() - 1; i++) {
            if (Math.abs(pwd.charAt(i) - pwd.charAt(i + 1)) < 2) {
                count++;
            }
        }
        if (count < pwd.length() / 2) {
            return true;
        }
        return false;
    }

      /**
       * 脱敏字符串处理
       *
       * @param content
       * 需要处理的字符串
       * @param hideLength
       * 需要隐藏位数
       * @param hideAt
       * 隐藏的位置 START:开始；MIDDLE:中间；END:结尾
       * @return
       */
    public static String strHide(String content, int hideLength, Utils.TruncateAt hideAt) {
        StringBuilder hideStr = new StringBuilder();//脱敏字符串
        StringBuilder desenStr = new StringBuilder();//最后展示的字符串
        if (content == null || content.length() == 0) return "";
        for (int i = 0; i < hideLength; i++) {
            hideStr.append("*");
        }
        // Content shorter than the mask comes back as asterisks only, hiding its true length.
        if (content.length() < hideLength) {
            return hideStr.toString();
        }
        switch (hideAt) {
            case START:
                desenStr.append(hideStr.toString() + content.substring(hideLength, content.length()));
                break;
            case MIDDLE:
                int contentLength = content.length();
                // For "abcdefghij" with hideLength 4: prefix 5 and offset 2 keep "abc", add
                // "****", then resume at index 7, giving "abc****hij".
                int prefixLength = contentLength / 2;
                int offset = hideLength / 2;
                desenStr.append(content.substring(0, prefixLength - offset));
                desenStr.append(hideStr.toString());
                desenStr.append(content.substring(prefixLength - offset + hideLength, content.length()));
                break;
            case END:
                desenStr.append(content.substring(0, content.length() - hideLength) + hideStr.toString());
                break;
            default:
                break;
        }


        return desenStr.toString();
    }
}
