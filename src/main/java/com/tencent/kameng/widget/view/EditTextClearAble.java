/*
 * An EditText that shows a right-side clear icon while it has text or an error message, and
 * empties its text when a touch is released over that icon. The setCompoundDrawables override
 * keeps the icon in dRight, so passing a null right drawable hides the icon without losing it. The
 * focus and text listeners call setEditTextDrawable to toggle it.
 */
package com.tencent.kameng.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带有右侧带清除按钮的EditText。
 */
public class EditTextClearAble extends AppCompatEditText {
    private Drawable dRight;
    private Rect rBounds;
    Drawable dLeft;

    public EditTextClearAble(Context context) {
        super(context);
        initEditText();
    }

    public EditTextClearAble(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText();

    }

    public EditTextClearAble(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEditText();
    }

    /**
     * 设置清除按钮的初始状态，并添加内容和焦点的监听
     */
    private void initEditText() {
        setEditTextDrawable();
        addTextChangedListener(new ClearTextWatcher(this));
        setOnFocusChangeListener(new ClearFocusChangeListener(this));

    }

    /**
     * 如果editText的内容不为空，或者有错误提示，则显示清除按钮
     */
    final void setEditTextDrawable() {
        // Empty text shows the icon only when an error is set. Any non-empty text shows it.
        if (0 == getText().toString().length()) {

            if (!TextUtils.isEmpty(getError())) {
                setCompoundDrawables(dLeft, null, dRight, null);

            } else {
                setCompoundDrawables(dLeft, null, null, null);
            }

        } else {
            setCompoundDrawables(dLeft, null, dRight, null);

        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        dRight = null;
        rBounds = null;
    }

    /**
     * 处理清除按钮的图片的触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != dRight) {

            // 当手指起来的时候才开始判断
            if (event.getAction() == MotionEvent.ACTION_UP) {
                boolean isInnerWidth;

                // The icon's band runs from the end of the text area to the inner right padding.
                // For example, width 300, total right padding 60 and right padding 10 give x
                // strictly between 240 and 290. Only x is tested, so any height inside that band
                // counts.
                isInnerWidth = event.getX() > getWidth() - getTotalPaddingRight()
                        && event.getX() < getWidth() - getPaddingRight();

                if (isInnerWidth) {
                    getEditableText().clear();
                }
            }
        }
        // The event is still passed on, so normal cursor and focus handling runs even after
        // clearing.
        return super.onTouchEvent(event);
    }

    /**
     * 若外界如果想修改EditText 的清除按钮的图片
     */
    @Override
    public void setCompoundDrawables(Drawable left,
                                     Drawable top, Drawable right, Drawable bottom) {
        if (right != null) {
            // 当外界设置新的清除图标资源时，记下它。
            dRight = right;
        }
        if (left != null) {
            dLeft = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
