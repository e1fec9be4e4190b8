/*
 * Binds ReportActivity's views and click handlers in the form of a ButterKnife binder. The
 * constructor looks up each field view in source by id, stores it on the target, and attaches one
 * listener object to each of the seven clickable views, keeping those views in fields. unbind
 * reverses this by nulling the target's view fields, detaching every listener and dropping the
 * target. It may run only once, because a second call finds target null and throws.
 */
package com.tencent.kameng.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  /**
   * Non-null until unbind; unbind uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View viewReportReport;

  private View viewIbLl;

  private View viewMarketing;

  private View viewObscene;

  private View viewFalsity;

  private View viewIllegality;

  private View viewOther;

  /**
   * source is the root holding all the ids; if an id is missing or has the wrong type the Utils
   * lookup fails, with the quoted description naming the field or method in the error.
   */
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ibLeft = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'ibLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.reportName = Utils.findRequiredViewAsType(source, R.id.report_name, "field 'reportName'", TextView.class);
    target.reportInput = Utils.findRequiredViewAsType(source, R.id.report_input, "field 'reportInput'", LinearLayout.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", LinearLayout.class);
    target.marketingImg = Utils.findRequiredViewAsType(source, R.id.marketing_img, "field 'marketingImg'", ImageView.class);
    target.obsceneImg = Utils.findRequiredViewAsType(source, R.id.obscene_img, "field 'obsceneImg'", ImageView.class);
    target.falsityImg = Utils.findRequiredViewAsType(source, R.id.falsity_img, "field 'falsityImg'", ImageView.class);
    target.illegalityImg = Utils.findRequiredViewAsType(source, R.id.illegality_img, "field 'illegalityImg'", ImageView.class);
    target.otherImg = Utils.findRequiredViewAsType(source, R.id.other_img, "field 'otherImg'", ImageView.class);
    target.reportEt = Utils.findRequiredViewAsType(source, R.id.report_et, "field 'reportEt'", EditText.class);
    // report_report is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and the same View then gets the listener.
    view = Utils.findRequiredView(source, R.id.report_report, "field 'reportReport' and method 'onClick'");
    target.reportReport = Utils.castView(view, R.id.report_report, "field 'reportReport'", TextView.class);
    viewReportReport = view;
    // Every listener is built with this binding and the target, one listener class per clickable
    // view.
    view.setOnClickListener(new ReportClick1(this, target));
    target.marketingTv = Utils.findRequiredViewAsType(source, R.id.marketing_tv, "field 'marketingTv'", TextView.class);
    target.obsceneTv = Utils.findRequiredViewAsType(source, R.id.obscene_tv, "field 'obsceneTv'", TextView.class);
    target.falsityTv = Utils.findRequiredViewAsType(source, R.id.falsity_tv, "field 'falsityTv'", TextView.class);
    target.illegalityTv = Utils.findRequiredViewAsType(source, R.id.illegality_tv, "field 'illegalityTv'", TextView.class);
    target.otherTv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'otherTv'", TextView.class);
    // The next five views are click targets only, so they are not stored on the target.
    view = Utils.findRequiredView(source, R.id.ib_ll, "method 'onClick'");
    viewIbLl = view;
    view.setOnClickListener(new ReportClick2(this, target));
    view = Utils.findRequiredView(source, R.id.marketing, "method 'onClick'");
    viewMarketing = view;
    view.setOnClickListener(new ReportClick3(this, target));
    view = Utils.findRequiredView(source, R.id.obscene, "method 'onClick'");
    viewObscene = view;
    view.setOnClickListener(new ReportClick4(this, target));
    view = Utils.findRequiredView(source, R.id.falsity, "method 'onClick'");
    viewFalsity = view;
    view.setOnClickListener(new ReportClick5(this, target));
    view = Utils.findRequiredView(source, R.id.illegality, "method 'onClick'");
    viewIllegality = view;
    view.setOnClickListener(new ReportClick6(this, target));
    view = Utils.findRequiredView(source, R.id.other, "method 'onClick'");
    viewOther = view;
    view.setOnClickListener(new ReportClick7(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibLeft = null;
    target.tvTitle = null;
    target.reportName = null;
    target.reportInput = null;
    target.report = null;
    target.marketingImg = null;
    target.obsceneImg = null;
    target.falsityImg = null;
    target.illegalityImg = null;
    target.otherImg = null;
    target.reportEt = null;
    target.reportReport = null;
    target.marketingTv = null;
    target.obsceneTv = null;
    target.falsityTv = null;
    target.illegalityTv = null;
    target.otherTv = null;

    // Detaching listeners drops the views' references to listener objects that hold the target,
    // and nulling the fields releases the views.
    viewReportReport.setOnClickListener(null);
    viewReportReport = null;
    viewIbLl.setOnClickListener(null);
    viewIbLl = null;
    viewMarketing.setOnClickListener(null);
    viewMarketing = null;
    viewObscene.setOnClickListener(null);
    viewObscene = null;
    viewFalsity.setOnClickListener(null);
    viewFalsity = null;
    viewIllegality.setOnClickListener(null);
    viewIllegality = null;
    viewOther.setOnClickListener(null);
    viewOther = null;

    this.target = null;
  }
}
