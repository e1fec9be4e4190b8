/*
 * Singleton that shows popups anchored below an image view during and after an upload: a progress
 * popup, a result popup with share buttons and a thumbnail, and a failure popup. The current popup
 * and its content view are kept in static weak references shared with the dismiss listeners. Each
 * new popup therefore replaces the tracked one, and hideContent, showContent and
 * dismissUploadDialog act only on the last tracked views. Share buttons hand post data to
 * ShareHelper through small listener classes.
 */
package com.tencent.kameng.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.network.NetConfig;
import com.tencent.kameng.R;
import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.widget.circle.CustomCircleProgressBar;
import com.tencent.kameng.widget.image.ImageLoader2;

import java.lang.ref.WeakReference;

public class UploadDialog {
    /**
     * The bar inflated by the last showProgressDialog call, which is also returned to the caller.
     */
    private CustomCircleProgressBar progressBar;
    /**
     * The popup shown last. The reference is weak, so once nothing else holds the popup it may be
     * collected, and later calls then do nothing.
     */
    static WeakReference<PopupWindow> popupRef = null;
    /**
     * Content view of the progress or result popup. The failure popup does not set it.
     */
    static WeakReference<View> contentRef = null;

    /**
     * Holder idiom: the instance is created lazily on the first call, and class initialization
     * makes that thread-safe.
     */
    public static UploadDialog getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final UploadDialog INSTANCE = new UploadDialog();
    }

    /**
     * Inflates the progress layout, shows it full width below imageView, and returns its bar so
     * the caller can push progress. Its dismiss listener clears only contentRef.
     */
    public CustomCircleProgressBar showProgressDialog(Context context, ImageView imageView) {
        View contentView =
                LayoutInflater.from(context).inflate(R.layout.dialog_uploading, null);
        progressBar = (CustomCircleProgressBar) contentView.findViewById(R.id.uploading);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(imageView);
        popupRef = new WeakReference<>(popupWindow);
        contentRef = new WeakReference<>(contentView);

        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        return progressBar;
    }

    /**
     * Acts only while the tracked popup still exists and is showing. Dismissing runs that popup's
     * dismiss listener before this reference is cleared.
     */
    public void dismissUploadDialog() {
        if (popupRef != null && popupRef.get() != null && popupRef.get().isShowing()) {
            popupRef.get().dismiss();
            WeakReference<PopupWindow> popupWindowWeakReference = new WeakReference<PopupWindow>(null);
            popupRef.clear();
        }
    }

    /**
     * Drops the popup reference without dismissing the popup.
     */
    public void clearReferences() {
        if (popupRef != null) {
            WeakReference<PopupWindow> popupWindowWeakReference = new WeakReference<PopupWindow>(null);
            popupRef.clear();
        }
    }

    /**
     * Hides the content only while the tracked popup is showing; the window itself stays open.
     */
    public void hideContent() {
        if (contentRef != null && contentRef.get() != null && popupRef != null && popupRef.get() != null
                && popupRef.get().isShowing()) {
            contentRef.get().setVisibility(View.GONE);
        }
    }

    /**
     * Unlike hideContent, this does not check that a popup is showing.
     */
    public void showContent() {
        if (contentRef != null && contentRef.get() != null) {
            contentRef.get().setVisibility(View.VISIBLE);
        }
    }

    public void showUploadDialog(Context context, ImageView imageView, int width,
                                 int height, PublishInfo.DataBean dataBean) {
        // Requires a post with at least one image id and a user whose head image URL is non-null;
        // otherwise this method throws.
        String imageUrl = (String) dataBean.getPost().getImage_ids().get(0);
        String nickName = dataBean.getPost().getUser().getNickname();
        String content = dataBean.getPost().getContent();
        String postId = dataBean.getPost().getPid();
        String postUin = dataBean.getPost().getUin();

        String uploadHead = dataBean.getPost().getUser().getHeadimgurl();
        if (uploadHead.contains("?")) {
            uploadHead = uploadHead.substring(0, uploadHead.indexOf("?"));
        }
        String shareUrl = "https://share.example/#/postShare" + "?pid=" + postId + "&userid=" + postUin;

        View contentView =
                LayoutInflater.from(context).inflate(R.layout.dialog_upload, null);
        ImageView close = (ImageView) contentView.findViewById(R.id.upload_close);
        SimpleDraweeView uploadedImg = (SimpleDraweeView) contentView.findViewById(R.id.upload_img);
        ImageView shareChat = (ImageView) contentView.findViewById(R.id.upload_chat);
        ImageView shareQQ = (ImageView) contentView.findViewById(R.id.upload_qq);
        ImageView shareFriend = (ImageView) contentView.findViewById(R.id.upload_friend);
        ImageView shareQQSpace = (ImageView) contentView.findViewById(R.id.upload_space);
        shareChat.setOnClickListener(new ShareToChatListener(this, context, nickName, uploadHead, shareUrl, content));
        shareQQ.setOnClickListener(new ShareToQqListener(this, context, uploadHead, shareUrl, content));
        shareFriend.setOnClickListener(new ShareToFriendListener(this, context, nickName, uploadHead, shareUrl, content));
        shareQQSpace.setOnClickListener(new ShareToSpaceListener(this, context, uploadHead, shareUrl, content));

        // The popup height is an eighth of the given height, so 1920 gives 240.
        PopupWindow popupWindow = new PopupWindow(contentView,
                width, height / 8);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.MyUploadDialog_Animation);

        popupWindow.setContentView(contentView);

        // The thumbnail URL is the configured image host (or the default) plus /comeon/, then the
        // first image id, then /446.
        ImageLoader2.loadImage(uploadedImg,
                NetConfig.getStringOrDefault("image_host", "https://img.example") + "/comeon/" + imageUrl + "/446");
        close.setOnClickListener(new DismissOnClickListener(this, popupWindow));
        popupWindow.showAsDropDown(imageView);

        // Overwrites the shared references, so an earlier popup still on screen is no longer
        // tracked.
        contentRef = new WeakReference<>(contentView);
        popupRef = new WeakReference<>(popupWindow);
        popupWindow.setOnDismissListener(new UploadDialogDismissListener(this));
        PopupDismissTimer dismissTimer = new PopupDismissTimer(this, 5000L,
                5000L, popupWindow);
        dismissTimer.start();
    }

    /**
     * Closes and forgets any tracked popup, then shows a full-width failure popup with outside
     * touches enabled. It returns the popup's button text view so the caller can wire it up.
     * contentRef is not replaced here.
     */
    public TextView showUploadFailure(Context context, ImageView imageView) {
        // Dismissing comes first because clearReferences alone would leave the old popup on
        // screen.
        dismissUploadDialog();
        clearReferences();
        View contentView =
                LayoutInflater.from(context).inflate(R.layout.dialog_upload_fail, null);
        TextView textView = (TextView) contentView.findViewById(R.id.bt_upload_fail);

        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(imageView);
        popupRef = new WeakReference<>(popupWindow);
        return textView;
    }
}
