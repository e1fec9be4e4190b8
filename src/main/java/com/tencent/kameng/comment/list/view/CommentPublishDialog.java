/*
 * Shows a bottom-anchored dialog fragment holding a comment list and an input box, either for
 * publishing on a target or for replying to an item. bindPublish or bindItem must run before the
 * fragment is added, because they create the presenter and input controller that the lifecycle
 * callbacks use; an instance rebuilt by the system without them dismisses itself. After the dialog
 * is created, onActivityCreated looks up the views, and bindEvents wires the list, controller and
 * presenter together and subscribes to item, head, click, keyboard and static-subject streams,
 * each kept only until DESTROYED. Dismissal calls the controller's commitText before the presenter
 * is detached.
 */
package com.tencent.kameng.comment.list.view;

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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.tencent.base.device.DensityUtil;
import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.comment.model.CommentIdManager;
import com.tencent.rxcommond.Live;

import java.util.concurrent.TimeUnit;

public class CommentPublishDialog extends DialogFragment implements CommentDialogHost {
    /**
     * Static, so every instance shares it; 0 means not yet computed, and it is set once in the
     * first onAttach that has a context.
     */
    static int maxHeight = 0;
    private View closeView, bottomView;
    TextView topTips;
    CommentListView commentList;
    String sourceId;
    CommentListPresenter presenter;
    CommentInputController controller;
    View backView;

    /**
     * Static and shared by all instances: an Integer emitted here reaches the
     * DismissOnIntegerConsumer of every dialog that is still alive.
     */
    static io.reactivex.subjects.PublishSubject<Integer> subject = io.reactivex.subjects.PublishSubject.create();


    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * commitAllowingStateLoss lets the add go through even after the activity saved its state.
     * CommentIdManager.load still runs when the manager is null, and any exception is printed and
     * swallowed.
     */
    public static void show(FragmentActivity activity, CommentPublishDialog dialog) {
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                fm.beginTransaction().add(dialog, "publish_dialog").commitAllowingStateLoss();
            }

            CommentIdManager.getInstance().load();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null && maxHeight == 0) {
            // Pixel count depends on screen density, e.g. a density of 3.0 turns 300dp into 900px.
            maxHeight = DensityUtil.dpToPx(context, 300.0F);
        }
    }

    /**
     * Each call replaces any earlier presenter and controller; the presenter's initForTarget
     * receives the button text, score, account and page index, and the controller receives only
     * the source id.
     */
    public void bindPublish(String publishUrl, String sourceId, String publishBtnTxt, String commentScore, String accountId, int pageIndex) {
        presenter = new CommentListPresenter();
        presenter.initForTarget(publishUrl, publishBtnTxt, commentScore, accountId, pageIndex);
        controller = new CommentInputController(sourceId);
        this.sourceId = sourceId;
    }

    public void bindItem(CommentItem item, String sourceId) {
        presenter = new CommentListPresenter();
        controller = new CommentInputController(sourceId);
        presenter.initForReply(item, sourceId);
        this.sourceId = sourceId;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom dialog gets this fragment as host; setCanceledOnTouchOutside(false) keeps
        // taps outside from closing it.
        OutsideTouchDialog dialog = new CancelableCommentDialog(this, getActivity(), R.style.Theme_FullWidth_NoTitleBar_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.base_comment_publish_layout);
        if (dialog.getWindow() != null) {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom input stays
            // visible; the window is full width, wraps its height and sits at the bottom.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.PublishDialogAnim);
            dialog.getWindow().getDecorView().addOnLayoutChangeListener(new LayoutChangeListener(this));
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) { // 系统重建 (如转屏) 的评论框没有作品的参数: 不再显示
            // Turning off showsDialog first stops the fragment from building and showing a dialog
            // before the dismissal takes effect.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same guard as onCreate: a rebuilt instance has no presenter, and bindEvents would
        // dereference it.
        if (presenter == null) {
            return;
        }
        findViews(getDialog());
        bindEvents();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Text is committed before the framework dismissal and before the presenter drops its
        // view.
        controller.commitText();
        super.onDismiss(dialog);
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            return;
        }
        controller.initInput();
        // The presenter's context is refreshed on every resume, pairing with detachView in
        // onPause.
        presenter.context = commentList.getRecyclerView().getContext();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter == null) {
            return;
        }
        presenter.detachView();
    }

    private void bindEvents() {
        commentList.bind(presenter);
        controller.bind(this);
        controller.setPublishArgs(presenter.getPublisher(), presenter.getSourceTag(), presenter.getSourceId(), presenter.getPageIndex());
        presenter.attachView(commentList);

        // Item events are kept only while the fragment is below DESTROYED, and only
        // CommentRecyclerAdapter instances pass.
        Observable<CommentRecyclerAdapter> itemEvent = commentList.getItemEvent()
                .compose(Live.bindUntil(this, Lifecycle.State.DESTROYED))
                .ofType(CommentRecyclerAdapter.class);

        // share gives both subscribers below one upstream subscription. The first hands errors to
        // ErrorFallbackFunction along with the unshared stream; the second turns errors into an
        // empty completion.
        Observable<CommentRecyclerAdapter> shared = itemEvent.share();

        shared.onErrorResumeNext(new ErrorFallbackFunction(this, itemEvent))
                .subscribe(new CommentActionConsumer(this), new ErrorToastConsumer(this), new DisposeLogAction(this));

        shared.onErrorResumeNext(Observable.<CommentRecyclerAdapter>empty())
                .subscribe(new ItemTypeConsumer(this), new EmptyErrorConsumer(this));

        // head update
        presenter.itemStream()
                .compose(Live.bindUntil(this, Lifecycle.State.DESTROYED))
                .subscribe(new HeadItemConsumer(this));

        // close btn click
        com.jakewharton.rxbinding2.view.RxView.clicks(closeView)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(Live.bindUntil(this, Lifecycle.State.DESTROYED))
                .subscribe(new ResetSubjectConsumer(this));

        // back btn click
        com.jakewharton.rxbinding2.view.RxView.clicks(backView)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(Live.bindUntil(this, Lifecycle.State.DESTROYED))
                .subscribe(new DismissOnEventConsumer(this));

        // finish by event
        subject
                .compose(Live.bindUntil(this, Lifecycle.State.DESTROYED))
                .subscribe(new DismissOnIntegerConsumer(this));

        // state changed
        presenter.keyboardStream()
                .compose(Live.bindUntil(this, Lifecycle.State.DESTROYED))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StateChangeConsumer(this));
    }

    private void findViews(Dialog dialog) {
        // The ids come from base_comment_publish_layout, which onCreateDialog sets as content;
        // this runs after that in onActivityCreated.
        bottomView = dialog.findViewById(R.id.bottom);
        commentList = dialog.findViewById(R.id.comment_list);
        topTips = dialog.findViewById(R.id.top_tips);
        closeView = dialog.findViewById(R.id.close_comment);
        backView = dialog.findViewById(R.id.comment_back);
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public void dismiss() {
        // onDismiss also calls commitText, so text is committed both here and on paths such as
        // cancel that skip this method.
        controller.commitText();
        super.dismiss();
    }
}
