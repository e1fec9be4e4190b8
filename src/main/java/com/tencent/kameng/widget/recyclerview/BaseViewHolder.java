/*
 * View holder that stores the item it was last bound to and can push ItemEvents into a subject,
 * normally the one of the RecyclerViewEx it lives in, which ItemAdapter sets when the holder's
 * view is attached.
 */
package com.tencent.kameng.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.subjects.Subject;

/**
 * Item View Holder
 */
public abstract class BaseViewHolder<D extends TypedItem> extends RecyclerView.ViewHolder {

    //调用ItemAdapter的bindViewHolder传进来的值
    private D data;
    private Subject<ItemEvent> eventSubject;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Runs inside the base constructor, so fields that a subclass initializes in its own
        // declarations or constructor are not yet set when init executes.
        init();
    }

    //初始化监听
    //在构造方法中调用
    protected void init() {

    }

    //由ItemAdapter的detachHolder调用
    public void onRecycled() {

    }

    //设置事件发射器
    public void setEventSubject(Subject<ItemEvent> subject) {
        this.eventSubject = subject;
    }

    //使用RecyclerViewEx的事件发射器
    public final void bindEvents(RecyclerViewEx recyclerViewEx) {
        setEventSubject(recyclerViewEx.event());
    }

    public final void emitEvent(ItemEvent itemEvent) {
        // With no subject, for example when the list is not a RecyclerViewEx, events are dropped.
        if (eventSubject != null)
            eventSubject.onNext(itemEvent);
    }

    //该方法被bindViewHolder(VH holder, int position)调用
    public final void bind(D item) {
        // Stored first so that getData inside onBindData already returns the new item.
        this.data = item;
        onBindData(item);
    }

    protected abstract void onBindData(D item);

    public D getData()
    {
        return data;
    }
}
