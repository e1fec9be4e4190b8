/*
 * Unchecked exception carrying a response code; toString appends that code, so code 13 gives the
 * class name followed by @13.
 */
package com.tencent.kameng.comment.model;

public class CommentException extends RuntimeException {
    public int code;

    public CommentException(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return super.toString() + "@" + code;
    }
}
