/*
 * Mutable holder for a piece of comment text, as stored by PublishContentCache.
 */
package com.tencent.kameng.comment.publish.request;

public class PublishContent {
    public CharSequence text;
}
