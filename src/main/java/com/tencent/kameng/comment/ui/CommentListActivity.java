/*
 * Screen that lists comments for one target, or for one comment when a comment id is passed. Setup
 * runs in a fixed order: view binding, reading the intent extras, status bar padding, then
 * creating the CommentListPresenter and wiring the Rx streams. One item event stream is shared
 * between a click handler, which logs the user in and resumes on LoginException, and a refresh
 * handler. Send clicks publish the input text through the presenter's CommentPublisher. Most
 * subscriptions end when the activity reaches DESTROYED, and onDestroy detaches the view from the
 * presenter.
 */
package com.tencent.kameng.comment.ui;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.comment.list.view.CommentListPresenter;
import com.tencent.kameng.comment.list.view.CommentListView;
import com.tencent.kameng.comment.publish.CommentPublisher;
import com.tencent.kameng.comment.ui.publish.CommentPublishDialog;
import com.tencent.kameng.widget.activity.ActivityViewModel;
import com.tencent.kameng.widget.activity.BaseActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.rxcommond.EmptyObserver;
import com.tencent.rxcommond.Live;

import java.util.concurrent.TimeUnit;

public class CommentListActivity extends BaseActivity {

    /**
     * Sets only "target_id", "uin" and "comment_id"; the topic and action extras that readExtras
     * also reads are then absent and come back as null and 0.
     */
    public static void startIntent(Context context, String targetId, String uin, String commentId) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("target_id", targetId);
        intent.putExtra("uin", uin);
        intent.putExtra("comment_id", commentId);
        context.startActivity(intent);
    }

    @BindView(R.id.activity_comment_list_root)
    ConstraintLayout mRootClt;
    @BindView(R.id.activity_comment_list_back_iv)
    ImageView mBackIv;

    @BindView(R.id.activity_comment_list_top_title_txt)
    TextView mTitleTxt;

    @BindView(R.id.activity_comment_list_comment_recycler_view)
    CommentListView commentListView;
    @BindView(R.id.activity_comment_list_send)
    ImageView mSendIv;
    @BindView(R.id.activity_comment_list_publish_content)
    TextView mContentTxt;
    private String targetId;
    String uin;
    String topicId;
    String topicName;
    int actionType;
    private String commentId;
    CommentListPresenter presenter;
    CommentPublisher publisher;

    @Override
    protected ActivityViewModel createViewModel() {
        return new ActivityViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_activity_comment_list;
    }

    @Override
    protected void onViewReady() {
        // Binding must come first, because every later step touches the bound views.
        ButterKnife.bind(this);
        readExtras();
        applyStatusBar();
        setupComments();
    }

    private void readExtras() {
        targetId = getIntent().getStringExtra("target_id");
        uin = getIntent().getStringExtra("uin");
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        actionType = getIntent().getIntExtra("actype", 0);
        commentId = getIntent().getStringExtra("comment_id");
        // finish() only schedules the close, so onViewReady still goes on to applyStatusBar and
        // setupComments with the empty id.
        if (TextUtils.isEmpty(targetId)) {
            finish();
        }
    }

    private void applyStatusBar() {
        ImmersiveHelper.setPadding(mRootClt, this, 2);
    }

    private void setupComments() {
        presenter = new CommentListPresenter();
        // A non-empty comment id selects comment mode; otherwise the presenter is set up for the
        // target together with the topic and action extras.
        if (!TextUtils.isEmpty(commentId)) {
            presenter.initForComment(targetId, commentId, uin);
        } else {
            presenter.initForTarget(targetId, uin, topicId, topicName, actionType);
        }
        publisher = presenter.getPublisher();
        mContentTxt.setHint(publisher.getHint());
        bindEvents();
    }

    private void bindEvents() {

        commentListView.bind(presenter);
        presenter.attachView(commentListView);

        // Item events are limited to the activity's lifetime and filtered to
        // CommentRecyclerAdapter before share(), and this unshared stream is also handed to
        // ErrorFallbackFunction for resuming.
        Observable sharedEvents = commentListView.getItemEvent().compose(Live.bindUntil(this, Lifecycle.State.DESTROYED))
                .ofType(CommentRecyclerAdapter.class);
        // share() lets both subscribers below use a single upstream subscription to the list's
        // item events.
        Observable shared = sharedEvents.share();

        // A LoginException leads to login and then a fresh subscription to the events; any other
        // error shows a toast, and completion writes a log line.
        shared.onErrorResumeNext(new ErrorFallbackFunction(this, sharedEvents))
                .subscribe(new CommentItemClickConsumer(this),
                        new PublishErrorToastConsumer(this),
                        new LogDisposeAction(this));

        // This second subscriber ends silently on any error and only handles the position-1
        // refresh events.
        shared.onErrorResumeNext(Observable.empty())
                .subscribe(new ItemRefreshConsumer(this), new IgnoreErrorConsumer(this));

        presenter.itemStream().compose(Live.bindUntil(this, Lifecycle.State.DESTROYED))
                .subscribe(new CommentItemBindConsumer(this));

        // throttleFirst passes the first back click and drops any others within the next 200 ms.
        com.jakewharton.rxbinding2.view.RxView.clicks(mBackIv).throttleFirst(200, TimeUnit.MILLISECONDS).compose(Live.bindUntil(this, Lifecycle.State.DESTROYED))
                .subscribe(new FinishConsumer(this));

        // Keyboard results are moved to the main thread before the consumer sees them.
        presenter.keyboardStream().compose(Live.bindUntil(this, Lifecycle.State.DESTROYED)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new IntegerResultConsumer(this));

        com.jakewharton.rxbinding2.view.RxView.clicks(mContentTxt).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new ShowDialogConsumer(this));

        // flatMap with delayErrors set to true keeps taking clicks after a failed publish, and
        // holds the error until all publishes have ended.
        com.jakewharton.rxbinding2.view.RxView.clicks(mSendIv).throttleFirst(200, TimeUnit.MILLISECONDS)
                .flatMap(new PublishFunction(this), true)
                .compose(Live.bindUntil(this, Lifecycle.State.DESTROYED))
                .subscribe(new EmptyObserver());

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy() releases the presenter's reference to the list view.
        presenter.detachView();
    }

    final void refreshInput() {
        mContentTxt.setHint(presenter.getPublisher().getHint());
        mContentTxt.setText(presenter.getPublisher().getDraftText());
        // The send icon follows the draft: an empty draft shows not_allow and any text shows
        // allow.
        if (TextUtils.isEmpty(presenter.getPublisher().getDraftText())) {
            mSendIv.setImageResource(R.drawable.not_allow);
        } else {
            mSendIv.setImageResource(R.drawable.allow);
        }

    }

    final void showInputDialog() {
        CommentPublishDialog dialog = new CommentPublishDialog();
        dialog.setPublishInfo(presenter.getPublisher(), presenter.getSourceTag(), presenter.getSourceId(), presenter.getPageIndex());
        CommentPublishDialog.show(this, dialog);
        // The listener calls refreshInput when the dialog is dismissed, so the field and icon pick
        // up any draft edited inside the dialog.
        dialog.setDismissListener(new RefreshCallback(this));
    }
}
