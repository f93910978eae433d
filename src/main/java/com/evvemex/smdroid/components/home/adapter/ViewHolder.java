/*
 * Looks up child views by id through a per-view cache. A SparseArray stored as the parent's tag
 * maps ids to children, so findViewById runs only once per id, unless that lookup returned null.
 */
package com.evvemex.smdroid.components.home.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    public static  <T extends View> T get(View view,int id){
        SparseArray<View> viewHolder = (SparseArray<View>)view.getTag();
        if(viewHolder==null){
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if(childView==null){
            childView = view.findViewById(id);
            viewHolder.put(id,childView);
        }
        return (T)childView;
    }
}
