/*
 * Handles the response for the followed feed's no-follow content. Data is posted to the UI thread
 * as a load task. Server errors and a missing network go only to the base class, so the screen
 * does not change for them. The request end posts a refresh-complete task.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.NoConcernInfo;

class HomeConcernRequestCallback extends BaseNetworkCallback<NoConcernInfo> {
    final HomeConcernFragment fragment;

    HomeConcernRequestCallback(HomeConcernFragment homeConcernFragment) {
        this.fragment = homeConcernFragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<NoConcernInfo> call, retrofit2.Response<NoConcernInfo> response) {
        super.onSuccess(call, response);
        NoConcernInfo.NoConcernDataInfo data = response.body().getData();
        // Null data or a detached fragment posts nothing here, leaving the current content on
        // screen.
        if (data != null && this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new NoConcernLoadTask(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<NoConcernInfo> call, retrofit2.Response<NoConcernInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<NoConcernInfo> call, Throwable error) {
        super.onNetworkUnavailable(call, error);
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        // The activity is checked again because the fragment may have been detached while the
        // request ran; runOnUiThread needs a live activity.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new RefreshCompleteTask(this));
        }
    }
}
