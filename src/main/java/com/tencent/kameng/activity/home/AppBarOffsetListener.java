/*
 * Fades and swaps the header controls of OtherCenterActivity as its AppBarLayout collapses. Each
 * offset change becomes a fraction of the total scroll range. The profile details and share icon
 * fade out while the compact header and follow icon fade in. Past half the range, the share icon
 * is hidden and the follow icon takes its place. The compact avatar and name are filled from the
 * activity's centerData.
 */
package com.tencent.kameng.activity.home;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.tencent.kameng.widget.image.ImageLoader2;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final OtherCenterActivity activity;

    AppBarOffsetListener(OtherCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int temp = appBarLayout.getTotalScrollRange();
        int offset = Math.abs(verticalOffset);
        // alpha and beta are complementary: with a range of 300 and an offset of 120, alpha =
        // 180/300 = 0.6 and beta = 120/300 = 0.4.
        float alpha = (temp - offset) * 1.0f / temp;
        float beta = offset * 1.0f / temp;
        activity.otherData.setAlpha(alpha);
        activity.imageLl.setAlpha(beta);
        activity.imageShare.setAlpha(alpha);
        activity.imageConcern.setAlpha(beta);
        if (activity.centerData != null && activity.centerData.getInfo() != null) {
            // The compact avatar and nickname are refreshed only at the fully expanded position
            // (offset 0), and only after profile data has been stored.
            if (offset == 0) {
                ImageLoader2.loadImage(activity.SimpleDraweeView, activity.centerData.getInfo().getHeadimgurl());
                activity.imageTv.setText(activity.centerData.getInfo().getNickname());
            }
        }
        // temp / 2 uses integer division: with a range of 301 the swap happens once the offset
        // reaches 151.
        if (offset > temp / 2) {
            activity.imageShare.setVisibility(View.GONE);
            activity.imageConcern.setVisibility(View.VISIBLE);
        } else {
            activity.imageShare.setVisibility(View.VISIBLE);
            activity.imageConcern.setVisibility(View.GONE);
        }
    }
}
