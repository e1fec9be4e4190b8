/*
 * Binds OtherCenterActivity's views for ButterKnife. The constructor looks up each view by id in
 * the source view and stores it in the matching target field. For clickable views it attaches a
 * DebouncingOnClickListener that forwards to target.onClick. Those clickable views are also kept
 * in private fields so unbind can reach them again to detach the listeners. unbind nulls every
 * bound field, removes every listener and clears target, so a second call throws. Four ids are
 * bound for clicks only and have no field on the activity.
 */
package com.tencent.kameng.activity.home;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OtherCenterActivity_ViewBinding<T extends OtherCenterActivity> implements Unbinder {
	/**
	 * Null after unbind; unbind checks it to detect a repeated call.
	 */
	protected T target;

	/**
	 * The ten view fields here keep only the views that get click listeners, so unbind can detach
	 * them; views bound only as fields are not kept.
	 */
	private View otherCenterHeadView;

	private View otherCenterConcernView;

	private View imageConcernView;

	private View otherCenterFansLlView;

	private View otherCenterConcernLlView;

	private View imageShareLlView;

	private View fabulousLlView;

	private View imageFinishView;

	private View imgRightView;

	private View fragmentMyShareView;

	/**
	 * Every lookup is required: a missing id or a view of the wrong type makes ButterKnife throw
	 * IllegalStateException, and the quoted description names the field or method in the message.
	 */
	public OtherCenterActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Reused for each view that needs both a field and a listener.
		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
		target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
		target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_Layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
		target.searchVp = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'searchVp'", ViewPager.class);
		// Clickable views are first fetched untyped and then cast with castView, so the same View
		// object is both kept for unbind and assigned to the typed field.
		view = Utils.findRequiredView(source, R.id.other_center_head, "field 'otherCenterHead' and method 'onClick'");
		target.otherCenterHead = Utils.castView(view, R.id.other_center_head, "field 'otherCenterHead'", SimpleDraweeView.class);
		otherCenterHeadView = view;
		// ButterKnife's debouncing listener drops any click on a debounced view until the
		// re-enable task posted by the previous click has run, so a fast double tap calls onClick
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Every click binding calls the single onClick, which branches on the view id.
				target.onClick(v);
			}
		});
		target.otherCenterName = Utils.findRequiredViewAsType(source, R.id.other_center_name, "field 'otherCenterName'", TextView.class);
		target.otherCenterDec = Utils.findRequiredViewAsType(source, R.id.other_center_dec, "field 'otherCenterDec'", TextView.class);
		target.otherCenterRe = Utils.findRequiredViewAsType(source, R.id.other_center_re, "field 'otherCenterRe'", RelativeLayout.class);
		target.otherCenterFabulousNum = Utils.findRequiredViewAsType(source, R.id.other_center_fabulous_num, "field 'otherCenterFabulousNum'", TextView.class);
		target.otherCenterFansNum = Utils.findRequiredViewAsType(source, R.id.other_center_fans_num, "field 'otherCenterFansNum'", TextView.class);
		target.otherCenterConcernNum = Utils.findRequiredViewAsType(source, R.id.other_center_concern_num, "field 'otherCenterConcernNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.other_center_concern, "field 'otherCenterConcern' and method 'onClick'");
		target.otherCenterConcern = Utils.castView(view, R.id.other_center_concern, "field 'otherCenterConcern'", ImageView.class);
		otherCenterConcernView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.otherCenterImg = Utils.findRequiredViewAsType(source, R.id.other_center_img, "field 'otherCenterImg'", SimpleDraweeView.class);
		target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
		target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.image_concern, "field 'imageConcern' and method 'onClick'");
		target.imageConcern = Utils.castView(view, R.id.image_concern, "field 'imageConcern'", ImageView.class);
		imageConcernView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.imageTv = Utils.findRequiredViewAsType(source, R.id.image_tv, "field 'imageTv'", TextView.class);
		target.SimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.img, "field 'SimpleDraweeView'", SimpleDraweeView.class);
		view = Utils.findRequiredView(source, R.id.other_center_fans_ll, "field 'otherCenterFansLl' and method 'onClick'");
		target.otherCenterFansLl = Utils.castView(view, R.id.other_center_fans_ll, "field 'otherCenterFansLl'", LinearLayout.class);
		otherCenterFansLlView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.other_center_concern_ll, "field 'otherCenterConcernLl' and method 'onClick'");
		target.otherCenterConcernLl = Utils.castView(view, R.id.other_center_concern_ll, "field 'otherCenterConcernLl'", LinearLayout.class);
		otherCenterConcernLlView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.imageLl = Utils.findRequiredViewAsType(source, R.id.image_ll, "field 'imageLl'", LinearLayout.class);
		// grayLayout is a plain View field, so no cast is needed.
		target.grayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
		target.otherData = Utils.findRequiredViewAsType(source, R.id.other_data, "field 'otherData'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.image_share_ll, "field 'imageShareLl' and method 'onClick'");
		target.imageShareLl = Utils.castView(view, R.id.image_share_ll, "field 'imageShareLl'", RelativeLayout.class);
		imageShareLlView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.myShare = Utils.findRequiredViewAsType(source, R.id.my_share, "field 'myShare'", LinearLayout.class);
		// Bound for the click only; the activity has no field for this view.
		view = Utils.findRequiredView(source, R.id.other_center_fabulous_ll, "method 'onClick'");
		fabulousLlView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.image_finish, "method 'onClick'");
		imageFinishView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_right, "method 'onClick'");
		imgRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.fragment_my_share, "method 'onClick'");
		fragmentMyShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		// Copies target into a local before the check, so all the clearing below uses one
		// reference.
		T target = this.target;
		// Guards against a second unbind, since target is nulled at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clears every field set in the constructor, so the activity holds no view references
		// after unbinding.
		target.toolbar = null;
		target.collapsingToolbarLayout = null;
		target.appBarLayout = null;
		target.coordinatorLayout = null;
		target.searchVp = null;
		target.otherCenterHead = null;
		target.otherCenterName = null;
		target.otherCenterDec = null;
		target.otherCenterRe = null;
		target.otherCenterFabulousNum = null;
		target.otherCenterFansNum = null;
		target.otherCenterConcernNum = null;
		target.otherCenterConcern = null;
		target.otherCenterImg = null;
		target.magicIndicator = null;
		target.imageShare = null;
		target.imageConcern = null;
		target.imageTv = null;
		target.SimpleDraweeView = null;
		target.otherCenterFansLl = null;
		target.otherCenterConcernLl = null;
		target.imageLl = null;
		target.grayLayout = null;
		target.otherData = null;
		target.imageShareLl = null;
		target.myShare = null;

		// Each listener is removed before its view reference is dropped, so those views can no
		// longer call onClick on the target.
		otherCenterHeadView.setOnClickListener(null);
		otherCenterHeadView = null;
		otherCenterConcernView.setOnClickListener(null);
		otherCenterConcernView = null;
		imageConcernView.setOnClickListener(null);
		imageConcernView = null;
		otherCenterFansLlView.setOnClickListener(null);
		otherCenterFansLlView = null;
		otherCenterConcernLlView.setOnClickListener(null);
		otherCenterConcernLlView = null;
		imageShareLlView.setOnClickListener(null);
		imageShareLlView = null;
		fabulousLlView.setOnClickListener(null);
		fabulousLlView = null;
		imageFinishView.setOnClickListener(null);
		imageFinishView = null;
		imgRightView.setOnClickListener(null);
		imgRightView = null;
		fragmentMyShareView.setOnClickListener(null);
		fragmentMyShareView = null;

		// Marks the binding as cleared for the check at the top.
		this.target = null;
	}
}
