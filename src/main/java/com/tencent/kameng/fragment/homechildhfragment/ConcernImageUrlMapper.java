/*
 * Builds the address used to preload a followed-feed item's picture: the configured image host, or
 * a default when none is set, then a fixed path segment, the item's first image id and a fixed
 * trailing segment.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.base.network.NetConfig;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.preload.ImagePreloader;

class ConcernImageUrlMapper implements ImagePreloader.UrlProvider<ItemHomeRecomendInfo> {
    final HomeConcernFragment fragment;

    ConcernImageUrlMapper(HomeConcernFragment homeConcernFragment) {
        this.fragment = homeConcernFragment;
    }

    @Override
    public String resolveUrl(ItemHomeRecomendInfo itemHomeRecomendInfo) {
        // Requires at least one entry in image_ids, and that entry must be a String; only the
        // first id is used.
        return NetConfig.getStringOrDefault("image_host", "https://cdn.example") + "/comeon/" + ((String) itemHomeRecomendInfo.image_ids.get(0)) + "/446";
    }
}
