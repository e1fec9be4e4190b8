/*
 * Handles the post-detail request for one ItemHomeRecomendInfo in FollowActivity. When the
 * response holds at least one posts_data entry, it posts FollowShowImageRunnable to fill the item
 * and open the image viewer. A null or empty payload, or a server error, does nothing beyond the
 * base class.
 */
package com.tencent.kameng.activity.message;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.postsDetailsInfo;

/**
 * 网络请求返回结果
 */
class FollowRecommendCallback extends BaseNetworkCallback<postsDetailsInfo> {

    final FollowActivity activity;
    /**
     * Item that FollowShowImageRunnable fills with the fetched details and adds to the activity's
     * list.
     */
    final ItemHomeRecomendInfo info;


    FollowRecommendCallback(final FollowActivity activity, final ItemHomeRecomendInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    protected void onSuccess(retrofit2.Call<postsDetailsInfo> call, retrofit2.Response<postsDetailsInfo> response) {
        super.onSuccess(call, response);
        final postsDetailsInfo.postsDetailsDataInfo data = response.body().getData();
        if (data == null || data.getPosts_data() == null || data.getPosts_data().size() <= 0) {
            return;
        }
        activity.runOnUiThread(new FollowShowImageRunnable(this, data));
    }

    @Override
    protected void onError(retrofit2.Call<postsDetailsInfo> call, retrofit2.Response<postsDetailsInfo> response) {
        super.onError(call, response);
    }
}
