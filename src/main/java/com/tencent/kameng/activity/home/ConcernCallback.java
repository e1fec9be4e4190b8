/*
 * Callback for a follow request made from ShowImgActivity for the user uin. On success it reports
 * a follow_user event from post_detail and posts FollowUiUpdater to the UI thread. An error posts
 * a concern_fail toast, a missing network posts a net_work toast, and an unauthorized reply posts
 * a Runnable that calls ActivityStarter.logout. Every UI Runnable is skipped once the activity is
 * finishing.
 */
package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;

class ConcernCallback extends BaseNetworkCallback<ConcernActionInfo> {
    final ShowImgActivity activity;
    /**
     * Uin of the followed user; it goes into the reported event and is used by FollowUiUpdater to
     * mark items as followed.
     */
    final String uin;

    ConcernCallback(ShowImgActivity activity, String uin) {
        this.activity = activity;
        this.uin = uin;
    }

    @Override
    protected void onSuccess(retrofit2.Call<ConcernActionInfo> call, retrofit2.Response<ConcernActionInfo> response) {
        super.onSuccess(call, response);
        ConcernActionInfo.ConcernActionDataInfo data = response.body().getData();
        // FollowUiUpdater indexes itemList with currentPosition, so the position must lie in 0 to
        // size-1. With 3 items, a position of 3 or -1 stops here, as do null data, a null or empty
        // list, or a finishing activity.
        if (data == null || activity.itemList == null || activity.itemList.size() <= 0 || activity.itemList.size() <= activity.currentPosition || activity.currentPosition < 0 || activity.isFinishing()) {
            return;
        }
        EventParams eventParams = new EventParams();
        eventParams.put("from", "post_detail");
        eventParams.put("followuser_uin", uin);
        EventReporter.report(KamengApplication.getInstance(), "follow_user", eventParams);
        activity.runOnUiThread(new FollowUiUpdater(this, data));
    }

    @Override
    protected void onError(retrofit2.Call<ConcernActionInfo> call, retrofit2.Response<ConcernActionInfo> response) {
        super.onError(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ConcernFailToast(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<ConcernActionInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ConcernNetErrorToast(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<ConcernActionInfo> call, retrofit2.Response<ConcernActionInfo> response) {
        super.onUnauthorized(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ConcernHideLoading(this));
        }
    }
}
