/*
 * Handles a tap in the share panel for one post: position picks the post in result, while the
 * tapped index pos picks the channel. It builds a caption from author, topic and content, reports
 * a share_post or save_post event for share and save channels, derives image and page links from
 * the post's first image id, and hands off to ShareHelper or opens ReportActivity. The dialog
 * closes after any tap that passes the first checks, but not when result, user or topic_data is
 * null.
 */
package com.tencent.kameng.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.base.network.NetConfig;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ReportActivity;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;

import java.util.List;

/**
 * One instance serves every tap in a panel, so all taps act on the same post.
 */
final class ShareItemClickListener implements OnRVItemClickListener {
    /**
     * <p>
     * 帖子列表
     */
    final List<ItemHomeRecomendInfo> result;
    /**
     * <p>
     * 位置
     */
    final int                  position;
    /**
     * <p>
     * 上下文
     */
    final Context              context;
    /**
     * <p>
     * 入口
     */
    final String               from;
    /**
     * <p>
     * 对话框
     */
    final Dialog               dialog;

    /**
     * @param result 帖子列表
     * @param position 位置
     * @param context 上下文
     * @param from 入口
     * @param dialog 对话框
     */
    ShareItemClickListener(List<ItemHomeRecomendInfo> result, int position, Context context, String from, Dialog dialog) {
        this.result = result;
        this.position = position;
        this.context = context;
        this.from = from;
        this.dialog = dialog;
    }

    /**
     * pos follows the item order of ShareHelper.getShareItemsWithExpression; position is the post
     * index fixed at construction.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View view, int pos) {
        String nickname;
        String topicName;
        String uin;
        String summary;
        String url;
        int status;
        String summaryUrl;
        String jpgUrl;
        String picUrl;

        // A null list, or a post missing user or topic_data, returns without dismissing the
        // dialog.
        if (result == null) {
            return;
        }
        if (result.get(position).user == null || result.get(position).topic_data == null) {
            return;
        }
        // 作者昵称
        nickname = result.get(position).user.getNickname();
        // 话题
        topicName = result.get(position).topic_data.getTopic_name();
        // 作者的uin
        uin = result.get(position).uin;
        status = result.get(position).status;
        // Caption example: nickname A, topic T, content hi gives "@A:  #T hi"; an empty topic
        // drops the # and leaves "@A:   hi".
        if ("".equals(topicName)) {
            summary = "@" + nickname + ":  " + topicName + " " + result.get(position).content;
        } else {
            summary = "@" + nickname + ":  #" + topicName + " " + result.get(position).content;
        }
        // Any status other than 100 replaces the whole caption with "@A " plus the please string,
        // hiding topic and content.
        if (status != 100) {
            String extern = context.getResources().getString(R.string.please);
            summary = "@" + nickname + " " + extern;
        }
        String pid = result.get(position).pid;
        // Every channel except report (pos 7) needs a first image id and images_data; without them
        // the dialog just closes.
        if (pos != 7 && (result.get(position).image_ids == null || result.get(position).image_ids.size() <= 0)) {
            dialog.dismiss();
            return;
        }
        if (pos != 7 && result.get(position).images_data == null) {
            dialog.dismiss();
            return;
        }
        List<String> imgIds = result.get(position).image_ids;
        // Report needs no tags, so it gets null; otherwise tags come from the images_data entry
        // keyed by the first image id, which must be present.
        List<String> tags = pos == 7 ? null : result.get(position).images_data.get(imgIds.get(0)).getTags();
        // 作者头像
        String imgUrl = result.get(position).user.getHeadimgurl();
        // Removes every "tp=sharp" from the avatar URL; only case 2 uses imgUrl.
        if (imgUrl.contains("tp=sharp")) {
            imgUrl = imgUrl.replace("tp=sharp", "");
        }
        switch (pos) {
        // Space reports channel moment and is the only case that adds post_id to the event.
        case 3:// 空间

            EventParams paramQQ = new EventParams();
            paramQQ.put("post_id", result.get(position).pid);
            paramQQ.put("authoruser_uin", result.get(position).uin);
            paramQQ.put("from", from);
            paramQQ.put("share_mode", "H5");
            paramQQ.put("share_channel", "moment");
            paramQQ.put("post_title", result.get(position).content);
            if (result.get(position).topic_data != null) {
                paramQQ.put("topic_id", result.get(position).topic_data.getTopic_id());
                paramQQ.put("topic_name", result.get(position).topic_data.getTopic_name());
            }
            if (result.get(position).user != null) {
                paramQQ.put("actype", result.get(position).user.getActype());
            }
            EventReporter.report(KamengApplication.getInstance(), "share_post", paramQQ);
            // The page link carries pid and the author uin as query parameters; the image link is
            // the NetConfig image_host value + "/comeon/" + first image id + "/446", then
            // shareToQq sends through the SDK's shareToQzone.
            url = "https://i.posts.example/#/postShare?pid=" + pid + "&userid=" + uin;
            jpgUrl = NetConfig.getStringOrDefault("image_host", "https://p.images.example") + "/comeon/" + imgIds.get(0) + "/446";
            ShareHelper.shareToQq(context, jpgUrl, url, summary);
            break;
        // Friend circle and chat (case 0) call loadAndSaveImage with the same arguments apart from
        // pos, passed as shareId; their events differ only in share_channel, moment here and
        // weixin there.
        case 1:// 好友圈
            EventParams param = new EventParams();
            param.put("authoruser_uin", result.get(position).uin);
            param.put("from", from);
            param.put("share_mode", "H5");
            param.put("share_channel", "moment");
            param.put("post_title", result.get(position).content);
            if (result.get(position).topic_data != null) {
                param.put("topic_id", result.get(position).topic_data.getTopic_id());
                param.put("topic_name", result.get(position).topic_data.getTopic_name());
            }
            if (result.get(position).user != null) {
                param.put("actype", result.get(position).user.getActype());
            }
            EventReporter.report(KamengApplication.getInstance(), "share_post", param);
            url = "https://i.posts.example/#/postShare?pid=" + pid + "&userid=" + uin;
            jpgUrl = NetConfig.getStringOrDefault("image_host", "https://p.images.example") + "/comeon/" + imgIds.get(0) + "/446";
            ShareHelper.loadAndSaveImage(context, pos, nickname, jpgUrl, url, summary);
            break;
        case 0:// chat
            EventParams params = new EventParams();
            params.put("authoruser_uin", result.get(position).uin);
            params.put("from", from);
            params.put("share_mode", "H5");
            params.put("share_channel", "weixin");
            params.put("post_title", result.get(position).content);
            if (result.get(position).topic_data != null) {
                params.put("topic_id", result.get(position).topic_data.getTopic_id());
                params.put("topic_name", result.get(position).topic_data.getTopic_name());
            }
            if (result.get(position).user != null) {
                params.put("actype", result.get(position).user.getActype());
            }
            EventReporter.report(KamengApplication.getInstance(), "share_post", params);
            url = "https://i.posts.example/#/postShare?pid=" + pid + "&userid=" + uin;
            jpgUrl = NetConfig.getStringOrDefault("image_host", "https://p.images.example") + "/comeon/" + imgIds.get(0) + "/446";
            ShareHelper.loadAndSaveImage(context, pos, nickname, jpgUrl, url, summary);
            break;
        // Passes the avatar URL as the image and jpgUrl as the target link to shareToQzone, which
        // sends through the SDK's shareToQQ; no page link is built here.
        case 2:// qq
            EventParams param1 = new EventParams();
            param1.put("authoruser_uin", result.get(position).uin);
            param1.put("from", from);
            param1.put("share_mode", "H5");
            param1.put("share_channel", "moment");
            param1.put("post_title", result.get(position).content);
            if (result.get(position).topic_data != null) {
                param1.put("topic_id", result.get(position).topic_data.getTopic_id());
                param1.put("topic_name", result.get(position).topic_data.getTopic_name());
            }
            if (result.get(position).user != null) {
                param1.put("actype", result.get(position).user.getActype());
            }
            EventReporter.report(KamengApplication.getInstance(), "share_post", param1);
            jpgUrl = NetConfig.getStringOrDefault("image_host", "https://p.images.example") + "/comeon/" + imgIds.get(0) + "/446";
            summaryUrl = imgUrl;
            ShareHelper.shareToQzone(context, summaryUrl, jpgUrl, summary);
            break;
        // Report opens ReportActivity with nickname and uin in a Bundle stored under the key
        // mBundle; no event is reported.
        case 7:

            // 举报
            Bundle mBundle = new Bundle();
            mBundle.putString("nickname", nickname);
            mBundle.putString("uin", uin);
            ActivityStarter.startActivity(context, ReportActivity.class, mBundle, "mBundle");
            break;
        // Cases 4 to 6 use the image at size segment 0 and go through prepareShareImage with
        // target "qq", "chat" or "local"; the first tag decides gif handling there.
        case 6:// qq表情
            EventParams pa = new EventParams();
            pa.put("authoruser_uin", result.get(position).uin);
            pa.put("from", from);
            pa.put("share_mode", "emoji");
            pa.put("share_channel", "moment");
            pa.put("post_title", result.get(position).content);
            if (result.get(position).topic_data != null) {
                pa.put("topic_id", result.get(position).topic_data.getTopic_id());
                pa.put("topic_name", result.get(position).topic_data.getTopic_name());
            }
            if (result.get(position).user != null) {
                pa.put("actype", result.get(position).user.getActype());
            }
            EventReporter.report(KamengApplication.getInstance(), "share_post", pa);
            picUrl = NetConfig.getStringOrDefault("image_host", "https://p.images.example") + "/comeon/" + imgIds.get(0) + "/0";
            ShareHelper.prepareShareImage(context, picUrl, "qq", tags);
            break;
        // Reported as share_mode emoji on channel weixin; the "chat" target lets a cached gif take
        // the gif path in ShareCallback.
        case 5:// 微信表情--微信图片
            EventParams param2 = new EventParams();
            param2.put("authoruser_uin", result.get(position).uin);
            param2.put("from", from);
            param2.put("share_mode", "emoji");
            param2.put("share_channel", "weixin");
            param2.put("post_title", result.get(position).content);
            if (result.get(position).topic_data != null) {
                param2.put("topic_id", result.get(position).topic_data.getTopic_id());
                param2.put("topic_name", result.get(position).topic_data.getTopic_name());
            }
            if (result.get(position).user != null) {
                param2.put("actype", result.get(position).user.getActype());
            }
            EventReporter.report(KamengApplication.getInstance(), "share_post", param2);
            picUrl = NetConfig.getStringOrDefault("image_host", "https://p.images.example") + "/comeon/" + imgIds.get(0) + "/0";
            ShareHelper.prepareShareImage(context, picUrl, "chat", tags);
            break;
        // Saving reports save_post instead of share_post, with no share_mode or share_channel.
        case 4:// 本地
            EventParams param3 = new EventParams();
            param3.put("authoruser_uin", result.get(position).uin);
            param3.put("from", from);
            param3.put("post_title", result.get(position).content);
            if (result.get(position).topic_data != null) {
                param3.put("topic_id", result.get(position).topic_data.getTopic_id());
                param3.put("topic_name", result.get(position).topic_data.getTopic_name());
            }
            if (result.get(position).user != null) {
                param3.put("actype", result.get(position).user.getActype());
            }
            EventReporter.report(KamengApplication.getInstance(), "save_post", param3);
            picUrl = NetConfig.getStringOrDefault("image_host", "https://p.images.example") + "/comeon/" + imgIds.get(0) + "/0";
            ShareHelper.prepareShareImage(context, picUrl, "local", tags);

            break;

        // Any other pos still reaches the dismiss below.
        default:
            break;

        }
        // Reached by every case, so the panel closes after any handled tap, including report.
        dialog.dismiss();
    }

}
