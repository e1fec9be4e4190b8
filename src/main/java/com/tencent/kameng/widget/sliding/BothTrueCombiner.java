package com.tencent.kameng.widget.sliding;

class BothTrueCombiner
    implements b.a.d.c_2<Boolean, Boolean, Boolean> {

    final SlideViewModel model;

    BothTrueCombiner(SlideViewModel model) {
        this.model = model;
    }

    @Override
    public Boolean a(Boolean t1, Boolean t2) {
        return t1 && t2;
    }
}
