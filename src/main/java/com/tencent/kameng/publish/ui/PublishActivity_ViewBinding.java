/*
 * Connects PublishActivity's ten view fields to the inflated layout and clears them again. The
 * constructor looks up each id under source and casts the view to the field's declared type;
 * Butter Knife's findRequiredViewAsType throws when an id is missing or the view has another
 * class, naming the field through the quoted description. unbind() nulls the same fields and then
 * drops target, so a second call throws IllegalStateException.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.publish.R;
import com.tencent.kameng.widget.view.MsgEditText;

public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
    protected T target;

    /**
     * Runs when ButterKnife.bind(this) is called in PublishActivity.onViewReady; the target's
     * fields are package-private, which lets this class in the same package write them.
     */
    public PublishActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mPublishLlt = Utils.findRequiredViewAsType(source, R.id.publish_activity_publish, "field 'mPublishLlt'", ImageView.class);
        target.mTitleRlt = Utils.findRequiredViewAsType(source, R.id.publish_activity_title, "field 'mTitleRlt'", RelativeLayout.class);
        target.mChallengeLlt = Utils.findRequiredViewAsType(source, R.id.activity_publish_challenge, "field 'mChallengeLlt'", LinearLayout.class);
        target.mSaveLlt = Utils.findRequiredViewAsType(source, R.id.activity_publish_save, "field 'mSaveLlt'", LinearLayout.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.activity_publish_back_iv, "field 'mBackIv'", ImageView.class);
        target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.activity_publish_preview_iv, "field 'mPreviewIv'", ImageView.class);
        target.publishEtShare = Utils.findRequiredViewAsType(source, R.id.activity_publish_et_share, "field 'publishEtShare'", MsgEditText.class);
        target.publishNum = Utils.findRequiredViewAsType(source, R.id.activity_publish_num, "field 'publishNum'", TextView.class);
        target.challengeIcon = Utils.findRequiredViewAsType(source, R.id.activity_publish_challenge_icon, "field 'challengeIcon'", ImageView.class);
        target.challengeTitle = Utils.findRequiredViewAsType(source, R.id.activity_publish_challenge_title, "field 'challengeTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every field the constructor set; a view field added to the activity needs a line
        // here as well as in the constructor.
        target.mPublishLlt = null;
        target.mTitleRlt = null;
        target.mChallengeLlt = null;
        target.mSaveLlt = null;
        target.mBackIv = null;
        target.mPreviewIv = null;
        target.publishEtShare = null;
        target.publishNum = null;
        target.challengeIcon = null;
        target.challengeTitle = null;

        this.target = null;
    }
}
