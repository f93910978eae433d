/*
 * Connects a BlockSelectAdapter.ViewHolder to its item view. The constructor looks up the name
 * TextView and stores it in the holder. unbind later clears both that field and this binding's
 * target.
 */
package com.evvemex.smdroid.components.improve.article.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class BlockSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BlockSelectAdapter.ViewHolder target;

    public BlockSelectAdapter$ViewHolder_ViewBinding(BlockSelectAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_block_name, "field 'tvTagName'", TextView.class);
    }

    @Override
    public void unbind() {
        BlockSelectAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTagName = null;
    }
}
