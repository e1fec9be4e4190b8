/*
 * Formats comment display text: formatTime turns a millisecond timestamp into a relative or dated
 * label, and formatCount shortens long digit strings with 万 or 亿 units. registerViewHolderFactory
 * adds the comment view holder factory to the shared ViewHolderFactories.
 */
package com.tencent.kameng.comment;

import android.text.format.DateUtils;

import com.tencent.kameng.widget.recyclerview.ViewHolderFactories;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CommentFormatter {

    /**
     * Shared by every formatTime call and overwritten at its start; only its year is read.
     */
    private static Calendar calendar = Calendar.getInstance();

    /**
     * Indexed by formatCount: 0 is no unit, 1 is 万 (ten thousand), 2 is 亿 (hundred million).
     */
    public static final String[] countUnits = {"", "万", "亿"};


    /**
     * 注册viewHolder
     */
    public static void registerViewHolderFactory() {
        // 注册评论item的holder
        ViewHolderFactories.getInstance().addFactory(new CommentViewHolderFactory());
    }


    public static String formatTime(long time) {
        String timeShow = "";
        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(time);
        long timeSpan = now - time;

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(now);

        // A zero or negative span means the time is now or ahead: a time on another day at least a
        // minute ahead shows the full date, and anything else shows 刚刚.
        if (timeSpan <= 0) { //未来时间
            if (!DateUtils.isToday(time) && timeSpan <= -1 * DateUtils.MINUTE_IN_MILLIS) {
                timeShow = new SimpleDateFormat("yyyy年MM月dd日").format(time);
            } else {
                timeShow = "刚刚";
            }

        } else {
            if (timeSpan <= 12 * DateUtils.HOUR_IN_MILLIS) {
                if (timeSpan < DateUtils.HOUR_IN_MILLIS) {
                    if (timeSpan < DateUtils.MINUTE_IN_MILLIS) {
                        timeShow = "刚刚";
                    } else if (timeSpan < DateUtils.HOUR_IN_MILLIS) { // 1小时内显示分钟前
                        // Integer division floors, e.g. 150000 ms gives 2分钟前.
                        timeShow = timeSpan / (DateUtils.MINUTE_IN_MILLIS) + "分钟前";
                    }
                } else { // 12小时内显示小时前
                    // Covers one to twelve hours inclusive, e.g. 5.5 hours gives 5小时前.
                    timeShow = timeSpan / (DateUtils.HOUR_IN_MILLIS) + "小时前";
                }
            } else {
                if (DateUtils.isToday(time)) { //今天
                    timeShow = "今天";
                } else if (DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)) { //加一天是今天即为昨天
                    timeShow = "昨天";
                } else {
                    if (nowCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                        //今年
                        timeShow = new SimpleDateFormat("MM月dd日").format(time);
                    } else {
                        timeShow = new SimpleDateFormat("yyyy年MM月dd日").format(time);
                    }
                }
            }
        }
        return timeShow;
    }

    /**
     * 格式化数字
     */
    public static String formatCount(String count) {
        String result = count == null ? "" : count;
        int end;
        int length = result.length();
        // Under five characters, including null turned to "", the text is returned unchanged.
        if (length < 5) {
            // 不处理
        } else {
            int index = 0;
            end = 0;
            if (length >= 5) {
                index = 1;
                end = 3;
            }
            if (length >= 9) {
                index += 1;
                end = 7;
            }
            // Drops the last 3 or 7 digits and keeps one as the decimal, truncating: "12345"
            // becomes "12" then "1.2万", and "10345" becomes "10", whose trailing 0 is removed,
            // giving "1万".
            StringBuilder formatContent = new StringBuilder(count.substring(0, count.length() - end));
            if (formatContent.charAt(formatContent.length() - 1) != '0') {
                formatContent.insert(formatContent.length() - 1, ".");
            } else {
                formatContent.deleteCharAt(formatContent.length() - 1);
            }

            formatContent.append(countUnits[index]);
            result = formatContent.toString();
        }

        return result;
    }
}
