/*
 * Callback that receives the dialog's view holder and sets up its views.
 */
package com.evvemex.smdroid.widget.commondialog;

/**
 * 对话框显示前由调用方设置其中的控件。
 */
public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseDialog dialog);
}
