/*
 * Handles the Retrofit outcome of fetching a single post's details from the comment screen. Each
 * outcome becomes a Runnable posted with runOnUiThread: success opens the viewer through
 * CommentPostOpener, a server error may toast a deleted-post notice, and no network toasts a
 * network message. Every override calls its BaseNetworkCallback counterpart first and skips UI
 * work once the activity is finishing.
 */
package com.tencent.kameng.activity.message;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.postsDetailsInfo;

import retrofit2.Call;
import retrofit2.Response;

class CommentPostCallback extends BaseNetworkCallback<postsDetailsInfo> {
    final CommentActivity activity;
    /**
     * Feed item that CommentPostOpener fills with the fetched details before opening the viewer.
     */
    final ItemHomeRecomendInfo info;

     CommentPostCallback(CommentActivity commentActivity, ItemHomeRecomendInfo itemHomeRecomendInfo) {
        this.activity = commentActivity;
        this.info = itemHomeRecomendInfo;
    }

    @Override
    protected void onSuccess(Call<postsDetailsInfo> call, Response<postsDetailsInfo> response) {
        super.onSuccess(call, response);
        postsDetailsInfo.postsDetailsDataInfo data = response.body().getData();
        // A response without posts_data, or with an empty list, opens nothing.
        if (data != null && data.getPosts_data() != null && data.getPosts_data().size() > 0 && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new CommentPostOpener(this, data));
        }
    }

    @Override
    protected void onError(Call<postsDetailsInfo> call, Response<postsDetailsInfo> response) {
        super.onError(call, response);
        // The raw response goes to CommentInvalidPostToaster, which reads its message.
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new CommentInvalidPostToaster(this,response));
        }
    }

    @Override
    protected void onNetworkUnavailable(Call<postsDetailsInfo> call, Throwable th) {
        super.onNetworkUnavailable(call, th);
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new CommentNetErrorToaster(this));
        }
    }
}
