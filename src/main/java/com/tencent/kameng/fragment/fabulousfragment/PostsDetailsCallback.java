/*
 * Handles the post-details request made for one ItemHomeRecomendInfo list item of PostFragment. If
 * posts_data is non-empty, it posts OpenPostImageViewerRunnable, which merges the details into
 * that item and opens the image viewer. An error response posts ShowInvalidPostRunnable, and an
 * unavailable network posts ShowNoNetworkRunnable. Nothing is posted once the fragment has no
 * activity.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.bean.postsDetailsInfo;

import retrofit2.Call;
import retrofit2.Response;

class PostsDetailsCallback extends BaseNetworkCallback<postsDetailsInfo> {
    final PostFragment fragment;
    /**
     * The list item that the details are merged into; the runnable reaches it through this
     * reference and changes it in place.
     */
    final ItemHomeRecomendInfo info;

    PostsDetailsCallback(PostFragment fragment, ItemHomeRecomendInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    protected void onSuccess(Call<postsDetailsInfo> call, Response<postsDetailsInfo> response) {
        super.onSuccess(call, response);
        // This local info shadows the field: the runnable receives this details object, while the
        // field stays the list item.
        postsDetailsInfo.postsDetailsDataInfo info = response.body().getData();
        // A null body data or an empty posts_data does nothing at all, so no viewer opens and no
        // tip is shown.
        if ((info != null) && (info.getPosts_data() != null) && (info.getPosts_data().size() > 0) && (this.fragment.getActivity() != null)) {
            this.fragment.getActivity().runOnUiThread(new OpenPostImageViewerRunnable(this, info));
        }
    }

    @Override
    protected void onError(Call<postsDetailsInfo> call, Response<postsDetailsInfo> response) {
        super.onError(call, response);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new ShowInvalidPostRunnable(this, response));
        }
    }

    @Override
    protected void onNetworkUnavailable(Call<postsDetailsInfo> call, Throwable throwable) {
        super.onNetworkUnavailable(call, throwable);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new ShowNoNetworkRunnable(this));
        }
    }
}
