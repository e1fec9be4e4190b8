/*
 * Binder that finds the range selector, the placeholder image and the next-step label in the
 * source view and assigns them to the activity's fields. Each lookup fails at once if its view is
 * missing or of the wrong type. unbind nulls all three fields and then the target.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.thumbnailslider.MediaRangeSelectedView;

public class MediaEditActivity_ViewBinding<T extends MediaEditActivity> implements Unbinder {
  protected T target;

  public MediaEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMediaRangeSelectedView = Utils.findRequiredViewAsType(source, R.id.activity_media_edit_media_range_view, "field 'mMediaRangeSelectedView'", MediaRangeSelectedView.class);
    target.mDefaultIv = Utils.findRequiredViewAsType(source, R.id.activity_media_edit_default_iv, "field 'mDefaultIv'", ImageView.class);
    target.mNextTxt = Utils.findRequiredViewAsType(source, R.id.activity_media_edit_next_txt, "field 'mNextTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call reaches this check and throws
    // instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMediaRangeSelectedView = null;
    target.mDefaultIv = null;
    target.mNextTxt = null;

    this.target = null;
  }
}
