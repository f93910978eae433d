// Stand-in for QMUI 1.x QMUIListPopup (not served by any registry): a list of items in a QMUI 2.x QMUIPopup.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class QMUIListPopup {
    private final Context context;
    private final int direction;
    private final ListAdapter adapter;
    private QMUIPopup popup;

    public QMUIListPopup(Context context, int direction, ListAdapter adapter) {
        this.context = context;
        this.direction = direction;
        this.adapter = adapter;
    }

    public void create(int width, int height, AdapterView.OnItemClickListener onItemClickListener) {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(onItemClickListener);
        popup = new QMUIPopup(context, width, height).view(listView);
        setPreferredDirection(direction);
    }

    public void setAnimStyle(int animStyle) {
        popup.animStyle(animStyle);
    }

    public void setPreferredDirection(int direction) {
        popup.preferredDirection(direction == 2 ? QMUIPopup.DIRECTION_BOTTOM : direction);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.onDismiss(listener);
    }

    public void show(View anchor) {
        popup.show(anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
