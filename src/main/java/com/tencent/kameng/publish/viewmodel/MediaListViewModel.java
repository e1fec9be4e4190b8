/*
 * Keeps the chosen media as a LiveData list that is created on first access, starts empty, and
 * supports removing entries.
 */
package com.tencent.kameng.publish.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.tencent.kameng.publish.media.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class MediaListViewModel extends AndroidViewModel {
    private MutableLiveData<List<MediaItem>> mediaList;

    public MediaListViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<MediaItem>> getMediaList() {
        if (mediaList == null) {
            mediaList = new MutableLiveData<List<MediaItem>>();
            mediaList.setValue(new ArrayList<MediaItem>());
        }
        return mediaList;
    }

    /**
     * Does nothing until getMediaList has created the list. Removes by equals from the same list
     * object and calls setValue even when nothing matched, so observers are notified either way.
     */
    public void removeMedia(MediaItem m) {
        if (mediaList != null) {
            List<MediaItem> list = mediaList.getValue();
            list.remove(m);
            mediaList.setValue(list);
        }
    }

}
