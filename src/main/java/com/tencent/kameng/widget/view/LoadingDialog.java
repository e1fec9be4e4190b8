/*
 * Shows one small undimmed dialog at a time, using one of six layouts: loading, keep, success,
 * expression progress, expression failure or share progress. The current dialog sits in a static
 * weak reference shared by every instance, so each show call first dismisses and forgets whatever
 * any instance showed before. Success dialogs close themselves through a two-second timer. The
 * progress variants return their bar so the caller can drive it, and reset the bar to zero on
 * dismiss.
 */
package com.tencent.kameng.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.kameng.widget.circle.CustomCircleProgressBar;
import com.tencent.widget.R;

import java.lang.ref.WeakReference;

/**
 * 对话框对象显示是不能过多的显示出来
 */
public class LoadingDialog {
    static WeakReference<Dialog> dialogRef = null;
    /**
     * The timer counts down 9900 ms in 100 ms steps, so once started it ticks about 99 times, each
     * tick adding one to progress against a maxProgress of 100.
     */
    CountDownTimer timer = new ProgressUpdateTimer(this, 9900, 100);
    CustomCircleProgressBar progressBar;

    /**
     * ProgressUpdateTimer increments progress. maxProgress is the scale both dismiss listeners use
     * when resetting a bar to zero.
     */
    int progress = 0;
    int maxProgress = 100;

    /**
     * The constructor is private, so instances come only from here, and they still share the
     * static dialog slot.
     */
    public final static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    private LoadingDialog() {

    }


    public void showLoading(final Context context, boolean flag) {
        // The context must be an Activity because it is cast to check whether it is finishing. A
        // finishing activity gets no dialog.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // clearDialogRef leaves the reference either null or empty, so the check below always
        // passes and a new dialog is always built.
        clearDialogRef();
        Dialog dialog = null;
        if (dialogRef == null || dialogRef.get() == null) {
            dialog = new Dialog(context, R.style.NormalDialog);
            // A dim amount of zero leaves the screen behind the dialog undarkened.
            dialog.getWindow().setDimAmount(0);
            RelativeLayout loginingRoot = (RelativeLayout) View.inflate(context,
                    R.layout.dialog_loading, null);
            dialog.setContentView(loginingRoot);
            // flag controls both cancelling with the back key and cancelling by touching outside.
            dialog.setCanceledOnTouchOutside(flag);
            dialog.setCancelable(flag);
            dialog.show();
            dialogRef = new WeakReference<>(dialog);
        }
    }

    public void showKeep(final Context context, boolean flag) {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        clearDialogRef();
        Dialog dialog = null;
        if (dialogRef == null || dialogRef.get() == null) {
            dialog = new Dialog(context, R.style.NormalDialog);
            dialog.getWindow().setDimAmount(0);
            RelativeLayout loginingRoot = (RelativeLayout) View.inflate(context,
                    R.layout.dialog_keep, null);
            dialog.setContentView(loginingRoot);
            dialog.setCanceledOnTouchOutside(flag);
            dialog.setCancelable(flag);
            dialog.show();
            dialogRef = new WeakReference<>(dialog);
        }
    }

    /**
     * Dismisses the current dialog only if it is showing, then empties the shared reference. A
     * dialog that exists but is not showing stays referenced.
     */
    public void dismiss2() {
        if (dialogRef != null && dialogRef.get() != null) {
            Dialog dialog = dialogRef.get();
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                dialogRef = new WeakReference<>(dialog);
                dialogRef.clear();
            }
        }

    }

    /**
     * 清除对话框情况
     */
    public void clearDialogRef() {
        if (dialogRef != null) {
            Dialog dialog = dialogRef.get();
            // A dialog is dismissed only while it is showing and its decor view is still attached
            // to a window. The reference is then emptied in every case, so an unshown or detached
            // dialog is simply forgotten.
            if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().isAttachedToWindow()) {
                dialog.dismiss();
            }
            dialog = null;
            dialogRef = new WeakReference<Dialog>(dialog);
            dialogRef.clear();
        }

    }


    public void showSuccess(final Context context, boolean flag) {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        clearDialogRef();
        Dialog dialog = null;
        if (dialogRef == null || dialogRef.get() == null) {
            dialog = new Dialog(context, R.style.NormalDialog);
            dialog.getWindow().setDimAmount(0);
            RelativeLayout loginingRoot = (RelativeLayout) View.inflate(context,
                    R.layout.dialog_success, null);
            dialog.setContentView(loginingRoot);
            dialog.setCanceledOnTouchOutside(flag);
            dialog.setCancelable(flag);
            dialog.show();
            dialogRef = new WeakReference<>(dialog);
        }
        // After 2000 ms the timer dismisses whatever dialog the shared slot then holds, which may
        // be a dialog that a later call showed.
        new DismissDialogTimer(this, 2000, 2000).start();
    }
    public CustomCircleProgressBar showExpressionLoading(final Context context, boolean flag) {

        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        clearDialogRef();
        Dialog dialog = null;
        if (dialogRef == null || dialogRef.get() == null) {
            dialog = new Dialog(context, R.style.NormalDialog);
            dialog.getWindow().setDimAmount(0);
            RelativeLayout loginingRoot = (RelativeLayout) View.inflate(context,
                    R.layout.dialog_expression_loading, null);
            CustomCircleProgressBar progressBar = (CustomCircleProgressBar) loginingRoot.findViewById(R.id.expression_uploading);
            dialog.setContentView(loginingRoot);
            dialog.setCanceledOnTouchOutside(flag);
            dialog.setCancelable(flag);
            dialog.show();
            dialogRef = new WeakReference<>(dialog);
            // Dismissing this dialog resets the returned bar to 0 of maxProgress.
            dialog.setOnDismissListener(new ProgressResetDismissListener(this, progressBar));
            // The bar is returned so the caller can update progress. Null comes back only when the
            // context check fails.
            return progressBar;
        }
        return null;
    }
    public TextView showExpressionFail(final Context context, boolean flag) {
        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        clearDialogRef();
        Dialog dialog = null;
        if (dialogRef == null || dialogRef.get() == null) {
            dialog = new Dialog(context, R.style.NormalDialog);
            dialog.getWindow().setDimAmount(0);
            RelativeLayout loginingRoot = (RelativeLayout) View.inflate(context,
                    R.layout.dialog_expression_fail, null);
            // The returned TextView lets the caller set the failure text.
            TextView tv = (TextView) loginingRoot.findViewById(R.id.expression_fail);
            dialog.setContentView(loginingRoot);
            dialog.setCanceledOnTouchOutside(flag);
            dialog.setCancelable(flag);
            dialog.show();
            dialogRef = new WeakReference<>(dialog);
            return tv;
        }
        return null;
    }
    public CustomCircleProgressBar showShareLoading(final Context context, boolean flag) {

        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        clearDialogRef();
        Dialog dialog = null;
        if (dialogRef == null || dialogRef.get() == null) {
            dialog = new Dialog(context, R.style.NormalDialog);
            dialog.getWindow().setDimAmount(0);
            RelativeLayout loginingRoot = (RelativeLayout) View.inflate(context,
                    R.layout.dialog_share_loading, null);
            CustomCircleProgressBar progressBar = (CustomCircleProgressBar) loginingRoot.findViewById(R.id.dialog_shareing);
            dialog.setContentView(loginingRoot);
            dialog.setCanceledOnTouchOutside(flag);
            dialog.setCancelable(flag);
            dialog.show();
            dialogRef = new WeakReference<>(dialog);
            // Same reset on dismiss as the expression dialog, through a separate listener class.
            dialog.setOnDismissListener(new ShareProgressDismissListener(this, progressBar));
            return progressBar;
        }
        return null;
    }
}
