/*
 * Shows a horizontal strip of thumbnails for a list of media items, with a border view, a slider
 * view, an indicator and current/total time labels laid over it, and keeps them in step. setSource
 * must come before init; init builds each media's full range, the thumbnail adapter, the border
 * and the slider. updateRecyclerView and setCurrentPosition take a media index, a handle side and
 * a pixel delta; they resize thumbnails, scroll the strip, move the indicator and update the
 * item's start or end position. Pixel offsets become times through the border view's per-media
 * parameters, and seekCurrentTime reports time changes to the RangeListener at most once per 300
 * of movement. onUpdateProgress goes the other way, scrolling the strip to match a playback time.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.DeviceInfo;
import com.tencent.base.device.ListUtil;
import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.media.MediaItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 媒体选区控件
 */
public class MediaRangeSelectedView extends FrameLayout {

    Context mContext;
    @BindView(AppResources.IdIds.view_media_range_selected_current_time_txt)
    TextView mCurrentTimeTxt;
    @BindView(AppResources.IdIds.view_media_range_selected_total_time_txt)
    TextView mTotalTimeTxt;
    @BindView(AppResources.IdIds.view_media_range_selected_play_iv)
    ImageView mPlayIv;
    @BindView(AppResources.IdIds.view_media_range_selected_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(AppResources.IdIds.view_media_range_selected_border)
    MediaRangeBorderView mMediaRangeBorderView;
    @BindView(AppResources.IdIds.view_media_range_selected_slider)
    MediaSliderView mMediaSliderView;
    @BindView(AppResources.IdIds.view_media_range_selected_indicator_img)
    ImageView mIndicatorIv;
    /**
     * Created in init with the total thumbnail count of all media.
     */
    MediaThumbnailAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Never null; setSource refills it. Its indices match the keys of the range map and of the
     * border parameter map.
     */
    private List<MediaItem> mMediaItemList = new ArrayList<>();
    int mCurIndex;
    /**
     * 上次通知监听器时的时间
     */
    private long mPreTime = 0L;
    /**
     * Holds the source-timeline time from getCurrentRealTime; seekCurrentTime compares it with
     * mPreTime to throttle callbacks.
     */
    private long mCurrentTime = 0L;
    // 实际时间
    private long mCurrentRealTime = 0L;
    /**
     * After init this is the sum of raw play lengths; setTotalTimeTxt later replaces it with the
     * sum of scaled times.
     */
    private long mDuration = 0L;

    /**
     * 视频最小录制时间
     */
    private final long MIN_SHOOT_DURATION = 1 * 1000L;
    /**
     * 视频最大拍摄时间
     */
    private final long MAX_SHOOT_DURATION = 5 * 1000L;
    /**
     * 当前屏幕宽度
     */
    private final int SCREEN_WIDTH = DeviceInfo.getShortSide();
    /**
     * 一张图片的宽度
     */
    private final int ITEM_WIDTH = DensityUtil.dp2px(getContext(), 45);

    private long mCurProccessPosition = 0;

    /**
     * mIndicatorIv默认的leftMargin值，使mIndicatorIv处于选区的正中间
     */
    final int INDICATOR_DEFAULT_LEFT_MARGIN = SCREEN_WIDTH / 2 - DensityUtil.dp2px(getContext(), 75f);

    /**
     * 每一个媒体的最大范围，key为index值
     */
    private Map<Integer, RangeInfo> mMediaMaxRangeMap = new LinkedHashMap<>();
    /**
     * 缩略图进度的滑动监听事件接口
     */
    RangeListener mOnMediaRangeSelectedViewListener;
    /**
     * slider是否处于移动中
     */
    boolean isSliderMoving = false;

    // 指示器在缩略图中的当前位置（像素）
    int mCurrentPosition = 0;

    /**
     * With no listener set, seekCurrentTime still updates the label but reports nothing.
     */
    public void setOnMediaRangeSelectedViewListener(RangeListener onMediaRangeSelectedViewListener) {
        mOnMediaRangeSelectedViewListener = onMediaRangeSelectedViewListener;
    }

    /**
     * Immutable pair of a media item's full thumbnail width in pixels and its play length, built
     * in init and handed to the border view.
     */
    public static class RangeInfo {
        private long duration;
        private int width;

        public RangeInfo(int width, long duration) {
            this.width = width;
            this.duration = duration;
        }

        public int getWidth() {
            return width;
        }

        public long getDuration() {
            return duration;
        }
    }

    /**
     * Copies the items into the owned list instead of keeping the caller's list. A null source
     * makes addAll throw.
     */
    public void setSource(List<MediaItem> source) {
        if (mMediaItemList != null) {
            mMediaItemList.clear();
            mMediaItemList.addAll(source);
        }
    }

    public MediaRangeSelectedView(Context context) {
        this(context, null);
    }

    public MediaRangeSelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors both end here, so inflation and binding run however the view is
     * created.
     */
    public MediaRangeSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        create(context);
    }

    /**
     * Binding must come before initListener and initView, because both use the bound views.
     */
    private void create(Context context) {
        mContext = context;

        LayoutInflater.from(mContext).inflate(AppResources.LayoutIds.publish_view_media_range_selected, MediaRangeSelectedView.this, true);
        ButterKnife.bind(this);

        initListener();
        initView();
    }

    private void initView(){
        setIndicatorIvX(INDICATOR_DEFAULT_LEFT_MARGIN);
    }

    /**
     * Assumes the indicator's parent is a RelativeLayout. Subtracting half of 10dp centres a
     * 10dp-wide icon on x: at density 3, x = 300 gives leftMargin 285.
     */
    final void setIndicatorIvX(int x) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIndicatorIv.getLayoutParams();
        // 让指示器中心对准x
        params.leftMargin = x - DensityUtil.dp2px(mContext, 10) / 2;

        mIndicatorIv.setLayoutParams(params);
    }

    private void initListener(){
        mPlayIv.setOnClickListener(new RangeSelectedClickListener(this));
        mRecyclerView.addOnScrollListener(new MediaRangeScrollListener(this));
    }

    /**
     * For each item this records a RangeInfo of ITEM_WIDTH times its thumbnail count and its play
     * length, adds the count to the adapter size and adds the length to mDuration. Two items with
     * 2 and 10 thumbnails give an adapter of 12. The border is initialised before the slider
     * because the slider takes the border's parameter map.
     */
    public void init(){
        int index = 0;
        for (int i = 0; i < mMediaItemList.size(); i++) {
            MediaItem mediaItem = mMediaItemList.get(i);

            int itemCount = getItemCount(mediaItem);
            mMediaMaxRangeMap.put(i, new RangeInfo(ITEM_WIDTH * itemCount, mediaItem.getPlayLength()));
            index += itemCount;
            mDuration += mediaItem.getPlayLength();
        }

        // The total label turns red when the duration is over 10 seconds and is white otherwise.
        if (ImageUtils.getSeconds(mDuration) > 10)
            mTotalTimeTxt.setTextColor(mContext.getResources().getColor(AppResources.ColorRes.color_ffff4949));
        else{
            mTotalTimeTxt.setTextColor(Color.WHITE);
        }
        mTotalTimeTxt.setText(ImageUtils.formatDuration(mDuration));
        mCurrentTimeTxt.setText(ImageUtils.formatDuration(mCurrentRealTime));

        // 加载缩略图部分
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new MediaThumbnailAdapter(index);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new ThumbnailIndexListener(this));

        // 加载border
        mMediaRangeBorderView.init(mMediaMaxRangeMap, false);
        mMediaSliderView.init(mMediaRangeBorderView.getMediaBorderViewParamMap(), false);

        mMediaSliderView.setRangeChangeListener(new ThumbnailSliderListener(this));
    }

    public MediaThumbnailAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Maps a pixel offset along the strip to a selected time. Each media that is wholly passed
     * adds its scaled time, and dx loses its width plus a 20dp gap. Inside a media, the remainder
     * is scaled by time/totalWidth. Example: width 300, totalWidth 450, time 3000, scaled time
     * 2000, gap 60, dx 400 gives 2000, then dx 40, then 40*3000/450 = 266, for 2266 in total.
     */
    private int getCurrentTime(int dx) {
        int time = 0;
        for (MediaRangeBorderView.MediaBorderParams p : mMediaRangeBorderView.getMediaBorderViewParamMap().values()) {
            int width = p.getWidth();
            // 在当前媒体中
            if (dx < width) {
                time += dx * p.getTime()/ p.getTotalWidth();
                break;
            }
            // 跳过当前媒体及其后的间隔
            else {
                time += p.getScaledTime();
                dx = dx -width- DensityUtil.dp2px(mContext, 20);
            }
        }
        return time;
    }

    /**
     * Same walk, but passed media add their full time, and the offset inside a media includes
     * startLeftMargin, which gives a position in the untrimmed source. With the numbers above and
     * startLeftMargin 90: 3000 + 130*3000/450 = 3866.
     */
    private int getCurrentRealTime(int dx) {
        int time = 0;
        for (MediaRangeBorderView.MediaBorderParams p : mMediaRangeBorderView.getMediaBorderViewParamMap().values()) {
            int width = p.getWidth();
            // 在当前媒体中
            if (dx < width) {
                time += (p.getStartLeftMargin() + dx) * p.getTime()/ p.getTotalWidth();
                break;
            }
            // 跳过当前媒体及其后的间隔
            else {
                time += p.getTime();
                dx = dx -width- DensityUtil.dp2px(mContext, 20);
            }
        }
        return time;
    }

    /**
     * Sum of the scaled time of every media, so the length selected across all media.
     */
    private int getTotalDuration() {
        int duration = 0;
        for (MediaRangeBorderView.MediaBorderParams p : mMediaRangeBorderView.getMediaBorderViewParamMap().values()) {
            duration += p.getScaledTime();
        }
        return duration;
    }

    /**
     * 滑动RecyclerView
     * @param index item索引
     * @param isStartHandle 是否正在拖动开始的slider
     * @param dx button左右滑动距离(手指向左为负数，向右为正数)
     */
    final void updateRecyclerView(int index, boolean isStartHandle, int dx) {

        // A zero move returns before touching the item or the thumbnails, and so does an index
        // with no border parameters.
        if (dx == 0) {
            return;
        }

        MediaRangeBorderView.MediaBorderParams params = mMediaRangeBorderView.getMediaBorderViewParamMap().get(index);
        if (params == null) {
            return;
        }

        // 当前进度条的leftMargin
        int leftMargin = params.getLeftMargin();
        // 当前选区的宽度
        int rangeWidth = params.getWidth();
        // 当前选区内部的leftMargin
        int startLeftMargin = params.getStartLeftMargin();
        // 当前媒体的最初宽度
        int startTotalWidth = params.getStartWidth();
        // 当前媒体的最大宽度
        int totalWidth = params.getTotalWidth();
        //长度（时间） 当前媒体的最大长度
        long mDuration = params.getTime();

        // 更改mIndicatorIv
        setIndicatorIvX(isStartHandle ? leftMargin + dx : leftMargin + rangeWidth + dx);

        // The local mDuration above is this media's full time, not the field. Positions are scaled
        // from pixels: with time 3000, totalWidth 450, startLeftMargin 90 and dx 15, the start
        // becomes 105*3000/450 = 700.
        MediaItem mediaItem = ListUtil.getSafe(mMediaItemList, index);
        if (mediaItem == null) {
            return;
        }
        if (isStartHandle) {
            mediaItem.setStartPosition(mDuration * (startLeftMargin + dx) / totalWidth);
            seekCurrentTime(1);
        } else {
            mediaItem.setEndPosition(mDuration * (startTotalWidth + dx) / totalWidth);
            // Only the end handle moves the stored indicator position. The +1 or -1 passed to
            // seekCurrentTime is added to the time reported to the listener.
            mCurrentPosition += dx;
            seekCurrentTime(-1);
        }

        List<ThumbnailItem> thumbnails = mAdapter.getItems();
        if (ListUtil.size(thumbnails) <= 0) {
            return;
        }

        // 定位需要改变的item

        // 获取当前屏幕上可视的第一个和最后一个item
        int firstIndex = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastIndex = mLinearLayoutManager.findLastVisibleItemPosition();
        int tmpIndex = 0;

        // 该item的left和right位置
        int firstIndexLeft;
        int firstIndexRight;

        // Finds the visible thumbnail under the dragged edge, leftMargin for the start handle or
        // leftMargin+rangeWidth for the end handle. Zero-width items are skipped. If nothing
        // matches, index 0 is used.
        for (int i = firstIndex; i <= lastIndex; i++) {
            View v = mLinearLayoutManager.findViewByPosition(i);
            firstIndexLeft = v.getLeft();
            firstIndexRight = v.getRight();
            ThumbnailItem item = ListUtil.getSafe(thumbnails, i);
            if (item == null || item.getWidth() == 0) {
               continue;
            }
            if (isStartHandle) {
                if ((leftMargin < firstIndexRight) && (leftMargin >= firstIndexLeft)) {
                    tmpIndex = i;
                    break;
                }
            } else {
                if (((leftMargin + rangeWidth) <= firstIndexRight) && (leftMargin + rangeWidth > firstIndexLeft)) {
                    tmpIndex = i;
                    break;
                }
            }
        }
        firstIndex = tmpIndex;
        // 拖动开始Slider
        if (isStartHandle) {
            // 向右
            if (dx > 0) {
                // Moving the start handle right takes dx pixels from thumbnails left to right.
                // With widths 20 and 135 and dx 50, the first item drops to 0 leaving 30, and the
                // second becomes 105.
                int dis = dx;
                for (int i = firstIndex; i <= lastIndex; i++) {
                    if (dis == 0) break;
                    // 要修改的item
                    ThumbnailItem item = ListUtil.getSafe(thumbnails, i);
                    if (item != null) {
                        int width = item.getWidth();
                        // 不用移除下一个图片
                        if ((width - dis) >= 0) {
                            width += (-dis);
                            // 重置dis
                            dis = 0;
                        }
                        // 需要移除下一个图片宽度
                        else {
                            dis += (-width);
                            width = 0;
                        }
                        item.setWidth(width);
                    }
                }

                // The threshold is the default indicator position. While the first border plus dx
                // still reaches it, the first thumbnail's left margin grows by dx. Otherwise the
                // strip scrolls by -dx.
                if (canExpandFirstImageMargin(dx)) {
                    ThumbnailItem item = thumbnails.get(0);
                    item.setLeftMargin(item.getLeftMargin() + dx);
                } else {
                    scrollRecyclerView(dx);
                }
                mAdapter.notifyDataSetChanged();
            }
            // 向左
            else if (dx < 0) {
                // Moving the start handle left grows thumbnails from the found one backwards to
                // the first visible one. Each is capped at ITEM_WIDTH, and the strip scrolls by
                // the amount grown. With width 100, ITEM_WIDTH 135 and dx -50, the item grows 35
                // to 135, and 15 carries to the previous item.
                int dis = dx;

                for (int i = firstIndex; i >= mLinearLayoutManager.findFirstVisibleItemPosition(); i--) {
                    if (dis == 0) break;
                    // 要修改的item
                    ThumbnailItem item = ListUtil.getSafe(thumbnails, i);
                    if (item != null) {
                        int width = item.getWidth();
                        // 本次增长的宽度
                        int grow;
                        // 不用修改上一个图片
                        if ((width - dis) < ITEM_WIDTH) {
                            grow = -dis;
                            width += grow;
                            // 重置dis
                            dis = 0;
                        }
                        // 当前图片放满，继续增长上一个图片
                        else {
                            grow = ITEM_WIDTH - width;
                            dis += grow;
                            width = ITEM_WIDTH;
                        }
                        item.setWidth(width);
                        scrollRecyclerView(-grow);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // 拖动结束Slider
        else {
            // 向右
            if (dx > 0) {
                // Moving the end handle right fills thumbnails from the found one onward. Each is
                // filled to ITEM_WIDTH before the rest carries to the next.
                int dis = dx;

                for (int i = firstIndex; i <= lastIndex; i++) {
                    if (dis == 0) break;
                    ThumbnailItem item = ListUtil.getSafe(thumbnails, i);
                    if (item != null) {
                        int width = item.getWidth();
                        // 要增长item
                        if ((width + dis) < ITEM_WIDTH) {
                            width += dis;
                            // 重置dis
                            dis = 0;
                        }
                        // 当前图片放满，继续增长下一个图片
                        else {
                            dis = dis - (ITEM_WIDTH - width);
                            width = ITEM_WIDTH;
                        }
                        item.setWidth(width);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
            // 向左
            else if (dx < 0) {

                // When the last border's right edge plus dx falls left of the default indicator
                // position, the last thumbnail gets a right margin as wide as the screen's short
                // side.
                if (canExpandLastImageMargin(dx)) {
                    thumbnails.get(thumbnails.size() - 1).setRightMargin(DeviceInfo.getShortSide());
                    mAdapter.notifyDataSetChanged();
                }

                // The shrink then runs from the found thumbnail backwards. Each item is cut to no
                // less than 0 before the remainder carries to the previous one.
                int dis = dx;

                for (int i = firstIndex; i >= mLinearLayoutManager.findFirstVisibleItemPosition(); i--) {
                    if (dis == 0) break;
                    // 要修改的item
                    ThumbnailItem item = ListUtil.getSafe(thumbnails, i);
                    if (item != null) {
                        int width = item.getWidth();
                        // 只缩短当前图片
                        if ((width + dis) >= 0) {
                            width += dis;
                            // 重置dis
                            dis = 0;
                        }
                        // 需要继续缩短上一个图片
                        else {
                            dis = dis - (-width);
                            width = 0;
                        }

                        item.setWidth(width);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds the distance from the default indicator position to the chosen edge of media index.
     * With a default of 390 and an end edge at 450, the position grows by 60. The time is then
     * refreshed with no offset.
     */
    final void setCurrentPosition(int index, boolean isStartHandle, int dx) {
        MediaRangeBorderView.MediaBorderParams params = mMediaRangeBorderView.getMediaBorderViewParamMap().get(index);
        int leftMargin = params.getLeftMargin();
        int rangeWidth = params.getWidth();

        int baseWidth = INDICATOR_DEFAULT_LEFT_MARGIN;
        mCurrentPosition += (isStartHandle ? (leftMargin - baseWidth) : (leftMargin + rangeWidth - baseWidth));
        seekCurrentTime(0);
    }

    /**
     * 根据位置，设置当前时间
     */
    final void seekCurrentTime(int dx) {

        // Before the start the label shows zero, and beyond getMaxWidth it shows the scaled total.
        // Neither case reaches the listener.
        if (mCurrentPosition < 0) {
            // 播放的最前端
            mCurrentTimeTxt.setText(ImageUtils.formatDuration(0));
        }
        else if (mCurrentPosition > getMaxWidth()) {
            mCurrentTimeTxt.setText(ImageUtils.formatDuration(getTotalDuration()));
        }
        else {
            // The label shows the scaled time, and the listener receives that value plus dx. The
            // throttle compares the source-timeline time with the last value notified and calls
            // back only when they differ by more than 300.
            mCurrentRealTime = getCurrentTime(mCurrentPosition);
            mCurrentTimeTxt.setText(ImageUtils.formatDuration(mCurrentRealTime));
            mCurrentRealTime += dx;
            if (mOnMediaRangeSelectedViewListener != null && !mOnMediaRangeSelectedViewListener.isSeekBlocked()) {
                mCurrentTime = getCurrentRealTime(mCurrentPosition);

                Log.d("spark", "seekCurrentTime: " + mCurrentRealTime);

                // 与上次通知相差超过300ms才回调
                if (mOnMediaRangeSelectedViewListener != null && Math.abs(mCurrentTime - mPreTime) > 300) {
                    mOnMediaRangeSelectedViewListener.onTimeChanged(mCurrentRealTime);
                    mPreTime = mCurrentTime;
                }
            }
        }

    }

    /**
     * 滑动RecyclerView
     * @param dx 滑动距离
     */
    private void scrollRecyclerView(int dx) {
        // Scrolls in the opposite direction to the sign given: a positive dx scrolls the content
        // by -dx.
        mRecyclerView.scrollBy(-dx, 0);
    }

    /**
     * 是否能扩大首张图片的左边距，即扩大控件范围
     */
    final boolean canExpandFirstImageMargin(int dx) {
        // 移动前最左边的Button
        int leftMargin = mMediaRangeBorderView.getMediaBorderViewParamMap().get(0).getLeftMargin();
        // The right side equals INDICATOR_DEFAULT_LEFT_MARGIN. This needs a border entry under key
        // 0.
        return (leftMargin + dx) >= (DeviceInfo.getShortSide() / 2 - DensityUtil.dp2px(mContext, 75f));
    }

    /**
     * 是否能扩大末张图片的右边距，即扩大控件范围
     * @param dx 增加的宽度
     */
    final boolean canExpandLastImageMargin(int dx) {
        // 移动前最右边的Button
        int maxIndex = mMediaRangeBorderView.getMediaBorderViewParamMap().size();

        // Looks up the last border by key size-1, so keys must run from 0 to n-1 without gaps.
        MediaRangeBorderView.MediaBorderParams params = mMediaRangeBorderView.getMediaBorderViewParamMap().get(maxIndex - 1);
        int leftMargin = params.getLeftMargin();
        int width = params.getWidth();
        return (leftMargin + width + dx) < (DeviceInfo.getShortSide() / 2 - DensityUtil.dp2px(mContext, 75f));
    }

    /**
     * 获取当前媒体内的itemCount
     * @param mediaItem 当前媒体
     * @return itemCount
     */
    private int getItemCount(MediaItem mediaItem) {
        // 默认是两个
        int itemCount = 2;

        // Only selected items or GIFs get a length-based count. Over 5 s gives 10. Over 2 s gives
        // two per whole second, so 3500 ms becomes 3 s and then 6. Anything else keeps 2.
        if (mediaItem.isSelected() || mediaItem.isGif()) {
            long duration = mediaItem.getPlayLength();
            if (duration > 5 * 1000L) {
                itemCount = 10;
            } else if (duration > 2 * 1000L) {
                itemCount = (int) (duration / 1000L * 2L);
            }
        }

        return itemCount;
    }

    /**
     * Every media's full width plus a 20dp gap before each media after the first. seekCurrentTime
     * uses this as its pixel limit.
     */
    private int getMaxWidth() {
        int width = 0;
        int index = 0;
        for (MediaRangeBorderView.MediaBorderParams params : mMediaRangeBorderView.getMediaBorderViewParamMap().values()) {
            width += (index == 0 ? params.getTotalWidth() : params.getTotalWidth() + DensityUtil.dp2px(mContext, 20));
            index++;
        }
        return width;
    }

    /**
     * Scrolls by the difference between the target offset and mCurrentPosition. This method does
     * not change mCurrentPosition.
     */
    public void onUpdateProgress(long position) {
        Log.d("spark", "onUpdateProgress: time" + position);

        int currentPosition = getCurrentPosition(position);

        int dx = currentPosition - mCurrentPosition;

        mRecyclerView.scrollBy(dx, 0);
    }

    /**
     * Inverse of getCurrentTime. Each passed media adds its selected width, plus a 20dp gap after
     * the first. Inside the media that holds the time, the remainder is scaled by totalWidth/time.
     * Example: first width 300, then scaled time 2000, time 2500, second totalWidth 450, time 3000
     * and gap 60 give 300 + 75 + 60 = 435.
     */
    private int getCurrentPosition(long time) {
        int position = 0;
        int count = 0;
        long timeSum = 0L;
        for (MediaRangeBorderView.MediaBorderParams p : mMediaRangeBorderView.getMediaBorderViewParamMap().values()) {
            timeSum += p.getScaledTime();
            if (time < timeSum) {
                position += ((time - (timeSum - p.getScaledTime())) * p.getTotalWidth() / p.getTime()) + (count == 0 ? 0 : DensityUtil.dp2px(mContext, 20));
                break;
            } else {
                // 跳过当前媒体及其前面的间隔
                position += (count == 0 ? p.getWidth() : p.getWidth() + DensityUtil.dp2px(mContext, 20));
                count++;
            }
        }

        return position;
    }

    /**
     * Button有位置滑动时，更新当前总共的可选时长
     */
    final void setTotalTimeTxt() {
        // Applies the same over-10-second colour rule as init.
        mDuration = getTotalDuration();
        mTotalTimeTxt.setText(ImageUtils.formatDuration(mDuration));

        if (ImageUtils.getSeconds(mDuration) > 10)
            mTotalTimeTxt.setTextColor(mContext.getResources().getColor(AppResources.ColorRes.color_ffff4949));
        else{
            mTotalTimeTxt.setTextColor(Color.WHITE);
        }
    }

    /**
     * In this class only onTimeChanged and isSeekBlocked are called, from seekCurrentTime. While
     * isSeekBlocked returns true, no time is reported.
     */
    public interface RangeListener {

        /**
         * 时间发生变化
         *
         * @param time 播放位置
         */
        void onTimeChanged(long time);

        /**
         * 滑动结束
         */
        void onSeekEnd();

        /**
         * 播放按钮单击事件
         */
        void onViewClicked(View view);

        /**
         * 是否禁止跳转
         */
        boolean isSeekBlocked();
    }

}
