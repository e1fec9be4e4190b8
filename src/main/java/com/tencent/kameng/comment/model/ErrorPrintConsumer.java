/*
 * Error hook for KamengRespTransformer that prints the stack trace of each failure; doOnError does
 * not consume the error, which still reaches the subscriber.
 */
package com.tencent.kameng.comment.model;

class ErrorPrintConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final KamengRespTransformer transformer;

    ErrorPrintConsumer(KamengRespTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
