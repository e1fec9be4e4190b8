/*
 * Handles clicks in the horizontal hot-topic list on row 0 of ExpressionAdapter2. It reads the
 * inner adapter's item at the clicked position and opens HomeExpressionActivity. The topic's id
 * and name are put in a Bundle passed under the "mBundle" key. Nothing happens when the item list
 * is null or empty.
 */
package com.tencent.kameng.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.kameng.activity.home.HomeExpressionActivity;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.HomeExpressionInfo;
import com.tencent.kameng.helper.ActivityStarter;

import java.util.List;

class HotTopicClickListener implements OnRVItemClickListener {
    final ExpressionAdapter2 adapter;
    final HotExpressionAdapter innerAdapter;

    HotTopicClickListener(ExpressionAdapter2 adapter, HotExpressionAdapter innerAdapter) {
        this.adapter = adapter;
        this.innerAdapter = innerAdapter;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View clickView, int rvPosition) {
        List<HomeExpressionInfo.HomeExpressionDataInfo.ListBean> items = innerAdapter.getItems();
        if (items != null && items.size() > 0) {
            Bundle bundle = new Bundle();
            //将话题ID传给下一个Activity
            bundle.putString("id", items.get(rvPosition).getTopic_id());
            //将话题Name传给下一个Activity
            bundle.putString("name", items.get(rvPosition).getTopic_name());
            // The context comes from the outer adapter, which owns the screen these lists sit on.
            ActivityStarter.startActivity(adapter.context, HomeExpressionActivity.class, bundle, "mBundle");
        }
    }


}
