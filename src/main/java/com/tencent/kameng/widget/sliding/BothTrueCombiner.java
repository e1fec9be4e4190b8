/*
 * Combines two boolean signals into their logical AND and serves as the joiner for the
 * slide-permission combineLatest stream.
 */
package com.tencent.kameng.widget.sliding;

class BothTrueCombiner
    implements io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean> {

    final SlideViewModel model;

    BothTrueCombiner(SlideViewModel model) {
        this.model = model;
    }

    @Override
    public Boolean apply(Boolean t1, Boolean t2) {
        return t1 && t2;
    }
}
