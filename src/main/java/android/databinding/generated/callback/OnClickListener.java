/*
 * Forwards each click to the Listener together with the source id fixed at construction, so one
 * Listener can tell which bound view fired.
 */
package android.databinding.generated.callback;

/**
 * 数据绑定编译器生成的点击回调：把点击转给绑定类，带上来源编号
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The same view passes through unchanged; only mSourceId tells callers apart.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
