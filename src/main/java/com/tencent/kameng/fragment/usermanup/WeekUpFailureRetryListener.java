/*
 * Retry hook placed on the list after a no-network failure past page 1; reload requests the
 * fragment's current page again.
 */
package com.tencent.kameng.fragment.usermanup;

class WeekUpFailureRetryListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final WeekUpFailureRunnable failureRunnable;

    WeekUpFailureRetryListener(WeekUpFailureRunnable failureRunnable) {
        this.failureRunnable = failureRunnable;
    }

    @Override
    public void reload() {
        failureRunnable.callback.fragment.loadData();
    }
}
