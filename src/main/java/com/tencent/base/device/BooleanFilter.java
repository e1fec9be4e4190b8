package com.tencent.base.device;

@SuppressWarnings("Convert2Lambda")
final class BooleanFilter implements b.a.d.h<Boolean> {
    @Override
    public boolean a(Boolean isGranted) {
        return isGranted;
    }
}
