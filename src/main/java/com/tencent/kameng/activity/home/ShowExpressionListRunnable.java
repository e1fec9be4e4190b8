package com.tencent.kameng.activity.home;

import android.view.View;

import com.tencent.kameng.bean.HomeExpressionListInfo;

class ShowExpressionListRunnable implements Runnable {

    final HomeExpressionListCallback parent;
    final HomeExpressionListInfo.ExpressionListDataInfo data;

    ShowExpressionListRunnable(HomeExpressionListCallback parent, HomeExpressionListInfo.ExpressionListDataInfo data){
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void run() {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            parent.activity.canContentView.setVisibility(View.VISIBLE);
            parent.activity.error.setVisibility(View.GONE);
            parent.activity.animationView.cancelAnimation();
            HomeExpressionActivity.handleData(parent.activity, data);
            parent.activity.expressionData = data;
            if (parent.activity.page == 1) {
                parent.activity.adapter.setData(parent.activity.items);
                parent.activity.canContentView.refreshComplete(10);
            } else {
                parent.activity.adapter.addAll(parent.activity.items);
                parent.activity.canContentView.refreshComplete(10);
            }
        } else {
            parent.activity.animationView.cancelAnimation();
            parent.activity.canContentView.refreshComplete(10);
        }
        if (data == null || data.getList() == null || data.getList().size() < 10) {
            parent.activity.canContentView.setNoMore(true);
        }
    }
}
