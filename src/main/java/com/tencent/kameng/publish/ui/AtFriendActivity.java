/*
 * Shows the publish_activity_at_friend layout and pads its search bar with ImmersiveHelper once
 * the views are bound.
 */
package com.tencent.kameng.publish.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.widget.activity.ActivityViewModel;
import com.tencent.kameng.widget.activity.BaseActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.List;

public class AtFriendActivity extends BaseActivity {

    @BindView(AppResources.IdIds.publish_at_friend_search)
    LinearLayout atFriendSearch;

    /**
     * Launches with plain startActivity, so, unlike AddTextViewActivity, no result is delivered
     * back to the caller.
     */
    public static void startIntent(Context context, List<MediaItem> aboutUsers, List<MediaItem> recentUsers){
        Intent intent = new Intent(context, AtFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return new ActivityViewModel();
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutIds.publish_activity_at_friend;
    }

    @Override
    protected void onViewReady() {
        // Binding must come first: atFriendSearch stays null until ButterKnife fills it, and
        // setPadding uses it.
        ButterKnife.bind(this);
        ImmersiveHelper.setPadding(atFriendSearch, this, 2);
    }
}
