package com.tencent.kameng.activity.main;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.MessageTypeInfo;

class MessageTypeCallback extends BaseNetworkCallback<MessageTypeInfo> {

    final MainActivity activity;

    MessageTypeCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    protected void onSuccess(d.b_2<MessageTypeInfo> call, d.v<MessageTypeInfo> response) {
        super.onSuccess(call, response);
        final MessageTypeInfo.MessageTypeDataInfo dataInfo = response.d().getData();
        activity.runOnUiThread(new MessageBadgeUpdater(this, dataInfo));
    }

    @Override
    protected void onFail(d.b_2<MessageTypeInfo> call, d.v<MessageTypeInfo> response) {
        super.onFail(call, response);
    }

    @Override
    protected void onError(d.b_2<MessageTypeInfo> call, Throwable t) {
        super.onError(call, t);
        activity.runOnUiThread(new NetworkErrorToastTask(this));
    }

    @Override
    protected void onLoginInvalid(d.b_2<MessageTypeInfo> call, d.v<MessageTypeInfo> response) {
        super.onLoginInvalid(call, response);
        activity.runOnUiThread(new MainActionTask(this));
    }
}
