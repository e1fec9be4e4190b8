/*
 * Edit text with no behaviour of its own. Its three constructors pass straight to
 * AppCompatEditText, so it can be created in code or inflated from XML with or without a style
 * attribute.
 */
package com.tencent.kameng.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 发布页的分享文字输入框
 */
public class MsgEditText extends AppCompatEditText {

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
