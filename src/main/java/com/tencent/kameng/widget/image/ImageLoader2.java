package com.tencent.kameng.widget.image;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.o.b_2;
import com.facebook.imagepipeline.o.c_2;
import com.tencent.base.device.DensityUtil;

/**
 * 通过代码加载图片
 */
public class ImageLoader2 {

    /**
     * @param url       原图
     * @param thumbnail 缩略图
     */
    public static void loadProgressiveImage(SimpleDraweeView view, String url, String thumbnail) {
        view.setController(com.facebook.drawee.a.a.b_2.a()
                .a(view.getController())
                .a(true)
                .c(b_2.a(Uri.parse(thumbnail)))
                .a(Uri.parse(url))
                .i());
    }

    public static void loadThumbnail(Context context, SimpleDraweeView view, String thumbnail) {
        b_2 request = c_2
                .a(Uri.parse(thumbnail))
                .a(new com.facebook.imagepipeline.e.e(DensityUtil.dp2px(context, 70.0F), DensityUtil.dp2px(context, 70.0F)))
                .o();
        view.setController(com.facebook.drawee.a.a.b_2.a()
                .a(view.getController())
                .a(true)
                .b(request)
                .i());
    }

    public static void loadImage(SimpleDraweeView view, String thumbnail) {
        try {
            view.setController(com.facebook.drawee.a.a.b_2.a()
                    .a(view.getController())
                    .a(true)
                    .a(Uri.parse(thumbnail))
                    .i());
        } catch (Exception e) {
        }
    }

    public static void clearImage(SimpleDraweeView view) {
        try {
            view.setController(com.facebook.drawee.a.a.b_2.a().a(view.getController()).b((b_2) null).c(null).i());
        } catch (Exception e) {

        }
    }

    public static void loadRoundedImage(Context context, SimpleDraweeView view, String thumbnail) {
        com.facebook.drawee.f.e roundingParams = new com.facebook.drawee.f.e();
        roundingParams.a(20.0F, 20.0F, 0.0F, 0.0F);
        view.setHierarchy(com.facebook.drawee.f.b_2.a(context.getResources()).a(roundingParams).s());
        view.setController(com.facebook.drawee.a.a.b_2.a()
                .a(view.getController())
                .a(true)
                .a(Uri.parse(thumbnail))
                .i());
    }

    public static void loadImageResized(SimpleDraweeView view, String thumbnail, int width, int height) {
        try {
            b_2 imageRequest = c_2.a(Uri.parse(thumbnail)).a(new com.facebook.imagepipeline.m.a_2(width, height)).o();
            view.setController(com.facebook.drawee.a.a.b_2.a()
                    .a(view.getController())
                    .b(imageRequest)
                    .i());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
