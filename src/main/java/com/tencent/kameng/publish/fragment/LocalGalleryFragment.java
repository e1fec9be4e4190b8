/*
 * Gallery screen fragment that hosts a tabbed ViewPager of media pickers, a horizontal strip of
 * selected media, and close and next buttons. onAttach copies the topic and source fields from
 * HomeActivity. onCreateView builds the pager, then the tab bar bound to it, then the strip, and
 * then attaches the click handlers. onActivityCreated obtains the MediaListViewModel.
 * Package-private fields let the helper classes in this package (click listeners, tab adapter,
 * media handler) read the binding, titles, view model and source fields directly.
 */
package com.tencent.kameng.publish.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.adapter.ImagePagerAdapter;
import com.tencent.kameng.publish.adapter.SelectedMediaAdapter;
import com.tencent.kameng.publish.databinding.LocalGalleryBinding;
import com.tencent.kameng.publish.listener.MediaActionListener;
import com.tencent.kameng.publish.ui.HomeActivity;
import com.tencent.kameng.publish.viewmodel.MediaListViewModel;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class LocalGalleryFragment extends BaseFragment<HomeActivity> {
    LocalGalleryBinding binding;
    MediaListViewModel viewModel;
    String topicName;
    String topicId;
    String fromChannel;
    String fromButton;
    String fromMode;
    String pkPostId;
    String pkPostTitle;
    int fromActype;
    /**
     * Tab labels read by TopicTitleAdapter. The list size is the tab count, so the list must be
     * filled before the navigator asks for titles.
     */
    List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private SelectedMediaAdapter adapter;
    /**
     * Created with the fragment, before any view exists, and handed to the selected-media adapter
     * in initRecycler.
     */
    private MediaActionListener listener = new MediaActionHandler(this);

    public static LocalGalleryFragment newInstance() {
        return new LocalGalleryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts leave these fields null and fromActype 0, and those are the values the
        // next-step screens then receive.
        if (context instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) context;
            this.topicName = activity.getTopicName();
            this.topicId = activity.getTopicId();
            this.fromChannel = activity.getFromChannel();
            this.fromActype = activity.getFromActype();
            this.fromMode = activity.getFromMode();
            this.fromButton = activity.getFromButton();
            this.pkPostId = activity.getFromPKPostID();
            this.pkPostTitle = activity.getFromPKPostTitle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, AppResources.LayoutIds.publish_fragment_local_gallery, container, false);
        initViews();
        bindClicks();
        return binding.getRoot();
    }

    private void initViews() {
        initGalleryPager();
        initTabs();
        initRecycler();
    }

    private void initGalleryPager() {
        // When onCreateView runs again for the same fragment instance, this guard keeps a second
        // LocalImageFragment out, so there is still one page.
        if (fragments.isEmpty()) {
            fragments.add(LocalImageFragment.newInstance());
        }
        ImagePagerAdapter adapter =
                new ImagePagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setNoScroll(false);
        ImmersiveHelper.setPadding(binding.titleBarContainer, activity, 0);
    }

    private void initTabs() {
        Resources resources = activity.getResources();
        String imageStr = resources.getString(AppResources.StringRes.kameng_publish_gallery_image);
        // Clearing first keeps a recreated view at one title instead of adding a duplicate tab.
        titles.clear();
        titles.add(imageStr);
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new TopicTitleAdapter(this);
        navigator.setAdapter(adapter);
        binding.titleBar.setNavigator(navigator);
        // Links the tab bar and the pager: swiping updates the bar, and tab clicks set the page
        // through TabClickListener.
        ViewPagerHelper.bind(binding.titleBar, binding.viewPager);
    }

    private void initRecycler() {
        binding.selectedRecycler.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        );
        adapter = new SelectedMediaAdapter(listener);
        binding.selectedRecycler.setAdapter(adapter);
    }

    private void bindClicks() {
        binding.closeButton.setOnClickListener(new BackClickListener(this));
        binding.nextText.setOnClickListener(new NextClickListener(this));
    }

    /**
     * The view model is assigned only here, after onCreateView, so NextClickListener and
     * MediaActionHandler would read null if triggered earlier. Scoping it to this fragment keeps
     * the same instance across configuration changes.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(MediaListViewModel.class);
    }
}
