/*
 * Base activity that wraps the subclass layout in a sliding pane, so swiping the page open
 * finishes it. setContentView swaps in the sliding layout, places the content inside it and calls
 * setupSlidingPane. That method wires the shadow, mask view and configuration, binds a panel state
 * to the view model, finishes on OPEN and feeds the slide-permission stream back into the layout.
 * Subclasses override isSlidingDisabled to keep the plain layout, or isCompleteDrawing to show the
 * mask at full offset without dim or scaling.
 */
package com.tencent.kameng.widget.sliding;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.ui.R;
import com.tencent.kameng.widget.activity.BaseActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.rxcommond.Live;

public abstract class SlidingBaseActivity<VM extends SlideViewModel> extends BaseActivity<VM> {

    /**
     * Null when sliding is disabled or before setContentView has run; package access lets
     * DisableSlideConsumer reach it.
     */
    SlidingLayout slidingLayout;
    private DimMaskView maskView;
    private GradientDrawable shadowDrawable;
    private View contentView;

    @Override
    public void setContentView(int layoutResID) {
        // With sliding disabled, the layout is set directly and none of the sliding fields are
        // initialised.
        if (isSlidingDisabled()){
            super.setContentView(layoutResID);
        } else{
            super.setContentView(R.layout.activity_sliding_back);
            slidingLayout = (SlidingLayout) findViewById(R.id.sliding_pane);
            maskView = (DimMaskView) findViewById(R.id.mask);

            // Inflated with the sliding layout as parent but not attached, so its layout params
            // come from that parent before addView adds it.
            contentView = LayoutInflater.from(SlidingBaseActivity.this)
                    .inflate(layoutResID, slidingLayout, false);
            slidingLayout.addView(contentView);
            // Overwritten by applySlidingConfig, which runs later inside setupSlidingPane and
            // turns it off.
            slidingLayout.showVelocity(true);
            // Starts with the pane closed so the page is shown in place.
            slidingLayout.closePane();
            setupSlidingPane();
        }
    }

    protected boolean isSlidingDisabled(){
        return false;
    }

    @Override
    public void setContentView(View view) {
        if (isSlidingDisabled()){
            super.setContentView(view);
        } else{
            super.setContentView(R.layout.activity_sliding_back);
            slidingLayout = (SlidingLayout) findViewById(R.id.sliding_pane);
            slidingLayout.addView(view);
            setupSlidingPane();
        }
        // Runs in both branches and is applied to the caller's view, not the wrapper layout.
        ImmersiveHelper.setPadding(view, this, 1);
    }

    private void setupSlidingPane() {

        // Looked up here as well because the View overload of setContentView does not set
        // maskView.
        maskView = (DimMaskView) findViewById(R.id.mask);
        
        slidingLayout.setSliderFadeColor(0);

        shadowDrawable = (GradientDrawable) getResources().
                getDrawable(R.drawable.bg_slidinglayout_shadow);
        slidingLayout.setShadowDrawable(shadowDrawable);

        slidingLayout.setMaskView(maskView);
        // Must follow the shadow assignment above, since the shadow is sized only when it is
        // non-null.
        applySlidingConfig();

        SlideViewModel model = getViewModel();
        // Binding must come before observeOpen, which reads the panel state stored here.
        model.bindPanelState(SlidePanelState.create(slidingLayout));

        // A completed swipe to OPEN closes the page with the fade-out transition.
        model.observeOpen().compose(Live.bindUntil(this, Lifecycle.State.DESTROYED))
            .subscribe(new FinishActivityConsumer(this));

        // Depends on the view model's onActivityAttached having built this stream; each value
        // switches dragging on or off in the layout.
        model.getCanSlide().compose(Live.bindUntil(this, Lifecycle.State.DESTROYED))
            .subscribe(new DisableSlideConsumer(this));

        // Complete-drawing mode pins the offset at 1, so the mask draws its clone at full size
        // with no dim or scaling.
        if (isCompleteDrawing()) {
            maskView.enableScale(false);
            maskView.enableDim(false);
            maskView.setDragOffset(1);
        }
        bindWithMaskView(isCompleteDrawing());
    }

    protected boolean isCompleteDrawing() {
        return false;
    }

    private void applySlidingConfig() {
        if (slidingLayout != null) {
            slidingLayout.setMinVelocity(SlidingConstants.MIN_VELOCITY);
            slidingLayout.setDragOffsetPercent(SlidingConstants.DRAG_OFFSET_PERCENT);
            slidingLayout.showVelocity(false);
            slidingLayout.setSlideAngle(0.6f);
        }
        if (maskView != null) {
            maskView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (shadowDrawable != null) {
            // Width is 15 px and height equals the device's short side.
            shadowDrawable.setSize(15, SlidingConstants.SHADOW_SIZE);
        }
    }

    /**
     * Overridable exit transition, applied just before the activity finishes on a completed slide.
     */
    protected void playExitAnimation() {
        overridePendingTransition(R.anim.none_very_fast, R.anim.fade_out_very_fast);
    }

    public void disableSlide(boolean disable) {
        getViewModel().disableSlide();
    }

    public void enableClone(boolean enable) {
        if (slidingLayout != null) {
            slidingLayout.enableClone(enable);
        }
    }

    public View getMaskView() {
        return maskView;
    }

    /**
     * Passes the flag to the layout and redraws it so the change shows at once.
     */
    public void bindWithMaskView(boolean enable) {
        if (slidingLayout != null) {
            slidingLayout.enableCompleteDrawingRect(enable);
            slidingLayout.invalidate();
        }
    }
}
