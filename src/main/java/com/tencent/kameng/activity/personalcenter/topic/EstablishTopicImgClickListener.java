/*
 * Debounced listener attached to the topic image. DebouncingOnClickListener drops taps that follow
 * a handled one too closely, and doClick passes the view to EstablishTopicActivity.onClick, which
 * opens HomeActivity.
 */
package com.tencent.kameng.activity.personalcenter.topic;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EstablishTopicImgClickListener extends DebouncingOnClickListener {
    final EstablishTopicActivity_ViewBinding binding;
    final EstablishTopicActivity activity;
    EstablishTopicImgClickListener(EstablishTopicActivity_ViewBinding binding, EstablishTopicActivity activity){
        super();
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
