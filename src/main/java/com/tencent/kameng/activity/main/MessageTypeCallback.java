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
    protected void onFail(retrofit2.Call<MessageTypeInfo> call, retrofit2.Response<MessageTypeInfo> response) {
        super.onFail(call, response);
    }

    @Override
    protected void onError(retrofit2.Call<MessageTypeInfo> call, Throwable t) {
        super.onError(call, t);
        activity.runOnUiThread(new NetworkErrorToastTask(this));
    }

    @Override
    protected void onLoginInvalid(retrofit2.Call<MessageTypeInfo> call, retrofit2.Response<MessageTypeInfo> response) {
        super.onLoginInvalid(call, response);
        activity.runOnUiThread(new MainActionTask(this));
    }
}
