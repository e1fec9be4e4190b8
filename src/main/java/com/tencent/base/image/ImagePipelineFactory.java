/*
 * Builds Fresco's image pipeline on the shared OkHttpClient and installs it with SharpP support. A
 * first config is built only to get pools, executors and the network fetcher. From these come a
 * GIF decoder and a SharpPDecodeProducer. The SharpP format checker is registered globally and the
 * fetcher is wrapped so requests can ask for SharpP. The same builder is then built again and
 * handed to Fresco. A static flag, checked together with native support, decides whether request
 * URIs ask for SharpP.
 */
package com.tencent.base.image;

import android.content.Context;

import com.facebook.common.internal.Supplier;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.tencent.base.image.sharp.SharpPDecodeProducer;
import com.tencent.base.image.sharp.TaggedProducerFactory;
import com.tencent.fresco.imageformat.SharpPFormatChecker;
import com.tencent.fresco.imagepipeline.nativecode.SharpPTranscoderImpl;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 图片缓存工厂
 */
public class ImagePipelineFactory {

    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();

    /**
     * The bitmap cache budget is one 28th of the heap limit; for example a 268435456-byte limit
     * gives 9586980 bytes.
     */
    private static final int cacheSize = maxMemory / 28;

    private static boolean sharpEnabled = true;

    public static void initPipeline(Context context, OkHttpClient client) {
        ImagePipelineConfig.Builder builder = com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory.newBuilder(context, client)
                .setImageDecoderConfig(ImageDecoderConfig.newBuilder()
                        .addDecodingCapability(new com.facebook.imageformat.ImageFormat("sharp", null), null, null)
                        .build());

        // 基本资源配置
        configureBuilder(builder, context);

        // This config is used only to read its pool factory, executors and fetcher. The builder is
        // changed and built again below, and only that second config reaches Fresco.
        ImagePipelineConfig config = builder.build();

        com.facebook.imagepipeline.platform.PlatformDecoder cacheKeyFactory = com.facebook.imagepipeline.platform.PlatformDecoderFactory.buildPlatformDecoder(config.getPoolFactory(), false);
        PlatformBitmapFactory mCacheSequence = com.facebook.imagepipeline.bitmaps.PlatformBitmapFactoryProvider.buildPlatformBitmapFactory(config.getPoolFactory(), cacheKeyFactory);

        com.facebook.imagepipeline.decoder.ImageDecoder decodeSequence = createDecodeSequence(config, mCacheSequence);

        // The GIF decoder and the platform decoder go to the default decoder base class, and the
        // second decoder slot is left null.
        SharpPDecodeProducer decodeProducer = new SharpPDecodeProducer(decodeSequence, null, cacheKeyFactory, config.getPoolFactory());

        List<com.facebook.imageformat.ImageFormat.FormatChecker> formatCheckers = new ArrayList<>();
        //增加自定义的格式识别器，否则sharp图片将无法识别
        formatCheckers.add(SharpPFormatChecker.getInstance());

        // Sets the checkers on the shared ImageFormatChecker, which SharpPDecodeProducer uses to
        // detect SharpP input that arrives without a known format.
        ImageFormatChecker.getInstance().setCustomImageFormatCheckers(formatCheckers);

        builder.setImageDecoder(decodeProducer);

        // Wraps the OkHttp fetcher from the first config so that each fetch state can rewrite its
        // request URI.
        TaggedProducerFactory factory = new TaggedProducerFactory(config.getNetworkFetcher());

        builder.setNetworkFetcher(factory);

        com.facebook.drawee.backends.pipeline.Fresco.initialize(context, builder.build());
    }

    /**
     * 生成原生解码队列
     */
    private static com.facebook.imagepipeline.decoder.ImageDecoder createDecodeSequence(ImagePipelineConfig config, PlatformBitmapFactory mCacheSequence) {
        // The animated factory is backed by a bitmap counting cache built from the config's cache
        // settings, and its GIF decoder becomes the input decoder of SharpPDecodeProducer.
        return com.facebook.imagepipeline.animated.factory.AnimatedFactoryProvider.getAnimatedFactory(mCacheSequence, config.getExecutorSupplier(), createBitmapCacheFactory(config), false)
                .getGifDecoder(config.getBitmapConfig());
    }

    private static CountingMemoryCache<com.facebook.cache.common.CacheKey, com.facebook.imagepipeline.image.CloseableImage>
    createBitmapCacheFactory(ImagePipelineConfig config) {
        return com.facebook.imagepipeline.cache.BitmapCountingMemoryCacheFactory.get(config.getBitmapMemoryCacheParamsSupplier(), config.getMemoryTrimmableRegistry(),
                config.getBitmapMemoryCacheTrimStrategy());
    }

    /**
     * @return sharp支持中. 包含运行时检测是否支持sharp，和开发者手动编译是否开启支持sharp
     */
    public static boolean isSharpSupported() {
        // True only when the native library reports SharpP support and the flag has not been
        // turned off.
        return SharpPTranscoderImpl.supportSharp() && sharpEnabled;
    }

    /**
     * 用于关闭sharp功能
     */
    public static void setSharpEnabled(boolean enabled) {
        // Each request reads the flag when it builds its URI, so a change affects only fetches
        // that start after it.
        sharpEnabled = enabled;
    }


    private static void configureBuilder(ImagePipelineConfig.Builder builder, Context context) {

        // Fresco's argument order is max cache bytes, max entries, max eviction-queue bytes, max
        // eviction-queue entries and max single-entry size. Only the two byte totals are bounded.
        final MemoryCacheParams noneConfig = new MemoryCacheParams(
                cacheSize,
                Integer.MAX_VALUE,
                cacheSize,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE
        );
        Supplier<MemoryCacheParams> noncacheSupplier =
                new MemoryCacheSupplier(noneConfig);
        builder.setBitmapMemoryCacheParamsSupplier(noncacheSupplier);
    }
}
