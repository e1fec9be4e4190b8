/*
 * Overlays two draggable range handles and a playback indicator on a thumbnail strip, and turns
 * finger drags on them into clamped pixel offsets for a RangeChangeListener. init creates the
 * views from the first entry of a map of MediaBorderParams. setView, setSliderParam and
 * changeViewPosition later re-place the handles, whose left margins are mirrored in
 * SliderImageHolder objects. On ACTION_DOWN, findPressedIv marks the touched view as pressed. Each
 * ACTION_MOVE past the touch slop routes its step to moveLeftThumbByPixel, moveRightThumbByPixel
 * or moveIndicator, which limit it by the current segment's params and the screen. ACTION_UP or
 * ACTION_CANCEL clears the pressed state and reports the summed thumb offset.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.DeviceInfo;
import com.tencent.kameng.publish.AppResources;

public class MediaSliderView extends RelativeLayout {
    private static final String TAG = "MediaSliderView";
    /**
     * Extra hit margin in dp; create converts it to pixels, and inInTarget adds it to every side
     * of a view's hit rectangle.
     */
    private static final int EXTEND_TOUCH_SLOP = 15;
    private Context mContext;
    /**
     * init replaces this with the caller's map. While dragging, only the entry keyed by
     * mCurMediaBorderViewIndex is read.
     */
    private Map<Integer, MediaRangeBorderView.MediaBorderParams> mMediaBorderViewParamMap = new LinkedHashMap<>();
    /**
     * Holds the two handles, keyed by LEFT_SILDER_INDEX and RIGHT_SLIDER_INDEX. Each holder's
     * position must equal its handle's leftMargin, so every move updates both together.
     */
    private Map<Integer, SliderImageHolder> mSliderImageViewMap = new HashMap<>();
    /**
     * Field initialisers run after the RelativeLayout constructor returns, so getContext() is
     * already set here. This 10dp value is the width of each handle.
     */
    private final int DEFAULT_WIDTH = DensityUtil.dp2px(getContext(), 10f);
    private final int DEFAULT_HEIGHT = DensityUtil.dp2px(getContext(), 49f);
    private final int LEFT_SILDER_INDEX = 0;
    private final int RIGHT_SLIDER_INDEX = 1;
    private ImageView mLeftSliderView;
    private ImageView mRightSliderView;
    private ImageView mIndicatorIv;
    private int mExtendTouchSlop;
    private RangeChangeListener mRangeChangeListener;
    /**
     * Shortest span, in the unit of MediaBorderParams.getTime(), that the handles may enclose. The
     * move methods convert it to pixels.
     */
    private long MIN_SLIDE_TIME = 1000;
    private int mCurMediaBorderViewIndex = 0;
    private boolean isSingleSelected;
    private boolean isIndicatorMoved = false;
    /**
     * Indicator offset in pixels. setIndicatorIvX draws the indicator with its leftMargin 5dp to
     * the right of this value.
     */
    private int mIndicatorPosition;
    /**
     * Sum of the clamped thumb steps of the current gesture, passed to onRangeReleased.
     */
    private int mDeltaX = 0;
    /**
     * True when the last handle moved was the left one, false for the right one.
     */
    private boolean isLeftOrRight;
    private int mTouchSlop;
    private boolean isDragging;
    private int mLastX;
    private int mOriginalX;
    private boolean isThumbMoved;


    public MediaSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        create(context);
    }

    public MediaSliderView(Context context) {
        this(context, null);
    }

    public MediaSliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void create(Context context) {
        this.mContext = context;
        // 扩大滑动区域30dp
        mExtendTouchSlop = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, EXTEND_TOUCH_SLOP, context.getResources().getDisplayMetrics());

        // Distance the finger must travel from the down point before a move counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRangeChangeListener(RangeChangeListener rangeChangeListener) {
        this.mRangeChangeListener = rangeChangeListener;
    }

    /**
     * Must run before setView, setSliderParam, changeViewPosition or any touch handling, since
     * they read the handles and indicator created here. A null or empty map creates nothing.
     */
    public void init(Map<Integer, MediaRangeBorderView.MediaBorderParams> map, boolean isSingleSelected) {
        this.mMediaBorderViewParamMap = map;
        this.isSingleSelected = isSingleSelected;
        if (mMediaBorderViewParamMap != null && mMediaBorderViewParamMap.size() > 0) {
            for (Map.Entry<Integer, MediaRangeBorderView.MediaBorderParams> entry : mMediaBorderViewParamMap.entrySet()) {
                // The loop breaks after one pass, so only the first entry places the views and
                // becomes the current index.
                mCurMediaBorderViewIndex = entry.getKey();
                MediaRangeBorderView.MediaBorderParams param = entry.getValue();
                int startLeftMargin = param.getLeftMargin();  // 起始间距
                int width = param.getWidth();  // 控件宽度
                // The left handle starts one DEFAULT_WIDTH before the segment, so its right edge
                // touches the segment start. The right handle starts at the segment end.
                addSliderImageView(LEFT_SILDER_INDEX, startLeftMargin - DEFAULT_WIDTH);
                addSliderImageView(RIGHT_SLIDER_INDEX, startLeftMargin + width);
                addIndicatorIv();
                setIndicatorIvX(0);
                break;
            }
        }
    }

    /**
     * Adds 10dp, then subtracts half the 10dp indicator width, which centres the indicator on
     * indicatorX + 10dp. At 3x density, indicatorX 100 gives leftMargin 100 + 30 - 15 = 115.
     */
    private void setIndicatorIvX(int indicatorX) {
        indicatorX += DensityUtil.dp2px(mContext, 10f);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mIndicatorIv.getLayoutParams();
        relativeParams.leftMargin = indicatorX - DensityUtil.dp2px(mContext, 10f) / 2;
        mIndicatorIv.setLayoutParams(relativeParams);
    }

    /**
     * Realigns both handles and their holders with param. It then puts the indicator at the
     * segment's left edge and reports that position to the listener.
     */
    public void setView(MediaRangeBorderView.MediaBorderParams param) {
        int startLeftMargin = param.getLeftMargin();
        int width = param.getWidth();
        setImageViewLeft(mLeftSliderView, startLeftMargin - DEFAULT_WIDTH);
        setImageViewLeft(mRightSliderView,startLeftMargin + width);

        mSliderImageViewMap.get(LEFT_SILDER_INDEX).setPosition(startLeftMargin - DEFAULT_WIDTH);
        mSliderImageViewMap.get(RIGHT_SLIDER_INDEX).setPosition(startLeftMargin + width);

        // Subtracting 10dp here cancels the 10dp added in setIndicatorIvX, so the indicator's
        // centre lands on startLeftMargin.
        mIndicatorPosition = startLeftMargin - DensityUtil.dp2px(mContext, 10f);
        setIndicatorIvX(mIndicatorPosition);
        notifyIndicator(mIndicatorPosition);
    }

    private MediaRangeBorderView.MediaBorderParams getMediaBorderViewParam(int index) {
        return mMediaBorderViewParamMap.get(index);
    }

    /**
     * Each call adds a new view and replaces the holder stored under index.
     */
    private void addSliderImageView(int index, int leftValue) {
        ImageView imageView = new ImageView(mContext);
        LayoutParams relativeParams = new LayoutParams(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        relativeParams.leftMargin = leftValue;
        relativeParams.addRule(CENTER_VERTICAL);
        addView(imageView, relativeParams);

        if (index == LEFT_SILDER_INDEX) {
            mLeftSliderView = imageView;
            mLeftSliderView.setBackgroundResource(AppResources.DrawableIds.ic_publish_left_thunmb);
        } else if (index == RIGHT_SLIDER_INDEX) {
            mRightSliderView = imageView;
            mRightSliderView.setBackgroundResource(AppResources.DrawableIds.ic_publish_right_thunmb);
        }

        mSliderImageViewMap.put(index, new SliderImageHolder(imageView, leftValue));
    }

    /**
     * The indicator is 10dp wide and 59dp tall, taller than the 49dp handles, and is shown only in
     * single-selection mode. Its horizontal place is set later by setIndicatorIvX.
     */
    private void addIndicatorIv() {
        mIndicatorIv = new ImageView(mContext);
        mIndicatorIv.setScaleType(ImageView.ScaleType.FIT_XY);
        mIndicatorIv.setBackgroundResource(AppResources.DrawableIds.ic_publish_media_indicator);
        LayoutParams relativeParams = new LayoutParams(DensityUtil.dp2px(mContext, 10f), DensityUtil.dp2px(mContext, 59f));
        relativeParams.addRule(CENTER_VERTICAL);
        addView(mIndicatorIv, relativeParams);
        mIndicatorIv.setVisibility(isSingleSelected ? VISIBLE : GONE);
    }

    /**
     * Does nothing until init has created both handles. The indicator keeps its own visibility.
     */
    public void setSliderVisibility(boolean isVisibility) {
        if (mLeftSliderView != null && mRightSliderView != null) {
            mLeftSliderView.setVisibility(isVisibility ? VISIBLE : GONE);
            mRightSliderView.setVisibility(isVisibility ? VISIBLE : GONE);
        }
    }

    /**
     * Moves both handles by -deltaX and keeps each holder in step with its layout: with deltaX 20,
     * a handle at 100 goes to 80. The indicator stays where it is.
     */
    public void changeViewPosition(int deltaX) {
        for (Map.Entry<Integer, SliderImageHolder> entry : mSliderImageViewMap.entrySet()) {
            SliderImageHolder holder = entry.getValue();
            ImageView imageView = holder.getImageView();
            int left = holder.getPosition() - deltaX;
            holder.setPosition(left);
            setImageViewLeft(imageView, left);
        }
    }

    private void setImageViewLeft(ImageView imageView, int position) {
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        relativeParams.leftMargin = position;
        imageView.setLayoutParams(relativeParams);
    }

    /**
     * Switches the segment that later drags are measured against. index must be a key of the
     * border map. The indicator is not moved.
     */
    public void setSliderParam(int index) {
        mCurMediaBorderViewIndex = index;
        MediaRangeBorderView.MediaBorderParams param = getMediaBorderViewParam(index);
        int startLeftMargin = param.getLeftMargin();  // 起始间距
        int width = param.getWidth();  // 控件宽度

        // 左边侧滑框
        SliderImageHolder leftHolder = mSliderImageViewMap.get(LEFT_SILDER_INDEX);
        leftHolder.setPosition(startLeftMargin - DEFAULT_WIDTH);
        setImageViewLeft(leftHolder.getImageView(), leftHolder.getPosition());
        // 右边侧滑框
        SliderImageHolder rightHolder = mSliderImageViewMap.get(RIGHT_SLIDER_INDEX);
        rightHolder.setPosition(startLeftMargin + width);
        setImageViewLeft(rightHolder.getImageView(), rightHolder.getPosition());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes no event.
        if (!isEnabled()) {
            return false;
        }
        boolean isHandled = false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                isDragging = false;
                isThumbMoved = false;
                isIndicatorMoved = false;
                mDeltaX = 0;
                mOriginalX = x;
                mLastX = x;
                // If no handle and no indicator is hit, this returns false, and the rest of the
                // gesture is not delivered to this view.
                isHandled = findPressedIv(x, y);
                // The listener hears about every down, whether or not anything was hit.
                if(mRangeChangeListener != null) {
                    mRangeChangeListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // These flags are reset on each event, so the checks below see only this step's
                // result.
                isThumbMoved = false;
                isIndicatorMoved = false;
                x = (int) event.getX();
                // A drag starts once the total travel from the down point exceeds the touch slop.
                // After that, each event moves by the step since the previous event.
                if(!isDragging && Math.abs(x - mOriginalX) > mTouchSlop){
                    isDragging = true;
                }
                if (isDragging) {
                    int deltaX = (x - mLastX);
                    Log.d("spark", "onTouchEvent: move x:" + deltaX);
                    if (mLeftSliderView != null && mLeftSliderView.isPressed()) {
                        // Keeps the parent, such as a scrolling list, from taking over the gesture
                        // while a handle or the indicator is dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        isLeftOrRight = true;
                        // deltaX becomes the clamped step that was actually applied, and that
                        // value is what mDeltaX and the listener receive.
                        deltaX = moveLeftThumbByPixel(deltaX);
                        isHandled = true;
                        mDeltaX += deltaX;
                    } else if (mRightSliderView != null && mRightSliderView.isPressed()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        isLeftOrRight = false;
                        deltaX = moveRightThumbByPixel(deltaX);
                        isHandled = true;
                        mDeltaX += deltaX;
                    } else if (mIndicatorIv != null && mIndicatorIv.isPressed()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        moveIndicator(deltaX);
                        isHandled = true;
                    }
                    if (isThumbMoved) {
                        Log.d("spark", "onTouchEvent: move x1:" + deltaX);
                        // A step clamped to zero sends no callback. Otherwise the indicator snaps
                        // to the edge being dragged.
                        if(deltaX != 0){
                            notifyThumbMoved(isLeftOrRight, deltaX);
                            handleIndicatorWithThumbSlide(isLeftOrRight);
                        }
                    } else if (isIndicatorMoved) {// Indicator拖动
                        notifyIndicator(mIndicatorPosition);
                    }
                }
                // Updated even before the slop is passed, so the first drag step is measured from
                // the previous event, not from the down point.
                mLastX = x;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Hands touch interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mLeftSliderView != null && mLeftSliderView.isPressed()) {
                    mLeftSliderView.setPressed(false);
                    isHandled = true;
                } else if (mRightSliderView != null && mRightSliderView.isPressed()) {
                    mRightSliderView.setPressed(false);
                    isHandled = true;
                } else if (mIndicatorIv != null && mIndicatorIv.isPressed()) {
                    mIndicatorIv.setPressed(false);
                    isHandled = true;
                }
                // Only a gesture that pressed something reports a release, carrying the summed
                // thumb offset.
                if(isHandled){
                    notifyRelease(mDeltaX);
                }
                isDragging = false;
                isThumbMoved = false;
                isIndicatorMoved = false;
                mLastX = 0;
                mOriginalX = 0;
                mDeltaX = 0;
                break;
            default:
                break;
        }
        return isHandled;
    }

    /**
     * Hit-tests the indicator first, then the left handle, and the right handle only if the left
     * was missed, using the enlarged rectangles from inInTarget. When the indicator and a handle
     * both match, one of them is unpressed again, and the method still returns true.
     */
    private boolean findPressedIv(int x, int y) {
        boolean isIndicatorPressed = false;
        boolean isLeftSliderPressed = false;
        boolean isRightSliderPressed = false;
        boolean isHandled = false;
        if (mIndicatorIv != null && !mIndicatorIv.isPressed() && inInTarget(mIndicatorIv, x, y)) {
            mIndicatorIv.setPressed(true);
            isHandled =  true;
            isIndicatorPressed = true;
        }
        if (mLeftSliderView != null && !mLeftSliderView.isPressed() && inInTarget(mLeftSliderView, x, y)) {
            mLeftSliderView.setPressed(true);
            isHandled =  true;
            isLeftSliderPressed = true;
        } else if (mRightSliderView != null && !mRightSliderView.isPressed() && inInTarget(mRightSliderView, x, y)) {
            mRightSliderView.setPressed(true);
            isHandled =  true;
            isRightSliderPressed = true;
        }
        // Between the two left edges, the ratio decides. With the left handle at 100, the
        // indicator at 140 and the touch at 130, the ratio is 30/40 = 0.75, so the indicator is
        // released and the handle kept. This branch guarantees a positive divisor.
        if(isIndicatorPressed && isLeftSliderPressed){
            int leftSliderLeft = mLeftSliderView.getLeft();
            int indicatorViewLeft = mIndicatorIv.getLeft();
            if(x <= leftSliderLeft){
                mIndicatorIv.setPressed(false);
            }else if(x >= indicatorViewLeft){
                mLeftSliderView.setPressed(false);
            }else{
                float offsetPercent = ((float)(x - leftSliderLeft))/(indicatorViewLeft - leftSliderLeft);
                if(offsetPercent > 0.5f){
                    mIndicatorIv.setPressed(false);
                }else{
                    mLeftSliderView.setPressed(false);
                }
            }
        }else if(isIndicatorPressed && isRightSliderPressed){
            // With the indicator at 200, the right handle at 240 and the touch at 230, the ratio
            // is 0.75, so the right handle is released and the indicator kept. A touch at or left
            // of the indicator keeps the indicator.
            int rightSliderLeft = mRightSliderView.getLeft();
            int indicatorViewLeft = mIndicatorIv.getLeft();
            if(x <= indicatorViewLeft){
                mRightSliderView.setPressed(false);
            }else if(x >= rightSliderLeft){
                mIndicatorIv.setPressed(false);
            }else{
                float offsetPercent = ((float)(x - indicatorViewLeft))/(rightSliderLeft - indicatorViewLeft);
                if(offsetPercent > 0.5f){
                    mRightSliderView.setPressed(false);
                }else{
                    mIndicatorIv.setPressed(false);
                }
            }
        }
        return isHandled;
    }

    /**
     * Clamps the indicator to 0..getTotalWidth() of the current segment and returns the step
     * actually applied: at 10 with deltaX -25, it stops at 0 and returns -10. It always sets
     * isIndicatorMoved.
     */
    private int moveIndicator(int deltaX) {
        MediaRangeBorderView.MediaBorderParams param = mMediaBorderViewParamMap.get(mCurMediaBorderViewIndex);
        long selectedTime = param.getTime();
        int selectedWidth = param.getTotalWidth();  // 可移动最大距离
        if (mIndicatorPosition + deltaX < 0) {  // 向左已无可移动距离
            deltaX = -mIndicatorPosition;
            mIndicatorPosition = 0;
        } else if (mIndicatorPosition + deltaX > selectedWidth) { // 向右已无可移动距离
            deltaX = selectedWidth - mIndicatorPosition;
            mIndicatorPosition = selectedWidth;
        } else {
            mIndicatorPosition = mIndicatorPosition + deltaX;
        }
        setIndicatorIvX(mIndicatorPosition);
        isIndicatorMoved = true;
        return deltaX;
    }

    /**
     * Runs after notifyThumbMoved, so it reads the segment params after the listener has received
     * the step. A left drag puts the indicator at the segment start, a right drag at its end, with
     * the same 10dp offset as setView.
     */
    private void handleIndicatorWithThumbSlide(boolean isLeftOrRight) {
        MediaRangeBorderView.MediaBorderParams param = mMediaBorderViewParamMap.get(mCurMediaBorderViewIndex);
        int startLeftMargin = param.getLeftMargin();  // 起始位置
        int width = param.getWidth();  // 控件宽度
        mIndicatorPosition = isLeftOrRight ? startLeftMargin : startLeftMargin + width;
        mIndicatorPosition = mIndicatorPosition - DensityUtil.dp2px(mContext, 10f);
        setIndicatorIvX(mIndicatorPosition);
        notifyIndicator(mIndicatorPosition);
    }

    private void notifyIndicator(int position) {
        if (mRangeChangeListener != null) {
            mRangeChangeListener.onIndicatorChanged(position);
        }
    }

    /**
     * getHitRect gives the child's bounds in this layout's coordinates, the same space as the
     * event's x and y. Each side is then grown by the extended slop.
     */
    public boolean inInTarget(View target, int x, int y) {
        Rect rect = new Rect();
        target.getHitRect(rect);
        rect.left -= mExtendTouchSlop * 1;
        rect.right += mExtendTouchSlop * 1;
        rect.top -= mExtendTouchSlop * 1;
        rect.bottom += mExtendTouchSlop * 1;
        return rect.contains(x, y);
    }

    /**
     * Skipped when the last move step dragged the indicator, so such gestures report no range
     * release.
     */
    private void notifyRelease(int deltaX){
        if(isIndicatorMoved){
            return;
        }
        if(mRangeChangeListener != null){
            mRangeChangeListener.onRangeReleased(isLeftOrRight, deltaX);
        }
    }

    /**
     * Moves the left handle by a clamped step and returns that step. Only the handle view and its
     * holder change; the segment params do not.
     */
    private int moveLeftThumbByPixel(int offsetX) {
        MediaRangeBorderView.MediaBorderParams param = mMediaBorderViewParamMap.get(mCurMediaBorderViewIndex);
        int startLeftMargin = param.getLeftMargin();  // ContentSlide起始位置
        int realLeftMargin = param.getStartLeftMargin();
        int rawWidth = param.getStartWidth();
        int selectedTimePixel = param.getTotalWidth();  // 可移动最大像素(这里的self都是控件实际总宽度了，也能等于可拖动范围)
        // Pixels covering MIN_SLIDE_TIME: a total width of 900 and a time of 9000 give 1000 * 900
        // / 9000 = 100. The product is computed as a long, and a time of zero throws
        // ArithmeticException.
        int maxTimePixel = (int) (MIN_SLIDE_TIME * selectedTimePixel / param.getTime());// 保证最少保留MIN_SLIDE_TIME对应的像素
        // 向左或向右已无可移动距离
        if((startLeftMargin <= (isSingleSelected? 0: 60) && offsetX < 0) || (startLeftMargin
                >= (DeviceInfo.getShortSide() - DensityUtil.dp2px(mContext, 75f) - (isSingleSelected?0:60)) && offsetX > 0)){
            // Blocked at the screen bounds: leftward at margin 0 in single mode or 60 otherwise,
            // and rightward at the short side minus 75dp minus that same 0 or 60.
            offsetX = 0;
        }else if(realLeftMargin == 0 && offsetX < 0){// 当左边已经滑到起点时
            offsetX = 0;
        }else{
            // Keeps realLeftMargin + offset between 0 and rawWidth - maxTimePixel. With values 50,
            // 300 and 100, a step of 200 is cut to 150.
            if (realLeftMargin + offsetX < 0) {  // 向左已无可移动距离
                offsetX = -realLeftMargin;
            }else if (realLeftMargin + offsetX + maxTimePixel > rawWidth) { // 向右已无可移动距离
                offsetX = rawWidth - realLeftMargin - maxTimePixel;
            }
            // 改变左边侧滑框位置
            SliderImageHolder holder = mSliderImageViewMap.get(LEFT_SILDER_INDEX);
            int left = holder.getPosition() + offsetX;
            holder.setPosition(left);
            setImageViewLeft(mLeftSliderView, left);
            // Set even when clamping left the step at zero; onTouchEvent checks the returned value
            // before notifying.
            isThumbMoved = true;
        }
        return offsetX;
    }

    /**
     * Mirror of moveLeftThumbByPixel for the right end: rawWidth + offset is held between
     * realLeftMargin + maxTimePixel and getTotalWidth().
     */
    private int moveRightThumbByPixel(int offsetX) {
        MediaRangeBorderView.MediaBorderParams param = mMediaBorderViewParamMap.get(mCurMediaBorderViewIndex);
        int startLeftMargin = param.getLeftMargin();  // 起始位置
        int width = param.getWidth();
        int realLeftMargin = param.getStartLeftMargin();  // ContentSlide起始位置
        int rawWidth = param.getStartWidth();
        int selectedTimePixel = param.getTotalWidth();  // 可移动最大像素(这里的self都是控件实际总宽度了，也能等于可拖动范围)
        int maxTimePixel = (int) (MIN_SLIDE_TIME * selectedTimePixel / param.getTime());// 保证最少保留MIN_SLIDE_TIME对应的像素
        // 向左或向右已无可移动距离
        if((startLeftMargin + width <= (isSingleSelected?0:60) && offsetX < 0) || (startLeftMargin + width
                >= (DeviceInfo.getShortSide() - DensityUtil.dp2px(mContext, 75f) - (isSingleSelected? 0 :60)) && offsetX > 0)){
            offsetX = 0;
        }else if(rawWidth == selectedTimePixel && offsetX > 0){
            // No rightward move is allowed once rawWidth already equals the total width.
            offsetX = 0;
        }else{
            // With realLeftMargin 50, rawWidth 300 and maxTimePixel 100, a step of -200 is raised
            // to 50 - 300 + 100 = -150.
            if (rawWidth + offsetX < realLeftMargin + maxTimePixel) {  // 向左已无可移动距离
                offsetX = realLeftMargin- rawWidth + maxTimePixel;
            }else if (rawWidth + offsetX > selectedTimePixel) { // 向右已无可移动距离
                offsetX = selectedTimePixel - rawWidth;
            }
            SliderImageHolder holder = mSliderImageViewMap.get(RIGHT_SLIDER_INDEX);
            int left = holder.getPosition() + offsetX;
            holder.setPosition(left);
            setImageViewLeft(mRightSliderView, left);
            isThumbMoved = true;
        }
        return offsetX;
    }

    /**
     * Moves the indicator to an outside progress value without calling notifyIndicator, so the
     * listener is not told.
     */
    public void onUpdateProgress(int position){
        mIndicatorPosition = position;
        setIndicatorIvX(mIndicatorPosition);
    }

    private void notifyThumbMoved(boolean isLeftOrRight, int offsetX) {
        if (mRangeChangeListener != null) {
            mRangeChangeListener.onThumbMoved(mCurMediaBorderViewIndex, isLeftOrRight, offsetX);
        }
    }

    /**
     * Callbacks fired from the touch path: a down on every ACTION_DOWN, the indicator position
     * after indicator drags and thumb snaps, each non-zero clamped thumb step with the current
     * segment index, and the summed offset on release.
     */
    public interface RangeChangeListener {
        void onTouchDown();
        void onIndicatorChanged(int indicatorPosition);
        void onThumbMoved(int index, boolean isLeft, int offsetX);
        void onRangeReleased(boolean isLeftOrRight, int deltaX);
    }

    /**
     * Pairs a handle view with the leftMargin it was last given; moves add their step to this
     * stored value.
     */
    public static class SliderImageHolder {
        private int position;
        private ImageView imageView;

        public SliderImageHolder(ImageView imageView, int position) {
            this.position = position;
            this.imageView = imageView;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
