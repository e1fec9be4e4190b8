/*
 * Opens a creator's profile when a recommended creator is tapped, passing the uin of upList entry
 * i to OtherCenterActivity under "uinBundle".
 */
package com.tencent.kameng.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.helper.ActivityStarter;

/*点击推荐画师选项中的一个条目，将跳转到其画师主页的监听器。*/
class UpManClickListener implements OnRVItemClickListener {
    final FindAdapter owner;

    UpManClickListener(FindAdapter findAdapter) {
        owner = findAdapter;
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
        Bundle bundle = new Bundle();
        // i indexes upList as FindAdapter reordered it, so tapping the middle cell (index 1) opens
        // data[0]. An index past the end of upList would throw.
        bundle.putString("uin", owner.upList.get(i).getUin());
        ActivityStarter.startActivity(owner.context, OtherCenterActivity.class, bundle, "uinBundle");
    }
}
