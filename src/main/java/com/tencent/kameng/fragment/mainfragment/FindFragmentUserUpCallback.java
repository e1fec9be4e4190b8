/*
 * Receives the user list for the Find screen. When the list is non-null and non-empty and the
 * fragment still has an activity, it posts FindFragmentUserUpUpdater on the UI thread with that
 * list.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.UserUpInfo;

import java.util.List;

class FindFragmentUserUpCallback extends BaseNetworkCallback<UserUpInfo> {
    final FindFragment fragment;

    FindFragmentUserUpCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<UserUpInfo> call, retrofit2.Response<UserUpInfo> response) {
        super.onSuccess(call, response);
        List<UserUpInfo.UserDataUpInfo> data = response.body().getData();
        if (data != null && this.fragment.getActivity() != null && data.size() > 0) {
            this.fragment.getActivity().runOnUiThread(new FindFragmentUserUpUpdater(this, data));
        }

    }
}
