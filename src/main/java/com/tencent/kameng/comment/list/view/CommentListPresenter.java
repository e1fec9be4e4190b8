/*
 * Connects a comment list's data source, adapter and publisher to the screen that hosts it, and
 * exposes the list's state as Rx streams. One of the three init methods must run first to create
 * the paged source, the CommentListModel that wraps it and the adapter. attachView then installs
 * the adapter and listens for login changes and published comments until the host unbinds. Results
 * reach the host through stateSubject, countSubject and itemSubject, which the consumer classes in
 * this package update through their reference back to this presenter.
 */
package com.tencent.kameng.comment.list.view;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.comment.list.auth.CommentHelper;
import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.comment.list.model.CommentListModel;
import com.tencent.kameng.comment.list.model.CommentListModel2;
import com.tencent.kameng.comment.list.model.CommentPage;
import com.tencent.kameng.comment.list.model.CommentSource;
import com.tencent.kameng.comment.publish.CommentPublisher;
import com.tencent.kameng.comment.publish.request.PublishRequests;
import com.tencent.kameng.oauth.api.LoginService;
import com.tencent.kameng.widget.recyclerview.BaseViewHolder;
import com.tencent.kameng.widget.recyclerview.ItemAdapter;
import com.tencent.kameng.widget.recyclerview.ItemEvent;
import com.tencent.kameng.widget.recyclerview.PagedSource;
import com.tencent.rxcommond.RxBus;

public class CommentListPresenter implements CommentListView2 {

    private String sourceTag;           //评论的数据类型标识
    private String sourceId;            //评论列表数据源ID
    private int pageIndex;              //数据类型
    String targetId;                    //评论数据的ID
    String parentId;                    //当前评论列表的父ID
    String commentId;                   //评论ID
    private PagedSource dataSource;     //数据源
    CommentListModel listModel;         //列表模型
    ItemAdapter<CommentItem, BaseViewHolder> adapter;   //列表Adapter
    CommentPublisher publisher = new CommentPublisher(); //评论发布器，请求接口



    Context context;
    //以下为数据流的出口

    io.reactivex.subjects.BehaviorSubject<Integer> stateSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Total comment count. It starts with no value, and the publish consumer adds one to
     * getValue(), so a count must be emitted first; FirstLoadSuccessConsumer does that after a
     * refresh.
     */
    io.reactivex.subjects.BehaviorSubject<Long> countSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Current header comment. initForTarget pushes an empty item and initForReply pushes the
     * tapped item; as a BehaviorSubject it replays the latest one to late subscribers.
     */
    io.reactivex.subjects.BehaviorSubject<CommentItem> itemSubject = io.reactivex.subjects.BehaviorSubject.create();


    public String getSourceTag() {
        return sourceTag;
    }

    public String getSourceId() {
        return sourceId;
    }
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Sets up a top-level list for a target. commentId is reset to null, which makes
     * CommentPublishedConsumer insert reply publishes under their root comment.
     */
    public void initForTarget(String targetId, String parentId, String sourceTag, String sourceId, int pageIndex) {
        this.parentId = parentId;
        this.targetId = targetId;
        this.sourceTag = sourceTag;
        this.sourceId = sourceId;
        this.pageIndex = pageIndex;
        this.commentId = null;
        dataSource = new CommentSource(targetId);
        listModel = new CommentListModel(dataSource);
        adapter = new ItemAdapter<>();
        adapter.setItemProvider(listModel);
       //初始化发布的targetID
        publisher.initTarget(targetId, parentId);
        itemSubject.onNext(new CommentItem());
    }

    public void initForReply(CommentItem item, String parentId) {
        this.targetId = item.target;
        this.commentId = item.getCommentId();
        // Sets up a reply list. The tapped comment's id becomes the parent id that
        // CommentListModel2 compares to decide which replies show a replied-to user.
        dataSource = new CommentListModel2(targetId, commentId);
        listModel = new CommentListModel(dataSource);
        adapter = new ItemAdapter<>();
        adapter.setItemProvider(listModel);
        publisher.initReply(targetId, commentId, item.userInfo, parentId);
        itemSubject.onNext(item);
    }

    /**
     * The arguments are used crosswise: parentId is stored as targetId and the targetId argument
     * as commentId. Unlike the other two init methods, this one neither sets up the publisher nor
     * pushes a header item.
     */
    public void initForComment(String parentId, String targetId, String sourceTag) {
        this.targetId = parentId;
        this.commentId = targetId;
        dataSource = new CommentListModel2(this.targetId, this.commentId);
        listModel = new CommentListModel(dataSource);
        adapter = new ItemAdapter<>();
        adapter.setItemProvider(listModel);

    }

    /**
     * Must follow an init method, since it installs the adapter created there; a null host is
     * ignored. Both subscriptions end when the host's unbind stream emits.
     */
    public void attachView(CommentListHost view) {
        if (view == null) {
            return;
        }
        context = view.getRecyclerView().getContext();

        ServiceRegistry.getInstance().findComponent(LoginService.class).getProviderStream()
                .takeUntil(view.unbind())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginRefreshConsumer(this));
        view.getRecyclerView().setAdapter(adapter);

        // Only published-comment events whose commentId equals this list's targetId are applied.
        RxBus.getInstance().toObservable(CommentHelper.class)
                .filter(new TargetMatchPredicate(this))
                .takeUntil(view.unbind())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommentPublishedConsumer(this, view));
    }
    //评论的出入条事件发送
    void sendPublishBroadcast(String target, String count) {
        // Uses the context stored in attachView, which is null again after detachView.
        CommentPublishBroadcastManager.getInstance().sendCommentCount(context, target, count);
    }


    //以下为数据流的出口
    @Override
    public Observable<CommentPage> commentStateStream() {
        //评论内容的流
        return listModel.loadMore()
                .doOnNext(new LoadSuccessConsumer(this))
                .doOnError(new InitialLoadErrorConsumer(this)).share();
    }

    @Override
    public Observable<CommentPage> stateUpdates() {
        // commentStateStream is shared, so several subscribers get one request and one
        // LoadSuccessConsumer run per page. This stream is not shared: each subscriber triggers
        // its own request and its own FirstLoadSuccessConsumer run. doOnError only updates the
        // state; the error still reaches the subscriber.
        return listModel.refresh()
                .doOnNext(new FirstLoadSuccessConsumer(this))
                .doOnError(new LoadErrorConsumer(this));
    }

    public CommentPublisher getPublisher() {
        return publisher;
    }

    @Override
    public Observable<ItemEvent> actionItemStream(CommentRecyclerAdapter event) {
        return Observable.just(event);
    }

    @Override
    public Observable<ItemEvent> actionItemUpdates(CommentRecyclerAdapter event) {
        // Deferred, so the publisher is retargeted at the tapped comment only when the stream is
        // subscribed.
        return Observable.defer(new PublishCallable(CommentListPresenter.this, event));
    }

    @Override
    public Observable<CommentRecyclerAdapter> actionResultStream(CommentRecyclerAdapter event) {
        // Sends the opposite of the comment's current praised state, so one tap toggles it.
        // PraiseMapper updates the row on success, and PraiseErrorConsumer updates it on failures
        // other than LoginException.
        return PublishRequests.newPraise(targetId, ((CommentItem) event.item).id, !CommentListUtils.isPraised(context, event.item)).build()
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new PraiseMapper(CommentListPresenter.this, event))
                .doOnError(new PraiseErrorConsumer(CommentListPresenter.this, event));
    }

    @Override
    public Observable<Integer> keyboardStream() {
        // distinctUntilChanged drops a state equal to the one before, so two LIST emissions in a
        // row reach the footer only once.
        return stateSubject.distinctUntilChanged();
    }

    @Override
    public Observable<CommentItem> itemStream() {
        return itemSubject;
    }

    public Observable<Long> getReplyCountStream() {
        return countSubject;
    }

    public void detachView() {
        context = null;
    }
}
