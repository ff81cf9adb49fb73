// Stand-in for com.jaychang:simplerecyclerview DragAndDropCallback (not served): what SimpleRecyclerView asks and tells while a cell is dragged.
package com.jaychang.srv.behavior;

import android.view.View;

import com.jaychang.srv.SimpleRecyclerView;

public abstract class DragAndDropCallback<T> {
    /**
     * While false, no cell can be picked up.
     */
    public boolean isDragEnabled() {
        return true;
    }

    /**
     * Called after each one-step move of the dragged cell, with the list already reordered.
     */
    public void onItemMoved(SimpleRecyclerView simpleRecyclerView, View itemView, T item,
            int fromPosition, int toPosition) {
    }
}
