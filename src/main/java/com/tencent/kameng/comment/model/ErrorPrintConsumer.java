package com.tencent.kameng.comment.model;

class ErrorPrintConsumer implements b.a.d.e<Throwable> {
    final KamengRespTransformer transformer;

    ErrorPrintConsumer(KamengRespTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
