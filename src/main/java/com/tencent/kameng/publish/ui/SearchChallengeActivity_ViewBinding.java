/*
 * Connects SearchChallengeActivity's six view fields to its layout and clears them again. Each
 * lookup in the constructor goes through findRequiredViewAsType, which throws when the id is
 * absent or the view has another class, with the quoted field name in the message. unbind() nulls
 * every field set in the constructor and then target, so calling it twice throws
 * IllegalStateException. A view field added to the activity needs a matching line in both methods.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.publish.R;
import com.tencent.kameng.widget.view.EditTextClearAble;

public class SearchChallengeActivity_ViewBinding<T extends SearchChallengeActivity> implements Unbinder {
    protected T target;

    /**
     * Invoked by ButterKnife.bind(this) at the start of SearchChallengeActivity.onViewReady, so
     * the fields can be used right after that call.
     */
    public SearchChallengeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.challengeChallenge = Utils.findRequiredViewAsType(source, R.id.publish_srearch_challenge_challenge, "field 'challengeChallenge'", LinearLayout.class);
        target.challengeClose = Utils.findRequiredViewAsType(source, R.id.publish_srearch_challenge_close, "field 'challengeClose'", TextView.class);
        target.lRecycleview = Utils.findRequiredViewAsType(source, R.id.publish_srearch_challenge_recycleview, "field 'lRecycleview'", LRecyclerView.class);
        target.challengeSearch = Utils.findRequiredViewAsType(source, R.id.publish_srearch_challenge_search, "field 'challengeSearch'", EditTextClearAble.class);
        target.mChallengeBefore = Utils.findRequiredViewAsType(source, R.id.publish_search_challenge_before, "field 'mChallengeBefore'", LinearLayout.class);
        target.publishNothing = Utils.findRequiredViewAsType(source, R.id.publish_srearch_challenge_nothing, "field 'publishNothing'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.challengeChallenge = null;
        target.challengeClose = null;
        target.lRecycleview = null;
        target.challengeSearch = null;
        target.mChallengeBefore = null;
        target.publishNothing = null;

        this.target = null;
    }
}
