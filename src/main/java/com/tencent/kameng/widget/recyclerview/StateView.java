/*
 * Swaps a container between its content view and one view per integer state. Views are registered
 * per state with setStateView, and bindContainer attaches the helper to a container and a content
 * view. setState, or replacing the current state's view, calls switchView. switchView removes the
 * old state view and then either adds the new one and hides the content, or shows the content
 * again when the state has no view. The initial state is -1, and until a container is bound only
 * the state and the registered views are stored.
 */
package com.tencent.kameng.widget.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态视图切换
 */
public class StateView {

    //包含View
    private ViewGroup container;
    //当前正处于的view状态
    private View currentView;
    //状态的内容View
    private View contentView;
    //状态
    private int state = -1;
    //状态对应的视图
    private SparseArray<View> stateViews = new SparseArray<>();
    //保存的状态布局ID
    private SparseArray<Integer> layoutIds = new SparseArray<>();

    public void setStateView(int state, View view) {
        // A view that already has layout params keeps them; any other view gets centered
        // WRAP_CONTENT FrameLayout params.
        if (view != null && view.getLayoutParams() == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutParams);
        }
        stateViews.put(state, view);
        //当前状态的视图被替换时重新解析
        if (state == this.state && container != null)
            switchView();
    }

    /**
     * 解析状态视图
     */
    private View resolveStateView() {
        //获取当前状态显示内容
        View stateView = stateViews.get(state);
        // With no registered view, the lookup falls back to a layout ID stored for the state; with
        // neither, the result is null and the content is shown.
        if (stateView == null) {
            //获取状态并判断为空
            Integer layoutId = layoutIds.get(state);
            stateView = layoutId == null ? null :
                    LayoutInflater.from(container.getContext()) //容器View布局填充
                            .inflate(layoutId, container); //挂载到的容器
            if (layoutId != null)
                stateViews.put(layoutId, stateView);
        }
        return stateView;
    }

    public void bindContainer(ViewGroup container, View contentView) {
        //检测是否需要清理，新上下文不同
        clearIfContextChanged(container.getContext());
        //从旧容器移除当前状态视图，以便挂载到新容器
        if (this.container != null)
            this.container.removeView(currentView);
        // The old view was removed from its container above; clearing the reference makes
        // switchView add the state view to the new container even when it is the same view, and
        // leaves the new content view's visibility untouched when the state has no view.
        currentView = null;
        this.container = container;
        this.contentView = contentView;
        //切换到当前状态的视图
        switchView();
    }

    //判断容器的上下文是否不同
    private void clearIfContextChanged(Context context) {
        // Cached views were created for the old context, so they are dropped and states need new
        // views or a stored layout.
        if (container != null && container.getContext() != context)
            stateViews.clear();
    }

    /**
     * Example: setState(2) with a view registered for 2 hides the content and adds that view; a
     * later setState(5) with nothing registered removes it and shows the content again.
     */
    private void switchView() {
        //获取当前状态显示内容
        View stateView = resolveStateView();
        //状态变化
        if (stateView != this.currentView) {
            //移除旧的状态视图
            container.removeView(currentView);
            currentView = stateView;
            if (currentView != null) {
                //有状态，则取消内容的显示
                this.contentView.setVisibility(View.GONE);
                //设置新的状态视图
                container.addView(currentView);
            } else {
                //取消状态视图，显示内容
                this.contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setState(int state) {
        // Before bindContainer the state is only stored; it is applied once a container is bound.
        this.state = state;
        //是否已经绑定到容器
        if (container != null) {
            switchView();
        }
    }

}
