package com.tencent.omgid;

import com.tencent.omgid.report.ResultListener;

/**
 * Adapter that forwards each success flag from a request task's ResultListener to
 * OmgIdManager.onResult unchanged.
 */
class ResultForwarder implements ResultListener {

    final OmgIdManager manager;

    ResultForwarder(OmgIdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(boolean success) {
        manager.onResult(success);
    }
}
