/*
 * Puts an LRecyclerView into a plain activity, with a LinearLayoutManager, a TextAdapter wrapped
 * in LRecyclerViewAdapter, and counting listeners. The tests check pull-to-refresh, load-more at
 * the bottom and the footer's states. After each data change the view is measured and laid out by
 * hand at 480 by 400 and the main looper is idled, so rows and the footer exist before they are
 * inspected. Load-more is driven by calling onScrollStateChanged with IDLE directly.
 */
package com.tencent.kameng.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.LoadingFooter;
import com.tencent.widget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A list on LRecyclerView fed by a BaseLRecyclerAdapter, wired the way the screens wire it:
 * pull-to-refresh, load-more at the bottom, and the footer states the screens set.
 */
@RunWith(RobolectricTestRunner.class)
public class LRecyclerListTest {

    private Activity activity;
    private LRecyclerView recyclerView;
    private TextAdapter adapter;
    private LRecyclerViewAdapter wrapAdapter;
    /**
     * Counters bumped by the refresh, load-more and network-error listeners; JUnit makes a new
     * instance per test, so each test starts at zero.
     */
    private int refreshCount;
    private int loadMoreCount;
    private int reloadCount;

    /**
     * Binds each string into the tips_msg text of a view_tips row.
     */
    static class TextAdapter extends BaseLRecyclerAdapter<String> {
        TextAdapter(LRecyclerView recyclerView) {
            super(recyclerView, R.layout.view_tips);
        }

        @Override
        protected void bindItem(LRecyclerViewHolder helper, int position, String item) {
            helper.setText(R.id.tips_msg, item);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new LRecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TextAdapter(recyclerView);
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
        // Hints for the loading, no-more and network-error footer states, in the order the
        // assertions below read them.
        recyclerView.setFooterViewHint("正在加载中...", "没有更多内容了~", "网络不给力");
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCount++;
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreCount++;
            }
        });
        FrameLayout root = new FrameLayout(activity);
        // Fixed 400 px height, the same size layout() measures.
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(root);
        layout();
    }

    /**
     * Forces a measure and layout pass at 480x400, then runs pending main-looper tasks, because no
     * frames are drawn in the test.
     */
    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 400);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Labels count up from from: page(20, 10) gives "item 20" to "item 29".
     */
    private static List<String> page(int from, int count) {
        List<String> items = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            items.add("item " + i);
        }
        return items;
    }

    /**
     * Finds the footer only while it is an attached child, so callers must scroll it into view and
     * lay out first.
     */
    private LoadingFooter footer() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (recyclerView.getChildAt(i) instanceof LoadingFooter) {
                return (LoadingFooter) recyclerView.getChildAt(i);
            }
        }
        throw new AssertionError("footer not on screen");
    }

    private void scrollToBottomAndStop() {
        // Last position of the wrapping adapter, so the end of the list is brought on screen.
        recyclerView.scrollToPosition(wrapAdapter.getItemCount() - 1);
        layout();
        // The idle state is reported directly, and the tests rely on it to trigger onLoadMore once
        // the bottom is showing.
        recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void pullingDownTheTopRefreshesAndRefreshCompleteHidesTheHeader() {
        adapter.setData(page(0, 3));
        layout();

        long down = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves 30 px at a time from y 10 to y 400, fourteen events, for a pull of 390 px.
        for (int y = 10; y <= 400; y += 30) {
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 100, 400, 0));

        assertEquals(1, refreshCount);
        // 刷新中不会再次触发
        recyclerView.forceToRefresh();
        assertEquals(1, refreshCount);

        adapter.setData(page(0, 10));
        // refreshComplete ends the refresh; after the looper is idled, a forced refresh reaches
        // the listener again.
        recyclerView.refreshComplete(10);
        ShadowLooper.idleMainLooper();
        recyclerView.forceToRefresh();
        assertEquals(2, refreshCount);
    }

    @Test
    public void shortPullDoesNotRefresh() {
        adapter.setData(page(0, 3));
        layout();

        long down = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Only 20 px of pull, against the 390 px that refreshed in the test above.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 100, 30, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, 100, 30, 0));

        assertEquals(0, refreshCount);
    }

    @Test
    public void reachingTheBottomLoadsMoreAndTheFooterShowsLoadingThenNoMore() {
        adapter.setData(page(0, 20));
        layout();

        scrollToBottomAndStop();

        assertEquals(1, loadMoreCount);
        assertEquals(LoadingFooter.State.Loading, footer().getState());
        assertEquals("正在加载中...", footer().getHintText().toString());

        // 加载中再次到底不会重复加载
        recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loadMoreCount);

        // layout() refreshes the children so the footer read next shows the new state.
        recyclerView.setNoMore(true);
        layout();
        assertEquals(LoadingFooter.State.TheEnd, footer().getState());
        assertEquals("没有更多内容了~", footer().getHintText().toString());

        // 没有更多时不再加载
        scrollToBottomAndStop();
        assertEquals(1, loadMoreCount);
    }

    @Test
    public void loadedPageHidesTheFooterAndTheNextBottomLoadsAgain() {
        adapter.setData(page(0, 20));
        layout();
        scrollToBottomAndStop();
        // Kept so the same footer view can be checked after the next page is added.
        LoadingFooter footer = footer();

        adapter.addAll(page(20, 10));
        // Ending the load with the new page returns the footer to Normal, which allows another
        // load at the next bottom.
        recyclerView.refreshComplete(10);
        layout();
        assertEquals(LoadingFooter.State.Normal, footer.getState());

        scrollToBottomAndStop();
        assertEquals(2, loadMoreCount);
    }

    @Test
    public void networkErrorFooterReloadsOnClick() {
        adapter.setData(page(0, 20));
        layout();
        scrollToBottomAndStop();

        // The assertions below expect the footer in NetWorkError once this listener is set and the
        // view is laid out again.
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                reloadCount++;
            }
        });
        layout();
        LoadingFooter footer = footer();
        assertEquals(LoadingFooter.State.NetWorkError, footer.getState());
        assertEquals("网络不给力", footer.getHintText().toString());

        // Clicking the error footer calls reload and puts the footer back into Loading.
        footer.performClick();

        assertEquals(1, reloadCount);
        assertEquals(LoadingFooter.State.Loading, footer.getState());
    }
}
