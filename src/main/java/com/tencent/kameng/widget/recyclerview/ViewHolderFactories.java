/*
 * Composite holder factory that asks the registered factories in order and returns the first
 * non-null holder. A public static instance serves as ItemAdapter's default factory, so when two
 * factories handle the same type, the one registered first wins.
 */
package com.tencent.kameng.widget.recyclerview;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewHolderFactories implements ViewHolderFactory<BaseViewHolder> {

    public static ViewHolderFactories instance = new ViewHolderFactories();

    private List<ViewHolderFactory> factories;

    public ViewHolderFactories() {
        factories = new ArrayList<>();
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int type) {
        for (ViewHolderFactory viewHolderFactory : factories) {
            BaseViewHolder baseViewHolder = viewHolderFactory.createViewHolder(parent, type);
            if (baseViewHolder != null)
                return baseViewHolder;
        }
        // Null when no registered factory handles the type, which includes the case where none
        // have been added.
        return null;
    }

    public void addFactory(ViewHolderFactory viewHolderFactory) {
        factories.add(viewHolderFactory);
    }

    public static ViewHolderFactories getInstance() {
        return instance;
    }
}
