/*
 * QQ SDK listener that ShareHelper.shareImageToQq passes for local image shares; its cancel,
 * complete and error callbacks do nothing.
 */
package com.tencent.kameng.helper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqImageShareListener implements IUiListener {

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object response) {

    }

    @Override
    public void onError(UiError error) {

    }
}
