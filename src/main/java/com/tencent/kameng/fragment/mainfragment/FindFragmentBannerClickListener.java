/*
 * Opens a screen when a banner page is tapped and picks it by the tapped entry's type. Entries of
 * type "topic" open ChallengesActivity with the entry's id under "tid". Every other type opens
 * ActivitiesActivity with the entry's url under "url".
 */
package com.tencent.kameng.fragment.mainfragment;

import android.os.Bundle;

import com.stay4it.banner.listener.OnBannerListener;
import com.tencent.kameng.activity.home.ActivitiesActivity;
import com.tencent.kameng.activity.home.ChallengesActivity;
import com.tencent.kameng.bean.ActivitiesInfo;
import com.tencent.kameng.helper.ActivityStarter;

import java.util.List;

class FindFragmentBannerClickListener implements OnBannerListener {
    final FindFragment fragment;
    final List list;

    FindFragmentBannerClickListener(FindFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void OnBannerClick(int position) {
        // The comparison is exact and case-sensitive, so a type of "Topic" takes the url branch.
        if (((ActivitiesInfo.ActivitiesDataInfo) this.list.get(position)).getType().equals("topic")) {
            Bundle bundle = new Bundle();
            bundle.putString("tid", ((ActivitiesInfo.ActivitiesDataInfo) this.list.get(position)).getId());
            // Both branches put their bundle under the key "mBundle", and the started activity
            // reads its values from there.
            ActivityStarter.startActivity(fragment.getActivity(), ChallengesActivity.class, bundle, "mBundle");

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", ((ActivitiesInfo.ActivitiesDataInfo) this.list.get(position)).getUrl());
            ActivityStarter.startActivity(fragment.getActivity(), ActivitiesActivity.class, bundle, "mBundle");
        }

    }
}
