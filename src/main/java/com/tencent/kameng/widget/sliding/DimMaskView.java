/*
 * Draws a mask layer behind a sliding page. As the drag offset grows from 0 to 1, it paints a
 * black backdrop with a weakly held clone view drawn slightly shrunk and shifted, then a
 * mask-colour cover whose alpha fades out. setDragOffset feeds the offset, draw chooses
 * clone-plus-dim or dim only, and onDetachedFromWindow clears the clone reference. The three
 * enable flags switch cloning, dimming and scaling independently.
 */
package com.tencent.kameng.widget.sliding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ui.R;

import java.lang.ref.WeakReference;

public class DimMaskView extends FrameLayout {

    /**
     * Fraction of width and height the clone is shrunk by at offset 0; half of it becomes the
     * inset on each side, e.g. 1080 px wide gives a 21 px inset.
     */
    private static float MOVE_FACTOR = 0.04f;

    /**
     * Slide progress expected in 0..1; at or below 0 nothing extra is drawn, and at 1 the clone
     * sits at full size with a fully transparent cover.
     */
    float dragOffset;
    /**
     * Held weakly so the mask does not keep another page's view or activity alive.
     */
    WeakReference<View> mCloneView;
    WeakReference<Activity> mCloneActivity;

    boolean enableClone = true;
    boolean enableDim = true;
    boolean enableScale = true;

    public DimMaskView(Context context) {
        super(context);
    }

    public DimMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DimMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public void enableClone(boolean enable) {
        this.enableClone = enable;
    }

    public void enableDim(boolean enable) {
        this.enableDim = enable;
    }

    public void enableScale(boolean enable) {
        this.enableScale = enable;
    }

    public void setDragOffset(float offset) {
        // Invalidates only when the offset crosses up from below 0.01 to at least 0.01, e.g. 0 to
        // 0.5 redraws but 0.3 to 0.5 does not; later frames rely on the invalidate calls made
        // during drawing.
        boolean needInvalidate = (dragOffset - 0) < 0.01f && (offset - 0) >= 0.01f;
        dragOffset = offset;
        if (needInvalidate) {
            invalidate();
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // A zero or negative offset leaves only the FrameLayout's own drawing.
        if (dragOffset <= 0) {
            return;
        }

        if (!enableClone) {
            dimSelf(canvas);
            return;
        }

        View cloneView = null;
        // A clone is used only while its view is still reachable and its activity is not
        // finishing; otherwise only the dim cover is drawn.
        if (mCloneView != null && mCloneView.get() != null &&
                !isCloneActivityFinishing()) {
            cloneView = mCloneView.get();
        }

        if (cloneView != null) {
            cloneViewCanvas(cloneView, canvas);
            dimSelf(canvas);
        } else {
            dimSelf(canvas);
        }
        
    }

    private boolean isCloneActivityFinishing() {
        Activity activity = null;
        if (mCloneActivity != null) {
            activity = mCloneActivity.get();
        }
        // Reports false when no activity reference exists or it has been cleared, so an absent
        // activity does not block cloning.
        return activity != null ? activity.isFinishing() : false;
    }

    private void cloneViewCanvas(View cloneView, Canvas canvas) {
        if (cloneView == null) {
            return;
        }

        if (canvas == null) {
            return;
        }
        
        // Black fills the area left uncovered by the shrunk clone.
        canvas.drawColor(Color.BLACK);

        if (enableScale) {
            int w = getWidth();
            int h = getHeight();

            // 缩放及平移
            int dx = (int) (w * MOVE_FACTOR / 2);
            int dy = (int) (h * MOVE_FACTOR / 2);
            // Example: w=1080, h=1920 and offset 0.5 give dx=21, dy=38, a shift of 10.5 by 19 and
            // a scale of 0.98; at offset 1 both become identity.
            canvas.translate(dx * (1 - dragOffset), dy * (1 - dragOffset));
            canvas.scale(1 - MOVE_FACTOR * (1 - dragOffset), 1 - MOVE_FACTOR * (1 - dragOffset));
        }

        // Aligns the clone's bottom edge with this view's bottom when their heights differ.
        canvas.translate(0, getHeight() - cloneView.getHeight());

        cloneView.draw(canvas);

        // Requests another frame so the clone keeps being redrawn while the offset stays positive.
        invalidate();
    }

    private void dimSelf(Canvas canvas) {
        if (!enableDim) {
            return;
        }

        Resources res = getContext().getResources();
        Drawable cover = res.getDrawable(R.color.mask_color);
        // Alpha falls linearly with the offset, e.g. 0.5 gives 127 and 1 gives 0, so the dim fades
        // out as the slide completes.
        cover.setAlpha((int) (255 * (1 - dragOffset )));
        int w = getWidth();
        int h = getHeight();

        int dx = (int) (w * MOVE_FACTOR / 2);
        int dy = (int) (h * MOVE_FACTOR / 2);
        float left = dx * (1 - dragOffset);
        float top = dy * (1 - dragOffset);
        float bottom = h - dy * (1 - dragOffset);

        cover.setBounds(0, 0, (int)w, h);
        if (canvas != null) {
            cover.draw(canvas);
        } else {
            // Without a canvas, the cover is installed as the background instead of being painted
            // directly.
            setBackgroundDrawable(cover);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachCloneView();
    }

    /**
     * Clears only the reference; the clone view itself is left untouched.
     */
    private void detachCloneView() {
        if (mCloneView != null) {
            View view = mCloneView.get();
            if (view != null) {
                mCloneView.clear();
            }
        }
    }

    public View getCloneView() {
        // Returns null when no clone was set or its view has been collected.
        return mCloneView != null ? (mCloneView.get() != null ? mCloneView.get() : null) : null;
    }
}
