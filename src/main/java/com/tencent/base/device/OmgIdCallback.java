/*
 * Receives the OmgId result and stores the ID and token on the given OmgIdManager, whatever the
 * result code.
 */
package com.tencent.base.device;

import com.tencent.omgid.OmgIdListener;

@SuppressWarnings("Convert2Lambda")
class OmgIdCallback implements OmgIdListener {

    final OmgIdManager manager;

    OmgIdCallback(OmgIdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int code, String omgid, String omgIdToken) {
        this.manager.omgId = omgid;
        this.manager.omgIdToken = omgIdToken;
    }

}
