/*
 * Handles the reply to a like toggle made from the liked-posts list. It keeps the tapped position
 * so the UI tasks it posts can act on that row. Success with likestatus 0 and status 0 removes the
 * row. An error response goes to the deleted-post check, no network shows a toast, and an
 * unauthorized reply logs out. Each task is posted only while the fragment has an activity.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FabulousStepInfo;

/**
 * <P>包名: com.tencent.kameng.fragment.myfragment
 * <P>类名: LikeFabulousCallback
 * <p/>
 * <P>作用: 相应用户的点赞操作
 */
class LikeFabulousCallback extends BaseNetworkCallback<FabulousStepInfo> {
    /**
     * This is the adapter index of the tapped post; the removal tasks use it.
     */
    final int position;
    final MyLikeFragment fragment;

    LikeFabulousCallback(MyLikeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    protected void onSuccess(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onSuccess(call, response);
        FabulousStepInfo.FabulousStepData data = response.body().getData();
        if (data != null && fragment.getActivity() != null) {
            // Any other pair of values leaves the row in place. A post leaves this list only when
            // both values are 0.
            if (data.getLikestatus() == 0 && data.getStatus() == 0) {
                fragment.getActivity().runOnUiThread(new LikeStatusRefreshTask(this));
            }
        }
    }

    @Override
    protected void onError(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onError(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new LikeDeletedPostTask(this, response));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<FabulousStepInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new LikeNetErrorToast(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onUnauthorized(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new LikeLoginPrompt(this));
        }
    }
}
