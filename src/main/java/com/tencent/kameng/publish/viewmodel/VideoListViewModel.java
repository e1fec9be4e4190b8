/*
 * An AndroidViewModel with no state or behavior beyond holding the Application passed to its
 * constructor.
 */
package com.tencent.kameng.publish.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

public class VideoListViewModel extends AndroidViewModel {

    public VideoListViewModel(Application application) {
        super(application);
    }
}
