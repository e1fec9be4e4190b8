/*
 * Defines the init hook that ServiceRegistry.register calls with its stored context.
 */
package com.tencent.base.component;

import android.content.Context;

public interface Component {
    void init(Context context);
}
