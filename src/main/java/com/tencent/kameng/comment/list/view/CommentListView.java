/*
 * Vertical layout that holds a comment header above a paged list, wired to a CommentListView2
 * presenter through Rx streams. The constructor builds the views and shows the loading state. bind
 * then connects item clicks, a delayed request after attach, footer states from keyboardStream,
 * header updates from itemStream, and loading on scroll. Every subscription made in bind ends when
 * the view is detached from its window.
 */
package com.tencent.kameng.comment.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.base.device.DensityUtil;
import com.tencent.kameng.comment.R;
import com.tencent.kameng.widget.recyclerview.DividerItemDecoration;
import com.tencent.kameng.widget.recyclerview.ItemEvent;
import com.tencent.kameng.widget.recyclerview.ListContentView;
import com.tencent.kameng.widget.recyclerview.RecyclerViewEx;
import com.tencent.kameng.widget.recyclerview.StateView;

import java.util.concurrent.TimeUnit;

public class CommentListView extends LinearLayout implements CommentListHost {


    /**
     * States pushed by the presenter. ERROR and EMPTY also key StateView, while the LIST values
     * tell the footer which directions can still load.
     */
    public static final int ERROR = -1;
    public static final int EMPTY = 0;
    public static final int LIST = 1;
    public static final int LIST_NO_PRE = 2; //不加载最新评论历史
    public static final int LIST_NO_MORE = 3; //不加载历史评论
    public static final int LIST_NO_FETCH = 4;//不可加载更多
    /**
     * Used only inside this view, as the initial state before any data arrives.
     */
    private static final int LOADING = -2;


    ListContentView contentView;    //评论列表View
    StateView stateView;
    private TextView tipsText;
    private View headerView;
    CommentHolder headViewHolder;   //评论详情第一条

    View footerIcon;
    TextView footerTips;

    private CommentListView2 binder;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    private void initView() {
        setOrientation(VERTICAL);
        stateView = new StateView();
        tipsText = new TextView(getContext());
        tipsText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Added before the content view, so in the vertical layout the header sits above the list.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.base_comment_item_header_layout, this, false);    //添加评论详情头View
        addView(headerView);
        headViewHolder = new CommentHolder(headerView);       //评论头View
        headViewHolder.init();
        contentView = new ListContentView(getContext());  //评论Content
        addView(contentView);
        // Must come after contentView is created, because getRecyclerView reads from it.
        headViewHolder.bindEvents(getRecyclerView());
        // The loading, empty and error states all share one TextView.
        stateView.setStateView(LOADING, tipsText);
        stateView.setStateView(EMPTY, tipsText);
        stateView.setStateView(ERROR, tipsText);

        contentView.bindState(stateView);
        stateView.setState(LOADING);
        // A 1dp divider with a 15dp inset, both converted to pixels for the device density.
        contentView.getRecyclerViewEx().addItemDecoration(new DividerItemDecoration(getResources().getColor(R.color.divider_color), DensityUtil.dp2px(getContext(), 1f), DensityUtil.dp2px(getContext(), 15f)));
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.base_loading_view, this, false);
        //底部
        footerIcon = footerView.findViewById(R.id.loading);
        footerTips = footerView.findViewById(R.id.tips);
        contentView.addFooter(footerView);
    }

    /**
     * Call once after construction; a second call builds new subscriptions while the earlier ones
     * stay until detach. After attach, the 200 ms delay on the main thread lets the list lay out
     * before the first request is made.
     */
    public void bind(CommentListView2 listView) {
        this.binder = listView;
        /*
             注册Item事件响应
             把itemEvent事件绑定到了mItemEvent上全局使用
             */
        mItemEvent = getRecyclerView().itemEvent().flatMap(new ItemRequestFunction(CommentListView.this, listView), true).onErrorResumeNext(Observable.<ItemEvent>empty());
        //列表滑动事件绑定
        RxView.attaches(contentView)
                .delay(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMap(new EmptyRequestFunction(CommentListView.this, listView))
                .onErrorResumeNext(Observable.empty())      //容错处理
                .takeUntil(RxView.detaches(this))   //这个CommentListHost当被销毁时解绑
                .subscribe();               //订阅上当被销毁时解除订阅事件

        //MVC中初始页面的状态标识数据流的出口
        listView.keyboardStream()
                .takeUntil(RxView.detaches(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new FooterStateConsumer(CommentListView.this), new FooterErrorConsumer(CommentListView.this));

        //评论详情更新数据流的出口
        listView.itemStream().takeUntil(RxView.detaches(this))
                .subscribe(new HeadVisibilityConsumer(CommentListView.this));
        // Scroll changes go to ScrollLoadListener along with the presenter, so it can request more
        // pages.
        contentView.setOnScrollChangeListener(new ScrollLoadListener(this, listView));
    }


    @Override
    public RecyclerViewEx getRecyclerView() {
        return contentView.getRecyclerViewEx();
    }

    //建议不要这样写，防止内存泄漏
    private Observable<ItemEvent> mItemEvent;
    //列表的点击事件
    public Observable<ItemEvent> getItemEvent() {
        // Returns null until bind has run.
        return mItemEvent;
    }

    @Override
    public Observable<Object> unbind() {
        return RxView.detaches(this);
    }
}
