/*
 * QQ SDK listener that ShareHelper.shareToQzone hands to the SDK's shareToQQ; its complete, error
 * and cancel callbacks do nothing.
 */
package com.tencent.kameng.helper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QzoneShareListener implements IUiListener {
    @Override
    public void onComplete(Object response) {

    }

    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onCancel() {
    }
}
