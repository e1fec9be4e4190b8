/*
 * Passes a boolean stream item downstream only when it is true, so only granted permission results
 * go on.
 */
package com.tencent.base.device;

@SuppressWarnings("Convert2Lambda")
final class BooleanFilter implements io.reactivex.functions.Predicate<Boolean> {
    @Override
    public boolean test(Boolean isGranted) {
        return isGranted;
    }
}
