/*
 * Image picker page: a four-column grid filled from ImageListViewModel, plus the size checks used
 * when an image is tapped. onAttach copies the topic and source fields from a HomeActivity host,
 * and onCreateView builds the grid and its adapter. onActivityCreated then starts observing the
 * image list, and ImageListObserver pushes each update into the adapter. LocalImageListener
 * handles taps using those fields together with isLongImage and isWideImage.
 */
package com.tencent.kameng.publish.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.adapter.ImageListAdapter;
import com.tencent.kameng.publish.databinding.LocalImageBinding;
import com.tencent.kameng.publish.image.GridSpacingDecoration;
import com.tencent.kameng.publish.listener.ImageActionListener;
import com.tencent.kameng.publish.ui.HomeActivity;
import com.tencent.kameng.publish.viewmodel.ImageListViewModel;

public class LocalImageFragment extends BaseFragment {
    LocalImageBinding binding;
    String topicName;
    String topicId;
    String fromChannel;
    String fromButton;
    String fromMode;
    String pkPostId;
    String pkPostTitle;
    int fromActype;

    ImageListAdapter adapter;
    private ImageActionListener listener = new LocalImageListener(this);

    public static LocalImageFragment newInstance() {
        return new LocalImageFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) context;
            this.topicName = activity.getTopicName();
            this.topicId = activity.getTopicId();
            this.fromChannel = activity.getFromChannel();
            this.fromButton = activity.getFromButton();
            this.fromMode = activity.getFromMode();
            this.pkPostId = activity.getFromPKPostID();
            this.pkPostTitle = activity.getFromPKPostTitle();
            this.fromActype = activity.getFromActype();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, AppResources.LayoutIds.publish_fragment_local_image, container, false);
        binding.recycler.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.recycler.addItemDecoration(new GridSpacingDecoration(5, 4));
        adapter = new ImageListAdapter(listener);
        binding.recycler.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageListViewModel viewModel = ViewModelProviders.of(this).get(ImageListViewModel.class);
        observeImages(viewModel);
    }

    private void observeImages(ImageListViewModel viewModel) {
        // With the fragment as lifecycle owner, updates arrive only while it is started, and the
        // observer is removed when it is destroyed. adapter already exists here because
        // onCreateView ran first.
        viewModel.getImages(activity).observe(this, new ImageListObserver(this));
    }

    /**
     * True for a zero width, which also avoids dividing by zero, or when the height is at least
     * 2.5 times the width. For example, 400×1000 gives 2.5 and counts as long, while 400×999 does
     * not.
     */
    final boolean isLongImage(int width, int height) {
        return width == 0 || ((float) height) / width >= 2.5;
    }

    /**
     * Mirror of isLongImage with width over height; e.g. 1000×400 is wide. A 0×0 image passes both
     * checks.
     */
    final boolean isWideImage(int width, int height) {
        return height == 0 || ((float) width) / height >= 2.5;
    }
}
