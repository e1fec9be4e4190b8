/*
 * Retry hook installed after the normal-page request got a server error. Pressing reload on the
 * list widget runs the fragment's normal-page load again.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class ExpressionNetworkReloadListener implements OnNetWorkErrorListener {
    final ExpressionNetworkErrorRunnable owner;

    ExpressionNetworkReloadListener(ExpressionNetworkErrorRunnable expressionNetworkErrorRunnable) {
        this.owner = expressionNetworkErrorRunnable;
    }

    @Override
    public void reload() {
        this.owner.callback.fragment.loadNormalPage();
    }
}
