/*
 * Opens OtherCenterActivity for the user shown in the top-ranked header, passing fragment.uin
 * under key "uin" in a bundle named "uinBundle".
 */
package com.tencent.kameng.fragment.usermanup;

import android.os.Bundle;
import android.view.View;

import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.helper.ActivityStarter;

class DayUpClickListener implements View.OnClickListener {
    final DayUpFragment fragment;

    DayUpClickListener(DayUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // uin is read at click time, so it reflects the latest first-page load and is null until
        // one succeeds.
        bundle.putString("uin", fragment.uin);
        ActivityStarter.startActivity(fragment.getActivity(), OtherCenterActivity.class, bundle, "uinBundle");
    }
}
