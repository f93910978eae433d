/*
 * Drives a two-section channel editor in a RecyclerView: a header row, the user's channels, a
 * second header, then the remaining channels, all mapped onto two lists the caller passes in.
 * Tapping the header's button or long-pressing a channel toggles edit mode. In edit mode a tap
 * moves a channel between the lists while a bitmap copy of the cell slides from its old spot to
 * its new one over the RecyclerView's parent. Holding and moving, or long-pressing, hands the cell
 * to the ItemTouchHelper, which reorders through onItemMove. Outside edit mode, and always for the
 * fixed positions, taps on my channels go to the item-click listener, and each data change updates
 * the lists first and then notifies the adapter with positions derived from the changed sizes.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.helper.OnDragVHListener;
import com.evvemex.smdroid.components.improve.circle.helper.OnItemMoveListener;
import com.evvemex.smdroid.components.improve.circle.model.ChannelEntity;

import java.util.List;

/**
 * Adapter positions: 0 is the first header, 1..m the m entries of mMyChannelItems, m+1 the second
 * header and m+2 onward mOtherChannelItems; with m=3 and 4 other entries there are 9 rows and the
 * second header sits at 4.
 */
public class ChannelDefaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * Length in ms of the slide animation, and also the delay moveOtherToMyWithDelay waits before
     * it notifies the move.
     */
    private static final long ANIM_TIME = 360;

    //编辑模式下按住超过该时间后开始拖动
    private static final long SPACE_TIME = 100;

    /**
     * Time of the last ACTION_DOWN on a my-channel cell in edit mode, shared by all such cells and
     * reset to 0 on up or cancel.
     */
    private long startTime;

    /**
     * View types, one per row kind; getItemViewType picks them from the position and the current
     * size of mMyChannelItems alone.
     */
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    //我的栏目之前的标题数目
    private static final int COUNT_PRE_MY_HEADER = 1;
    //其他栏目之前的标题数目
    private static final int COUNT_PRE_OTHER_HEADER = 2;


    /**
     * Adapter positions of cells that can't be moved or dragged; both stay -1 when the
     * four-argument constructor is used.
     */
    private int fixedPosition = -1;

    private int fixedPosition2 = -1;

    private LayoutInflater mInflater;

    /**
     * Both lists are the caller's objects, kept by reference and changed in place by every move,
     * so the caller sees the new order without copying back.
     */
    private List<ChannelEntity> mMyChannelItems;
    private List<ChannelEntity> mOtherChannelItems;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the adapter.
     */
    private Handler delayHandler = new Handler();
    //是否处于可编辑状态标志
    private boolean isEditMode;

    /**
     * Supplied by the caller and used to start drags from the long-click and touch listeners
     * below.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Receives taps on my-channel cells outside edit mode and on fixed cells, with the index into
     * mMyChannelItems rather than the adapter position.
     */
    private OnMyChannelItemClickListener mChannelItemClickListener;

    /**
     * Told false when the header button enters edit mode and true when it leaves it; it is called
     * without a null check, so it must be set before the button is tapped.
     */
    private OnCompleteClickListener onCompleteClickListener;

    private Context context;

    public interface OnMyChannelItemClickListener{

        void onItemClick(View v, int position);
    }
    public ChannelDefaultAdapter(Context context, ItemTouchHelper helper, List<ChannelEntity> mMyChannelItems, List<ChannelEntity> mOtherChannelItems){
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
        this.context = context;
    }


    /**
     * fixedPosition and fixedPosition2 are adapter positions, so the first channel is 1, not 0.
     */
    public ChannelDefaultAdapter(Context context, ItemTouchHelper helper, List<ChannelEntity> mMyChannelItems, List<ChannelEntity> mOtherChannelItems, int fixedPosition,int fixedPosition2){
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
        this.fixedPosition = fixedPosition;
        this.context = context;
        this.fixedPosition2 = fixedPosition2;
    }

    //获取“我的频道”数据
    public List<ChannelEntity> getMyChannelItems() {
        // Returns the list field itself, in its current edited order.
        return mMyChannelItems;
    }

    @Override
    public int getItemViewType(int position) {
        // With m=3: position 0 gives the first header, 4 the second header, 1 to 3 my channels,
        // and 5 onward other channels.
        if (position == 0) {
            //我的栏目的标题
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + 1) {
            //其他栏目的标题
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if(position > 0 && position < mMyChannelItems.size() + 1){
            return TYPE_MY;
        }

        return TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Listeners are attached once per holder here, not in onBindViewHolder, so they read the
        // holder's current position at event time through getAdapterPosition.
        switch (viewType){
            case TYPE_MY_CHANNEL_HEADER:
                View myChannelHeaderView = mInflater.inflate(R.layout.item_my_channel_header, parent, false);
                final MyChannelHeaderViewHolder holder = new MyChannelHeaderViewHolder(myChannelHeaderView);
                holder.tvBtnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the header's own button text changes here; the visible cells get
                        // their edit icons from startEditMode or cancelEditMode, and later binds
                        // read isEditMode.
                        if (!isEditMode) {
                            //开启编辑模式
                            startEditMode((RecyclerView)parent);
                            holder.tvBtnEdit.setText(R.string.finish);
                            onCompleteClickListener.OnComplete(false);
                        } else {
                            //关闭编辑模式
                            cancelEditMode((RecyclerView)parent);
                            holder.tvBtnEdit.setText(R.string.edit);
                            onCompleteClickListener.OnComplete(true);
                        }
                    }
                });
                return holder;


            case TYPE_MY:
                View myChannelView = mInflater.inflate(R.layout.item_my, parent, false);
                final MyViewHolder myViewHolder = new MyViewHolder(myChannelView);
                myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        // Adapter position at tap time; minus 1 it is the list index handed to the
                        // listener, e.g. position 3 gives index 2.
                        int position = myViewHolder.getAdapterPosition();

                        Log.e("pppppp",position+":"+fixedPosition+":"+fixedPosition2);
                        if (position != fixedPosition && position!=fixedPosition2) {
                            if (isEditMode) {
                                //处于编辑模式下
                                RecyclerView recyclerView = (RecyclerView) parent;
                                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                                //找到其他栏目第一个item对应的view
                                View targetView = manager.findViewByPosition(mMyChannelItems.size() + 3 - 1);

                                //找到当前被点击item的view
                                final View currentView = manager.findViewByPosition(position);
                                // When the target row is off screen the data is moved with no
                                // animation.
                                if (recyclerView.indexOfChild(targetView) >= 0) {
                                    int targetX, targetY;
                                    // Layout managers other than GridLayoutManager count as one
                                    // column.
                                    int spanCount = recyclerView.getLayoutManager() instanceof GridLayoutManager
                                            ? ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() : 1;
                                    // After removal m-1 channels remain; when that is a multiple
                                    // of spanCount, e.g. m=5 with 4 columns, the left-top of the
                                    // view at m+1, the second header, is the target instead of the
                                    // first other channel's.
                                    if ((mMyChannelItems.size() - 1) % spanCount == 0) {
                                        //最后一个item单独占一行
                                        View nextTargetView = manager.findViewByPosition(mMyChannelItems.size() + 2 - 1);
                                        targetX = nextTargetView.getLeft();
                                        targetY = nextTargetView.getTop();
                                    } else {
                                        targetX = targetView.getLeft();
                                        targetY = targetView.getTop();
                                    }

                                    // The lists and the adapter are updated before startAnimation
                                    // copies the cell and slides the copy toward (targetX,
                                    // targetY).
                                    moveMyToOther(myViewHolder);
                                    startAnimation(recyclerView, currentView, targetX, targetY);


                                } else {
                                    moveMyToOther(myViewHolder);
                                }
                            } else {
                                    // Outside edit mode a tap only reports the index; nothing
                                    // moves.
                                    mChannelItemClickListener.onItemClick(v, position-1);

                            }
                        } else {
                            mChannelItemClickListener.onItemClick(v, position-1);
                        }
                    }
                });
                // A long press on a movable cell turns edit mode on if it is off and starts a drag
                // at once; returning true keeps the click listener from also firing.
                myViewHolder.textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {

                        if(fixedPosition!=myViewHolder.getAdapterPosition()&& fixedPosition2!=myViewHolder.getAdapterPosition()){
                            if (!isEditMode) {
                                startEditMode((RecyclerView) parent);
                                // The button text is changed only when the first on-screen child
                                // is the view at position 0, i.e. the header is in view; otherwise
                                // onBindViewHolder sets it when the header is bound again.
                                View firstView = ((RecyclerView)parent).getChildAt(0);
                                View manager =((RecyclerView)parent).getLayoutManager().findViewByPosition(0);

                                if(firstView==manager){
                                    TextView text = (TextView)firstView.findViewById(R.id.tv_btn_edit);
                                    text.setText(R.string.finish);
                                }

                            }
                            mItemTouchHelper.startDrag(myViewHolder);
                        }
                        return true;
                    }
                });
                // In edit mode a drag starts once a move comes more than SPACE_TIME (100 ms) after
                // ACTION_DOWN; with a down at t, a move at t+150 starts it and one at t+50 does
                // not.
                myViewHolder.textView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(fixedPosition!=myViewHolder.getAdapterPosition()&& fixedPosition2!=myViewHolder.getAdapterPosition()) {
                            if (isEditMode) {
                                switch (MotionEventCompat.getActionMasked(event)) {
                                    case MotionEvent.ACTION_DOWN:
                                        startTime = System.currentTimeMillis();
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        long currentMS = System.currentTimeMillis();
                                        if(currentMS - startTime > SPACE_TIME){
                                            mItemTouchHelper.startDrag(myViewHolder);
                                        }
                                        break;
                                    case MotionEvent.ACTION_UP:
                                    case MotionEvent.ACTION_CANCEL:
                                        startTime = 0;
                                        break;
                                }
                            }
                        }
                        // Returns false so the click and long-click listeners still receive the
                        // events.
                        return false;
                    }
                });
                return myViewHolder;
            case TYPE_OTHER_CHANNEL_HEADER:
                View otherChannelHeaderView = mInflater.inflate(R.layout.item_other_channel_header, parent, false);
                // The second header has no behaviour, so an anonymous holder is enough.
                return new RecyclerView.ViewHolder(otherChannelHeaderView) {};
            case TYPE_OTHER:
                View otherChannelView = mInflater.inflate(R.layout.item_other, parent, false);
                final OtherViewHolder otherViewHolder = new OtherViewHolder(otherChannelView);
                otherViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Every tap on an other channel moves it into the user's list, whether or
                        // not edit mode is on.
                        RecyclerView recyclerView = (RecyclerView) parent;
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        int position = otherViewHolder.getAdapterPosition();

                        //找到当前被点击的otherItem
                        View currentView = manager.findViewByPosition(position);

                        //找到我的栏目最后一个item对应的view
                        View targetView = manager.findViewByPosition(mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
                        if(recyclerView.indexOfChild(targetView) >= 0){
                            int targetX, targetY;

                            // For non-grid layout managers spanCount stays 1 and the visible-range
                            // values stay 0.
                            int spanCount = 1;
                            int last = 0;
                            int first = 0;
                            int firstcompletePosition = 0;

                            if (manager instanceof GridLayoutManager) {

                                GridLayoutManager gridLayoutManager = ((GridLayoutManager) manager);

                                spanCount = gridLayoutManager.getSpanCount();
                                last = gridLayoutManager.findLastVisibleItemPosition();
                                first = gridLayoutManager.findFirstVisibleItemPosition();
                                firstcompletePosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();


                            }
                            //我的栏目最后一个item之后的位置
                            int current = mMyChannelItems.size() - 1 + COUNT_PRE_OTHER_HEADER;

                            // current is m+1, the slot the moved channel will take;
                            // (current-1)%spanCount==0 means m fills whole rows, e.g. m=8 with 4
                            // columns, so the channel opens a new row and the target is the
                            // left-top of the view now at m+1, the second header.
                            if((current-1)%spanCount==0){

                                //移动后的item将单独占一行
                                View nextTargetView = manager.findViewByPosition(current);
                                targetX = nextTargetView.getLeft();
                                targetY = nextTargetView.getTop();

                            }else{

                                // Otherwise the copy lands just right of the last my channel, in
                                // the same row.
                                targetX = targetView.getLeft() + targetView.getWidth();
                                targetY = targetView.getTop();
                                // When the list is scrolled to its end, otherList is o-1 for o
                                // other channels (count-1-m-2 with count m+o+2); if that is a
                                // multiple of spanCount, e.g. o=5 with 4 columns, removing this
                                // channel drops a row from the other section, and targetY is
                                // shifted by the hidden part of the first child when position 0 is
                                // only partly shown, or by one row height when the list doesn't
                                // start at 0.
                                if(last==getItemCount()-1){
                                    int otherList = getItemCount()-1-mMyChannelItems.size()-2;
                                    int lastItem = otherList%spanCount;

                                    if(lastItem==0){
                                        if(first==0){

                                            if(firstcompletePosition!=0){
                                                // 第一个item没有完全显示时，补偿其偏移量
                                                View contentView = recyclerView.getChildAt(0);
                                                int top = -contentView.getTop() - recyclerView.getPaddingTop();

                                                targetY = targetY + top;
                                            }

                                        }else{

                                            targetY = targetY + targetView.getHeight();

                                        }
                                    }

                                }else{
                                    System.out.println("current--"+"No");
                                }
                            }


                            // The notify waits ANIM_TIME only when the tapped cell is the last
                            // visible item, isn't first in its row ((position-m-2)%spanCount != 0)
                            // and the last my row has room; the lists change at once either way.
                            if(position == last && (position-mMyChannelItems.size()-2)%spanCount!=0 && (current-1)%spanCount!=0) {
                                moveOtherToMyWithDelay(otherViewHolder);
                            } else {
                                moveOtherToMy(otherViewHolder);
                            }


                            startAnimation(recyclerView, currentView, targetX, targetY);

                        }else{
                            moveOtherToMy(otherViewHolder);
                        }


                    }
                });
                return otherViewHolder;
        }
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyViewHolder){
            //设置我的栏目TextView的文字
            MyViewHolder myViewHolder = (MyViewHolder)holder;
            // Holders are reused, so text color and icon visibility are set on every branch.
            myViewHolder.textView.setText(mMyChannelItems.get(position - COUNT_PRE_MY_HEADER).getBlockName());
            // Fixed cells are greyed and never show the edit icon, even in edit mode.
            if(position == fixedPosition || position == fixedPosition2){
                myViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                myViewHolder.imgEdit.setVisibility(View.INVISIBLE);
            }else{
                myViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.mainBlack));

                if(isEditMode){
                    myViewHolder.imgEdit.setVisibility(View.VISIBLE);
                }else{
                    myViewHolder.imgEdit.setVisibility(View.INVISIBLE);
                }

            }

        }else if(holder instanceof OtherViewHolder){
            //设置其它栏目TextView的文字
            OtherViewHolder otherViewHolder = (OtherViewHolder)holder;
            // Other channels start at position m+2, so with m=3 position 5 reads index 0.
            otherViewHolder.textView.setText(mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).getBlockName());
        }else if(holder instanceof MyChannelHeaderViewHolder){
            MyChannelHeaderViewHolder myChannelHeaderViewHolder = (MyChannelHeaderViewHolder)holder;
            //编辑按钮
            if(isEditMode){

                myChannelHeaderViewHolder.tvBtnEdit.setText(R.string.finish);
            }else{
                myChannelHeaderViewHolder.tvBtnEdit.setText(R.string.edit);
            }


        }

    }

    @Override
    public int getItemCount() {
        // Two header rows plus both lists: COUNT_PRE_MY_HEADER for the first header and 1 for the
        // second.
        return mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_MY_HEADER + 1;
    }


    /**
     * 移动我的栏目中的item
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Positions are adapter positions; subtracting the header gives list indices, so a move
        // from 2 to 4 removes index 1 and inserts it at index 3, turning [a,b,c,d] into [a,c,d,b].
        ChannelEntity entity = mMyChannelItems.get(fromPosition - COUNT_PRE_MY_HEADER);

        mMyChannelItems.remove(fromPosition - COUNT_PRE_MY_HEADER);
        mMyChannelItems.add(toPosition - COUNT_PRE_MY_HEADER, entity);

        notifyItemMoved(fromPosition, toPosition);
    }

    class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder{
        private TextView tvBtnEdit;
        private TextView tv;
        public MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            tvBtnEdit = (TextView)itemView.findViewById(R.id.tv_btn_edit);
            tv = (TextView)itemView.findViewById(R.id.tv);
            tv.setText("默认栏目");
        }
    }

    /**
     * Holder for a my-channel cell; the OnDragVHListener callbacks switch the text background to
     * bg_channel_p while selected and back to bg_channel when finished.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener{
        private TextView textView;
        private ImageView imgEdit;
        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.tv);
            imgEdit = (ImageView)itemView.findViewById(R.id.img_edit);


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

    class OtherViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        public OtherViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.tv);
        }
    }
    /**
     * Lays a snapshot of currentView over the RecyclerView's parent, hides the real cell and
     * slides the snapshot by the gap between (targetX, targetY) and the cell's left-top; both are
     * in RecyclerView coordinates, so their difference is the on-screen distance.
     */
    private void startAnimation(RecyclerView recyclerView, final View currentView, float targetX, float targetY) {
        final ViewGroup viewGroup = (ViewGroup) recyclerView.getParent();
        final ImageView mirrorView = addMirrorView(viewGroup, recyclerView, currentView);

        Animation animation = getTranslateAnimator(targetX - currentView.getLeft(), targetY - currentView.getTop());

        final View finalCurrentView = currentView;
        // The real cell stays hidden until the animation ends, so only the copy is seen moving.
        currentView.setVisibility(View.INVISIBLE);
        mirrorView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the copy and shows the cell again, unless its visibility was already
                // changed elsewhere.
                viewGroup.removeView(mirrorView);
                if(finalCurrentView.getVisibility() == View.INVISIBLE){
                    finalCurrentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Moves the tapped channel to the front of the other list; with m=3 and a tap at 2, index 1
     * leaves, m becomes 2, and the row moves to 1+2+1=4, the first slot after the second header
     * now at 3.
     */
    private void moveMyToOther(MyViewHolder holder){
        int currentPosition = holder.getAdapterPosition();

        int position = currentPosition - COUNT_PRE_MY_HEADER;
        // Positions past the end of my section are ignored.
        if(position > mMyChannelItems.size() - 1){
            return;
        }


        ChannelEntity removeChannel = mMyChannelItems.get(position);

        mMyChannelItems.remove(position);

        mOtherChannelItems.add(0, removeChannel);

        notifyItemMoved(currentPosition, COUNT_PRE_MY_HEADER + mMyChannelItems.size() + 1);
    }

    /**
     * Moves the row to the new last my slot, which equals the new size; with m=3 and a tap at 6, m
     * becomes 4, row 6 moves to 4 and the second header shifts to 5.
     */
    private void moveOtherToMy(OtherViewHolder holder){
        int position = processItemRemoveAdd(holder);
        if(position == -1){
            return;
        }
        notifyItemMoved(position, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
    }
    /**
     * 延时移动数据项
     */
    private void moveOtherToMyWithDelay(OtherViewHolder holder){
        final int position = processItemRemoveAdd(holder);
        if(position == -1){
            return;
        }
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemMoved(position, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
            }
        }, ANIM_TIME);
    }
    /**
     * Removes the tapped channel from the other list and appends it to mine, returning its adapter
     * position before the move, or -1 when the index is past the end; the index is position-m-2,
     * so with m=3 position 5 gives 0.
     */
    private int processItemRemoveAdd(OtherViewHolder holder){
        int currentPosition = holder.getAdapterPosition();

        int position = currentPosition - COUNT_PRE_MY_HEADER - mMyChannelItems.size() - 1;
        if(position > mOtherChannelItems.size() - 1){
            return -1;
        }
        ChannelEntity removeChannel = mOtherChannelItems.get(position);

        mOtherChannelItems.remove(position);

        mMyChannelItems.add(removeChannel);

        return currentPosition;

    }
    /**
     * 给被点击的item添加镜像view
     */
    private ImageView addMirrorView(ViewGroup parent, RecyclerView recyclerView, View view) {
        // Rebuilds the drawing cache so the snapshot shows the cell as it looks now, and copies it
        // into a new Bitmap before caching is turned off again.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView mirrorView = new ImageView(recyclerView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);

        int[] parenLocations = new int[2];
        recyclerView.getLocationOnScreen(parenLocations);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());

        // The left margin is the cell's x on screen; the top margin is its y measured from the
        // RecyclerView's top on screen.
        layoutParams.setMargins(locations[0], locations[1] - parenLocations[1], 0, 0);
        parent.addView(mirrorView, layoutParams);
        return mirrorView;
    }

    /**
     * Shows the edit icon on visible children that contain img_edit and skips those without it;
     * rows off screen pick up the state in onBindViewHolder.
     */
    private void startEditMode(RecyclerView parent) {
        isEditMode = true;
        int visibleChildCount = parent.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            View view = parent.getChildAt(i);
            ImageView editImageView = (ImageView) view.findViewById(R.id.img_edit);
            if (editImageView != null) {
                if(i!=fixedPosition&&i!=fixedPosition2){
                    editImageView.setVisibility(View.VISIBLE);
                }else{
                    editImageView.setVisibility(View.INVISIBLE);
                }

            }

        }

    }
    /**
     * 取消编辑模式
     */
    private void cancelEditMode(RecyclerView parent) {
        // Hides every visible edit icon, fixed or not; rows bound later also hide it because
        // isEditMode is false.
        isEditMode = false;
        int visibleChildCount = parent.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            View view = parent.getChildAt(i);
            ImageView editImageView = (ImageView) view.findViewById(R.id.img_edit);
            if (editImageView != null) {
                editImageView.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * 获取位移动画
     */
    private TranslateAnimation getTranslateAnimator(float x, float y){
        // Moves from the view's own origin by x and y pixels; fillAfter keeps the copy at the end
        // point until onAnimationEnd removes it.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, x,
                Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, y);
        translateAnimation.setDuration(ANIM_TIME);

        translateAnimation.setFillAfter(true);

        return translateAnimation;
    }
    /**
     * 设置我的栏目中item的点击回调
     */

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener){
        // Must be set before any my-channel tap, since the tap handlers call it without a null
        // check.
        mChannelItemClickListener = listener;
    }

    public interface OnCompleteClickListener{
        void OnComplete(boolean isComplete);
    }
    public void setOnCompleteClickListener(OnCompleteClickListener onCompleteClickListener){
        this.onCompleteClickListener = onCompleteClickListener;
    }


}
