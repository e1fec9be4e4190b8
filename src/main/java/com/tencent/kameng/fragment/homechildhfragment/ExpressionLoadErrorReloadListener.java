/*
 * Retry hook installed after the normal-page request found no network. A reload asks the fragment
 * to load the normal page again.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class ExpressionLoadErrorReloadListener implements OnNetWorkErrorListener {
    final ExpressionLoadErrorRunnable owner;

    ExpressionLoadErrorReloadListener(ExpressionLoadErrorRunnable expressionLoadErrorRunnable) {
        this.owner = expressionLoadErrorRunnable;
    }

    @Override
    public void reload() {
        this.owner.callback.fragment.loadNormalPage();
    }
}
