/*
 * Stacks one MediaBorderView per media item inside a FrameLayout and positions each one purely
 * through its left margin and width. init walks the range map once, in the map's iteration order,
 * to create the views and store a MediaBorderParams for each key in a LinkedHashMap. After that,
 * scrolling (changeView), edge dragging (handleSliderScroll) and external updates (setView) all
 * change those params and push them into the layout params. init must run first, because every
 * later call reads mMediaBorderViewParamMap.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.DeviceInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediaRangeBorderView extends FrameLayout {
    private static final String TAG = "MediaRangeBorderView";
    private Context mContext;

    //每个视频开始位置离屏幕左侧距离，默认屏幕宽度的一半
    private final int DEFAULT_INIT_WIDTH = DeviceInfo.getShortSide() / 2;
    //第一个视频开始位置离屏幕左侧距离
    private final int DEFAULT_LEFT_MARGIN = DEFAULT_INIT_WIDTH - DensityUtil.dip2px(getContext(), (float) 75);
    private final int DEFAULT_MAX_WIDTH = DeviceInfo.getShortSide() - DensityUtil.dip2px(getContext(), (float) 75);
    private final int DEFAULT_ITEM_MARGIN = DensityUtil.dip2px(getContext(), (float) 20);;
    /**
     * Kept from init and iterated in its own order; the widths and durations of its entries seed
     * each item's params.
     */
    private Map<Integer, MediaRangeSelectedView.RangeInfo> mMediaMaxRangeMap;
    /**
     * A LinkedHashMap keeps iteration in insertion order, which matches the left-to-right order in
     * which init placed the views.
     */
    private Map<Integer, MediaBorderParams> mMediaBorderViewParamMap = new LinkedHashMap<>();
    /**
     * Recorded before the first view is added, so addView can leave only that view visible.
     */
    private int mFirstKey = 0;
    private boolean isSingleSelected = false;

    public MediaRangeBorderView(Context context) {
        this(context, null);
    }

    public MediaRangeBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaRangeBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        create(context);
    }

    private void create(Context context) {
        mContext = context;
    }

    /**
     * Places the views side by side: each starts after the previous item's width plus
     * DEFAULT_ITEM_MARGIN. For example, with a 100px start, a 40px gap and widths 300 and 200, the
     * views start at 100 and 440. In single mode the row starts 10dp from the left instead of
     * DEFAULT_LEFT_MARGIN.
     */
    public void init(Map<Integer, MediaRangeSelectedView.RangeInfo> maxRangeInfoMap, boolean isSingle) {
        mMediaMaxRangeMap = maxRangeInfoMap;
        isSingleSelected = isSingle;

        int index = 0;
        int initLeftMargin = isSingleSelected ? DensityUtil.dip2px(mContext, 10) : DEFAULT_LEFT_MARGIN;

        for (Map.Entry<Integer, MediaRangeSelectedView.RangeInfo> entry : mMediaMaxRangeMap.entrySet()) {
            int key = entry.getKey();
            //保存第一个的key
            if (0 == index) {
                mFirstKey = key;
            }

            MediaRangeSelectedView.RangeInfo info = entry.getValue();
            //预设初始值
            addView(key, info.getWidth(), initLeftMargin, info.getWidth(), info.getDuration(), isSingle);

            initLeftMargin += DEFAULT_ITEM_MARGIN + info.getWidth();
            ++index;
        }
    }

    /**
     * The view fills the parent's height. Its full width is also stored as totalWidth, and
     * getScaledTime later divides by it.
     */
    private MediaBorderView addView(int key, int width, int leftMargin, int maxWidth, long time, boolean isSingle) {
        MediaBorderView view = new MediaBorderView(mContext);
        view.setSingleSelected(isSingle);
        LayoutParams lp = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        lp.leftMargin = leftMargin;
        addView(view, lp);
        // Every view except the first key's starts invisible; setMediaBorderViewIndex changes
        // which one is shown.
        if(key != mFirstKey){
            view.setVisibility(View.INVISIBLE);
        }

        MediaBorderParams p = new MediaBorderParams(view, leftMargin, width, maxWidth, time);
        mMediaBorderViewParamMap.put(key, p);
        return view;
    }

    /**
     * The key must already exist from init; otherwise get returns null. copyFrom also replaces the
     * stored view reference, so the view that gets resized is the one p refers to.
     */
    public void setView(int key, MediaBorderParams p) {
        MediaBorderParams border = mMediaBorderViewParamMap.get(key);
        border.copyFrom(p);

        MediaBorderView view = border.getView();
        view.setSingleSelected(isSingleSelected);
        changeViewMarginAndWidth(view, border.getWidth(), border.getLeftMargin());
    }

    /**
     * Subtracts scrollDx from every margin, so a positive scroll moves all borders left. Widths
     * stay unchanged.
     */
    public void changeView(int scrollDx) {
        Log.d("spark", "changeView: deltaX:" + scrollDx);

        for (Map.Entry<Integer, MediaBorderParams> entry : mMediaBorderViewParamMap.entrySet()) {
            MediaBorderParams p = entry.getValue();
            MediaBorderView view = p.getView();
            int left = p.getLeftMargin() - scrollDx;
            p.setLeftMargin(left);

            changeViewLeftMargin(view, left);
        }
    }

    public Map<Integer, MediaBorderParams> getMediaBorderViewParamMap() {
        return mMediaBorderViewParamMap;
    }

    /**
     * The argument is compared with map keys, not with a position in the map.
     */
    public void setMediaBorderViewIndex(int index) {
        // 只显示指定key对应的边框
        for (Map.Entry<Integer, MediaBorderParams> entry : mMediaBorderViewParamMap.entrySet()) {
            int key = entry.getKey();
            MediaBorderParams p = entry.getValue();
            MediaBorderView view = p.getView();
            if (key == index) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void changeViewMarginAndWidth(MediaBorderView view, int width, int leftMargin) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.leftMargin = leftMargin;
        lp.width = width;
        view.setLayoutParams(lp);
    }

    private void changeViewLeftMargin(MediaBorderView view, int leftMargin) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.leftMargin = leftMargin;
        view.setLayoutParams(lp);
    }

    /**
     * Keys are compared numerically (k < key), so views are treated as ordered by key. With a left
     * drag, earlier keys shift by scrollDx. The dragged view's left edge moves while its right
     * edge stays put: width 200 and dx 50 give left +50, width 150 and startLeftMargin +50. Later
     * keys are skipped. With a right drag, the dragged view's width and startWidth change by dx,
     * and later keys shift. Either way the width is clamped at zero instead of going negative.
     */
    public void handleSliderScroll(int key, boolean isLeft, int scrollDx) {
        for (Map.Entry<Integer, MediaBorderParams> entry : mMediaBorderViewParamMap.entrySet()) {
            int k = entry.getKey();
            MediaBorderParams p = entry.getValue();
            MediaBorderView view = p.getView();
            int left = p.getLeftMargin();
            int width = p.getWidth();
            int startLeftMargin = p.getStartLeftMargin();
            int startWidth = p.getStartWidth();

            if (isLeft) {
                if (k < key) {
                    left += scrollDx;
                } else if (k == key) {
                    if (width - scrollDx >= 0) {
                        left += scrollDx;
                        width -= scrollDx;
                        startLeftMargin += scrollDx;
                    } else {
                        left += width;
                        startLeftMargin -= width;
                        width = 0;
                    }
                } else {
                    //ignore
                    continue;
                }
            } else {
                if (k < key) {
                    //ignore
                    continue;
                } else if (k > key) {
                    left += scrollDx;
                } else if (k == key) {
                    if (width + scrollDx >= 0) {
                        width += scrollDx;
                        startWidth += scrollDx;
                    } else {
                        startWidth -= width;
                        width = 0;
                    }
                }
            }

            // All four params are written back before the layout update, so later calls and
            // getScaledTime see the new geometry.
            p.setStartLeftMargin(startLeftMargin);
            p.setStartWidth(startWidth);
            p.setLeftMargin(left);
            p.setWidth(width);

            changeViewMarginAndWidth(view, width, left);
        }
    }

    /**
     * Holds the live geometry of one border view. leftMargin and width are its on-screen position;
     * startLeftMargin and startWidth start at 0 and the full width and change only with edge
     * drags, not with changeView scrolling.
     */
    public static class MediaBorderParams {
        private MediaBorderView view;
        private int width;
        private int leftMargin;
        private int totalWidth;
        private int startLeftMargin;
        private int startWidth;
        private long time;
        private long scaledTime;

        public MediaBorderParams(MediaBorderView view, int left, int width, int totalWidth, long time) {
            this.view = view;
            this.leftMargin = left;
            this.width = width;
            this.totalWidth = totalWidth;
            this.time = time;

            setStartLeftMargin(0);
            setStartWidth(width);
        }

        public MediaBorderView getView() {
            return view;
        }

        public int getLeftMargin() {
            return leftMargin;
        }

        public void setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getTotalWidth() {
            return totalWidth;
        }

        public int getStartLeftMargin() {
            return startLeftMargin;
        }

        public void setStartLeftMargin(int startLeftMargin) {
            this.startLeftMargin = startLeftMargin;
        }

        public int getStartWidth() {
            return startWidth;
        }

        public void setStartWidth(int startWidth) {
            this.startWidth = startWidth;
        }

        public long getTime() {
            return time;
        }

        /**
         * Scales the duration by the visible fraction of the full width. For example, time 10000,
         * width 150 and totalWidth 300 give 5000. The multiplication happens in long before the
         * divide. When time is 0, the last cached value is returned, which starts at 0.
         */
        public long getScaledTime() {
            if (0 != time) {
                scaledTime = time * width / totalWidth;
            }

            return scaledTime;
        }

        /**
         * Copies everything except scaledTime, which getScaledTime recomputes on its next call
         * whenever time is non-zero.
         */
        public void copyFrom(MediaBorderParams p) {
            this.view = p.getView();
            this.leftMargin = p.getLeftMargin();
            this.width = p.getWidth();
            this.totalWidth = p.getTotalWidth();
            this.startLeftMargin = p.getStartLeftMargin();
            this.startWidth = p.getStartWidth();
            this.time = p.getTime();
        }
    }
}
