/*
 * Camera tab fragment. When attached, it reads the topic name and id from its HomeActivity host,
 * and it inflates its data-bound layout.
 */
package com.tencent.kameng.publish.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.databinding.LocalCameraBinding;
import com.tencent.kameng.publish.ui.HomeActivity;

public class LocalCameraFragment extends BaseFragment<HomeActivity> {
    private LocalCameraBinding binding;
    private String topicName;
    private String topicId;

    public static LocalCameraFragment newInstance() {
        return new LocalCameraFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts without a type check, so attaching to any host other than HomeActivity throws
        // ClassCastException.
        topicName = ((HomeActivity) context).getTopicName();
        topicId = ((HomeActivity) context).getTopicId();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, AppResources.LayoutIds.publish_fragment_local_camera, container, false);
        return binding.getRoot();
    }



}
