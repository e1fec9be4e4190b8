/*
 * Fallback UserSource whose name provider and location each return an empty string and whose init
 * does nothing. Callers get non-null providers with no setup.
 */
package com.tencent.kameng.user;

import android.content.Context;

import com.tencent.kameng.user.api.NameProvider;
import com.tencent.kameng.user.api.UserLocation;
import com.tencent.kameng.user.api.UserSource;

/**
 * 默认的空实现
 */

public class DefaultUserSource implements UserSource {

    @Override
    public NameProvider getNameProvider() {
        return nameProvider;
    }

    /**
     * Created once per instance; the getter returns the same object on every call.
     */
    private NameProvider nameProvider =  new EmptyNameProvider();

    @Override
    public UserLocation getLocation() {
        return location;
    }

    private UserLocation location = new EmptyLocation();

    @Override
    public void init(Context applicationContext) {

    }


    private class EmptyNameProvider implements NameProvider {
        @Override
        public String getName() {
            return "";
        }
    }

    private class EmptyLocation implements UserLocation {
        @Override
        public String getAdcode() {
            return "";
        }
    }
}
