/*
 * Holds the statistics SDK's online-configuration helpers. init parses the config text cached by
 * EventTracker into a rule map and swaps it into the volatile field in one assignment, so readers
 * see either the old map or the new one. Interval and size limits are fixed constants, and the
 * strategy comes from Config.
 */
package com.tencent.cache;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.c.a.report.EventTracker;
import com.tencent.c.a.rule.MatchMode;
import com.tencent.c.a.rule.Rule;
import com.tencent.odk.Config;
import com.tencent.odk.ReportStrategy;
import com.tencent.stat.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计 SDK 的在线配置：缓存的配置文本、按事件的采样规则、检查间隔与单条上限
 */
public class AppInfoUtil {

    private static volatile Map<String, Rule> rules = new HashMap<String, Rule>();

    public static void init(Context context) {
        rules = parseRules(getConfig(context));
    }

    // 网络不可用时缓存的检查间隔
    public static long getCheckInterval() {
        // 30 * 1000 milliseconds, that is 30 seconds.
        return 30 * 1000L;
    }

    // 单条事件的最大字节数
    public static int getMaxPayloadSize() {
        // 8 * 1024 = 8192 bytes.
        return 8 * 1024;
    }

    public static String getConfig(Context context) {
        return EventTracker.getInstance(context).getCachedConfig();
    }

    public static Map<String, Rule> getRules(Context context) {
        // The context is ignored; this returns an empty map until init runs.
        return rules;
    }

    public static ReportStrategy getStrategy(Context context) {
        return Config.getReportStrategy(context);
    }

    /**
     * 配置里的 "rules"：[{"ei":事件id, "mode":0 按百分比 | 1 按字段结尾, "weight":百分比, "tag":字段, "target":结尾}]
     */
    static Map<String, Rule> parseRules(String config) {
        Map<String, Rule> result = new HashMap<String, Rule>();
        if (TextUtils.isEmpty(config)) {
            return result;
        }
        try {
            // A missing "rules" key leaves array null and the loop body never runs, giving an
            // empty map.
            JSONArray array = new JSONObject(config).optJSONArray("rules");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Rule rule = new Rule();
                // "ei" is required: getString throws when it is absent, which stops the loop, but
                // rules parsed before it are still returned.
                rule.setPattern(item.getString("ei"));
                rule.setMode(MatchMode.fromValue(item.optInt("mode", MatchMode.PERCENT.getValue())));
                // Defaults: mode PERCENT, weight 100, tag and target empty. Example:
                // {"ei":"click","weight":10} becomes a percent rule for "click" with weight 10.
                rule.setWeight(item.optInt("weight", 100));
                rule.setTag(item.optString("tag"));
                rule.setTarget(item.optString("target"));
                // A later item with the same "ei" replaces an earlier one.
                result.put(rule.getPattern(), rule);
            }
        } catch (Exception e) {
            Logger.warn("parse rules", e);
        }
        return result;
    }
}
