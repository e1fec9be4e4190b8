/*
 * Wraps one item's root view for lists hosted in an LRecyclerView, caching child lookups and
 * passing child clicks, long clicks and check changes to item-level listeners. Every typed getter
 * casts the result of getView, which looks each id up once in itemView and keeps it in viewCache.
 * Event handlers report the LRecyclerView when one is set, else the container, together with
 * getPosition, which asks the attached LBaseViewHolder when one is set and otherwise returns the
 * stored position field. The setters return this so calls can be chained. The background drawable
 * is only stored and handed back.
 */
package com.tencent.kameng.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.kameng.widget.HorizontalScrollSlideView;

public class LRecyclerViewHolder implements View.OnClickListener,
        View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {

    protected LRecyclerView recyclerView;
    protected ViewGroup container;
    protected int position;

    protected View itemView;
    protected Context context;

    /**
     * Only stored by setBackground and returned by getBackground; nothing in this class applies it
     * to itemView.
     */
    private Drawable background;

    /**
     * Keyed by view id; holds only views found under itemView, so entries match itemView's current
     * child tree only while that tree is unchanged.
     */
    protected final SparseArray<View> viewCache = new SparseArray<>();

    public LRecyclerViewHolder(LRecyclerView recyclerView, View itemView) {
        this.recyclerView = recyclerView;
        this.itemView = itemView;
        this.context = itemView.getContext();
    }

    protected LBaseViewHolder adapter;

    public void setAdapter(LBaseViewHolder adapter) {
        this.adapter = adapter;
    }

    // Uses the attached holder's position if present, otherwise the stored one
    public int getPosition() {
        // The attached holder is asked at the moment of each event, so the position is not fixed
        // when the item is bound.
        return adapter != null ? adapter.getAdapterPosition() : position;
    }

    protected OnItemChildClickListener clickListener;

    public void setClickListener(OnItemChildClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void addOnClickListener(int viewId) {
        // Only click events are wired here; onLongClick and onCheckedChanged fire only where this
        // object has been set as that view's long-click or checked-change listener.
        getView(viewId).setOnClickListener(this);
    }

    protected OnItemChildLongClickListener longClickListener;

    public void setLongClickListener(OnItemChildLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    protected OnItemCheckedListener checkedChangeListener;

    public void setCheckedChangeListener(OnItemCheckedListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The LRecyclerView takes precedence over the container; if both are null the event is
            // ignored.
            if (recyclerView != null) {
                clickListener.onItemChildClick(recyclerView, v, getPosition());
            } else if (container != null) {
                clickListener.onItemChildClick(container, v, getPosition());
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            if (recyclerView != null) {
                return longClickListener.onItemChildLongClick(recyclerView, v, getPosition());
            } else if (container != null) {
                return longClickListener.onItemChildLongClick(container, v, getPosition());
            }
        }
        // False means the long click was not consumed, the result whenever no listener or no
        // parent is set.
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedChangeListener != null) {
            if (recyclerView != null) {
                checkedChangeListener.onItemCheckedChanged(recyclerView, buttonView, getPosition(),
                        isChecked);
            } else if (container != null) {
                checkedChangeListener.onItemCheckedChanged(container, buttonView, getPosition(),
                        isChecked);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = viewCache.get(viewId);
        // An id not found in itemView caches null, and since a null entry looks like a miss the
        // next call searches again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public ImageView getImageView(int viewId) {
        // With T inferred from the explicit cast, a view of another type for this id fails here
        // with ClassCastException.
        return (ImageView) getView(viewId);
    }

    public CardView getCardView(int viewId) {
        return (CardView) getView(viewId);
    }

    public SimpleDraweeView getSimpleDraweeView(int viewId) {
        return (SimpleDraweeView) getView(viewId);
    }

    public LinearLayout getLinearLayout(int viewId) {
        return (LinearLayout) getView(viewId);
    }

    public RecyclerView getRecyclerView(int viewId) {
        return (RecyclerView) getView(viewId);
    }

    public HorizontalScrollSlideView getHorizontalScrollSlideView(int viewId) {
        return (HorizontalScrollSlideView) getView(viewId);
    }

    public LRecyclerView getLRecyclerView(int viewId) {
        return (LRecyclerView) getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public LRecyclerViewHolder setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public LRecyclerViewHolder setVisibility(int viewId, int visibility) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE; throws NullPointerException when
        // viewId is not found in itemView.
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public LRecyclerViewHolder setImageResource(int viewId, int resId) {
        getImageView(viewId).setImageResource(resId);
        return this;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }
}
