/*
 * Plain View subclass that adds no drawing, layout or state of its own. Its four constructors
 * forward to the matching View constructors, so it can be created in code or inflated from XML
 * with optional style attributes.
 */
package com.tencent.kameng.comment.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CommentPublishView extends View {

    public CommentPublishView(Context context) {
        super(context);
    }

    public CommentPublishView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentPublishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommentPublishView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
