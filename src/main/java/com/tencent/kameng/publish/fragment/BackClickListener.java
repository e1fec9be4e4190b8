/*
 * Close-button handler for LocalGalleryFragment. It finishes the fragment's host activity, which
 * ends the whole screen rather than popping only the fragment.
 */
package com.tencent.kameng.publish.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final LocalGalleryFragment fragment;

    BackClickListener(LocalGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.finish();
    }
}
