/*
 * Draws a thin frame marking one media item: a 2dp bar along the top edge and another along the
 * bottom edge, each running horizontally from the start padding to the end padding, in the border
 * colour. When the single-selected flag is set, it also fills the band between the two bars with
 * the select colour. Changing that flag through setSingleSelected schedules a redraw so the new
 * state shows.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.base.device.DensityUtil;
import com.tencent.kameng.publish.AppResources;

public class MediaBorderView extends View {
    private Context mContext;
    private int mBorderRes = AppResources.ColorRes.color_ffffea00;
    private Paint mBorderPaint;

    private int mSelectRes = AppResources.ColorRes.color_99ff8a01;
    private Paint mSelectPaint;
    private boolean isSingleSelected = false;

    public MediaBorderView(Context context) {
        this(context, null);
    }

    public MediaBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        create(context);
    }

    /**
     * Calls invalidate so onDraw runs again with the new flag; without it, the fill would only
     * change on the next unrelated redraw.
     */
    public void setSingleSelected(boolean isSelected){
        isSingleSelected = isSelected;
        invalidate();
    }

    private void create(Context context) {
        mContext = context;

        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setColor(mContext.getResources().getColor(mBorderRes));

        mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectPaint.setStyle(Paint.Style.FILL);
        mSelectPaint.setColor(mContext.getResources().getColor(mSelectRes));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(getPaddingStart(), 0, getMeasuredWidth() - getPaddingEnd(), DensityUtil.dip2px(mContext, 2), mBorderPaint);
        // The bottom bar starts 2dp above the measured height and ends at getHeight, mirroring the
        // top bar from 0 to 2dp.
        canvas.drawRect(getPaddingStart(), getMeasuredHeight() - DensityUtil.dip2px(mContext, 2), getMeasuredWidth() - getPaddingEnd(), getHeight(), mBorderPaint);

        if(isSingleSelected){
            // Fills only between the two bars, so the bars stay in the border colour on top and
            // bottom.
            canvas.drawRect(getPaddingStart(), DensityUtil.dip2px(mContext, 2), getMeasuredWidth() - getPaddingEnd(), getMeasuredHeight() - DensityUtil.dip2px(mContext, 2), mSelectPaint);
        }
    }
}
