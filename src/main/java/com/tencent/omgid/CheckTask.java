/*
 * Queued runnable that re-runs the manager's state-dependent fetch logic with a null host.
 */
package com.tencent.omgid;

class CheckTask implements Runnable {

    final OmgIdManager manager;

    CheckTask(OmgIdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.doGetOmgid(null);
    }

}
