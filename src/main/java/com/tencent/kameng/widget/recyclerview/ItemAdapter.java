/*
 * RecyclerView adapter that reads its items from an ItemProvider and creates holders through a
 * ViewHolderFactory keyed by item type. Each item's getType becomes its view type, the factory
 * builds a holder for that type, and bindViewHolder hands the item to holder.bind. When attached
 * to a RecyclerViewEx it takes that view's event subject and gives it to each holder as the
 * holder's view is attached to the window. Detaching the view calls the holder's onRecycled.
 */
package com.tencent.kameng.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.reactivex.subjects.Subject;

/**
 * Item Adapter
 *
 * @param <D>  项目数据
 * @param <VH> ViewHolder
 */
public class ItemAdapter<D extends TypedItem, VH extends BaseViewHolder> extends RecyclerView.Adapter {

    //数据源
    private ItemProvider<D> itemProvider;
    //ViewHolder工厂类
    private ViewHolderFactory<VH> factory;
    private Subject<ItemEvent> eventSubject;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts are unchecked; the factory must return holders of type VH.
        bindViewHolder((VH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createItemHolder(parent, type);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((VH) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((VH) holder);
    }

    //使用默认的ViewHolder工厂
    public ItemAdapter() {
        // Uses the global ViewHolderFactories instance, so holder types registered there with
        // addFactory are available to every adapter built this way.
        this(ViewHolderFactories.getInstance());
    }

    public ItemAdapter(ViewHolderFactory vhFactory) {
        this.factory = vhFactory;
        this.itemProvider = itemProvider;
    }

    //设置数据源，可能替换成新的数据
    public void setItemProvider(ItemProvider<D> itemProvider) {
        // getItemCount and getItemViewType read the provider, so it must be set before the
        // RecyclerView queries the adapter.
        this.itemProvider = itemProvider;
        // Rebinds every visible item, since the new provider may hold entirely different data.
        notifyDataSetChanged();
    }

    //选择具体onCreateViewHolder的类型，自定义需求
    //通过ViewHolderFactory实现onCreateViewHolder的方法
    public VH createItemHolder(ViewGroup parent, int type) {
        return factory.createViewHolder(parent, type);
    }

    @Override
    public int getItemViewType(int position) {
        return itemProvider.getItem(position).getType();
    }

    @Override
    public int getItemCount() {
        return itemProvider.getCount();
    }

    //关联Adapter和RecyclerViewEx，获取事件分发的Handler，eventSubject
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // With a plain RecyclerView the subject stays null and holders emit nothing.
        if (recyclerView instanceof RecyclerViewEx)
            eventSubject = ((RecyclerViewEx) recyclerView).event();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        eventSubject = null;
    }

    public final void attachHolder(VH holder) {
        super.onViewAttachedToWindow(holder);
        // The hook runs before the holder receives the current subject.
        onHolderAttached(holder);
        //设置事件订阅
        holder.setEventSubject(eventSubject);
    }

    public final void detachHolder(VH holder) {
        super.onViewDetachedFromWindow(holder);
        onHolderDetached(holder);
        // Called whenever the view leaves the window, not only when the holder is actually
        // recycled.
        holder.onRecycled();
    }

    public void bindViewHolder(VH holder, int position) {
        //对数据选择Item的Holder
        holder.bind(itemProvider.getItem(position));
    }

    //设置事件监听，可自由扩展
    protected void onHolderDetached(VH holder) {

    }

    protected void onHolderAttached(VH holder) {

    }
}
