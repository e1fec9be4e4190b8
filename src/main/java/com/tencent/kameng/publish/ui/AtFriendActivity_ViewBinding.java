/*
 * Looks up the required search bar view in source and stores it in the activity's field. unbind
 * clears that field and then the target, so a second unbind throws IllegalStateException.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.kameng.publish.AppResources;

public class AtFriendActivity_ViewBinding<T extends AtFriendActivity>
    implements Unbinder {

    protected T target;

    public AtFriendActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent from source or the view found is not a LinearLayout.
        target.atFriendSearch = Utils.findRequiredViewAsType(source, AppResources.IdIds.publish_at_friend_search, "field 'atFriendSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.atFriendSearch = null;

        this.target = null;
    }

}
