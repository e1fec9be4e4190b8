/*
 * Retry hook installed after the hot-list request got a server error. A reload skips the hot list
 * and calls the fragment's normal-page load.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class ExpressionListReloadListener implements OnNetWorkErrorListener {
    final ExpressionListErrorRunnable owner;

    ExpressionListReloadListener(ExpressionListErrorRunnable expressionListErrorRunnable) {
        this.owner = expressionListErrorRunnable;
    }

    @Override
    public void reload() {
        this.owner.callback.fragment.loadNormalPage();
    }
}
