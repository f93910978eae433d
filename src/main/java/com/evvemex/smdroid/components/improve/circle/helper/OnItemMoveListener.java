package com.evvemex.smdroid.components.improve.circle.helper;

/**
 * @ClassName: OnItemMoveListener
 * @Function: Item拖拽移动时的监听。
 */
public interface OnItemMoveListener {

    /**
     * 当Item被拖拽移动时调用
     *
     * @param fromPosition 来源位置
     * @param toPosition   目标位置
     */
    void onItemMove(int fromPosition, int toPosition);

}
