/*
 * Builds the home feed's dialogs and popups and runs the actions behind them. The item menu routes
 * each button to a small listener class. Following goes straight to followUser or first through
 * showConfirmDialog. The topic popup's touch listener either opens the capture screen or calls
 * publishPost, which prepares the image through DialogPublishCallback and then opens the editor or
 * a retry prompt. The like animations update the list item's like state and count in place before
 * changing the views.
 */
package com.tencent.kameng.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.base.network.NetConfig;
import com.tencent.kameng.R;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.bean.ItemExpressionListInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.widget.view.LoadingDialog;

import java.util.List;

/**
 * 首页popup的帮助类
 */
public class HomeDialogs {

    /**
     * 弹出是否取消关注的窗口
     *
     * @param type     1.未关注，2.已关注，取消关注
     */
    public static void showConfirmDialog(final int width, final Context mContext, final String uin, final List<ItemHomeRecomendInfo> listInfo,
                                         final int position, final String source, final int type) {
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        View view = View.inflate(mContext, R.layout.dialog_home_concern, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.dialog_concern_ll);
        TextView dialog_concern_cancle = (TextView) view.findViewById(R.id.dialog_concern_cancle);
        TextView dialog_concern_confirm = (TextView) view.findViewById(R.id.dialog_concern_confirm);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        // Integer division runs first, so the panel is three quarters of width, rounded down to a
        // multiple of 3: 1080 gives 270 * 3 = 810, and 1083 also gives 810.
        layoutParams.width = width / 4 * 3;
        ll.setLayoutParams(layoutParams);
        // Cancel only closes the dialog, and so does a tap outside. Confirm sends the request with
        // the given type and then closes the dialog.
        dialog_concern_cancle.setOnClickListener(new DismissClickListener(dialog));
        dialog_concern_confirm.setOnClickListener(new ConfirmClickListener(mContext, uin, listInfo, position, source, type, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 弹出关注和不感兴趣，举报的菜单
     */
    public static void showFollowMenu(final Context mContext, final int width, final int height, final List<ItemHomeRecomendInfo> listInfo,
                                      final int position, final BaseLRecyclerAdapter listener, final String source) {
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        View view = View.inflate(mContext, R.layout.dialog_concern, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.dialog_concern_ll);
        TextView dialog_concern = (TextView) view.findViewById(R.id.dialog_concern);
        TextView dialog_uninterested = (TextView) view.findViewById(R.id.dialog_uninterested);
        TextView dialog_report = (TextView) view.findViewById(R.id.dialog_report);
        TextView dialog_cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        layoutParams.width = width;
        // The menu panel takes the full given width and a third of the given height, so 1920
        // becomes 640.
        layoutParams.height = height / 3;
        ll.setLayoutParams(layoutParams);
        // Defaults to "0" (not followed) when the item has no status map. If the map exists but
        // has no entry for the item's uin, the status becomes null, and the check below treats
        // that as followed.
        String follow_status = "0";
        if (listInfo.get(position).follow_status != null) {
            follow_status = listInfo.get(position).follow_status.get(listInfo.get(position).uin);
        }
        if ("0".equals(follow_status) || "-1".equals(follow_status)) {
            dialog_concern.setText("关注");
        } else {
            dialog_concern.setText("取消关注");
        }
        // The same status is handed to FollowClickListener, so the click matches the label shown.
        // "Not interested" also gets the adapter so it can refresh the list after removing the
        // item.
        dialog_concern.setOnClickListener(new FollowClickListener(listInfo, position, follow_status, mContext, source, width, dialog));
        dialog_uninterested.setOnClickListener(new RemoveClickListener(listInfo, position, listener, mContext, dialog));
        dialog_report.setOnClickListener(new ReportClickListener(listInfo, position, mContext, dialog));
        dialog_cancel.setOnClickListener(new DismissDialogListener(dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.MyDialog_Animation);
        dialog.show();
    }


    /**
     * 关注用户
     *
     * @param uin      被关注的用户信息
     * @param type     1未关注，2取消关注
     */
    public static void followUser(Context mContext, String uin, final List<ItemHomeRecomendInfo> listInfo, final int position, String source,
                                  final int type) {
        // The context must be an Activity because it is cast here. The list and position are not
        // touched in this method; they are only passed to FollowCallback along with the source and
        // uin.
        Activity act = (Activity) mContext;
        ApiClient.getService().followUser(uin, type).enqueue(new FollowCallback(source, act, listInfo, position, uin));
    }

    /**
     * 弹出播放的窗口
     */
    public static void showPlayDialog(final Context mContext, final int width, final BaseLRecyclerAdapter listener) {
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        View view = View.inflate(mContext, R.layout.dialog_home_play, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.dialog_concern_ll);
        TextView dialog_concern_cancle = (TextView) view.findViewById(R.id.dialog_concern_cancle);
        TextView dialog_concern_confirm = (TextView) view.findViewById(R.id.dialog_concern_confirm);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        layoutParams.width = width / 4 * 3;
        ll.setLayoutParams(layoutParams);
        dialog_concern_cancle.setOnClickListener(new CloseDialogListener(dialog));
        dialog_concern_confirm.setOnClickListener(new PlayConfirmListener(dialog, listener));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 弹出挑战预览框
     *
     * @param iv       获取屏幕坐标的参考view
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void showTopicPopup(Context mContext, final ImageView iv, int width, int height, final List<ItemHomeRecomendInfo> listInfo,
                                      final int position, String source) {
        // The title falls back to the nickname followed by " 发起的挑战" only when the topic name is
        // exactly empty; a null name stays as the title.
        final String nickname = listInfo.get(position).user.getNickname();
        String topicName = listInfo.get(position).topic_data.getTopic_name();
        String textTopicName = "";
        if ("".equals(topicName)) {
            textTopicName = nickname + " 发起的挑战";
        } else {
            textTopicName = topicName;
        }
        final String title = textTopicName;
        final String topicId = listInfo.get(position).topic_data.getTopic_id();
        // The content is a masked layout holding one image sized to the whole popup, so the touch
        // listener on that image covers the entire popup.
        LinearLayout layout = new LinearLayout(mContext);
        layout.setBackgroundColor(mContext.getResources().getColor(R.color.mask_two));
        ImageView image = new ImageView(mContext);
        image.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        image.setImageResource(R.drawable.album_above);
        layout.addView(image);
        final PopupWindow popup = new PopupWindow(layout, width, height);
        // Focusable, outside-touchable and a background drawable are set together so that a tap
        // outside the popup closes it.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        final String source2 = source;
        // Needs at least one image id. The URL is the configured image host, or the built-in
        // default, followed by /pics/, the first image id and /0.
        final String imageUrl = NetConfig.getStringOrDefault("image_host", "https://images.example") + "/pics/" + listInfo.get(position).image_ids.get(0) + "/0";
        int[] location = new int[2];
        iv.getLocationOnScreen(location);
        // NO_GRAVITY makes the coordinates absolute, which places the popup above the image view
        // with a 10 px gap. With the view's top at y = 800 and a popup height of 300, the popup's
        // top is at 490.
        popup.showAtLocation(iv, Gravity.NO_GRAVITY, location[0], location[1] - popup.getHeight() - 10);
        image.setOnTouchListener(new PopupTouchListener(listInfo, position, mContext, title, topicId, source2, imageUrl, popup));
        // Fires however the popup closes, including the touch listener's own dismiss call.
        popup.setOnDismissListener(new BucketDismissListener());
    }

    /**
     * 准备图片后进入编辑页，失败时显示重试
     */
    static void publishPost(Context context, String imageUrl, String title, String topicId, int type, String source,
                            String from, String action, String pid, String content, int mode) {
        // Any open loading dialog is closed first, even when the method then returns early for an
        // empty URL or a null context.
        LoadingDialog.newInstance().dismiss2();
        if (TextUtils.isEmpty(imageUrl) || context == null) {
            return;
        }
        // Each call, retries included, creates a fresh callback, which shows its own progress bar
        // as soon as it is constructed.
        ImageUtils.prepareSticker(context, imageUrl, new DialogPublishCallback(context, imageUrl, title, topicId, type, source,
                from, action, pid, content, mode));
    }

    /**
     * 首页普通点赞的动画
     */
    public static void showLikeAnimation(final List<ItemHomeRecomendInfo> listInfo, final int position, final ImageView ivLike,
                                         final ImageView ivLikeNo, final TextView tvLikeCount) {
        // The list item is updated before the views, so rebinding this row keeps the liked state:
        // a count of 41 becomes 42 with status 1.
        int likeCount = listInfo.get(position).like_count;
        int like_count_new = likeCount + 1;
        listInfo.get(position).like_status = 1;
        listInfo.get(position).like_count = like_count_new;
        ivLikeNo.setImageResource(R.drawable.fabulous_yes);
        // The drawable must be an AnimationDrawable, because it is cast to start playback.
        ivLike.setImageResource(R.drawable.list_animation_fabulous);
        ((AnimationDrawable) ivLike.getDrawable()).start();
        tvLikeCount.setText(like_count_new + "");
    }

    /**
     * 表情相关的普通点赞的动画
     */
    public static void showExpressionLikeAnimation(final List<ItemExpressionListInfo> listInfo, final int position,
                                                   final ImageView ivLike, final ImageView ivLikeNo, final TextView tvCount) {
        // Same flow as the home like animation, but with the bottom animation drawable; for
        // example, 0 likes becomes 1.
        int likeCount = listInfo.get(position).like_count;
        int like_count_new = likeCount + 1;
        listInfo.get(position).like_count = like_count_new;
        listInfo.get(position).like_status = 1;
        ivLikeNo.setImageResource(R.drawable.fabulous_yes);
        ivLike.setImageResource(R.drawable.bottom_animation_fabulous);
        ((AnimationDrawable) ivLike.getDrawable()).start();
        tvCount.setText(like_count_new + "");
    }
}
