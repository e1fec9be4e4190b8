/*
 * Runs on the UI thread when a like request from the liked list gets an error response. It first
 * shows a toast. It then reads the message from the response body. Only when that message equals
 * the fixed text is the post at the callback's position removed.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.kameng.R;
import com.tencent.kameng.bean.FabulousStepInfo;
import com.tencent.kameng.widget.tips.TipsToast;

import org.greenrobot.eventbus.EventBus;

class LikeDeletedPostTask implements Runnable {
    final LikeFabulousCallback callback;
    final retrofit2.Response response;

    LikeDeletedPostTask(LikeFabulousCallback callback, retrofit2.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        TipsToast.showCenter(callback.fragment.getActivity().getResources().getString(R.string.empty));
        String message = ((FabulousStepInfo) response.body()).getMessage();
        // The post no longer exists: drop it from the list
        if ("\u5e16\u5b50\u5df2\u7ecf\u88ab\u5220\u9664".equals(message)) {
            callback.fragment.itemAdapter.removeItem(callback.position);
            callback.fragment.itemAdapter.notifyDataSetChanged();
            // Both the item adapter and its wrapper are notified, so the visible list matches the
            // data after the removal.
            callback.fragment.wrapperAdapter.notifyDataSetChanged();
            EventBus.getDefault().post("mylike");
        }
    }
}
