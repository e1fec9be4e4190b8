/*
 * Handles a tap on an item of the challenge share dialog. It builds the share text, cover image
 * URL and share page URL from the topic in ChallengesActivity.challengeData. It then reports a
 * share_topic event with the channel, topic id and name, and hands off to ShareHelper. Positions 0
 * and 1 go through loadAndSaveImage, which also receives the position and nickname; 2 and 3 use
 * shareToQq and shareToQzone. The dialog is dismissed after every tap, including when the topic
 * data is incomplete or the position is outside 0 to 3.
 */
package com.tencent.kameng.activity.home;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.base.network.NetConfig;
import com.tencent.kameng.R;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.helper.ShareHelper;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;

class ChallengeShareClickListener implements OnRVItemClickListener {
    final ChallengesActivity activity;
    final Dialog dialog;

    ChallengeShareClickListener(ChallengesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        // All three links are checked because the nickname comes from the topic's user; if any of
        // them is null, nothing is shared or reported.
        if (activity.challengeData != null && activity.challengeData.getTopic() != null && activity.challengeData.getTopic().getUser() != null) {
            String topicId = activity.challengeData.getTopic().getTopic_id();
            String topic_creator_uid = activity.challengeData.getTopic().getUin();
            String nickname = activity.challengeData.getTopic().getUser().getNickname();
            String topic_name = activity.challengeData.getTopic().getTopic_name();
            int status = activity.challengeData.getTopic().getStatus();
            String shareContent;
            // An empty topic name builds the text around the creator: partake + nickname +
            // challenge_people. A named topic gives partake + topic_name + challenge_title. A null
            // topic_name also takes the second branch.
            if ("".equals(topic_name)) {
                shareContent = activity.getResources().getString(R.string.partake) + nickname + activity.getResources().getString(R.string.challenge_people);
            } else {
                shareContent = activity.getResources().getString(R.string.partake) + topic_name + activity.getResources().getString(R.string.challenge_title);
            }
            // Any status other than 100 replaces whichever text was built with the
            // delete_challenge string, so this check overrides the name check above.
            if (status != 100) {
                shareContent = activity.getResources().getString(R.string.delete_challenge);
            }
            String coverImageId = activity.challengeData.getTopic().getCover_image_id();
            // The image host is read from NetConfig under image_host, with a built-in default; the
            // cover id sits between the comeon path segment and a trailing 0 segment.
            String coverImageUrl = NetConfig.getStringOrDefault("image_host", "https://img.app.example") + "/comeon/" + coverImageId + "/0";
            // The share link carries the topic id and the creator's uin as query parameters.
            String url = "https://share.app.example/#/pkShare?topicid=" + topicId + "&userid=" + topic_creator_uid;
            // Every case reports the same topic id and name and differs only in the share_channel
            // label and the ShareHelper method called.
            switch (position) {
                case 0: {
                    EventParams eventParams = new EventParams();
                    eventParams.put("share_channel", "weixin");
                    eventParams.put("topic_id", topicId);
                    eventParams.put("topic_name", topic_name);
                    EventReporter.report(KamengApplication.getInstance(), "share_topic", eventParams);
                    ShareHelper.loadAndSaveImage(activity, position, nickname, coverImageUrl, url, shareContent);
                }
                break;
                case 1: {
                    EventParams eventParams = new EventParams();
                    eventParams.put("share_channel", "moment");
                    eventParams.put("topic_id", topicId);
                    eventParams.put("topic_name", topic_name);
                    EventReporter.report(KamengApplication.getInstance(), "share_topic", eventParams);
                    ShareHelper.loadAndSaveImage(activity, position, nickname, coverImageUrl, url, shareContent);
                }
                break;
                case 2: {
                    EventParams eventParams = new EventParams();
                    eventParams.put("share_channel", "qq");
                    eventParams.put("topic_id", topicId);
                    eventParams.put("topic_name", topic_name);
                    EventReporter.report(KamengApplication.getInstance(), "share_topic", eventParams);
                    ShareHelper.shareToQq(activity, coverImageUrl, url, shareContent);
                }
                break;
                case 3: {
                    EventParams eventParams = new EventParams();
                    eventParams.put("share_channel", "qzone");
                    eventParams.put("topic_id", topicId);
                    eventParams.put("topic_name", topic_name);
                    EventReporter.report(KamengApplication.getInstance(), "share_topic", eventParams);
                    ShareHelper.shareToQzone(activity, coverImageUrl, url, shareContent);
                }
                break;
            }
        }
        // Sits outside the null check and the switch, so the dialog also closes when nothing is
        // shared.
        dialog.dismiss();
    }
}
