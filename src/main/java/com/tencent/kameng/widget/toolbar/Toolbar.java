/*
 * Builds a toolbar from XML attributes: a centered text title plus left and right image buttons,
 * each created only when its enable flag is true (the default). The constructors chain to the
 * four-argument one, which reads the styled attributes, hands them to initWidget and then recycles
 * them. The getters expose the created children, or null for a part that was disabled.
 */
package com.tencent.kameng.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.base.device.DensityUtil;
import com.tencent.widget.R;

public class Toolbar extends FrameLayout {

    /**
     * Each of these stays null when its enable attribute is false, so callers of the getters must
     * check for null.
     */
    private AppCompatImageButton left, right;
    private AppCompatTextView title;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The TypedArray is recycled right after initWidget returns, so subclasses overriding
        // initWidget must read everything they need inside it and not keep the array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Toolbar, defStyleAttr, defStyleRes);
        initWidget(typedArray);
        typedArray.recycle();
    }

    /**
     * Children are added title, left, right; a FrameLayout draws later children on top, so the
     * buttons cover the title where they overlap.
     */
    protected void initWidget(TypedArray typedArray) {
        if (typedArray.getBoolean(R.styleable.Toolbar_enableTitle, true)) { // title
            title = new AppCompatTextView(getContext());
            int titleSize = typedArray.getDimensionPixelOffset(R.styleable.Toolbar_titleSize, DensityUtil.spToPx(getContext(), 18f));
            int titleColor = typedArray.getColor(R.styleable.Toolbar_titleColor, Color.WHITE);

            title.setTextColor(titleColor);
            // The size was already resolved to pixels, so it is set in PX units to avoid being
            // scaled a second time.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

            LayoutParams titlelp = generateDefaultLayoutParams();
            titlelp.gravity = Gravity.CENTER;
            titlelp.width = LayoutParams.WRAP_CONTENT;
            titlelp.height = LayoutParams.MATCH_PARENT;
            addView(title, titlelp);
        }

        if (typedArray.getBoolean(R.styleable.Toolbar_enableLeft, true)) { // left
            left = new AppCompatImageButton(getContext());
            // Clearing the background leaves only the image visible, without the default button
            // frame.
            left.setBackgroundDrawable(null);

            Drawable leftDrawable = typedArray.getDrawable(R.styleable.Toolbar_leftDrawable);
            int leftWidth = typedArray.getDimensionPixelOffset(R.styleable.Toolbar_leftWidth, DensityUtil.dip2px(getContext(), 20f));
            int leftHeight = typedArray.getDimensionPixelOffset(R.styleable.Toolbar_leftHeight, DensityUtil.dip2px(getContext(), 30f));
            int leftPadding = typedArray.getDimensionPixelOffset(R.styleable.Toolbar_leftPadding, DensityUtil.dip2px(getContext(), 10f));
            left.setImageDrawable(leftDrawable);
            left.setScaleType(ImageView.ScaleType.CENTER_CROP);

            LayoutParams leftlp = generateDefaultLayoutParams();
            leftlp.gravity = Gravity.LEFT;
            leftlp.width = leftWidth;
            leftlp.height = leftHeight;
            // Padding is applied only on the left edge; with the defaults it takes 10dp of the
            // 20dp width, leaving about half the button for the image.
            left.setPadding(leftPadding, 0, 0, 0);
            addView(left, leftlp);
        }

        if (typedArray.getBoolean(R.styleable.Toolbar_enableRight, true)) { // right
            right = new AppCompatImageButton(getContext());
            Drawable leftDrawable = typedArray.getDrawable(R.styleable.Toolbar_rightDrawable);
            int rightWidth = typedArray.getDimensionPixelOffset(R.styleable.Toolbar_rightWidth, DensityUtil.dip2px(getContext(), 20f));
            int rightHeight = typedArray.getDimensionPixelOffset(R.styleable.Toolbar_rightHeight, DensityUtil.dip2px(getContext(), 30f));
            int rightPadding = typedArray.getDimensionPixelOffset(R.styleable.Toolbar_rightPadding, DensityUtil.dip2px(getContext(), 10f));
            // The right drawable is set as the background, replacing the default button
            // background; backgrounds fill the whole bounds, so rightPadding does not shrink it.
            right.setBackgroundDrawable(leftDrawable);

            LayoutParams leftlp = generateDefaultLayoutParams();
            leftlp.gravity = Gravity.RIGHT;
            leftlp.width = rightWidth;
            leftlp.height = rightHeight;
            // Padding only on the right edge.
            right.setPadding(0, 0, rightPadding, 0);
            addView(right, leftlp);
        }
    }

    /**
     * Returns null when enableTitle was false.
     */
    public AppCompatTextView getTitle() {
        return title;
    }

    public AppCompatImageButton getLeftButton() {
        return left;
    }

    public AppCompatImageButton getRightButton() {
        return right;
    }
}
