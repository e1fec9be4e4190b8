/*
 * Receives post details for an item clicked in CommentFragment. Only when data arrived and the
 * fragment still has an activity does it open the image viewer through OpenImageViewerTask on the
 * UI thread.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import android.app.Activity;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.postsDetailsInfo;

class PostDetailCallback extends BaseNetworkCallback<postsDetailsInfo> {
    final CommentFragment fragment;
    /**
     * The clicked item that OpenImageViewerTask fills with the fetched details.
     */
    final ItemHomeRecomendInfo info;

    PostDetailCallback(CommentFragment fragment, ItemHomeRecomendInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    protected void onSuccess(retrofit2.Call<postsDetailsInfo> troubleCall, retrofit2.Response<postsDetailsInfo> response) {
        super.onSuccess(troubleCall, response);
        postsDetailsInfo.postsDetailsDataInfo data = response.body().getData();

        Activity activity = fragment.getActivity();
        if (data != null && activity != null) {
            activity.runOnUiThread(new OpenImageViewerTask(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<postsDetailsInfo> troubleCall, retrofit2.Response<postsDetailsInfo> response) {
        // Errors are passed only to the base class; no view is updated.
        super.onError(troubleCall, response);
    }
}
