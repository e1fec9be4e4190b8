/*
 * Builds a post's preload image URL from the configured image_host, or a built-in default, plus
 * the first image id: id abc gives host/comeon/abc/446. A post with no image ids throws.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.base.network.NetConfig;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.preload.ImagePreloader;

class PostCoverUrlProvider implements ImagePreloader.UrlProvider<ItemHomeRecomendInfo> {
    final SearchPostFragment fragment;

    PostCoverUrlProvider(SearchPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String resolveUrl(ItemHomeRecomendInfo post) {
        return NetConfig.getStringOrDefault("image_host", "https://img.example") + "/comeon/" + post.image_ids.get(0) + "/446";
    }
}
