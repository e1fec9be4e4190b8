/*
 * Opens the profile screen of a recommended user when one of that list's rows is tapped.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.NoConcernInfo;
import com.tencent.kameng.helper.ActivityStarter;

import java.util.List;

class ConcernItemClickListener implements OnRVItemClickListener {
    final HomeConcernFragment fragment;

    ConcernItemClickListener(HomeConcernFragment homeConcernFragment) {
        fragment = homeConcernFragment;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The users are read live from the adapter, so the click position must match its current
        // contents.
        List<NoConcernInfo.NoConcernDataInfo.Users_list> followers = fragment.hotPostAdapter.getItems();
        Bundle bundle = new Bundle();
        // the list has a header row, so item positions start at 1
        bundle.putString("uin", followers.get(position - 1).getUin());
        // The bundle travels under the extra key "uinBundle", with the user id inside it under
        // "uin".
        ActivityStarter.startActivity(fragment.getActivity(), OtherCenterActivity.class, bundle, "uinBundle");
    }
}
