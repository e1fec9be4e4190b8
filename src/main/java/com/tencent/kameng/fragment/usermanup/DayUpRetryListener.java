/*
 * Retry hook placed on the list after an error response past page 1; reload requests the
 * fragment's current page again through loadData.
 */
package com.tencent.kameng.fragment.usermanup;

class DayUpRetryListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final DayUpErrorRunnable errorRunnable;

    DayUpRetryListener(DayUpErrorRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public void reload() {
        errorRunnable.callback.fragment.loadData();
    }
}
