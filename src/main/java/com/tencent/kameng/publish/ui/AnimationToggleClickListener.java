/*
 * Toggles the loaded animation on each press of the play button, relabelling the button as it
 * goes.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

class AnimationToggleClickListener implements View.OnClickListener {
    final AnimatedImageLoadListener owner;
    final com.facebook.fresco.animation.drawable.AnimatedDrawable2 animation;

    AnimationToggleClickListener(AnimatedImageLoadListener owner, com.facebook.fresco.animation.drawable.AnimatedDrawable2 animation) {
        this.owner = owner;
        this.animation = animation;
    }

    @Override
    public void onClick(View view) {
        // The label is set to the action just performed: "stop" when a running animation is
        // stopped, "start" when it is started.
        if (animation.isRunning()) {
            owner.activity.playButton.setText("stop");
            animation.stop();
        } else {
            owner.activity.playButton.setText("start");
            animation.start();
        }
    }
}
