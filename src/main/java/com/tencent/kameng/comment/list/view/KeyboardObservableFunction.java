package com.tencent.kameng.comment.list.view;

class KeyboardObservableFunction implements b.a.d.f {
    final CommentInputController controller;

    KeyboardObservableFunction(CommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public Object a(Object o) {
        return getKeyboardObservable(o);
    }

    public b.a.o<Integer> getKeyboardObservable(Object o) {
        return controller.keyboardObservable;
    }
}
