/*
 * Handles the reply to a follow or unfollow request sent from ConcernActivity for one row of a
 * user list. It keeps the row's icon, the list and the row index so the result can be written back
 * to that exact row. Each outcome posts a Runnable to the UI thread only while the activity is not
 * finishing: success goes to ConcernFollowUpdateTaskAlt, a server error and a lost network go to
 * toasts, and an unauthorized reply goes to ConcernFollowHideLoadingTask.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import android.widget.ImageView;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.oauth.report.EventParams;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class ConcernFollowCallback extends BaseNetworkCallback<ConcernActionInfo> {
	final ConcernActivity activity;
	final ImageView imageView;
	final List items;
	final int position;

	ConcernFollowCallback(ConcernActivity activity, ImageView imageView, List items, int position) {
		this.activity = activity;
		this.imageView = imageView;
		this.items = items;
		this.position = position;
	}

	@Override
	protected void onSuccess(Call<ConcernActionInfo> call, Response<ConcernActionInfo> response) {
		super.onSuccess(call, response);
		EventParams params = new EventParams();
		params.put("from", "otheruser_follow_list");
		// The source tag is set before the data check but is only reported when data is present; a
		// reply with no data changes nothing on screen.
		ConcernActionInfo.ConcernActionDataInfo data = response.body().getData();
		if (null != data) {
			if (!activity.isFinishing()) {
				activity.runOnUiThread(new ConcernFollowUpdateTaskAlt(this, data, params));
			}
		}
	}

	@Override
	protected void onError(Call<ConcernActionInfo> call, Response<ConcernActionInfo> response) {
		super.onError(call, response);
		if (!activity.isFinishing()) {
			activity.runOnUiThread(new ConcernFollowFailToast(this));
		}
	}

	@Override
	protected void onNetworkUnavailable(Call<ConcernActionInfo> call, Throwable t) {
		super.onNetworkUnavailable(call, t);
		if (!activity.isFinishing()) {
			activity.runOnUiThread(new ConcernFollowNetErrorToast(this));
		}
	}

	@Override
	protected void onUnauthorized(Call<ConcernActionInfo> call, Response<ConcernActionInfo> response) {
		super.onUnauthorized(call, response);
		if (!activity.isFinishing()) {
			activity.runOnUiThread(new ConcernFollowHideLoadingTask(this));
		}
	}
}
