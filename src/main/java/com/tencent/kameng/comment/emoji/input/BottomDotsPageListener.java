/*
 * Forwards ViewPager scroll progress to the container's dot indicator so the highlight follows the
 * drag; the selection and scroll-state callbacks do nothing.
 */
package com.tencent.kameng.comment.emoji.input;

import android.support.v4.view.ViewPager;

class BottomDotsPageListener implements ViewPager.OnPageChangeListener {

    final EmojiInputContent content;

    BottomDotsPageListener(EmojiInputContent content) {
        this.content = content;
    }

    @Override
    public void onPageScrolled(final int i, final float v, final int i1) {
        // i is the left visible page and v the fraction scrolled toward the next one.
        content.bottomDots.onScroll(i, v);
    }

    @Override
    public void onPageSelected(final int i) {

    }

    @Override
    public void onPageScrollStateChanged(final int i) {

    }
}
