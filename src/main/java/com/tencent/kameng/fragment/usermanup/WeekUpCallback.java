/*
 * Routes the result of one ranking request from WeekUpFragment to the UI thread. Each outcome
 * BaseNetworkCallback reports (success, error response, no network, unauthorized, request end) is
 * wrapped in a matching Runnable that holds this callback and is posted with runOnUiThread. Those
 * runnables read and write the fragment's package-private fields. Work is dropped when the
 * fragment has no host activity.
 */
package com.tencent.kameng.fragment.usermanup;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.UserUpInfo;

import retrofit2.Response;

import java.util.List;

class WeekUpCallback extends BaseNetworkCallback<UserUpInfo> {
    final WeekUpFragment fragment;

    WeekUpCallback(WeekUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<UserUpInfo> call, Response<UserUpInfo> response) {
        super.onSuccess(call, response);

        // A null canContentView means the fragment's view bindings were cleared by unbind, so
        // there are no views left to update.
        if (null == fragment.getActivity() || null == fragment.canContentView) {
            return;
        }

        // Only the data list is handed on; WeekUpSuccessRunnable handles a null or empty list
        // itself.
        final List<UserUpInfo.UserDataUpInfo> list = response.body().getData();
        fragment.getActivity().runOnUiThread(new WeekUpSuccessRunnable(WeekUpCallback.this, list));
    }

    @Override
    protected void onError(retrofit2.Call<UserUpInfo> call, Response<UserUpInfo> response) {
        super.onError(call, response);

        if (null == fragment.getActivity() || null == fragment.canContentView) {
            return;
        }

        fragment.getActivity().runOnUiThread(new WeekUpErrorRunnable(WeekUpCallback.this));
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<UserUpInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);

        if (null == fragment.getActivity() || null == fragment.canContentView) {
            return;
        }

        // Posts WeekUpFailureRunnable on the UI thread, which shows the error screen or installs a
        // retry listener, depending on the fragment's page.
        fragment.getActivity().runOnUiThread(new WeekUpFailureRunnable(WeekUpCallback.this));
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<UserUpInfo> call, Response<UserUpInfo> response) {
        super.onUnauthorized(call, response);

        // Only the activity is checked here because logging out touches no fragment view.
        if (null == fragment.getActivity()) {
            return;
        }

        fragment.getActivity().runOnUiThread(new WeekUpFinishRunnable(WeekUpCallback.this));
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();

        if (null == fragment.getActivity() || null == fragment.canContentView) {
            return;
        }

        // Runs after the other outcomes, so the loading dialog is closed whichever branch was
        // taken.
        fragment.getActivity().runOnUiThread(new WeekUpCompleteRunnable(WeekUpCallback.this));
    }
}
