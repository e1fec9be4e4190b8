/*
 * When the network allows reporting, posts a signed form-encoded record of a count together with
 * the app key, user id, OS and app versions and device model to the configured report URL, handing
 * the text to CacheUploadCallback; any error is only logged.
 */
package com.tencent.c.a.report;

import android.content.Context;

import com.tencent.odk.Config;
import com.tencent.cache.DeviceInfo;
import com.tencent.cache.DeviceInfoUtil;
import com.tencent.stat.util.HttpUtils;
import com.tencent.stat.util.IoUtil;
import com.tencent.stat.util.Logger;

public class RecordNumReporter implements Runnable {
    private Context context;

    private long count = 0;

    public RecordNumReporter(Context ctx, long count) {
        this.context = ctx;
        this.count = count;
    }

    @Override
    public void run() {
        if (NetworkMonitor.getInstance(this.context).canReport()) {
            try {
                String text = buildPayload();
                CacheUploadCallback callback = new CacheUploadCallback(this.context, text);
                HttpUtils.post(Config.getReportUrl(), text.getBytes(), callback);
            } catch (Throwable e) {
                Logger.error("send record num", e);
            }
        }
    }

    private String buildPayload() {
        StringBuilder sb = new StringBuilder();
        sb.append("BossId=").append("YOUR_BOSS_ID");
        sb.append("&Pwd=").append("YOUR_BOSS_PASSWORD");
        sb.append("&count=").append(count);
        sb.append("&appkey=").append(DeviceInfo.getAppKey(context));
        sb.append("&ui=").append(DeviceInfo.getUserId(context));
        // These three fields are sent empty.
        sb.append("&omgid=").append("");
        sb.append("&omgbizid=").append("");
        sb.append("&ov=").append(DeviceInfoUtil.getOsVersion(context));
        String model = DeviceInfoUtil.getModel(context);
        // Replaces "&" in the model so it cannot split the form into extra fields.
        model = model.replaceAll("&", "-");
        sb.append("&md=").append(model);
        sb.append("&appid=").append("");
        sb.append("&av=").append(DeviceInfoUtil.getAppVersion(context));
        sb.append("&sv=").append("5.1.9.008");
        // A random value from 0 up to Long.MAX_VALUE; Math.round clamps the top end.
        sb.append("&_dc=").append(Math.round(9.223372036854776E18 * Math.random()));
        // The whole query string is passed through IoUtil.sign, and that result is both posted and
        // given to the callback.
        return IoUtil.sign(sb.toString());
    }

}
