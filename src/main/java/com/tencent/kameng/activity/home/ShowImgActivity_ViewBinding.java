/*
 * Binds ShowImgActivity's views by id. Sixteen activity fields are filled from the source view,
 * and eight views get their own click listener built with this binding and the target. The head,
 * challenge and bucket views are both stored on the activity and clickable; the other five
 * clickable views are kept only here. unbind nulls every field, detaches every listener and throws
 * if called twice.
 */
package com.tencent.kameng.activity.home;

import android.support.text.emoji.widget.EmojiTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.R;
import com.tencent.kameng.widget.VerticalViewPager;

public class ShowImgActivity_ViewBinding<T extends ShowImgActivity> implements Unbinder {
  /**
   * Null once unbind has run; the check at the top of unbind relies on this.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including the views never
   * stored on the activity.
   */
  private View headView;

  private View challengeView;

  private View bucketView;

  private View ibLeftView;

  private View imgRightView;

  private View commentLlView;

  private View fabulousLlView;

  private View concernReView;

  public ShowImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
    target.itemShowCommentNum = Utils.findRequiredViewAsType(source, R.id.item_show_comment_num, "field 'itemShowCommentNum'", TextView.class);
    target.itemShowFabulousImg = Utils.findRequiredViewAsType(source, R.id.item_show_fabulous_img, "field 'itemShowFabulousImg'", ImageView.class);
    target.itemShowFabulousNum = Utils.findRequiredViewAsType(source, R.id.item_show_fabulous_num, "field 'itemShowFabulousNum'", TextView.class);
    // findRequiredView followed by castView looks the view up once. It checks that the view is a
    // SimpleDraweeView before storing it on the target and keeps the raw View for the click
    // listener and unbinding.
    view = Utils.findRequiredView(source, R.id.item_show_head, "field 'itemShowHead' and method 'onClick'");
    target.itemShowHead = Utils.castView(view, R.id.item_show_head, "field 'itemShowHead'", SimpleDraweeView.class);
    headView = view;
    view.setOnClickListener(new ShowImgClickListener1(this, target));
    target.itemShowName = Utils.findRequiredViewAsType(source, R.id.item_show_name, "field 'itemShowName'", TextView.class);
    target.itemShowConcern = Utils.findRequiredViewAsType(source, R.id.item_show_concern, "field 'itemShowConcern'", ImageView.class);
    target.itemShowChallengeName = Utils.findRequiredViewAsType(source, R.id.item_show_challenge_name, "field 'itemShowChallengeName'", TextView.class);
    // A layout that uses a plain TextView for this id fails the type check, because the field
    // requires EmojiTextView.
    target.itemShowContent = Utils.findRequiredViewAsType(source, R.id.item_show_content, "field 'itemShowContent'", EmojiTextView.class);
    target.itemShowAll = Utils.findRequiredViewAsType(source, R.id.item_show_all, "field 'itemShowAll'", RelativeLayout.class);
    target.shoeImgRe = Utils.findRequiredViewAsType(source, R.id.shoe_img_re, "field 'shoeImgRe'", RelativeLayout.class);
    // Same single-lookup pattern as the head view, type-checked as RelativeLayout before it is
    // stored.
    view = Utils.findRequiredView(source, R.id.item_show_challenge, "field 'itemShowChallenge' and method 'onClick'");
    target.itemShowChallenge = Utils.castView(view, R.id.item_show_challenge, "field 'itemShowChallenge'", RelativeLayout.class);
    challengeView = view;
    view.setOnClickListener(new ShowImgClickListener2(this, target));
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", ImageView.class);
    target.showRe = Utils.findRequiredViewAsType(source, R.id.show_re, "field 'showRe'", RelativeLayout.class);
    // The bucket view follows the same pattern, checked as ImageView before it is stored and then
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.item_show_bucket, "field 'itemShowBucket' and method 'onClick'");
    target.itemShowBucket = Utils.castView(view, R.id.item_show_bucket, "field 'itemShowBucket'", ImageView.class);
    bucketView = view;
    view.setOnClickListener(new ShowImgClickListener3(this, target));
    // grayLayout is bound as a plain View, so only its presence is checked and no type cast
    // applies.
    target.grayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
    // ib_left, img_right, item_show_comment_ll, item_show_fabulous_ll and item_show_concern_re are
    // click-only: the message names just the onClick method and nothing is stored on the target.
    view = Utils.findRequiredView(source, R.id.ib_left, "method 'onClick'");
    ibLeftView = view;
    view.setOnClickListener(new ShowImgClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onClick'");
    imgRightView = view;
    view.setOnClickListener(new ShowImgClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.item_show_comment_ll, "method 'onClick'");
    commentLlView = view;
    view.setOnClickListener(new ShowImgClickListener6(this, target));
    view = Utils.findRequiredView(source, R.id.item_show_fabulous_ll, "method 'onClick'");
    fabulousLlView = view;
    view.setOnClickListener(new ShowImgClickListener7(this, target));
    view = Utils.findRequiredView(source, R.id.item_show_concern_re, "method 'onClick'");
    concernReView = view;
    view.setOnClickListener(new ShowImgClickListener8(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeated unbinding throws here rather than failing on a null view reference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These nulls mirror the field bindings in the constructor. A field added there must be
    // cleared here too, or the activity keeps a reference to the old view.
    target.viewpager = null;
    target.itemShowCommentNum = null;
    target.itemShowFabulousImg = null;
    target.itemShowFabulousNum = null;
    target.itemShowHead = null;
    target.itemShowName = null;
    target.itemShowConcern = null;
    target.itemShowChallengeName = null;
    target.itemShowContent = null;
    target.itemShowAll = null;
    target.shoeImgRe = null;
    target.itemShowChallenge = null;
    target.two = null;
    target.showRe = null;
    target.itemShowBucket = null;
    target.grayLayout = null;

    // Each listener is removed before its view reference is cleared, so the views no longer point
    // at listeners built with this binding and the activity.
    headView.setOnClickListener(null);
    headView = null;
    challengeView.setOnClickListener(null);
    challengeView = null;
    bucketView.setOnClickListener(null);
    bucketView = null;
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    commentLlView.setOnClickListener(null);
    commentLlView = null;
    fabulousLlView.setOnClickListener(null);
    fabulousLlView = null;
    concernReView.setOnClickListener(null);
    concernReView = null;

    // Cleared last, so any further unbind call hits the IllegalStateException above.
    this.target = null;
  }
}
