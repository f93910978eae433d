// Stand-in for XhsEmoticonsKeyboard (not served by any registry): pages every set's emoticons as grids of cells for EmoticonsFuncView.
package sj.keyboard.adpater;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

public class PageSetAdapter extends PagerAdapter {
    private static final String DELETE = "⌫";
    private final List<PageSetEntity<?>> pageSets = new ArrayList<>();
    private final EmoticonClickListener<Object> listener;

    public PageSetAdapter(EmoticonClickListener<Object> listener) {
        this.listener = listener;
    }

    public void add(PageSetEntity<?> pageSet) {
        pageSets.add(pageSet);
        notifyDataSetChanged();
    }

    public PageSetEntity<?> getPageSet(int position) {
        for (PageSetEntity<?> set : pageSets) {
            if (position < set.getPageCount()) {
                return set;
            }
            position -= set.getPageCount();
        }
        return null;
    }

    public int getPageInSet(int position) {
        for (PageSetEntity<?> set : pageSets) {
            if (position < set.getPageCount()) {
                return position;
            }
            position -= set.getPageCount();
        }
        return 0;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity<?> set : pageSets) {
            count += set.getPageCount();
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PageSetEntity<?> set = getPageSet(position);
        List<Object> cells = new ArrayList<>(set.getPage(getPageInSet(position)));
        cells.add(DELETE);
        GridView grid = new GridView(container.getContext());
        grid.setNumColumns(set.getLine());
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<>(container.getContext(), android.R.layout.simple_list_item_1, cells));
        grid.setOnItemClickListener((parent, view, index, id) -> {
            boolean delete = index == cells.size() - 1;
            listener.onEmoticonClick(delete ? null : cells.get(index), set.getActionType(), delete);
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
