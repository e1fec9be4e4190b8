package com.tencent.kameng.activity.main;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.MessageTypeInfo;

class MessageTypeCallback extends BaseNetworkCallback<MessageTypeInfo> {

    final MainActivity activity;

    MessageTypeCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<MessageTypeInfo> call, retrofit2.Response<MessageTypeInfo> response) {
        super.onSuccess(call, response);
        final MessageTypeInfo.MessageTypeDataInfo dataInfo = response.body().getData();
        activity.runOnUiThread(new MessageBadgeUpdater(this, dataInfo));
    }

    @Override
    protected void onError(retrofit2.Call<MessageTypeInfo> call, retrofit2.Response<MessageTypeInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<MessageTypeInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        activity.runOnUiThread(new NetworkErrorToastTask(this));
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<MessageTypeInfo> call, retrofit2.Response<MessageTypeInfo> response) {
        super.onUnauthorized(call, response);
        activity.runOnUiThread(new MainActionTask(this));
    }
}
