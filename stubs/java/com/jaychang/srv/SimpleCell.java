// Stand-in for com.jaychang:simplerecyclerview SimpleCell (not served): one list row, holding its item and click listeners.
package com.jaychang.srv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * SimpleRecyclerView inflates getLayoutRes, hands the view to onCreateViewHolder and binds through
 * onBindViewHolder. Cells with the same layout share view holders.
 */
public abstract class SimpleCell<T, VH extends SimpleViewHolder> {
    public interface OnCellClickListener {
        void onCellClicked(SimpleCell<?, ?> cell, View view, Object item);
    }

    public interface OnCellLongClickListener {
        void onCellLongClicked(SimpleCell<?, ?> cell, View view, Object item);
    }

    private final T item;
    private OnCellClickListener onClickListener;
    private OnCellLongClickListener onLongClickListener;

    public SimpleCell(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract VH onCreateViewHolder(ViewGroup parent, View cellView);

    /**
     * payload is the first payload of a partial rebind, or null for a full bind.
     */
    protected abstract void onBindViewHolder(VH holder, int position, Context context, Object payload);

    public void setOnClickListener(OnCellClickListener listener) {
        onClickListener = listener;
    }

    public void setOnLongClickListener(OnCellLongClickListener listener) {
        onLongClickListener = listener;
    }

    OnCellClickListener getOnClickListener() {
        return onClickListener;
    }

    OnCellLongClickListener getOnLongClickListener() {
        return onLongClickListener;
    }
}
