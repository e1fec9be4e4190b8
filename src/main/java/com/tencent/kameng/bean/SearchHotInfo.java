/*
 * Network response carrying hot search words as a list of strings; getData returns that list with
 * no null handling.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;

import java.util.List;

/**
 * 搜索 热门词
 */
@Keep
public class SearchHotInfo extends NetResponse {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
