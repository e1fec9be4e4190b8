/*
 * Single-method callback interface; implementers receive onCacheEmpty with no arguments.
 */
package com.tencent.odk;

public interface OnCacheEmptyListener {

    void onCacheEmpty();
}
