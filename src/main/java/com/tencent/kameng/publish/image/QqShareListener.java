/*
 * A listener handed to the QQ share call. It ignores completion, errors and cancellation, so the
 * sender never learns the outcome.
 */
package com.tencent.kameng.publish.image;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareListener implements IUiListener {
    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
