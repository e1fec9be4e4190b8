/*
 * Component whose init only keeps the supplied Context in a field; no other method here reads it.
 */
package com.tencent.kameng.location;

import android.content.Context;

import com.tencent.base.component.Component;

/**
 * 位置服务组件，以 "location" 注册
 */
public class LocationProvider implements Component {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
