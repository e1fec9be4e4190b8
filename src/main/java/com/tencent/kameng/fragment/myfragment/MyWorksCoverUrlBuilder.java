/*
 * Supplies the cover URL that the preloader fetches for each work.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.base.network.NetConfig;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.preload.ImagePreloader;

class MyWorksCoverUrlBuilder implements ImagePreloader.UrlProvider<ItemHomeRecomendInfo> {
    final MyWorksFragment fragment;

    MyWorksCoverUrlBuilder(MyWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String resolveUrl(ItemHomeRecomendInfo itemData) {
        // The URL joins the configured image host, the comeon path, the first image id and the
        // size segment 446. The item must have at least one image id.
        return NetConfig.getStringOrDefault("image_host", "https://images.example") + "/comeon/" + itemData.image_ids.get(0) + "/446";
    }
}
