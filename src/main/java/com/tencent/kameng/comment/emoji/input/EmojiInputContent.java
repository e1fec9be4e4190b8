/*
 * Shows an emoji keyboard panel: the emoji list from EmojiManager is cut into fixed-size pages,
 * shown in a ViewPager with a row of dots below it. Each constructor first inflates the layout and
 * finds the views, then builds the pages, because the paging step uses viewPager and bottomDots.
 * When the pager creates a page view, that page's click events go to an EmojiClickHandler built
 * from the adapter. The handler can reach this panel, and the EditText last given to bind, through
 * the adapter's outer field.
 */
package com.tencent.kameng.comment.emoji.input;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.emoji.model.EmojiItem;
import com.tencent.kameng.comment.emoji.model.EmojiManager;

import java.util.ArrayList;
import java.util.List;

public class EmojiInputContent extends FrameLayout {
    private ViewPager viewPager;
    BottomDots bottomDots;
    EditText editText;
    /**
     * Only bind touches this; it disposes any value held before a new EditText is stored.
     */
    private io.reactivex.disposables.Disposable disposable;

    private List<EmojiPage> pagerList = new ArrayList<>();

    private EmojiPagerAdapter adapter;

    public EmojiInputContent(Context context) {
        super(context);
        initView();
        initPager();
    }

    public EmojiInputContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initPager();
    }

    public EmojiInputContent(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initPager();
    }

    public EmojiInputContent(Context context, AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
        initPager();
    }

    private void initView() {
        EmojiManager.init(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.emoji_pager_layout, this, true);
        viewPager = (ViewPager) findViewById(R.id.emoji_view_pager);
        // Keeps one page on each side of the shown page alive.
        viewPager.setOffscreenPageLimit(1);
        bottomDots = (BottomDots) findViewById(R.id.view_pager_dot);
        // Page changes go to a listener that is given this panel.
        viewPager.addOnPageChangeListener(new BottomDotsPageListener(this));
    }

    private void initPager() {
        List<EmojiItem> emojis = EmojiManager.getInstance().getEmojis();
        // Two cells of the grid are held back, so each page takes this many emojis.
        int pageItems = EmojiLayoutConfig.ROW_COUNT * EmojiLayoutConfig.COLUMN_COUNT - 2;
        int totalCount = emojis.size();
        int end;
        // Cuts full pages of pageItems. With 20 per page and 45 emojis, this makes 0–20 and 20–40,
        // then stops with end at 60.
        for (end = pageItems; end <= totalCount; end += pageItems) {
            EmojiPage page = new EmojiPage(emojis.subList(end - pageItems, end));
            pagerList.add(page);
        }

        // 剩余不足一页的表情
        if (end - pageItems != emojis.size()) {
            // Here end - pageItems is 40, so the last page gets emojis 40–45. With an empty list
            // no page is added.
            EmojiPage page = new EmojiPage(emojis.subList(end - pageItems, emojis.size()));
            pagerList.add(page);
        }

        adapter = new EmojiPagerAdapter();
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        // The dot count follows the page count, and the first dot is marked to match item 0.
        bottomDots.refreshUI(pagerList.size());
        bottomDots.setSelectedDot(0);
    }

    public void bind(EditText editText) {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        this.editText = editText;
    }

    class EmojiPagerAdapter extends PagerAdapter {

        /**
         * Lets the click handler, which is given the adapter, reach the panel.
         */
        final EmojiInputContent outer = EmojiInputContent.this;

        private EmojiPagerAdapter() {
        }

        @Override
        public int getCount() {
            return pagerList.size();
        }

        @Override
        public boolean isViewFromObject(final View view, final Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(final ViewGroup viewGroup, final int position) {
            View view = pagerList.get(position).createView(viewGroup);
            viewGroup.addView(view);
            // takeUntil ends the subscription when the page view detaches, so a removed page stops
            // sending clicks.
            pagerList.get(position).getClickEvents()
                    .takeUntil(com.jakewharton.rxbinding2.view.RxView.detaches(view))
                    .subscribe(new EmojiClickHandler(this));
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup viewGroup, final int position, final Object object) {
            viewGroup.removeView(pagerList.get(position).createView(viewGroup));
        }
    }
}
