/*
 * Prefetches images for list items into the Fresco disk cache, using a caller-supplied UrlProvider
 * to map each item to a URL.
 */
package com.tencent.kameng.preload;

import android.util.Log;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.List;

public class ImagePreloader<T> {
    private UrlProvider<T> urlProvider;

    public ImagePreloader(UrlProvider<T> urlProvider) {
        this.urlProvider = urlProvider;
    }

    /**
     * 预加载指定资源
     */
    public void preload(List<T> items) {
        preloadFrom(items, 0);
    }

    /**
     * 根据当前加载位置进行预加载
     */
    public void preloadFrom(List<T> items, int position) {
        // Without a provider nothing is prefetched.
        if (urlProvider == null) {
            return;
        }

        // start a few items before the current position
        int start = Math.max(0, position - 3);
        // Starts three items back and runs to the end of the list: position 5 prefetches from
        // index 2, and position 1 from index 0.
        if (items != null) {
            int end = items.size();
            for (int i = start; i < end; i++) {
                T item = items.get(i);
                String url = urlProvider.resolveUrl(item);
                Log.d("preload", "preload: try preload url " + url);

                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), null);
            }
        }
    }

    /**
     * Maps an item to the image URL to prefetch; the result is passed to ImageRequest.fromUri.
     */
    public interface UrlProvider<T> {
        String resolveUrl(T item);
    }
}
