/*
 * Static helpers that point a Fresco SimpleDraweeView at an image by building a new controller on
 * each call. Each helper passes the view's current controller as the old one, so Fresco can reuse
 * it. The variants differ in their request: a low-resolution first image, a 70 dp square resize,
 * rounded top corners, an iterative box blur, or no request at all to clear the view.
 */
package com.tencent.kameng.widget.image;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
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
        // Fresco shows the thumbnail until the full image arrives, and animated images start on
        // their own; neither string may be null, because Uri.parse throws on null.
        view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setAutoPlayAnimations(true)
                .setLowResImageRequest(ImageRequest.fromUri(Uri.parse(thumbnail)))
                .setUri(Uri.parse(url))
                .build());
    }

    public static void loadThumbnail(Context context, SimpleDraweeView view, String thumbnail) {
        // Decodes to at most 70 by 70 dp, converted to pixels for this context's density, which
        // keeps small previews cheap in memory.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(thumbnail))
                .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(DensityUtil.dp2px(context, 70.0F), DensityUtil.dp2px(context, 70.0F)))
                .build();
        view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setAutoPlayAnimations(true)
                .setImageRequest(request)
                .build());
    }

    public static void loadImage(SimpleDraweeView view, String thumbnail) {
        // Any exception, such as Uri.parse on a null string, is swallowed, and the view keeps its
        // previous controller.
        try {
            view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse(thumbnail))
                    .build());
        } catch (Exception e) {
        }
    }

    public static void clearImage(SimpleDraweeView view) {
        try {
            // Null high- and low-resolution requests give a controller with nothing to load, which
            // clears the shown image; failures are ignored.
            view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setOldController(view.getController()).setImageRequest((ImageRequest) null).setLowResImageRequest(null).build());
        } catch (Exception e) {

        }
    }

    public static void loadRoundedImage(Context context, SimpleDraweeView view, String thumbnail) {
        com.facebook.drawee.generic.RoundingParams roundingParams = new com.facebook.drawee.generic.RoundingParams();
        // Only the top-left and top-right corners are rounded, by 20 pixels; the bottom corners
        // stay square.
        roundingParams.setCornersRadii(20.0F, 20.0F, 0.0F, 0.0F);
        // A new hierarchy replaces any set in XML, so on each call its other attributes fall back
        // to the builder's defaults.
        view.setHierarchy(com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(context.getResources()).setRoundingParams(roundingParams).build());
        view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(thumbnail))
                .build());
    }

    public static void loadBlurredImage(SimpleDraweeView view, String thumbnail, int iterations, int blurRadius) {
        try {
            // The blur runs after decoding and before display, with iterations and blurRadius
            // passed straight through; failures only print a stack trace.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(thumbnail)).setPostprocessor(new com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(iterations, blurRadius)).build();
            view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())
                    .setImageRequest(imageRequest)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
