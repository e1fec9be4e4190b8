/*
 * Hosts a full-width, bottom-anchored dialog for typing a comment, where a caller supplies a
 * CommentPublisher through setPublishInfo before calling show. onCreate dismisses the dialog if no
 * publisher is set. onActivityCreated then binds the views and input handling through bind(this)
 * and raises the keyboard. The publisher holds the shared draft: onResume writes its hint and
 * draft into the edit text, and onPause and onDismiss copy the text back. Taps on the send button
 * are throttled and handed to CommentPoster until the fragment is destroyed.
 */
package com.tencent.kameng.comment.ui.publish;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.kameng.R;
import com.tencent.kameng.comment.emoji.input.EmojiInputContent;
import com.tencent.kameng.comment.list.view.CommentDialogHost;
import com.tencent.kameng.comment.list.view.OutsideTouchDialog;
import com.tencent.kameng.comment.list.view.PublishEditText;
import com.tencent.kameng.comment.model.CommentIdManager;
import com.tencent.kameng.comment.publish.CommentPublisher;
import com.tencent.kameng.comment.publish.SoftInputUtils;
import com.tencent.rxcommond.EmptyObserver;
import com.tencent.rxcommond.Live;

import java.util.concurrent.TimeUnit;

/**
 * 发布评论对话框
 */
public class CommentPublishDialog extends DialogFragment implements CommentDialogHost {

    PublishEditText contentEditText;
    private EmojiInputContent emojiInput;
    private ImageView emojiButton;

    ImageView sendButton;

    /**
     * Adds the dialog with commitAllowingStateLoss so the transaction does not throw if the
     * activity has already saved its state; CommentIdManager is then loaded, and any exception is
     * only printed.
     */
    public static void show(FragmentActivity activity, CommentPublishDialog dialog) {
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                fm.beginTransaction().add(dialog,"comment_publish_dialog").commitAllowingStateLoss();
            }
            CommentIdManager.getInstance().load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DismissListener dismissListener;
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 外面传参数进来
     */
    String source   = "kameng_message_comment";
    String topicId;
    String topicName;
    int actionType;
    /**
     * Only setPublishInfo assigns this field, and it is not written to the saved Bundle, so a
     * fragment the system recreates has it null; onCreate, onActivityCreated, onResume and onPause
     * all test it for that reason.
     */
    CommentPublisher publisher;     //发布评论的参数都是从这里取的


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // full-width dialog anchored at the bottom
        OutsideTouchDialog dialog = new CommentDialog(this, getActivity(), R.style.Theme_FullWidth_NoTitleBar_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.base_comment_publish_dialog_layout);

        if (dialog.getWindow() != null) {
            // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the
            // bottom-anchored input stays above the keyboard.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setDimAmount(0.1f);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.getWindow().setWindowAnimations(R.style.PublishDialogAnim);

        }
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (publisher == null) { // 系统重建 (如转屏) 的评论框没有评论的参数: 不再显示
            // With showsDialog turned off, the recreated fragment does not display its dialog
            // before dismissAllowingStateLoss removes it.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same guard as onCreate: a fragment being torn down must not reach bind, because there
        // are no publish parameters to use.
        if (publisher == null) {
            return;
        }
        setupDialog(getDialog());
        initialize();
    }

    private void initialize() {

        // The fragment acts as its own host, so findViews looks up views through this fragment's
        // dialog; onCreateDialog has already created that dialog by this point.
        bind(this);

        showKeyboard();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The draft is saved and the keyboard hidden before the listener is told, so a listener
        // that reads the publisher sees the latest text.
        saveContentAndHide();

        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        super.onDismiss(dialog);

    }


    private void setupDialog(Dialog dialog) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (publisher == null) {
            return;
        }
        restoreContent();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (publisher == null) {
            return;
        }
        // Saving the draft here and restoring it in onResume keeps typed text across a pause.
        publisher.setDraftText(contentEditText.getText());
    }


    private void bindInput() {

        // throttleFirst drops further taps within 200 ms of an accepted one, which stops double
        // posting. flatMap with delayErrors true holds back an error from one CommentPoster until
        // the other posts finish. Live.bindUntil is applied with the host fragment and the
        // DESTROYED state.
        com.jakewharton.rxbinding2.view.RxView.clicks(sendButton).throttleFirst(200L, TimeUnit.MILLISECONDS)
                .flatMap(new CommentPoster(this), true)
                .compose(Live.bindUntil(host.getHostFragment(), Lifecycle.State.DESTROYED))
                .subscribe(new EmptyObserver());

        contentEditText.addTextChangedListener(new ContentTextWatcher(this));
    }


    CommentDialogHost host;
    public void bind(CommentDialogHost commentDialogHost) {
        this.host = commentDialogHost;
        findViews();
        bindInput();
    }

    private void findViews() {
        Dialog d = host.getDialog();

        contentEditText = d.findViewById(R.id.publish_content);
        // A single 70-character LengthFilter replaces any filters the view already had, so longer
        // input is truncated.
        contentEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(70)});
        sendButton = d.findViewById(R.id.send);
        contentEditText.setOnBackPreImeListener(new BackPressListener(this));

        emojiInput = d.findViewById(R.id.emoji_input);
        emojiButton = d.findViewById(R.id.emoji);
        // The emoji panel is bound to the same edit text, which keeps its input under the
        // 70-character filter above.
        emojiInput.bind(contentEditText);
    }


    /**
     * This must run after findViews, because it dereferences contentEditText; onResume follows
     * onActivityCreated, so the views are ready.
     */
    public void restoreContent() {
        contentEditText.setHint(publisher.getHint());
        contentEditText.setText(publisher.getDraftText());
    }


    public void saveContentAndHide() {
        publisher.setDraftText(contentEditText.getText());
        SoftInputUtils.hideSoftInput(host.getHostActivity(), contentEditText);
    }


    public void showKeyboard() {
        // Making the view focusable in both modes before requestFocus lets it take focus, so
        // showSoftInput has a focused target.
        contentEditText.setFocusable(true);
        contentEditText.setFocusableInTouchMode(true);
        contentEditText.requestFocus();
        SoftInputUtils.showSoftInput(host.getContext(), contentEditText);
    }

    /**
     * Call this before show; if it is skipped, publisher stays null and onCreate dismisses the
     * dialog at once.
     */
    public void setPublishInfo(CommentPublisher publisher, String topicId, String topicName, int actionType) {
        this.publisher = publisher;
        this.topicId = topicId;
        this.topicName = topicName;
        this.actionType = actionType;
    }

    public interface  DismissListener{
        void onDismissed();
    }

}
