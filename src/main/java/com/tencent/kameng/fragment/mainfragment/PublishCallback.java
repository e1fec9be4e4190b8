/*
 * Publish listener for one home-screen post that turns upload events into UI work and analytics.
 * It keeps every argument of the original publish so it can report them and hand them back on
 * failure. Progress events are passed to the UI thread as StartTimerTask or ProgressUpdateTask.
 * Success is reported as a "post" event before HomeFragment.showPublishedPost is called. Failure
 * dismisses the upload dialog and calls HomeFragment.onPublishStart with the error code and the
 * stored arguments.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.manager.PublishManager;

import java.util.List;

class PublishCallback implements PublishManager.PublishListener {
    /**
     * Fields holding the publish arguments; imageList and tagList are raw Lists, and only their
     * references are stored.
     */
    final HomeFragment fragment;
    final String button;
    final String mode;
    final String topicId;
    final String pkPostId;
    final String from;
    final String pkPostTitle;
    final String topicName;
    final int pkActype;
    final MediaItem publishItem;
    final List imageList;
    final List tagList;
    final boolean denyFlag;
    final String content;

    PublishCallback(
            HomeFragment fragment,
            String button,
            String mode,
            String topicId,
            String pkPostId,
            String from,
            String pkPostTitle,
            String topicName,
            int pkActype,
            MediaItem publishItem,
            List imageList,
            List tagList,
            boolean denyFlag,
            String content) {
        this.fragment = fragment;
        this.button = button;
        this.mode = mode;
        this.topicId = topicId;
        this.pkPostId = pkPostId;
        this.from = from;
        this.pkPostTitle = pkPostTitle;
        this.topicName = topicName;
        this.pkActype = pkActype;
        this.publishItem = publishItem;
        this.imageList = imageList;
        this.tagList = tagList;
        this.denyFlag = denyFlag;
        this.content = content;
    }


    @Override
    public void onMessage(String p0) {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onProgress(int percent) {
        // Without an attached activity there is no UI thread to post to, so every progress event
        // is dropped.
        if (fragment.getActivity() != null) {
            // -1 表示开始上传，启动进度计时器
            if (percent == -1) {
                fragment.getActivity().runOnUiThread(new StartTimerTask(this));
            }
            // Only positive values update the bar, and 0 and negatives other than -1 are ignored;
            // e.g. 0 does nothing, while 40 shows 39/100.
            if (percent > 0) {
                fragment.getActivity().runOnUiThread(new ProgressUpdateTask(this, percent));
            }
        }
    }

    @Override
    public void onSuccess(PublishInfo.DataBean bean) {
        //发布完成
        EventParams params = new EventParams();
        // Post id and title come from the server response and are left out when the bean or its
        // post is null; the remaining keys come from the stored arguments.
        if (bean != null && bean.getPost() != null) {
            params.put("post_id", bean.getPost().getPid());
            params.put("post_title", bean.getPost().getContent());
        }
        params.put("button", button);
        params.put("mode", mode);
        params.put("topic_id", topicId);
        params.put("pk_post_id", pkPostId);
        params.put("from", from);
        params.put("pk_post_title", pkPostTitle);
        // actype also needs the user object, so it has its own guard.
        if (bean != null && bean.getPost() != null && bean.getPost().getUser() != null) {
            params.put("actype", bean.getPost().getUser().getActype());
        }
        params.put("topic_name", topicName);
        params.put("pk_actype", pkActype);
        EventReporter.report(fragment.getActivity(), "post", params);
        // Called even when bean is null; unlike the failure path, this runs directly on the
        // listener's calling thread rather than through runOnUiThread.
        fragment.showPublishedPost(bean);
    }

    @Override
    public void onFailure(int errCode) {
        // Dismissal depends on the activity check, but onPublishStart below runs regardless.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ClearPublishTask(this));
        }
        // The error code travels with every stored argument in its original order, so the fragment
        // receives the full publish request back.
        fragment.onPublishStart(errCode, publishItem, imageList, tagList,
                topicId, topicName, denyFlag, content, from, button, mode,
                pkPostId, pkPostTitle, pkActype);
    }
}
