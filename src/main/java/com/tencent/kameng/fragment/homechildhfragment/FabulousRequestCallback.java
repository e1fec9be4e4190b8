/*
 * Handles the result of a like request for one post, turning each outcome into a Runnable that the
 * fragment's activity runs on the UI thread. The Runnables carry the list, position and the like,
 * step and count views they need. A success hands the response data to FabulousStateUpdateTask, a
 * missing network shows a toast, and an unauthorized reply logs the user out. When the base class
 * reports the request has ended, the fragment's canLike flag is set back to true so another like
 * can be sent.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FabulousStepInfo;

import java.util.List;

class FabulousRequestCallback extends BaseNetworkCallback<FabulousStepInfo> {
    final HomeConcernFragment fragment;
    final List list;
    final int position;
    final ImageView likeImageView;
    final ImageView stepImageView;
    final TextView countView;

    FabulousRequestCallback(HomeConcernFragment homeConcernFragment, List list2, int position2, ImageView imageView, ImageView imageView2, TextView textView) {
        fragment = homeConcernFragment;
        list = list2;
        position = position2;
        likeImageView = imageView;
        stepImageView = imageView2;
        countView = textView;
    }

    @Override
    protected void onSuccess(retrofit2.Call<FabulousStepInfo> bVar, retrofit2.Response<FabulousStepInfo> vVar) {
        super.onSuccess(bVar, vVar);
        // The body is read here, but the views are touched only inside the posted task on the UI
        // thread.
        FabulousStepInfo.FabulousStepData responsedata = vVar.body().getData();
        // A fragment that no longer has an activity drops the result instead of touching views.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new FabulousStateUpdateTask(this, responsedata));
        }
    }

    @Override
    protected void onError(retrofit2.Call<FabulousStepInfo> bVar, retrofit2.Response<FabulousStepInfo> vVar) {
        // Error replies get only the base handling; no UI change is posted.
        super.onError(bVar, vVar);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<FabulousStepInfo> bVar, Throwable th) {
        super.onNetworkUnavailable(bVar, th);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new FabulousNetworkErrorTask(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<FabulousStepInfo> bVar, retrofit2.Response<FabulousStepInfo> vVar) {
        super.onUnauthorized(bVar, vVar);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new FabulousLoginRedirectTask(this));
        }
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        // Re-enabled here, in one place, rather than in each outcome handler.
        fragment.canLike = true;
    }
}
