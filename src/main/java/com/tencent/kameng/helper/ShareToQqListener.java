/*
 * Click handler attached to the upload_qq button in UploadDialog. It calls
 * ShareHelper.shareToQzone with the head image URL, share link and post text, all captured when
 * the popup was built; no nickname is passed.
 */
package com.tencent.kameng.helper;

import android.content.Context;
import android.view.View;

class ShareToQqListener implements View.OnClickListener {

    final UploadDialog dialog;
    final Context context;
    final String headImageUrl;
    final String shareUrl;
    final String content;

    ShareToQqListener(UploadDialog dialog, Context context, String uploadHead, String shareUrl, String content) {
        this.dialog = dialog;
        this.context = context;
        this.headImageUrl = uploadHead;
        this.shareUrl = shareUrl;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.shareToQzone(context, this.headImageUrl, this.shareUrl,
                this.content);
    }
}
