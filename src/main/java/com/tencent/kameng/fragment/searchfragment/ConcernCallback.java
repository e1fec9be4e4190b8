/*
 * Receives the result of a follow or unfollow request for one row of the user search list and
 * turns each outcome into a Runnable posted to the fragment's activity UI thread. The row's uin,
 * icon view, item list and index are kept here so the success Runnable updates exactly that row.
 * Error, network and login outcomes get a toast or a logout instead.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.widget.ImageView;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.oauth.report.EventParams;

import java.util.List;

class ConcernCallback extends BaseNetworkCallback<ConcernActionInfo> {
    final SearchUserFragment fragment;
    final String uin;
    final ImageView concernImage;
    /**
     * Raw list; ConcernUpdateRunnable casts the element at position to
     * SearchUserItemInfo.SearchItem, so it must hold those items.
     */
    final List items;
    final int position;

    ConcernCallback(SearchUserFragment fragment, String uin, ImageView image, List items, int position) {
        this.fragment = fragment;
        this.uin = uin;
        this.concernImage = image;
        this.items = items;
        this.position = position;
    }

    @Override
    protected void onSuccess(retrofit2.Call<ConcernActionInfo> call, retrofit2.Response<ConcernActionInfo> response) {
        super.onSuccess(call, response);
        EventParams eventParams = new EventParams();
        eventParams.put("from", "search_userpage");
        ConcernActionInfo.ConcernActionDataInfo data = response.body().getData();
        // Nothing is posted when the body carries no data or when getActivity() returns null
        // because the fragment has lost its activity.
        if (data != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ConcernUpdateRunnable(this, data, eventParams));
        }
    }

    @Override
    protected void onError(retrofit2.Call<ConcernActionInfo> call, retrofit2.Response<ConcernActionInfo> response) {
        super.onError(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ConcernFailToastRunnable(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<ConcernActionInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new NetErrorToastRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<ConcernActionInfo> call, retrofit2.Response<ConcernActionInfo> response) {
        super.onUnauthorized(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ConcernLoginRedirectRunnable(this));
        }
    }
}
