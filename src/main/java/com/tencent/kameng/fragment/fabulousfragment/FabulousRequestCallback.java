/*
 * Receives the events of one GetFabulousInfo request made for PostFragment and turns each into a
 * Runnable posted to the activity's UI thread. Request start and end show and hide the loading
 * dialog. Success hands the response data to ShowFabulousDataRunnable. An error response or an
 * unavailable network shows the error view on page 1, or arms a reload listener on later pages. An
 * unauthorized response logs the user out. Each handler calls the superclass first, and posts
 * nothing if the fragment no longer has an activity.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.tencent.kameng.bean.GetFabulousInfo;
import com.tencent.base.network.BaseNetworkCallback;

import retrofit2.Call;
import retrofit2.Response;

class FabulousRequestCallback
    extends BaseNetworkCallback<GetFabulousInfo> {

  final PostFragment fragment;

  FabulousRequestCallback(PostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected void onSuccess(Call<GetFabulousInfo> call, Response<GetFabulousInfo> response) {
    super.onSuccess(call, response);
    // The result handlers also require canContentView, because the runnables they post use it; the
    // start, end and unauthorized handlers only need an activity.
    if ((this.fragment.canContentView!=null) && (this.fragment.getActivity() != null)) {
      // Only the extracted data object is passed to the UI-thread runnable, which also copes with
      // it being null.
      GetFabulousInfo.GetFabulousDataInfo data = response.body().getData();


      this.fragment.getActivity().runOnUiThread(new ShowFabulousDataRunnable(this, data));
    }
  }

  @Override
  protected void onError(Call<GetFabulousInfo> call, Response<GetFabulousInfo> response) {
    super.onError(call, response);
    if ((this.fragment.canContentView!=null) && (this.fragment.getActivity() != null)) {
      this.fragment.getActivity().runOnUiThread(new ShowFabulousErrorRunnable(this));
    }
  }

  @Override
  protected void onNetworkUnavailable(Call<GetFabulousInfo> call, Throwable throwable) {
    super.onNetworkUnavailable(call, throwable);
    if ((this.fragment.canContentView!=null) && (this.fragment.getActivity() != null)) {
      this.fragment.getActivity().runOnUiThread(new ShowFabulousLoadErrorRunnable(this));
    }
  }

  @Override
  protected void onUnauthorized(Call<GetFabulousInfo> call, Response<GetFabulousInfo> response) {
    super.onUnauthorized(call, response);
    if (this.fragment.getActivity() == null) {
      return;
    }
    // DismissLoadingRunnable logs the user out of the hosting activity.
    this.fragment.getActivity().runOnUiThread(new DismissLoadingRunnable(this));
  }

  @Override
  protected void onRequestStart() {
    super.onRequestStart();
    if (this.fragment.getActivity() == null) {
      return;
    }
    this.fragment.getActivity().runOnUiThread(new ShowLoadingRunnable(this));
  }

  @Override
  protected void onRequestEnd() {
    super.onRequestEnd();
    if (this.fragment.getActivity() == null) {
      return;
    }
    // This runs after the result runnable has been queued, so on page 1 refreshComplete can be
    // called twice.
    this.fragment.getActivity().runOnUiThread(new HideLoadingAndRefreshRunnable(this));
  }
}
