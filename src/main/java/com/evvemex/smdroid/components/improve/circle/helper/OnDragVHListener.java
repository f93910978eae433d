package com.evvemex.smdroid.components.improve.circle.helper;

/**
 * @ClassName: OnDragVHListener
 * @Function: 拖动ViewHolder的监听器
 */
public interface OnDragVHListener {
    /**
     * Item被选中时触发
     */
    void onItemSelected();

    /**
     * Item被释放时触发
     */
    void onItemFinish();
}
