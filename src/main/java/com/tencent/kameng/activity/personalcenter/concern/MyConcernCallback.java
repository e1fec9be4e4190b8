/*
 * Handles the user list request for MyConcernActivity. Each stage posts a Runnable to the UI
 * thread, and only while the activity is not finishing. The start shows loading, and success
 * stores the reply in concernData and refreshes the list. An error or a lost network shows a
 * failure view or sets a retry hook, an unauthorized reply logs out, and the end runs
 * ConcernRefreshTask.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ConcernInfo;

import retrofit2.Call;
import retrofit2.Response;

class MyConcernCallback extends BaseNetworkCallback<ConcernInfo> {
	final MyConcernActivity activity;

	MyConcernCallback(MyConcernActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(Call<ConcernInfo> call, Response<ConcernInfo> response) {
		super.onSuccess(call, response);
		// concernData is written before the refresh is posted, because that task and the reload
		// listeners read it from the activity. The canContentView check skips both steps once the
		// list view is gone.
		if ((activity.canContentView != null) && (!activity.isFinishing())) {
			activity.concernData = response.body().getData();
			activity.runOnUiThread(new MyConcernListRefreshTask(this));
		}
	}

	@Override
	protected void onError(Call<ConcernInfo> call, Response<ConcernInfo> response) {
		super.onError(call, response);
		if ((activity.canContentView != null) && (!activity.isFinishing())) {
			activity.runOnUiThread(new MyConcernErrorRetryTask(this));
		}
	}

	@Override
	protected void onNetworkUnavailable(Call<ConcernInfo> call, Throwable t) {
		super.onNetworkUnavailable(call, t);
		if ((activity.canContentView != null) && (!activity.isFinishing())) {
			activity.runOnUiThread(new MyConcernNetErrorTask(this));
		}
	}

	@Override
	protected void onUnauthorized(Call<ConcernInfo> call, Response<ConcernInfo> response) {
		// Only this outcome and the start and end steps skip the canContentView check; they look
		// only at isFinishing.
		super.onUnauthorized(call, response);
		if (!activity.isFinishing()) {
			activity.runOnUiThread(new MyConcernHideLoadingTask(this));
		}
	}

	@Override
	protected void onRequestStart() {
		super.onRequestStart();
		if (!activity.isFinishing()) {
			activity.runOnUiThread(new MyConcernShowLoadingTask(this));
		}
	}

	@Override
	protected void onRequestEnd() {
		super.onRequestEnd();
		if (!activity.isFinishing()) {
			activity.runOnUiThread(new ConcernRefreshTask(this));
		}
	}
}
