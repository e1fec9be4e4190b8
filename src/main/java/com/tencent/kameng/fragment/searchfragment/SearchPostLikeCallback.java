/*
 * Handles the reply to a like request on one post in the search results. It keeps the row's list,
 * its position and the three views the result must update. On success the reply data goes to
 * SearchPostLikeRunnable on the UI thread. No network shows a toast through
 * SearchPostNetErrorRunnable, and an unauthorized reply passes the activity to
 * ActivityStarter.logout. onRequestEnd sets the fragment's likeEnabled back to true.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FabulousStepInfo;

import java.util.List;

class SearchPostLikeCallback extends BaseNetworkCallback<FabulousStepInfo> {
        final SearchPostFragment fragment;
        final List list;
        /**
         * list and position identify the liked post. The two image views and the count text are
         * the row widgets that the result updates.
         */
        final int position;
        final ImageView fabulousImageView;
        final ImageView secondImageView;
        final TextView fabulousNumView;

        SearchPostLikeCallback(SearchPostFragment fragment, List list, int position, ImageView fabulousImageView, ImageView secondImageView, TextView fabulousNumView) {
            this.fragment = fragment;
            this.list = list;
            this.position = position;
            this.fabulousImageView = fabulousImageView;
            this.secondImageView = secondImageView;
            this.fabulousNumView = fabulousNumView;
        }

        @Override
        protected void onSuccess(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
            super.onSuccess(call, response);
            // The body is read only while an activity exists, because its only use is to update
            // views on that activity's UI thread.
            if (fragment.getActivity() != null) {
                FabulousStepInfo.FabulousStepData data = response.body().getData();
                fragment.getActivity().runOnUiThread(new SearchPostLikeRunnable(this, data));
            }
        }

        @Override
        protected void onError(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
            // An error response changes no view of the row.
            super.onError(call, response);
        }

        @Override
        protected void onNetworkUnavailable(retrofit2.Call<FabulousStepInfo> call, Throwable throwable) {
            super.onNetworkUnavailable(call, throwable);
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new SearchPostNetErrorRunnable(this));
            }
        }

        @Override
        protected void onUnauthorized(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
            super.onUnauthorized(call, response);
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new SearchPostLikeHideLoadingRunnable(this));
            }
        }

        @Override
        protected void onRequestEnd() {
            super.onRequestEnd();
            // No activity check is needed here because this only writes a field on the fragment,
            // not a view, and it is not posted to the UI thread.
            fragment.likeEnabled = true;
        }
    }
