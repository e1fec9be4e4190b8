package com.tencent.base.image;

import android.content.Context;

import com.facebook.common.d.l;
import com.facebook.e.d_2;
import com.facebook.imagepipeline.c.f;
import com.facebook.imagepipeline.d.ag;
import com.facebook.imagepipeline.d.o;
import com.facebook.imagepipeline.f.j;
import com.facebook.imagepipeline.f.n;
import com.facebook.imagepipeline.h.e;
import com.facebook.imagepipeline.n.bg;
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

    private static final int cacheSize = maxMemory / 28;

    private static boolean sharpEnabled = true;

    public static void initPipeline(Context context, OkHttpClient client) {
        j.a_2 builder = com.facebook.imagepipeline.b.a.a_2.a(context, client)
                .a(e.c()
                        .a(new com.facebook.e.c_2("sharp", null), null, null)
                        .a());

        // 基本资源配置
        configureBuilder(builder, context);

        j config = builder.a();

        com.facebook.imagepipeline.l.e cacheKeyFactory = n.a(config.r(), false);
        f mCacheSequence = n.a(config.r(), cacheKeyFactory);

        com.facebook.imagepipeline.h.d_2 decodeSequence = createDecodeSequence(config, mCacheSequence);

        SharpPDecodeProducer decodeProducer = new SharpPDecodeProducer(decodeSequence, null, cacheKeyFactory, config.r());

        List<com.facebook.e.c_2.a_2> formatCheckers = new ArrayList<>();
        //增加自定义的格式识别器，否则sharp图片将无法识别
        formatCheckers.add(SharpPFormatChecker.getInstance());

        d_2.a().a(formatCheckers);

        builder.a(decodeProducer);

        TaggedProducerFactory factory = new TaggedProducerFactory(config.p());

        builder.a(factory);

        com.facebook.drawee.a.a.b_2.a(context, builder.a());
    }

    /**
     * 生成原生解码队列
     */
    private static com.facebook.imagepipeline.h.d_2 createDecodeSequence(j config, f mCacheSequence) {
        return com.facebook.imagepipeline.a.b.b_2.a(mCacheSequence, config.j(), createBitmapCacheFactory(config))
                .a(config.a());
    }

    private static o<com.facebook.b.a.d_2, com.facebook.imagepipeline.j.c_2>
    createBitmapCacheFactory(j config) {
        return com.facebook.imagepipeline.d.a_2.a(config.b(), config.o(),
                config.q(), config.x().a(), config.c());
    }

    /**
     * @return sharp支持中. 包含运行时检测是否支持sharp，和开发者手动编译是否开启支持sharp
     */
    public static boolean isSharpSupported() {
        return SharpPTranscoderImpl.supportSharp() && sharpEnabled;
    }

    /**
     * 用于关闭sharp功能
     */
    public static void setSharpEnabled(boolean enabled) {
        sharpEnabled = enabled;
    }


    private static void configureBuilder(j.a_2 builder, Context context) {

        final ag noneConfig = new ag(
                cacheSize,
                Integer.MAX_VALUE,
                cacheSize,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE
        );
        l<ag> noncacheSupplier =
                new MemoryCacheSupplier(noneConfig);
        builder.a(noncacheSupplier);
    }
}
