/*
 * Retry hook placed on the list after a no-network failure past page 1; reload requests the
 * fragment's current page again.
 */
package com.tencent.kameng.fragment.usermanup;

class DayUpFailureRetryListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final DayUpFailureRunnable failureRunnable;

    DayUpFailureRetryListener(DayUpFailureRunnable failureRunnable) {
        this.failureRunnable = failureRunnable;
    }

    @Override
    public void reload() {
        failureRunnable.callback.fragment.loadData();
    }
}
