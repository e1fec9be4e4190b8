/*
 * EditText that lets a listener handle the back key first while the input method is showing.
 * onKeyPreIme sees keys before the IME consumes them. When the listener returns true the key is
 * swallowed; otherwise normal handling runs, which by default closes the keyboard.
 */
package com.tencent.kameng.comment.list.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 评论输入框：输入法显示时按返回键先交给 OnBackPreImeListener 处理
 */
public class PublishEditText extends AppCompatEditText {

    private OnBackPreImeListener onBackPreImeListener;

    public PublishEditText(Context context) {
        super(context);
    }

    public PublishEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBackPreImeListener(OnBackPreImeListener listener) {
        this.onBackPreImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of BACK is offered to the listener, so it runs once per press; the
        // key-down always goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onBackPreImeListener != null && onBackPreImeListener.onBackPreIme()) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Return true to consume the back press; false lets the input method handle it.
     */
    public interface OnBackPreImeListener {
        boolean onBackPreIme();
    }
}
