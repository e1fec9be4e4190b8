/*
 * UI-thread task that shows the upload progress dialog anchored on fragment.homeline and stores
 * the returned bar in fragment.progressBar, which ProgressUpdateTask and HomeCountDownTimer later
 * update.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.kameng.helper.UploadDialog;

class HomeProgressInitTask implements Runnable {
    final HomeFragment fragment;

    HomeProgressInitTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressBar =
                UploadDialog.getInstance().showProgressDialog(fragment.getActivity(), fragment.homeline);
    }
}
