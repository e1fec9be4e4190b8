package com.tencent.base.network;

import android.content.Context;

public class NetConfig {

    public static void init(Context ctx){

    }

    public static String getStringOrDefault(String key, String defValue) {
        return defValue;
    }

    public static int getIntOrDefault(String key, int defValue) {
        return defValue;
    }
}
