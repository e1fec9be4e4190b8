/*
 * Runtime exception for publish failures that carries only a message.
 */
package com.tencent.kameng.comment.publish;

public class PublishException extends RuntimeException {
    public PublishException(String message) {
        super(message);
    }
}
