package com.tencent.kameng.user;

import android.content.Context;

import com.tencent.kameng.user.api.NameProvider;
import com.tencent.kameng.user.api.UserSource;

/**
 * 默认的空实现
 */

public class DefaultUserSource implements UserSource {

    @Override
    public NameProvider getNameProvider() {
        return nameProvider;
    }

    private NameProvider nameProvider =  new EmptyNameProvider();

    @Override
    public void init(Context applicationContext) {

    }


    private class EmptyNameProvider implements NameProvider {
        @Override
        public String getName() {
            return "";
        }
    }
}
