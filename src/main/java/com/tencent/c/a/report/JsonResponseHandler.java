/*
 * Base callback that turns a raw upload result into onSuccess with the parsed JSON, or into
 * onFailure with a numeric code, reporting each failure to ErrorReporter under the subclass's
 * event name and report type. Subclasses implement only the two outcome methods; onResult decides
 * which applies, and handleErrorResponse maps transport errors to codes.
 */
package com.tencent.c.a.report;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import com.tencent.exception.report.ErrorReporter;
import com.tencent.stat.util.Logger;
import com.tencent.stat.util.ResultCallback;

public abstract class JsonResponseHandler implements ResultCallback {
    protected Context context;
    private String eventName;
    /**
     * Passed to every ErrorReporter call; the constructor always overwrites this default.
     */
    private int reportType = 1;

    public abstract void onFailure(int i);

    public abstract void onSuccess(JSONObject jSONObject);

    public JsonResponseHandler(Context context, String str, int i) {
        this.context = context;
        this.eventName = str;
        this.reportType = i;
    }

    @Override // com.tencent.stat.util.ResultCallback
    public void onResult(int i, String str, Throwable th) {
        // A status other than 200, or an empty body, never reaches JSON parsing.
        if (i != 200 || TextUtils.isEmpty(str)) {
            Logger.debug(this.eventName + " return code: " + i + " result :" + str + " , error : " + th);
            handleErrorResponse(i, str, th);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A reply counts as success only when ret is present and equals 0; a nonzero or
            // missing ret reports 4003.
            if (jSONObject.has("ret") && jSONObject.getInt("ret") == 0) {
                // An e field is reported as 4007 but does not stop onSuccess.
                if (jSONObject.has("e")) {
                    int optInt = jSONObject.optInt("e");
                    ErrorReporter.getInstance(this.context).report(null, 4007, this.eventName + " error data msg e :" + optInt, this.reportType);
                }
                onSuccess(jSONObject);
                return;
            }
            ErrorReporter errorReporter = ErrorReporter.getInstance(this.context);
            errorReporter.report(null, 4003, "prase result ret != 0 , result = " + str, this.reportType);
            onFailure(4003);
        } catch (Throwable th2) {
            Logger.error("on event send callback", th2);
            ErrorReporter errorReporter2 = ErrorReporter.getInstance(this.context);
            errorReporter2.report(th2, 4006, "prase result error : " + th2.toString() + " , result = " + str, this.reportType);
            onFailure(4006);
        }
    }

    protected void handleErrorResponse(int i, String str, Throwable th) {
        // -1 maps to 4005 and keeps the throwable; 4008 to 4012 pass through unchanged; any other
        // non-200 status becomes 4004, and 200 with an empty body becomes 4006.
        if (i == -1) {
            ErrorReporter.getInstance(this.context).report(th, 4005, str, this.reportType);
            onFailure(4005);
        } else if (i == 4008) {
            ErrorReporter.getInstance(this.context).report(null, 4008, str, this.reportType);
            onFailure(4008);
        } else if (i == 4012) {
            ErrorReporter.getInstance(this.context).report(null, 4012, str, this.reportType);
            onFailure(4012);
        } else if (i == 4011) {
            ErrorReporter.getInstance(this.context).report(null, 4011, str, this.reportType);
            onFailure(4011);
        } else if (i == 4010) {
            ErrorReporter.getInstance(this.context).report(null, 4010, str, this.reportType);
            onFailure(4010);
        } else if (i == 4009) {
            ErrorReporter.getInstance(this.context).report(null, 4009, str, this.reportType);
            onFailure(4009);
        } else if (i != 200) {
            ErrorReporter.getInstance(this.context).report(th, 4004, "error reponse code is " + i, this.reportType);
            onFailure(4004);
        } else if (TextUtils.isEmpty(str)) {
            ErrorReporter.getInstance(this.context).report(th, 4006, "server return data is empty", this.reportType);
            onFailure(4006);
        }
    }
}
