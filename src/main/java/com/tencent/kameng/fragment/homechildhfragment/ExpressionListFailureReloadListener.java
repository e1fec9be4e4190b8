/*
 * Retry hook installed after the hot-list request found no network. A reload goes straight to the
 * fragment's normal-page load rather than repeating the hot-list request.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class ExpressionListFailureReloadListener implements OnNetWorkErrorListener {
    final ExpressionListFailureRunnable owner;

    ExpressionListFailureReloadListener(ExpressionListFailureRunnable expressionListFailureRunnable) {
        this.owner = expressionListFailureRunnable;
    }

    @Override
    public void reload() {
        this.owner.callback.fragment.loadNormalPage();
    }
}
