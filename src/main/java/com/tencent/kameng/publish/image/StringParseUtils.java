package com.tencent.kameng.publish.image;

import android.text.TextUtils;

public class StringParseUtils {

    /**
     * parse String to Int
     *
     * @param number String Number
     *
     * @return parse failed or String is empty return 0 else return Int Number
     */
    public static int parseIntOrZero(String number) {
        int nb = 0;
        try {
            if (!TextUtils.isEmpty(number)) {
                nb = Integer.parseInt(number);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return nb;
    }

    /**
     * Null, empty or unparseable input, including values that overflow int, gives 1. An explicit
     * "0" still gives 0.
     */
    public static int parseIntOrOne(String number) {
        int nb = 1;
        try {
            if (!TextUtils.isEmpty(number)) {
                nb = Integer.parseInt(number);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return nb;
    }


    public static String nullToEmpty(String txt) {
        return (txt == null) ? "" : txt;
    }
}
