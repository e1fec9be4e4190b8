/*
 * Exposes a static init hook that receives the application instance.
 */
package com.tencent.kameng;

import com.tencent.kameng.application.KamengApplication;

public class AppInitializer {

    public static void init(KamengApplication app) {
    }

}
