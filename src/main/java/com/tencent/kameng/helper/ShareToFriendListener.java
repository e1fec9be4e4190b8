/*
 * Click handler that forwards the nickname, head image URL, share link and post text to
 * ShareHelper.loadAndSaveImage with type 1. It differs from ShareToChatListener only in that
 * integer, and its values are fixed when the popup is built.
 */
package com.tencent.kameng.helper;

import android.content.Context;
import android.view.View;

class ShareToFriendListener implements View.OnClickListener {

    final UploadDialog dialog;
    final Context context;
    final String nickname;
    final String headImageUrl;
    final String shareUrl;
    final String content;

    ShareToFriendListener(UploadDialog dialog, Context context, String nickname, String uploadHead,
                          String shareUrl, String content) {
        this.dialog = dialog;
        this.context = context;
        this.nickname = nickname;
        this.headImageUrl = uploadHead;
        this.shareUrl = shareUrl;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.loadAndSaveImage(context, 1, this.nickname, this.headImageUrl,
                this.shareUrl, this.content);
    }
}
