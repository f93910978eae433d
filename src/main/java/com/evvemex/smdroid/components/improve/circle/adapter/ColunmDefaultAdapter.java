/*
 * Backs a two-section column editor. getItemViewType maps each adapter position to a header or to
 * one of the two lists, onCreateViewHolder attaches tap and long-press handlers once per holder,
 * and onBindViewHolder redraws each row from the lists and the edit flag. The edit flag is the
 * only state shared between handlers: the header button toggles it, and a long press on a movable
 * chosen column turns it on. Drag moves arrive from the ItemTouchHelper callback through
 * onItemMove, which reorders only the chosen list.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.helper.OnDragVHListener;
import com.evvemex.smdroid.components.improve.circle.helper.OnItemMoveListener;
import com.evvemex.smdroid.components.improve.circle.model.Column;

import java.util.List;

/**
 * A circle's default columns: position 0 is the "my" header, 1..n the chosen columns, n+1 the
 * "other" header, then the others. In edit mode a tap moves a column between the two lists (kept
 * by reference, so callers see the changes) and a long press drags it; the fixed positions never
 * move.
 */
public class ColunmDefaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * These values also index LAYOUTS, so the order of the four constants must match that array.
     */
    private static final int TYPE_MY_CHANNEL_HEADER = 0;
    private static final int TYPE_MY = 1;
    private static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    private static final int TYPE_OTHER = 3;

    private final Context context;
    private final ItemTouchHelper itemTouchHelper;
    private final List<Column> myItems;
    private final List<Column> otherItems;
    /**
     * These are adapter positions, not list indexes. Columns at these positions are drawn grey,
     * show no edit mark, and cannot be tapped out of the list or dragged.
     */
    private final int fixedPosition;
    private final int fixedPosition2;
    /**
     * Read by the header button, the long-press handler and binding. Each change is followed by
     * notifyDataSetChanged, so every row redraws its edit mark and the button text.
     */
    private boolean isEditMode;
    private OnMyChannelItemClickListener onMyChannelItemClickListener;
    private OnCompleteClickListener onCompleteClickListener;

    public ColunmDefaultAdapter(Context context, ItemTouchHelper helper, List<Column> myItems, List<Column> otherItems, int fixedPosition, int fixedPosition2) {
        this.context = context;
        this.itemTouchHelper = helper;
        this.myItems = myItems;
        this.otherItems = otherItems;
        this.fixedPosition = fixedPosition;
        this.fixedPosition2 = fixedPosition2;
    }

    /**
     * Returns the same list the adapter edits, so it reflects every tap and drag.
     */
    public List<Column> getMyChannelItems() {
        return myItems;
    }

    /**
     * Example with 3 chosen and 2 other columns: position 0 is the my header, 1 to 3 are chosen, 4
     * (size + 1) is the other header, and 5 and 6 are the others. That makes 7 rows, matching
     * getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == myItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        }
        return position <= myItems.size() ? TYPE_MY : TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // The +2 counts the two header rows.
        return myItems.size() + otherItems.size() + 2;
    }

    private static final int[] LAYOUTS = {R.layout.item_my_channel_header, R.layout.item_my, R.layout.item_other_channel_header, R.layout.item_other};

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LAYOUTS[viewType], parent, false);
        if (viewType == TYPE_MY_CHANNEL_HEADER) {
            // This listener is attached once per header holder. notifyDataSetChanged then rebinds
            // every row so the marks and the button text follow the new mode.
            view.findViewById(R.id.tv_btn_edit).setOnClickListener(v -> {
                onCompleteClickListener.onCompleteClick(isEditMode);
                isEditMode = !isEditMode;
                notifyDataSetChanged();
            });
            return new RecyclerView.ViewHolder(view) {
            };
        }
        if (viewType == TYPE_MY) {
            MyViewHolder holder = new MyViewHolder(view);
            holder.textView.setOnClickListener(v -> {
                // The position is read at tap time because earlier moves may have shifted this row
                // since the holder was created.
                int position = holder.getAdapterPosition();
                if (isEditMode && !isFixed(position)) {
                    // The chosen index is position - 1 because of the header. Example with 3
                    // chosen: a tap on position 2 removes index 1, leaving 2 chosen, and puts it
                    // first in the other list. Its new position is 2 + 2 = 4, just after the other
                    // header at 3.
                    otherItems.add(0, myItems.remove(position - 1));
                    notifyItemMoved(position, myItems.size() + 2);
                    // notifyItemMoved only moves the view; notifyItemChanged rebinds the row so it
                    // is drawn as an other column.
                    notifyItemChanged(myItems.size() + 2);
                } else {
                    // Outside edit mode, or on a fixed column, the tap is reported with the
                    // chosen-list index, position - 1.
                    onMyChannelItemClickListener.onItemClick(v, position - 1);
                }
            });
            holder.textView.setOnLongClickListener(v -> {
                // On fixed columns, a long press neither switches mode nor starts a drag, but it
                // is still consumed by returning true.
                if (!isFixed(holder.getAdapterPosition())) {
                    if (!isEditMode) {
                        isEditMode = true;
                        notifyDataSetChanged();
                    }
                    // The drag is started here by hand because ItemDragHelperCallback turns
                    // long-press dragging off.
                    itemTouchHelper.startDrag(holder);
                }
                return true;
            });
            return holder;
        }
        // The other header and the other rows share a bare holder; only other rows get a click
        // handler, and it works in either mode.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        if (viewType == TYPE_OTHER) {
            view.findViewById(R.id.tv).setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                // The other index is position - size - 2, using the size before the add. Example
                // with 2 chosen: a tap on position 4 removes other index 0 and appends it, making
                // 3 chosen. The row moves to position 3, which equals the new size.
                myItems.add(otherItems.remove(position - myItems.size() - 2));
                notifyItemMoved(position, myItems.size());
                notifyItemChanged(myItems.size());
            });
        }
        return holder;
    }

    /**
     * Compares adapter positions, so a fixed slot stays fixed whichever column occupies it.
     */
    private boolean isFixed(int position) {
        return position == fixedPosition || position == fixedPosition2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MY_CHANNEL_HEADER) {
            ((TextView) holder.itemView.findViewById(R.id.tv_btn_edit)).setText(isEditMode ? R.string.finish : R.string.edit);
        } else if (type == TYPE_MY) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.textView.setText(myItems.get(position - 1).getName());
            // The edit mark uses INVISIBLE rather than GONE, so the row keeps the same size when
            // the mark is hidden.
            myHolder.textView.setTextColor(ContextCompat.getColor(context, isFixed(position) ? R.color.text_disabled : R.color.mainBlack));
            myHolder.imgEdit.setVisibility(isEditMode && !isFixed(position) ? View.VISIBLE : View.INVISIBLE);
        } else if (type == TYPE_OTHER) {
            ((TextView) holder.itemView.findViewById(R.id.tv)).setText(otherItems.get(position - myItems.size() - 2).getName());
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both arguments are adapter positions in the chosen section, so each is shifted down by
        // one for the header. Example: dragging from 1 to 3 removes index 0 and inserts it at
        // index 2.
        myItems.add(toPosition - 1, myItems.remove(fromPosition - 1));
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.onMyChannelItemClickListener = listener;
    }

    public void setOnCompleteClickListener(OnCompleteClickListener onCompleteClickListener) {
        this.onCompleteClickListener = onCompleteClickListener;
    }

    /**
     * The position passed here is an index into the chosen list, not an adapter position.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Told when the edit button is tapped, with the mode being left: true when an edit finishes.
     */
    public interface OnCompleteClickListener {
        void onCompleteClick(boolean isEditMode);
    }

    /**
     * While ItemDragHelperCallback holds this row, its text background switches to bg_channel_p,
     * and it returns to bg_channel when the row is released.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private final TextView textView;
        private final View imgEdit;

        MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
            imgEdit = itemView.findViewById(R.id.img_edit);
        }

        @Override
        public void onItemSelected() {
            textView.setBackgroundResource(R.drawable.bg_channel_p);
        }

        @Override
        public void onItemFinish() {
            textView.setBackgroundResource(R.drawable.bg_channel);
        }
    }
}
