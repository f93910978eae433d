/*
 * Copies one feed item's demand info to the system clipboard when a dialog button is clicked, then
 * shows a short confirmation toast.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.content.ClipData;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;

class DynamicMultTypeAdapterCopyListener implements DialogInterface.OnClickListener{

    DynamicMultTypeAdapter adapter;
    /**
     * Fixed at construction, so it must still index the same DynamicMultiple in adapter.data when
     * the click arrives.
     */
    int position;


    DynamicMultTypeAdapterCopyListener(DynamicMultTypeAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The dialog is dismissed before the copy, so it closes even if the lookup below throws.
        dialog.dismiss();
        //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("text", ((DynamicMultiple) adapter.data.get(position)).getDemandInfo());
        //把数据集设置（复制）到剪贴板
        adapter.myClipboard.setPrimaryClip(clipData);
        toast("已复制到粘贴板");
    }
    private void toast(String t) {
        // Uses the adapter's context, so the toast depends on that context still being set.
        Toast.makeText(adapter.context,t,Toast.LENGTH_SHORT).show();
    }
}
