/*
 * Maps each emoji-button click to the shared keyboardObservable, so every click runs the toggle
 * chain again.
 */
package com.tencent.kameng.comment.list.view;

class KeyboardObservableFunction implements io.reactivex.functions.Function {
    final CommentInputController controller;

    KeyboardObservableFunction(CommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public Object apply(Object o) {
        return getKeyboardObservable(o);
    }

    /**
     * The click value is ignored; only the stored chain is returned.
     */
    public io.reactivex.ObservableSource<Integer> getKeyboardObservable(Object o) {
        return controller.keyboardObservable;
    }
}
