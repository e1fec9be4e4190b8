/*
 * Handles clicks in the two-column grid that ExpressionAdapter2 builds for rows after the first.
 * It maps the clicked position to an inner item and opens HomeExpressionActivity with that topic's
 * id and name in a Bundle under "mBundle". Nothing happens when the items are null or empty.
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

class OriginalityClickListener implements OnRVItemClickListener {
    final ExpressionAdapter2 adapter;
    final ExpressionAdapter innerAdapter;

    OriginalityClickListener(ExpressionAdapter2 adapter, ExpressionAdapter innerAdapter) {
        this.adapter = adapter;
        this.innerAdapter = innerAdapter;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View clickView, int rvPosition) {
        List<HomeExpressionInfo.HomeExpressionDataInfo.ListBean> items = innerAdapter.getItems();
        if (items != null && items.size() > 0) {
            Bundle bundle = new Bundle();
            // The position is reduced by 1 before indexing, e.g. rvPosition 3 reads item 2. A
            // position of 0 gives index -1, and List.get then throws IndexOutOfBoundsException.
            bundle.putString("id", items.get(rvPosition - 1).getTopic_id());
            bundle.putString("name", items.get(rvPosition - 1).getTopic_name());
            ActivityStarter.startActivity(adapter.context, HomeExpressionActivity.class, bundle, "mBundle");

        }
    }
}
