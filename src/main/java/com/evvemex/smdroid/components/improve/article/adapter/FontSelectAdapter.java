/*
 * Lists text-format options for an editor. The adapter starts with four Font entries, each holding
 * a label and a javascript: URL string. A row shows the label, drawn in colorPrimary when its Font
 * is selected and in text_primary otherwise. Taps go to the registered item callback.
 */
package com.evvemex.smdroid.components.improve.article.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.model.Font;

public class FontSelectAdapter extends SimpleRecAdapter<Font, FontSelectAdapter.ViewHolder> {

    public FontSelectAdapter(Context context) {
        super(context);
        // All four entries start unselected, so every row first draws in text_primary.
        addElement(new Font("标题",false, "javascript:ZSSEditor.setHeading('h4')"));
        addElement(new Font("引用",false, "javascript:ZSSEditor.setBlockquote()"));
        addElement(new Font("加粗",false, "javascript:ZSSEditor.setBold()"));
        addElement(new Font("斜体",false, "javascript:ZSSEditor.setItalic()"));
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Font block = data.get(position);
        holder.tvTagName.setText(block.getFontName());
        // Both branches set a color, so a recycled row never keeps the color of the Font it showed
        // before.
        if(block.isSelect())
            holder.tvTagName.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
        else
            holder.tvTagName.setTextColor(ContextCompat.getColor(context,R.color.text_primary));
        // Passes the callback the bind-time position, the Font and tag 0.
        holder.itemView.setOnClickListener(view -> getRecItemClick().onItemClick(position, block, 0, holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_font_select;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_block_name)
        TextView tvTagName;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


}
