/*
 * Clears a one-element array shared with its caller when a permission check emits false, so the
 * caller can read the result after subscribing.
 */
package com.tencent.kameng.publish.image;

import io.reactivex.functions.Consumer;

final class PermissionGrantConsumer implements Consumer<Boolean> {
    final boolean[] granted;

    PermissionGrantConsumer(boolean[] granted) {
        this.granted = granted;
    }

    @Override
    public void accept(Boolean ok) {
        if (!ok) {
            granted[0] = false;
        }
    }
}
