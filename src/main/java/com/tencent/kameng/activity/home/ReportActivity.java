/*
 * Screen for reporting a user. The launching intent's bundle supplies the user's nickname and uin,
 * the reason rows act as one single-choice group whose choice is kept in reportType, and the
 * submit button sends uin, reason text and type to the report API. Each reason click first calls
 * resetOptions to clear every row and then highlights its own row, so only one row looks selected
 * at a time. Only the last row reveals a free-text box, and its text must not be empty before
 * submitting. The request callback is given this activity, and showReportDialog is package-visible
 * so it can be opened from outside this class.
 */
package com.tencent.kameng.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.kameng.R;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.kameng.widget.tips.TipsToast;
import com.tencent.kameng.widget.view.LoadingDialog;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.report_name)
    TextView reportName;
    @BindView(R.id.report_input)
    LinearLayout reportInput;
    @BindView(R.id.report)
    LinearLayout report;
    @BindView(R.id.marketing_img)
    ImageView marketingImg;
    @BindView(R.id.obscene_img)
    ImageView obsceneImg;
    @BindView(R.id.falsity_img)
    ImageView falsityImg;
    @BindView(R.id.illegality_img)
    ImageView illegalityImg;
    @BindView(R.id.other_img)
    ImageView otherImg;
    @BindView(R.id.report_et)
    EditText reportEt;
    @BindView(R.id.report_report)
    TextView reportReport;
    @BindView(R.id.marketing_tv)
    TextView marketingTv;
    @BindView(R.id.obscene_tv)
    TextView obsceneTv;
    @BindView(R.id.falsity_tv)
    TextView falsityTv;
    @BindView(R.id.illegality_tv)
    TextView illegalityTv;
    @BindView(R.id.other_tv)
    TextView otherTv;
    /**
     * Id of the reported user, read from the bundle in initView and passed as the first argument
     * of the report request.
     */
    private String uin;
    /**
     * 0 means no reason is chosen and blocks submitting; 99999 marks the free-text choice; every
     * other value is a fixed code set by one reason row and sent unchanged.
     */
    private int reportType = 0;
    private String nickname;
    private String reportContent = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        ImmersiveHelper.setPadding(report, this, 2);
        // Precondition: the intent must carry a bundle under "mBundle" holding "nickname" and
        // "uin"; initData later shows the nickname.
        Bundle mBundle = getIntent().getBundleExtra("mBundle");
        nickname = mBundle.getString("nickname");
        uin = mBundle.getString("uin");
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.report_user));
    }

    @Override
    protected void initData() {
        reportName.setText(nickname);
    }

    @OnClick
    protected void onClick(View view) {
        // Reason rows, the back row and the submit button all share this one handler, chosen by
        // view id.
        switch (view.getId()) {
            case R.id.other:
                resetOptions();
                reportInput.setVisibility(View.VISIBLE);
                otherImg.setImageResource(R.drawable.report_yes);
                otherTv.setTextColor(getResources().getColor(R.color.color_one));
                // Unlike the fixed reasons, this choice leaves reportContent alone, because
                // submitting re-reads the text box anyway.
                reportType = 99999;
                break;
            case R.id.ib_ll:
                // Leaving clears the choice and the row highlights before the activity finishes.
                reportType = 0;
                resetOptions();
                finish();
                break;
            case R.id.marketing:
                resetOptions();
                marketingImg.setImageResource(R.drawable.report_yes);
                marketingTv.setTextColor(getResources().getColor(R.color.color_one));
                reportType = 10001;
                // Fixed reasons clear any text kept from an earlier submit attempt; their request
                // always sends empty content.
                reportContent = "";
                break;
            case R.id.obscene:
                resetOptions();
                obsceneImg.setImageResource(R.drawable.report_yes);
                obsceneTv.setTextColor(getResources().getColor(R.color.color_one));
                reportType = 10002;
                reportContent = "";
                break;
            case R.id.illegality:
                resetOptions();
                illegalityImg.setImageResource(R.drawable.report_yes);
                illegalityTv.setTextColor(getResources().getColor(R.color.color_one));
                reportType = 10003;
                reportContent = "";
                break;
            case R.id.falsity:
                resetOptions();
                falsityImg.setImageResource(R.drawable.report_yes);
                falsityTv.setTextColor(getResources().getColor(R.color.color_one));
                reportType = 10005;
                reportContent = "";
                break;
            case R.id.report_report:
                // Trimming means input made only of spaces, such as "   ", becomes "" and is
                // rejected by the free-text check below.
                reportContent = reportEt.getText().toString().trim();
                // Three outcomes: free-text reason with text is sent, free-text reason without
                // text shows a toast, no reason shows a different toast, and any fixed reason is
                // sent with empty content.
                if (reportType == 99999) {
                    if (!TextUtils.isEmpty(reportContent)) {
                        submitReport(reportContent, reportType);
                    } else {
                        TipsToast.showCenter("原因为空");
                    }
                } else if (reportType == 0) {
                    TipsToast.showCenter("请选择举报原因");
                } else {
                    submitReport("", reportType);
                }
                break;
        }
        // Runs after every branch, including the back row and rejected submits, so any click
        // restyles the submit button.
        reportReport.setBackgroundResource(R.drawable.yellow);
        reportReport.setTextColor(getResources().getColor(R.color.color_one));
    }

    /**
     * Shows the loading dialog before the asynchronous call; the request is queued, not run on the
     * UI thread.
     */
    private void submitReport(String reportContent, int reportType) {
        LoadingDialog.newInstance().showLoading(this, true);
        ApiClient.getService()
                .reportUser(uin, reportContent, reportType)
                .enqueue(new ReportRequestCallback(this));
    }

    /**
     * Builds a one-button dialog from a shared layout, filling its title and body from the report
     * strings.
     */
    final void showReportDialog() {
        final Dialog showDialog = new Dialog(this, R.style.MyDialog);
        View dialogView = View.inflate(this, R.layout.dialog_estabils_topic, null);
        Button dialogExSend = (Button) dialogView.findViewById(R.id.dialog_topic_know);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        TextView content = (TextView) dialogView.findViewById(R.id.content);
        title.setText(getResources().getString(R.string.report_title));
        content.setText(getResources().getString(R.string.report_content));
        // The button listener gets both the activity and the dialog so it can act on either.
        dialogExSend.setOnClickListener(new ReportDialogConfirmListener(this, showDialog));
        showDialog.setCanceledOnTouchOutside(true);
        showDialog.setContentView(dialogView);
        showDialog.show();
    }

    /**
     * Puts all five reason rows back to the unselected icon and gray text and hides the text box;
     * callers then highlight the chosen row.
     */
    private void resetOptions() {
        reportInput.setVisibility(View.GONE);
        marketingImg.setImageResource(R.drawable.report_no);
        obsceneImg.setImageResource(R.drawable.report_no);
        falsityImg.setImageResource(R.drawable.report_no);
        illegalityImg.setImageResource(R.drawable.report_no);
        otherImg.setImageResource(R.drawable.report_no);
        marketingTv.setTextColor(getResources().getColor(R.color.gray));
        obsceneTv.setTextColor(getResources().getColor(R.color.gray));
        falsityTv.setTextColor(getResources().getColor(R.color.gray));
        illegalityTv.setTextColor(getResources().getColor(R.color.gray));
        otherTv.setTextColor(getResources().getColor(R.color.gray));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key does the same as the back row, but without a transition animation, and returns
        // true so the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            reportType = 0;
            resetOptions();
            finish();
            overridePendingTransition(0, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
