// Stand-in for com.jaychang:simplerecyclerview SimpleRecyclerView (not served): a vertical RecyclerView of SimpleCells with drag and drop.
package com.jaychang.srv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaychang.srv.behavior.DragAndDropCallback;

import java.util.ArrayList;
import java.util.List;

public class SimpleRecyclerView extends RecyclerView {
    private final List<SimpleCell> cells = new ArrayList<>();
    private final CellAdapter cellAdapter = new CellAdapter();

    private ItemTouchHelper itemTouchHelper;
    private int dragHandleId;

    public SimpleRecyclerView(Context context) {
        this(context, null);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub is always a vertical linear list, and the XML attributes only reach
        // RecyclerView. The library instead reads its own srv_ attributes, such as the layout
        // mode.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(cellAdapter);
    }

    private void addCell(SimpleCell cell) {
        cells.add(cell);
        cellAdapter.notifyItemInserted(cells.size() - 1);
    }

    public <T extends SimpleCell> void addCells(List<T> newCells) {
        int start = cells.size();
        cells.addAll(newCells);
        cellAdapter.notifyItemRangeInserted(start, newCells.size());
    }

    /**
     * Rebinds the cell if it, or a cell with an equal item, is already listed; otherwise adds it at
     * the end.
     */
    public void addOrUpdateCell(SimpleCell cell) {
        int position = cells.indexOf(cell);
        if (position == -1) {
            for (int i = 0; i < cells.size(); i++) {
                Object item = cells.get(i).getItem();
                if (item != null && item.equals(cell.getItem())) {
                    position = i;
                    break;
                }
            }
        }

        if (position == -1) {
            addCell(cell);
        } else {
            cells.set(position, cell);
            cellAdapter.notifyItemChanged(position);
        }
    }

    public void removeAllCells() {
        int count = cells.size();
        cells.clear();
        cellAdapter.notifyItemRangeRemoved(0, count);
    }

    public List<SimpleCell> getAllCells() {
        return new ArrayList<>(cells);
    }

    public boolean isEmpty() {
        return cells.isEmpty();
    }

    public int getItemCount() {
        return cells.size();
    }

    /**
     * A drag starts when the view with dragHandleId inside a cell is touched. With id 0 a long
     * press on the cell starts it instead.
     */
    public void enableDragAndDrop(@IdRes int dragHandleId, DragAndDropCallback callback) {
        this.dragHandleId = dragHandleId;
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(new DragCallback(callback));
        itemTouchHelper.attachToRecyclerView(this);
        cellAdapter.notifyDataSetChanged();
    }

    private class DragCallback extends ItemTouchHelper.Callback {
        private final DragAndDropCallback callback;

        DragCallback(DragAndDropCallback callback) {
            this.callback = callback;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView,
                @NonNull ViewHolder viewHolder) {
            int dragFlags = callback.isDragEnabled() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return dragHandleId == 0;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder,
                @NonNull ViewHolder target) {
            int from = viewHolder.getBindingAdapterPosition();
            int to = target.getBindingAdapterPosition();
            if (from == NO_POSITION || to == NO_POSITION) {
                return false;
            }

            SimpleCell cell = cells.remove(from);
            cells.add(to, cell);
            cellAdapter.notifyItemMoved(from, to);
            callback.onItemMoved(SimpleRecyclerView.this, viewHolder.itemView, cell.getItem(), from, to);
            return true;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
        }
    }

    private class CellAdapter extends Adapter<SimpleViewHolder> {
        @Override
        public int getItemCount() {
            return cells.size();
        }

        /**
         * The layout resource is the view type, so cells with one layout share holders.
         */
        @Override
        public int getItemViewType(int position) {
            return cells.get(position).getLayoutRes();
        }

        @NonNull
        @Override
        public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View cellView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            for (SimpleCell cell : cells) {
                if (cell.getLayoutRes() == viewType) {
                    return cell.onCreateViewHolder(parent, cellView);
                }
            }
            throw new IllegalStateException("No cell with layout " + viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<>());
        }

        @SuppressLint("ClickableViewAccessibility")
        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position,
                @NonNull List<Object> payloads) {
            SimpleCell cell = cells.get(position);
            Object payload = payloads.isEmpty() ? null : payloads.get(0);
            cell.onBindViewHolder(holder, position, holder.itemView.getContext(), payload);

            SimpleCell.OnCellClickListener onClickListener = cell.getOnClickListener();
            holder.itemView.setOnClickListener(onClickListener == null ? null
                    : view -> onClickListener.onCellClicked(cell, view, cell.getItem()));

            SimpleCell.OnCellLongClickListener onLongClickListener = cell.getOnLongClickListener();
            holder.itemView.setOnLongClickListener(onLongClickListener == null ? null
                    : view -> {
                        onLongClickListener.onCellLongClicked(cell, view, cell.getItem());
                        return true;
                    });

            View dragHandle = dragHandleId == 0 ? null : holder.itemView.findViewById(dragHandleId);
            if (dragHandle != null) {
                dragHandle.setOnTouchListener((view, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && itemTouchHelper != null) {
                        itemTouchHelper.startDrag(holder);
                    }
                    return false;
                });
            }
        }
    }
}
