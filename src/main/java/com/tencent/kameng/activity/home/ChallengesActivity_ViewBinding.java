/*
 * Connects a ChallengesActivity to its inflated layout. The constructor looks up five required
 * views into the activity's fields and attaches a click listener to each of three more views.
 * unbind undoes all of this. The binding keeps its own references to the three clickable views so
 * that unbind can detach their listeners. unbind works only once: it clears target, and a later
 * call throws.
 */
package com.tencent.kameng.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class ChallengesActivity_ViewBinding<T extends ChallengesActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value means the bindings are
   * already cleared.
   */
  protected T target;

  private View challengeBucketView;

  private View imageShareView;

  private View imageFinishView;

  public ChallengesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageTv = Utils.findRequiredViewAsType(source, R.id.image_tv, "field 'imageTv'", TextView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
    target.challengeGroud = Utils.findRequiredViewAsType(source, R.id.challenge_groud, "field 'challengeGroud'", SimpleDraweeView.class);
    target.imageLl = Utils.findRequiredViewAsType(source, R.id.image_ll, "field 'imageLl'", LinearLayout.class);
    target.ground = Utils.findRequiredViewAsType(source, R.id.ground, "field 'ground'", RelativeLayout.class);
    // findRequiredView throws instead of returning null when the id is absent; the quoted text
    // names the binding in that error.
    challengeBucketView = Utils.findRequiredView(source, R.id.challenge_bucket, "method 'onClick'");
    // Each clickable view gets its own listener class, each built from this binding and the
    // target.
    challengeBucketView.setOnClickListener(new ChallengesClickListener(this, target));
    imageShareView = Utils.findRequiredView(source, R.id.image_share, "method 'onClick'");
    imageShareView.setOnClickListener(new ChallengesSecondClickListener(this, target));
    imageFinishView = Utils.findRequiredView(source, R.id.image_finish, "method 'onClick'");
    imageFinishView.setOnClickListener(new ChallengesThirdClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageTv = null;
    target.canContentView = null;
    target.challengeGroud = null;
    target.imageLl = null;
    target.ground = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // built with the target.
    challengeBucketView.setOnClickListener(null);
    challengeBucketView = null;
    imageShareView.setOnClickListener(null);
    imageShareView = null;
    imageFinishView.setOnClickListener(null);
    imageFinishView = null;

    this.target = null;
  }
}
