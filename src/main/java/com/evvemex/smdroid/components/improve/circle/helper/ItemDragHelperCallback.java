/*
 * The fixed positions must be set to match the adapter's; both default to -1, which matches no
 * row. Grid layouts allow dragging in four directions and other layouts only up and down. Swiping
 * is never enabled.
 */
package com.evvemex.smdroid.components.improve.circle.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag to reorder channels. Dragging is started by the adapter (ItemTouchHelper.startDrag); an item
 * moves only over items of its own view type and never onto the two fixed positions. The adapter
 * hears moves as an OnItemMoveListener, the holders hear pick-up and drop as an OnDragVHListener.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    /**
     * -1 matches no adapter position, so until setFixedPosition is called every target of the same
     * type is accepted.
     */
    private int fixedPosition = -1;
    private int fixedPosition2 = -1;

    public void setFixedPosition(int fixedPosition, int fixedPosition2) {
        this.fixedPosition = fixedPosition;
        this.fixedPosition2 = fixedPosition2;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // Swipe flags are 0, so ItemTouchHelper never calls onSwiped.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Only the target is checked for being fixed. The source is covered by the adapter, which
        // never starts a drag on a fixed row.
        int to = target.getAdapterPosition();
        // Returning false leaves the item in place and stops a chosen column from crossing into a
        // header or the other section.
        if (source.getItemViewType() != target.getItemViewType() || to == fixedPosition || to == fixedPosition2) {
            return false;
        }
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), to);
        }
        // Returning true tells ItemTouchHelper the swap happened; the data change itself is left
        // to the adapter's onItemMove.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Disabled so that only the adapter's long-press handler, which checks fixed rows and edit
        // mode, can start a drag.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state is skipped because ItemTouchHelper passes a null holder then; any other
        // state highlights the held row.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Called when the drop ends, so the holder returns to its normal background.
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
