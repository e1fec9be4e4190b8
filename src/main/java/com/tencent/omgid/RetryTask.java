package com.tencent.omgid;

import com.tencent.omgid.util.Logger;

/**
 * Delayed retry posted to the main looper after a failed first fetch; it starts a fetch only if
 * compareAndSet moves the state from NO_LOCAL to FIRST_GET.
 */
class RetryTask implements Runnable{

    final OmgIdManager manager;

    RetryTask(OmgIdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            if (manager.state.compareAndSet(OmgIdManager.STATE_NO_LOCAL_OMGID, OmgIdManager.STATE_FIRST_GET_OMGIDING)) {
                manager.startTask(null);
            }
        }catch (Exception e){
            Logger.logErrorWithThrowable("" , e);
        }
    }

}
