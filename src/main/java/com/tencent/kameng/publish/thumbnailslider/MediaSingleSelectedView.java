/*
 * Shows a horizontal thumbnail strip with one editable sticker range over all the media. init adds
 * up the media play lengths into a total duration, sets the strip width to thumbnail count times
 * the per-frame width, and gives the border view and slider one range entry at index 0. setSticker
 * switches both views to params cached per sticker in mStickerInfoMap. handleStickerInfo copies
 * the border's current params back into that cache and converts pixels to the sticker's start or
 * end time. Playback time and slider pixels are converted both ways with the same total width and
 * duration, so init must run before setSticker, handleStickerInfo or seeking.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.base.device.DensityUtil;
import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.publish.media.MediaItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 贴纸时长选择控件，整段媒体只有一个可编辑区间
 */

public class MediaSingleSelectedView extends FrameLayout {

    private Context mContext;


    private List<MediaItem> mMediaItemList = new ArrayList<>();
    // 写入该段可编辑的最大值
    private Map<Integer, MediaRangeSelectedView.RangeInfo> mMediaMaxRangeMap = new LinkedHashMap<>(); // <index,RangeInfo>
    // 贴纸状态信息
    private Map<MediaItem, MediaRangeBorderView.MediaBorderParams> mStickerInfoMap = new LinkedHashMap<>();
    /**
     * Stays null until init, so setDataList does nothing before init has run.
     */
    private MediaSingleSelectAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    @SuppressWarnings("WeakerAccess")
    @BindView(AppResources.IdIds.view_media_single_selected_play_iv)
    ImageView mPlayIv;
    @SuppressWarnings("WeakerAccess")
    @BindView(AppResources.IdIds.view_media_single_selected_recycler_view)
    RecyclerView mRecyclerView;
    //可编辑区域
    @SuppressWarnings("WeakerAccess")
    @BindView(AppResources.IdIds.view_media_single_selected_border)
    MediaRangeBorderView mMediaRangeBorderView;
    //拖动条、游标
    @SuppressWarnings("WeakerAccess")
    @BindView(AppResources.IdIds.view_media_single_selected_slider)
    MediaSliderView mMediaSliderView;
    // 每一帧的宽度
    private final int ITEM_WIDTH = DensityUtil.dp2px(getContext(), 45);
    // 最大选择时长
    private final long MAX_SHOOT_DURATION = 1000 * 5;
    // 最大可编辑区域的宽度
    private int mMaxWidth;
    // 贴纸的最长时间
    private int mMaxDuration;
    // 当前播放进度，像素
    private int mCurrentPosition = 0;

    /**
     * May be null; seekCurrentTime checks for this before reporting a time.
     */
    MediaRangeSelectedView.RangeListener mOnMediaRangeSelectedViewListener;
    // 当前时间、记录上一次触发进度的时间将进度回传给上层
    private long mPreTime = 0;
    private long mCurrentTime = 0;

    public MediaSingleSelectedView(Context context) {
        this(context, null);
    }

    public MediaSingleSelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaSingleSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        create(context);
    }

    public void setOnMediaRangeSelectedViewListener(MediaRangeSelectedView.RangeListener onMediaRangeSelectedViewListener) {
        mOnMediaRangeSelectedViewListener = onMediaRangeSelectedViewListener;

    }

    /**
     * Fields are bound right after inflation, and initListener and initView run after that because
     * they use mPlayIv and mRecyclerView.
     */
    private void create(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(AppResources.LayoutIds.publish_view_media_single_selected, this, true);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    private void initListener() {
        mPlayIv.setOnClickListener(new SingleSelectedClickListener(this));
    }

    private void initView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }


    /**
     * A null list is ignored, and before init there is no adapter to receive the list.
     */
    public void setDataList(List<ThumbnailItem> list) {
        if (list == null) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.setItems(list);
        }
    }

    /**
     * Play lengths are added onto the current mMaxDuration. For example, 10 thumbnails at a 45 dp
     * item width give mMaxWidth = 450 dp in pixels, and that width maps to the whole duration.
     */
    public void init(List<MediaItem> mediaItemList, List<ThumbnailItem> data) {
        mMediaItemList = mediaItemList;
        for (int i = 0; i < mMediaItemList.size(); i++) {
            mMaxDuration += mMediaItemList.get(i).getPlayLength();
        }
        int listSize = data.size();
        mMaxWidth = listSize * ITEM_WIDTH;
        // This is the one range, at key 0, that the border view builds its entry 0 param from;
        // setSticker and handleStickerInfo read it back.
        mMediaMaxRangeMap.put(0, new MediaRangeSelectedView.RangeInfo(mMaxWidth, mMaxDuration));
        mAdapter = new MediaSingleSelectAdapter(listSize);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItems(data);

        mMediaRangeBorderView.init(mMediaMaxRangeMap, true);
        mMediaSliderView.init(mMediaRangeBorderView.getMediaBorderViewParamMap(), true);
        mMediaSliderView.setRangeChangeListener(new SingleSelectedSliderListener(this));
        // The border stays hidden until a sticker is set.
        setBorderViewVisibility(false);

    }

    private boolean isBorderViewVisibility;

    /**
     * The border is shown even when the same sticker is passed again, and in that case the method
     * then returns without touching the params.
     */
    public void setSticker(MediaItem stickerItem) {
        if (!isBorderViewVisibility) {
            setBorderViewVisibility(true);
        }
        // 贴纸变化时才更新
        if (mCurStickerMediaItem != stickerItem) {
            mCurStickerMediaItem = stickerItem;
        } else {
            return;
        }
        //判断当前贴纸是否缓存过了参数
        if (!mStickerInfoMap.keySet().contains(stickerItem)) {
            // Entry 0 comes from init and supplies the view for each new sticker's params.
            MediaRangeBorderView.MediaBorderParams templateParams =
                    mMediaRangeBorderView.getMediaBorderViewParamMap().get(0);

            // A first-time sticker gets params built from a 10 dp value, mMaxWidth twice and
            // mMaxDuration. Later visits reuse the cached object, so earlier edits are kept.
            MediaRangeBorderView.MediaBorderParams stickerParams = new MediaRangeBorderView.MediaBorderParams(templateParams.getView(), DensityUtil.dp2px(mContext, 10), mMaxWidth, mMaxWidth, mMaxDuration);
            mStickerInfoMap.put(stickerItem, stickerParams);
            mMediaRangeBorderView.setView(0, stickerParams);
            mMediaSliderView.setView(stickerParams);

        } else {
            MediaRangeBorderView.MediaBorderParams stickerParams = mStickerInfoMap.get(stickerItem);
            mMediaRangeBorderView.setView(0, stickerParams);
            mMediaSliderView.setView(stickerParams);
        }
    }

    /**
     * Returns a new list in first-added order, because the map is a LinkedHashMap. It is empty
     * when there are no stickers.
     */
    public List<MediaItem> getStickerList() {
        List<MediaItem> list = new ArrayList<>();
        if (mStickerInfoMap == null || mStickerInfoMap.size() == 0) {
            return list;
        }
        for (MediaItem item : mStickerInfoMap.keySet()) {
            list.add(item);
        }
        return list;
    }

    private MediaItem mCurStickerMediaItem;

    public void deleteSticker(MediaItem mediaItem) {
        if (!mStickerInfoMap.containsKey(mediaItem)) {
            return;
        }
        setBorderViewVisibility(false);
        // Removing the key through keySet also drops its cached params.
        mStickerInfoMap.keySet().remove(mediaItem);
    }

    /**
     * Stores the border's current state into the cached params, then scales it to milliseconds.
     * For example, with width 450, duration 15000 and left margin 90, the start is 90 * 15000 /
     * 450 = 3000 ms.
     */
    final void handleStickerInfo(boolean start) {

        if (mCurStickerMediaItem != null) {
            MediaRangeBorderView.MediaBorderParams templateParams =
                    mMediaRangeBorderView.getMediaBorderViewParamMap().get(0);
            MediaRangeBorderView.MediaBorderParams stickerParams = mStickerInfoMap.get(mCurStickerMediaItem);
            if (stickerParams != null) {
                stickerParams.copyFrom(templateParams);
                if (start) {
                    mCurStickerMediaItem.setStartPosition((long) (stickerParams.getStartLeftMargin() * mMaxDuration / mMaxWidth));
                } else {
                    mCurStickerMediaItem.setEndPosition((long) (stickerParams.getStartWidth() * mMaxDuration / mMaxWidth));
                }
            }
        }
    }

    public void setBorderViewVisibility(boolean visibility) {
        isBorderViewVisibility = visibility;
        mMediaRangeBorderView.setVisibility(isBorderViewVisibility ? VISIBLE : GONE);
        mMediaSliderView.setSliderVisibility(isBorderViewVisibility);
    }


    /**
     * The position is stored even when it is outside 0..mMaxWidth, but then mCurrentTime is not
     * updated.
     */
    final void seekCurrentTime(int position) {
        mCurrentPosition = position;
        if (mCurrentPosition < 0 || mCurrentPosition > mMaxWidth) {
            return;
        }
        mCurrentTime = getCurrentTime(mCurrentPosition);
        // When no listener is set or seeking is blocked, mPreTime is left unchanged.
        if (mOnMediaRangeSelectedViewListener == null || mOnMediaRangeSelectedViewListener.isSeekBlocked()) {
            return;
        }

        Log.d("spark", "seekCurrentTime: " + mCurrentTime);
        // 值变化较大，执行seek操作
        if (mOnMediaRangeSelectedViewListener != null && Math.abs(mCurrentTime - mPreTime) > 300) {
            mOnMediaRangeSelectedViewListener.onTimeChanged(mCurrentTime);
            mPreTime = mCurrentTime;
        }
    }

    /**
     * This uses integer math that truncates. With duration 15000, width 450 and position 200, the
     * result is 3,000,000 / 450 = 6666 ms.
     */
    private int getCurrentTime(int position) {
        return mMaxDuration * position / mMaxWidth;
    }

    /**
     * @param msec 毫秒
     */
    public void onUpdateProgress(long msec) {
        Log.d("spark", "onUpdateProgress: time"+msec );
        // The slider receives the unclamped pixel value from getCurrentPosition.
        mMediaSliderView.onUpdateProgress(getCurrentPosition(msec));
    }

    /**
     * 将播放时间（毫秒）转成pixel单位的像素值。
     * mCurrentPosition 记录限制在可编辑宽度内的值，返回值不做限制。
     */
    public int getCurrentPosition(long msec) {
        // With width 450 and duration 15000, 5000 ms gives 150. 20000 ms returns 600 but stores
        // 450. A zero duration returns 0.
        int currentPosition = 0;
        if (mMaxDuration == 0) {
            mCurrentPosition = 0;
        } else {
            currentPosition = (int) (mMaxWidth * msec / mMaxDuration);
            if (currentPosition > mMaxWidth) {
                mCurrentPosition = mMaxWidth;
            } else if (currentPosition < 0) {
                mCurrentPosition = 0;
            } else {
                mCurrentPosition = currentPosition;
            }
        }
        return currentPosition;
    }

    /**
     * Does nothing while mPlayIv is unbound.
     */
    public void setPlayIvBackgroud(int resId) {
        if (mPlayIv != null) {
            mPlayIv.setBackgroundResource(resId);
        }
    }
}
