/*
 * Handles touches on the topic preview popup. Only the initial press acts. Its horizontal position
 * chooses between opening the capture screen and preparing the original image for editing, and the
 * popup then closes. Every event is consumed.
 */
package com.tencent.kameng.helper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.ui.HomeActivity;
import com.tencent.kameng.widget.tips.TipsToast;

import java.util.List;

final class PopupTouchListener implements View.OnTouchListener {
    final List list;
    final int position;
    final Context context;
    final String title;
    final String topicId;
    final String source;
    final String imageUrl;
    final PopupWindow popup;

    PopupTouchListener(List list, int position, Context context, String title, String topicId, String source, String imageUrl, PopupWindow popup) {
        this.list = list;
        this.position = position;
        this.context = context;
        this.title = title;
        this.topicId = topicId;
        this.source = source;
        this.imageUrl = imageUrl;
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is MotionEvent.ACTION_DOWN, so the choice happens on the press itself;
            // moves and the release fall through to default and do nothing.
            case 0:
                // 点击左侧进入拍摄，右侧编辑原图
                if (event.getX() < 200.0f) {
                    // Without storage permission the press does nothing and the popup stays open,
                    // because break skips the dismiss below.
                    if (!ImageUtils.checkStoragePermission((Activity) this.context)) {
                        break;
                    }
                    HomeActivity.startIntent(this.context, this.title, this.topicId, HomeActivity.OpenPath.MAIN.value, this.source, "bypost", "cam", ((ItemHomeRecomendInfo) this.list.get(this.position)).pid, ((ItemHomeRecomendInfo) this.list.get(this.position)).content, -1);
                } else if (ServiceRegistry.getInstance().findComponent(NetworkStateSource.class).currentState().isConnected()) {
                    HomeDialogs.publishPost(this.context, this.imageUrl, this.title, this.topicId, HomeActivity.OpenPath.MAIN.value, this.source, "bypost", "modifypost", ((ItemHomeRecomendInfo) this.list.get(this.position)).pid, ((ItemHomeRecomendInfo) this.list.get(this.position)).content, -1);
                } else {
                    TipsToast.showShort("无网络连接");
                }
                this.popup.dismiss();
                break;
            default:
                break;
        }
        // Returning true for every action consumes the whole gesture, the ignored actions
        // included.
        return true;
    }
}
