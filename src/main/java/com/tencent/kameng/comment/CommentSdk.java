/*
 * Registers the comment list's ViewHolder factory with the shared ViewHolderFactories; the static
 * flag turns every later init call into a no-op.
 */
package com.tencent.kameng.comment;

import com.tencent.kameng.widget.recyclerview.ViewHolderFactories;

/**
 * 评论模块初始化：注册评论列表的 ViewHolder 工厂
 */
public class CommentSdk {

    private static boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        ViewHolderFactories.getInstance().addFactory(new CommentViewHolderFactory());
    }
}
