/*
 * Shows a list of drafts backed by the in-memory drafts list. Pull-to-refresh and load-more are
 * both turned off. initView styles the title bar. initData builds the DraftAdapter, wraps it in an
 * LRecyclerViewAdapter, sends item long-clicks and child clicks back to this activity, and then
 * hands drafts to the adapter. The back area finishes the activity, the right-hand clear text
 * empties drafts and the adapter, and a long press on a row reveals that row's delete label.
 */
package com.tencent.kameng.activity.personalcenter.draft;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.kameng.R;
import com.tencent.kameng.adapter.DraftAdapter;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemLongClickListener;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱
 */
public class DraftActivity extends BaseActivity implements OnItemChildClickListener, OnRVItemLongClickListener {
    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.draft)
    RelativeLayout draft;
    /**
     * Starts empty. loadDrafts hands this same list to the adapter, and the clear branch of
     * onClick empties it.
     */
    List<String> drafts = new ArrayList<>();
    private DraftAdapter dataSource;

    /**
     * Wrapper the recycler view actually holds; dataSource stays the adapter that receives data
     * and listeners.
     */
    private LRecyclerViewAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabulous;
    }

    @Override
    protected void initView() {
        ImmersiveHelper.setPadding(draft,this,1);
        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.my_draft));
        // The clear text is set up with its label, colour and background but left hidden, so its
        // click branch runs only if the view is made visible.
        tvRight.setVisibility(View.GONE);
        tvRight.setText(getResources().getString(R.string.clear));
        tvRight.setTextColor(Color.BLACK);
        tvRight.setBackgroundResource(R.drawable.yellow);
    }

    @Override
    protected void initData() {
        canContentView.setLayoutManager(new LinearLayoutManager(this));
        dataSource = new DraftAdapter(canContentView);
        adapter = new LRecyclerViewAdapter(dataSource);
        canContentView.setAdapter(adapter);
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration.Builder(this)
                .setHeight(R.dimen.dimen_1).setPadding(R.dimen.dimen_4).setColorResource(R.color.text_background)
                .build();
        canContentView.addItemDecoration(divider);
        dataSource.setOnItemLongClickListener(this);
        dataSource.setOnItemChildClickListener(this);
        // Both paging gestures are off, so the list shows only what setData receives.
        canContentView.setPullRefreshEnabled(false);
        canContentView.setLoadMoreEnabled(false);
        loadDrafts();
    }

    @OnClick({R.id.ib_ll, R.id.tv_right})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_ll:
                finish();
                break;
            case R.id.tv_right:
                //清空草稿箱
                drafts.clear();
                dataSource.setData(null);
                break;
        }
    }

    /**
     * 读取草稿数据源
     */
    private void loadDrafts() {
        // Nothing is loaded here; the adapter simply gets whatever drafts holds when initData
        // runs.
        dataSource.setData(drafts);
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int pos) {
        // pos - 1 turns the wrapper's row position into an index into drafts.
        String draft = drafts.get(pos - 1);

    }

    /**
     * 长按显示删除标签
     */
    @Override
    public boolean onRVItemLongClick(ViewGroup parent, View itemView, int pos) {
        TextView tvDraftDelete = itemView.findViewById(R.id.item_draft_delete);
        tvDraftDelete.setVisibility(View.VISIBLE);
        // Returning false reports the long press as not consumed, following the usual Android
        // long-click contract.
        return false;
    }
}
