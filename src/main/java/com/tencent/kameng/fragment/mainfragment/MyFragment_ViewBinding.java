/*
 * Connects MyFragment's annotated fields and click handlers to views in an inflated layout, and
 * undoes this on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. For the six clickable views it also keeps its own
 * reference and attaches a MyFragmentClick listener built with this binding and the target. unbind
 * clears every target field, detaches those listeners and drops the target, so it can succeed only
 * once.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners. Two of the six, share and head image, have
   * no matching field on the fragment.
   */
  private View imgRightView;

  private View fragmentMyReView;

  private View fansLlView;

  private View concernLlView;

  private View shareView;

  private View headImgView;

  /**
   * source is the root searched for each id, and target receives the found views.
   */
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    // castView checks the view against the field's type and fails with the same description on a
    // mismatch.
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // The view is saved first so unbind can clear this listener later.
    view.setOnClickListener(new MyFragmentClickOne(this, target));
    target.fragmentMyHead = Utils.findRequiredViewAsType(source, R.id.fragment_my_head, "field 'fragmentMyHead'", SimpleDraweeView.class);
    target.fragmentMyName = Utils.findRequiredViewAsType(source, R.id.fragment_my_name, "field 'fragmentMyName'", TextView.class);
    target.fragmentMyDec = Utils.findRequiredViewAsType(source, R.id.fragment_my_dec, "field 'fragmentMyDec'", TextView.class);
    target.fragmentMyImg = Utils.findRequiredViewAsType(source, R.id.fragment_my_img, "field 'fragmentMyImg'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_re, "field 'fragmentMyRe' and method 'onClick'");
    target.fragmentMyRe = Utils.castView(view, R.id.fragment_my_re, "field 'fragmentMyRe'", RelativeLayout.class);
    fragmentMyReView = view;
    view.setOnClickListener(new MyFragmentClickTwo(this, target));
    // Views without click handlers are found and cast in one step.
    target.searchVp = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'searchVp'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_Layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.fragmentMyFansNum = Utils.findRequiredViewAsType(source, R.id.fragment_my_fans_num, "field 'fragmentMyFansNum'", TextView.class);
    target.fragmentMyConcernNum = Utils.findRequiredViewAsType(source, R.id.fragment_my_concern_num, "field 'fragmentMyConcernNum'", TextView.class);
    target.fragmentMyGet = Utils.findRequiredViewAsType(source, R.id.fragment_my_get, "field 'fragmentMyGet'", TextView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.img, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.imageTv = Utils.findRequiredViewAsType(source, R.id.image_tv, "field 'imageTv'", TextView.class);
    target.imageLl = Utils.findRequiredViewAsType(source, R.id.image_ll, "field 'imageLl'", LinearLayout.class);
    // otherCenterView is a plain View field, so no cast is needed.
    target.otherCenterView = Utils.findRequiredView(source, R.id.other_center_view, "field 'otherCenterView'");
    target.replease = Utils.findRequiredViewAsType(source, R.id.replease, "field 'replease'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_fans_ll, "field 'fragmentMyFansLl' and method 'onClick'");
    target.fragmentMyFansLl = Utils.castView(view, R.id.fragment_my_fans_ll, "field 'fragmentMyFansLl'", LinearLayout.class);
    fansLlView = view;
    view.setOnClickListener(new MyFragmentClickThree(this, target));
    view = Utils.findRequiredView(source, R.id.fragment_my_concern_ll, "field 'fragmentMyConcernLl' and method 'onClick'");
    target.fragmentMyConcernLl = Utils.castView(view, R.id.fragment_my_concern_ll, "field 'fragmentMyConcernLl'", LinearLayout.class);
    concernLlView = view;
    view.setOnClickListener(new MyFragmentClickFour(this, target));
    target.myFragment = Utils.findRequiredViewAsType(source, R.id.my_fragment, "field 'myFragment'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.persionalData = Utils.findRequiredViewAsType(source, R.id.persional_data, "field 'persionalData'", RelativeLayout.class);
    // Share and head image are bound for clicks only, with no fragment field, so their error text
    // names only the method.
    view = Utils.findRequiredView(source, R.id.fragment_my_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new MyFragmentClickFive(this, target));
    view = Utils.findRequiredView(source, R.id.fragment_my_head_img, "method 'onClick'");
    headImgView = view;
    view.setOnClickListener(new MyFragmentClickSix(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, and calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to every bound view.
    target.imgRight = null;
    target.fragmentMyHead = null;
    target.fragmentMyName = null;
    target.fragmentMyDec = null;
    target.fragmentMyImg = null;
    target.fragmentMyRe = null;
    target.searchVp = null;
    target.magicIndicator = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.coordinatorLayout = null;
    target.fragmentMyFansNum = null;
    target.fragmentMyConcernNum = null;
    target.fragmentMyGet = null;
    target.simpleDraweeView = null;
    target.imageTv = null;
    target.imageLl = null;
    target.otherCenterView = null;
    target.replease = null;
    target.fragmentMyFansLl = null;
    target.fragmentMyConcernLl = null;
    target.myFragment = null;
    target.toolbar = null;
    target.persionalData = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the binding or the fragment.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    fragmentMyReView.setOnClickListener(null);
    fragmentMyReView = null;
    fansLlView.setOnClickListener(null);
    fansLlView = null;
    concernLlView.setOnClickListener(null);
    concernLlView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;

    // Clearing target last marks this binding as spent for the check above.
    this.target = null;
  }
}
