/*
 * Handles the reply to a follow or unfollow request for one user, identified by concernId, and
 * updates that user's avatar view. Each outcome becomes a Runnable run on the fragment activity's
 * UI thread. A success with data goes to FollowActionUpdateTask, an error reply shows a failure
 * toast, a missing network shows a network toast, and an unauthorized reply logs out. Every
 * handler first checks that the fragment still has an activity.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.widget.ImageView;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.oauth.report.EventParams;

class FollowActionCallback extends BaseNetworkCallback<ConcernActionInfo> {
    final HomeConcernFragment fragment;
    final String concernId;
    final ImageView avatarView;

    FollowActionCallback(HomeConcernFragment homeConcernFragment, String concernId2, ImageView imageView) {
        fragment = homeConcernFragment;
        concernId = concernId2;
        avatarView = imageView;
    }

    @Override
    protected void onSuccess(retrofit2.Call<ConcernActionInfo> bVar, retrofit2.Response<ConcernActionInfo> vVar) {
        super.onSuccess(bVar, vVar);
        // The analytics params start here with from=recommend_user; the update task adds the
        // followed or unfollowed uin before reporting.
        EventParams eventBean = new EventParams();
        eventBean.put("from", "recommend_user");
        ConcernActionInfo.ConcernActionDataInfo response = vVar.body().getData();
        // A reply with no data posts nothing, so the avatar keeps its old image.
        if (response != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new FollowActionUpdateTask(this, response, eventBean));
        }
    }

    @Override
    protected void onError(retrofit2.Call<ConcernActionInfo> bVar, retrofit2.Response<ConcernActionInfo> vVar) {
        super.onError(bVar, vVar);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ConcernFailToastTask(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<ConcernActionInfo> bVar, Throwable th) {
        super.onNetworkUnavailable(bVar, th);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new NetworkErrorToastTask(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<ConcernActionInfo> bVar, retrofit2.Response<ConcernActionInfo> vVar) {
        super.onUnauthorized(bVar, vVar);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ConcernLoginRedirectTask(this));
        }
    }
}
