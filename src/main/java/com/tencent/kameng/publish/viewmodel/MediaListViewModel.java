package com.tencent.kameng.publish.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.t;

import com.tencent.kameng.publish.media.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class MediaListViewModel extends AndroidViewModel {
    private t<List<MediaItem>> mediaList;

    public MediaListViewModel(Application application) {
        super(application);
    }

    public t<List<MediaItem>> getMediaList() {
        if (mediaList == null) {
            mediaList = new t<List<MediaItem>>();
            mediaList.b(new ArrayList<MediaItem>());
        }
        return mediaList;
    }

    public void removeMedia(MediaItem m) {
        if (mediaList != null) {
            List<MediaItem> list = mediaList.a();
            list.remove(m);
            mediaList.b(list);
        }
    }

}
