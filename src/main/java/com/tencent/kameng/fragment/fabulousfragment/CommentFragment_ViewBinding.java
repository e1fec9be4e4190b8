/*
 * Connects CommentFragment's view fields to the inflated layout and wires the reload button, then
 * undoes both in unbind. The constructor looks up four required views by ID and assigns them into
 * the fragment's package-private fields. The string arguments describe each lookup for the error
 * raised when a view is absent. unbind must run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.R;

public class CommentFragment_ViewBinding<T extends CommentFragment> implements Unbinder {
    protected T target;

    private View reloadView;

    public CommentFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.nothing = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", LinearLayout.class);
        target.canContentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", LRecyclerView.class);
        target.animationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.error = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
        reloadView = butterknife.internal.Utils.findRequiredView(source, R.id.recommend_reload, "method 'onClick'");
        // The listener receives both this binding and the fragment; unbind later removes it from
        // the view.
        reloadView.setOnClickListener(new CommentClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nothing = null;
        target.canContentView = null;
        target.animationView = null;
        target.error = null;

        reloadView.setOnClickListener(null);
        reloadView = null;

        this.target = null;
    }
}
