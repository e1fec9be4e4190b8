/*
 * Binds the seven view fields of MediaRangeSelectedView by id from a source view and clears them
 * on unbind. A view that is missing or of the wrong type fails with an error naming the field.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.publish.AppResources;

public class MediaRangeSelectedView_ViewBinding<T extends MediaRangeSelectedView> implements Unbinder {
  protected T target;

  /**
   * The target is kept so that unbind can clear the same fields it filled.
   */
  public MediaRangeSelectedView_ViewBinding(T target, View source) {
    this.target = target;

    target.mCurrentTimeTxt = Utils.findRequiredViewAsType(source, AppResources.IdIds.view_media_range_selected_current_time_txt, "field 'mCurrentTimeTxt'", TextView.class);
    target.mTotalTimeTxt = Utils.findRequiredViewAsType(source, AppResources.IdIds.view_media_range_selected_total_time_txt, "field 'mTotalTimeTxt'", TextView.class);
    target.mPlayIv = Utils.findRequiredViewAsType(source, AppResources.IdIds.view_media_range_selected_play_iv, "field 'mPlayIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, AppResources.IdIds.view_media_range_selected_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMediaRangeBorderView = Utils.findRequiredViewAsType(source, AppResources.IdIds.view_media_range_selected_border, "field 'mMediaRangeBorderView'", MediaRangeBorderView.class);
    target.mMediaSliderView = Utils.findRequiredViewAsType(source, AppResources.IdIds.view_media_range_selected_slider, "field 'mMediaSliderView'", MediaSliderView.class);
    target.mIndicatorIv = Utils.findRequiredViewAsType(source, AppResources.IdIds.view_media_range_selected_indicator_img, "field 'mIndicatorIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCurrentTimeTxt = null;
    target.mTotalTimeTxt = null;
    target.mPlayIv = null;
    target.mRecyclerView = null;
    target.mMediaRangeBorderView = null;
    target.mMediaSliderView = null;
    target.mIndicatorIv = null;

    // Dropping the target reference is what makes any later unbind fail the check above.
    this.target = null;
  }
}
