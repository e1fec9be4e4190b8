/*
 * Background task that drives one GIF run on a TestGifMakerViewModel. It copies its arguments into
 * the view model's shared fields and resets per-run state. It then either uploads an already
 * encoded file, or encodes a new GIF and saves or uploads it. Results reach the listener through
 * the view model's save, upload and publish chain.
 */
package com.tencent.kameng.publish.viewmodel;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.task.BaseTask;
import com.tencent.http.config.ServiceProvider;

import java.util.List;

class MediaGifMakeTask extends BaseTask {
    final TestGifMakerViewModel viewModel;
    final String existingId;
    final String sourceKey;
    final boolean saveToGallery;
    final FragmentActivity activity;
    final List mediaItems;
    final List overlayItems;
    final TestGifMakerViewModel.GifMakerListener listener;
    final boolean uploadOnly;

    MediaGifMakeTask(TestGifMakerViewModel viewModel, String existingId, String sourceKey,
                     boolean saveToGallery, FragmentActivity activity, List mediaItems,
                     List overlayItems, TestGifMakerViewModel.GifMakerListener listener, boolean uploadOnly) {
        this.viewModel = viewModel;
        this.existingId = existingId;
        this.sourceKey = sourceKey;
        this.saveToGallery = saveToGallery;
        this.activity = activity;
        this.mediaItems = mediaItems;
        this.overlayItems = overlayItems;
        this.listener = listener;
        this.uploadOnly = uploadOnly;
    }

    @Override
    public void run() {
        viewModel.busy = true;
        viewModel.existingId = existingId;
        viewModel.sourceKey = sourceKey;
        viewModel.saveToGallery = saveToGallery;
        // The output timeline restarts at zero, so time-based sampling in encodeGif begins with
        // the first media item.
        viewModel.timeOffset = 0l;
        viewModel.activity = activity;
        viewModel.mediaItems = mediaItems;
        viewModel.overlayItems = overlayItems;
        // The resolver comes from the activity set just above and is needed when overlay GIFs are
        // opened.
        viewModel.resolver = viewModel.activity.getContentResolver();
        viewModel.listener = listener;
        // Frames from an earlier run are discarded so this GIF holds only this run's frames.
        viewModel.frames.clear();

        // The network client must be in place before uploadGif or the publish calls that follow an
        // upload.
        viewModel.netClient = ServiceRegistry.getInstance().findComponent(ServiceProvider.class);

        // Upload-only mode skips encoding and sends whatever file outputPath names from an earlier
        // encode.
        if (uploadOnly) {
            viewModel.uploadGif();
        } else {

            long startTime = System.currentTimeMillis();
            viewModel.encodeGif(viewModel.activity, mediaItems, viewModel.overlayItems);

            // When saving to the gallery, the result is reported through onSuccess or onFailure
            // and nothing is uploaded.
            if (viewModel.saveToGallery) {
                boolean result = viewModel.saveGifToGallery();
                if (viewModel.listener != null) {
                    if (result) {
                        viewModel.listener.onSuccess();
                    } else {
                        viewModel.listener.onFailure();
                    }
                }
            } else {
                viewModel.uploadGif();
            }
            long duration = System.currentTimeMillis() - startTime;
            Log.d("spark", "duration:" + duration);
        }

        viewModel.busy = false;
    }

    @Override
    public String getName() {
        return "load media thumbnail list";
    }
}
