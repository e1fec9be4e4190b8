/*
 * String helpers: null defaults, lenient integer parsing, an MD5 hex digest of a file, and
 * builders for styled SpannableString text that colour keywords or prefix a count with an icon.
 * md5OfFile relies on FileUtil.isFileReady and toHexString. The span builders read colour and
 * drawable resources from the given Context.
 */
package com.tencent.kameng.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.tencent.base.device.DensityUtil;
import com.tencent.kameng.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static DecimalFormat ONE_DECIMAL = new DecimalFormat("0.0");

    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    private static StringBuilder sharedBuilder = new StringBuilder();

    private static Formatter sharedFormatter = new Formatter(sharedBuilder);

    /**
     * True only for null or zero length, so a string of spaces is not empty.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    public static String nullToDefaultDecimal(String s) {
        if (s == null) {
            return "0.0";
        }
        return s;
    }

    /**
     * Each byte becomes exactly two lowercase hex digits. Masking with 0xFF turns -1 into 255,
     * which gives "ff", and 10 gives "a", which is padded to "0a".
     */
    private static String toHexString(byte[] toConvert) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : toConvert) {
            String tmpString = Integer.toHexString(0xFF & b);
            if (tmpString.length() == 0) {
                hexString.append("00");
            } else {
                if (tmpString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(tmpString);
            }
        }
        return hexString.toString();
    }

    /**
     * Returns 0 for null, empty or unparsable input, such as "12a" or a value beyond int range;
     * the parse error is logged.
     */
    public static int parseIntSafe(String s) {
        try {
            if (!TextUtils.isEmpty(s)) {
                return Integer.parseInt(s);
            }
            return 0;

        } catch (Exception e) {

            LogUtil.error("StringUtil", e.getMessage());
            return 0;
        }
    }

    /**
     * Returns an empty string when the path is empty, the file or its parent is missing, or
     * reading fails. Otherwise it returns 32 lowercase hex characters.
     */
    public static String md5OfFile(String path) {
        if (TextUtils.isEmpty(path) || !FileUtil.isFileReady(path)) {
            return "";
        }
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(path);
            byte buffer[] = new byte[8192];
            int len;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KiB chunks until read returns -1, so large files are hashed without being
            // loaded whole.
            while ((len = fin.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            return toHexString(digest.digest());

        } catch (Exception e) {

            LogUtil.error("StringUtil", e.getMessage());
        } finally {
            // The stream is closed whenever it was opened, including after an exception, and a
            // failure to close is only logged.
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e2) {

                    LogUtil.error("StringUtil", e2.getMessage());
                }
            }
        }
        return "";
    }

    /**
     * 高亮关键字
     */
    public static SpannableString highlightKeywords(Context context, SpannableString string, List<String> keywords) {
        // Each keyword is quoted so that regex characters match literally, and it is matched
        // case-insensitively. Every occurrence gets its own blue span on the passed string, which
        // is changed in place and returned.
        for (int i = 0; i < keywords.size(); i++) {
            Pattern p = Pattern.compile(Pattern.quote(keywords.get(i)), Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(string);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                string.setSpan(
                        new ForegroundColorSpan(
                                context.getResources().getColor(R.color.color_blue)),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return string;
    }

    /**
     * 构建带图标的计数文本
     */
    public static SpannableString buildCountSpan(Context context, String countString, String spanText) {
        SpannableString countSpan = null;
        int heightText = DensityUtil.dip2px(context, 16.0F);
        // A null countString throws. An empty one returns spanText alone, with no styling.
        if (!countString.equals("")) {
            Drawable circle = context.getResources().getDrawable(R.drawable.large_num);
            // The icon is drawn as a square 16dp on each side.
            circle.setBounds(0, 0, heightText, heightText);
            int countTextSize = DensityUtil.spToPx(context, 19.0F);
            // Example: countString "12" and spanText "likes" give "   12 likes". Size and colour
            // cover indices 0 to 5, which is the three spaces plus "12", and the icon replaces
            // indices 0 and 1.
            countSpan = new SpannableString("   " + countString + " " + spanText);
            countSpan.setSpan(new AbsoluteSizeSpan(countTextSize),
                    0,
                    countString.length() + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            countSpan.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue)),
                    0,
                    countString.length() + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The inclusive start means text inserted at index 0 also falls inside the icon span.
            countSpan.setSpan(new ImageSpan(circle, ImageSpan.ALIGN_BASELINE), 0, 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            countSpan = new SpannableString(spanText);
        }
        return countSpan;
    }
}
