/*
 * Gives the image preloader the URL for a work. The URL is the configured image_host, or a default
 * host when that setting is absent, followed by /comeon/, the item's first image id and a fixed
 * trailing segment.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.base.network.NetConfig;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.preload.ImagePreloader;

class WorksImageUrlProvider implements ImagePreloader.UrlProvider<ItemHomeRecomendInfo> {
    final WorksFragment fragment;

    WorksImageUrlProvider(WorksFragment worksFragment) {
        this.fragment = worksFragment;
    }

    @Override
    public String resolveUrl(ItemHomeRecomendInfo itemHomeRecomendInfo) {
        String url;
        // Reads image_ids at index 0, so each item passed in needs at least one image id.
        url = NetConfig.getStringOrDefault("image_host", "https://img.example") + "/comeon/"+itemHomeRecomendInfo.image_ids.get(0) + "/446";
        return url;
    }
}
