package com.tencent.kameng.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import b.a.k.c_2;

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
    private c_2<ItemEvent> eventSubject;

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((VH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder b(ViewGroup parent, int type) {
        return createViewHolder(parent, type);
    }

    @Override
    public void c(RecyclerView.ViewHolder holder) {
        attachHolder((VH) holder);
    }

    @Override
    public void d(RecyclerView.ViewHolder holder) {
        detachHolder((VH) holder);
    }

    //使用默认的ViewHolder工厂
    public ItemAdapter() {
        this(ViewHolderFactories.getInstance());
    }

    public ItemAdapter(ViewHolderFactory vhFactory) {
        this.factory = vhFactory;
        this.itemProvider = itemProvider;
    }

    //设置数据源，可能替换成新的数据
    public void setItemProvider(ItemProvider<D> itemProvider) {
        this.itemProvider = itemProvider;
        e();
    }

    //选择具体onCreateViewHolder的类型，自定义需求
    //通过ViewHolderFactory实现onCreateViewHolder的方法
    public VH createViewHolder(ViewGroup parent, int type) {
        return factory.createViewHolder(parent, type);
    }

    @Override
    public int b(int position) {
        return itemProvider.getItem(position).getType();
    }

    @Override
    public int a() {
        return itemProvider.getCount();
    }

    //关联Adapter和RecyclerViewEx，获取事件分发的Handler，eventSubject
    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);
        if (recyclerView instanceof RecyclerViewEx)
            eventSubject = ((RecyclerViewEx) recyclerView).event();
    }

    @Override
    public void b(RecyclerView recyclerView) {
        super.b(recyclerView);
        eventSubject = null;
    }

    public final void attachHolder(VH holder) {
        super.c(holder);
        onHolderAttached(holder);
        //设置事件订阅
        holder.setEventSubject(eventSubject);
    }

    public final void detachHolder(VH holder) {
        super.d(holder);
        onHolderDetached(holder);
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
