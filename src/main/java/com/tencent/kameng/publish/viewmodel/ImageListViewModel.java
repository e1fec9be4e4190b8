/*
 * Holds the image list as LiveData that is created and filled lazily. The first getImages call
 * makes the MediatorLiveData and asks MediaLoaderManager to load with an ImageListCallback bound
 * to this view model. Later calls return the same object without reloading.
 */
package com.tencent.kameng.publish.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.v4.app.FragmentActivity;

import com.tencent.kameng.publish.media.MediaLoaderManager;
import com.tencent.kameng.publish.media.MediaItem;

import java.util.List;

public class ImageListViewModel extends AndroidViewModel {
    MediatorLiveData<List<MediaItem>> images;

    public ImageListViewModel(Application application) {
        super(application);
    }

    public void loadImages(FragmentActivity activity) {
        MediaLoaderManager.getInstance().load(activity, new ImageListCallback(this));
    }

    public LiveData<List<MediaItem>> getImages(FragmentActivity activity) {
        if (images == null) {
            images = new MediatorLiveData<List<MediaItem>>();

            // Observers see null until a loaded list is set.
            images.setValue(null);

            // load images on first access
            loadImages(activity);
        }
        return images;
    }
}
