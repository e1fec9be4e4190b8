/*
 * Scroll container holding a layout with a header frame, a RecyclerViewEx and a footer frame.
 * Every constructor inflates that layout into this view and gives the list a vertical linear
 * layout manager. Headers and footers are added into their frames. bindState hands the content
 * area and the list to a StateView, so that it can swap the list for a state view.
 */
package com.tencent.kameng.widget.recyclerview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.widget.R;

/**
 * 列表内容容器
 */
public class ListContentView extends NestedScrollView {

    //记录选择的StateView
    private StateView stateView;
    private RecyclerViewEx recyclerViewEx;
    private LinearLayout content;
    private FrameLayout header;
    private FrameLayout footer;

    public ListContentView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Attached directly to this view (attachToRoot true), so the lookups below find the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.content_list_layout, this, true);
        content = findViewById(R.id.conent);
        recyclerViewEx = findViewById(R.id.can_content_view);
        // Nested scrolling is turned off so that the enclosing NestedScrollView scrolls the
        // header, list and footer as one.
        recyclerViewEx.setNestedScrollingEnabled(false);
        header = findViewById(R.id.can_refresh_header);
        footer = findViewById(R.id.can_refresh_footer);
        //设置布局管理器为线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerViewEx.setLayoutManager(linearLayoutManager);
    }


    public ListContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void bindState(StateView stateView) {
        this.stateView = stateView;
        // The content LinearLayout becomes the state view's container, and the list becomes the
        // view it hides or shows.
        stateView.bindContainer(content, recyclerViewEx);
    }

    public RecyclerViewEx getRecyclerViewEx() {
        return recyclerViewEx;
    }

    public void addFooter(View footerView) {
        this.footer.addView(footerView);
    }

    public void addHeader(View headerView) {
        this.header.addView(headerView);
    }

}
