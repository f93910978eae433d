/*
 * A concrete dialog set up entirely through setters. The layout id given to setLayoutId is
 * inflated, and the listener, if one is set, fills in its views.
 */
package com.evvemex.smdroid.widget.commondialog;

/**
 * 通用对话框：指定布局，由 ViewConvertListener 设置其中的控件。
 */
public class CommonDialog extends BaseDialog {

    private int layoutId;
    private ViewConvertListener convertListener;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    public CommonDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Without a listener, the layout is shown exactly as inflated.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
