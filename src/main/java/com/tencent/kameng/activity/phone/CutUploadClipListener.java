/*
 * Runs after ClipView draws. It uses the clip frame's size and margins to place sourceBitmap in
 * cutUploadImg through the activity's shared matrix, which later touch gestures keep changing.
 */
package com.tencent.kameng.activity.phone;

import android.widget.ImageView;

import com.tencent.kameng.widget.ClipView;

// Scales and centers the source image inside the clip frame once the frame is drawn
class CutUploadClipListener implements ClipView.OnClipDrawCompleteListener {
    final CutUploadHeadActivity activity;
    CutUploadClipListener(CutUploadHeadActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDrawComplete() {
        // Removed first so that later redraws do not scale and translate the shared matrix again.
        activity.clipView.removeOnDrawCompleteListener();
        int clipHeight = activity.clipView.getClipHeight();
        int clipWidth = activity.clipView.getClipWidth();
        int midX = activity.clipView.getClipLeftMargin() + (clipWidth / 2);
        int midY = activity.clipView.getClipTopMargin() + (clipHeight / 2);
        int imgWidth = activity.sourceBitmap.getWidth();
        int imgHeight = activity.sourceBitmap.getHeight();
        // Fits the frame width for portrait or square images and the frame height for landscape
        // ones. For example, a 1000x500 image with a 300x300 frame gets scale 0.6, becoming
        // 600x300, and is shifted 300 left and 150 up, plus the bar height, from the frame centre.
        float scale = (clipWidth * 1.0f) / imgWidth;
        if (imgWidth > imgHeight) {
            scale = (clipHeight * 1.0f) / imgHeight;
        }
        float transX = (imgWidth * scale) / 2;
        float transY = (imgHeight * scale) / 2;
        // Because transY is subtracted below, adding the bar height shifts the image up by the
        // image view's top, which was handed to ClipView.
        transY += activity.clipView.getCustomTopBarHeight();
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        activity.cutUploadImg.setScaleType(ImageView.ScaleType.MATRIX);
        activity.matrix.postScale(scale, scale);
        activity.matrix.postTranslate(midX - transX, midY - transY);
        activity.cutUploadImg.setImageMatrix(activity.matrix);
        activity.cutUploadImg.setImageBitmap(activity.sourceBitmap);
    }
}
