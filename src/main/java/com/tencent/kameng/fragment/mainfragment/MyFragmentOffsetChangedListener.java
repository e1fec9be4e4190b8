/*
 * Cross-fades the full profile header into a compact one as the AppBarLayout collapses. When the
 * bar is fully expanded, it also reloads the compact avatar and nickname.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.support.design.widget.AppBarLayout;

import com.tencent.kameng.widget.image.ImageLoader2;

class MyFragmentOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    final MyFragment fragment;

    MyFragmentOffsetChangedListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int absOffset = Math.abs(verticalOffset); //偏移了一开始的偏移量
        // With a scroll range of 200 and an offset of -50, persionalData gets 150/200 = 0.75 and
        // imageLl gets 50/200 = 0.25, so the two alphas sum to 1.
        this.fragment.persionalData.setAlpha((float) (totalScrollRange - absOffset) * 1.0F / (float) totalScrollRange);
        this.fragment.imageLl.setAlpha((float) absOffset * 1.0F / ((float) totalScrollRange * 1.0F));
        // An offset of 0 means the bar is fully expanded, and the guard skips the update until
        // centerInfo and its info are present.
        if (this.fragment.centerInfo != null && this.fragment.centerInfo.getInfo() != null && absOffset == 0) {
            ImageLoader2.loadImage(this.fragment.simpleDraweeView, this.fragment.centerInfo.getInfo().getHeadimgurl());
            this.fragment.imageTv.setText(this.fragment.centerInfo.getInfo().getNickname());
        }

    }
}
