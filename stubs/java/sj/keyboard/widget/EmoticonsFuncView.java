// Stand-in for XhsEmoticonsKeyboard (not served by any registry): swipes through the emoticon pages and tells a listener which set and page is showing.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;

public class EmoticonsFuncView extends ViewPager {
    private PageSetAdapter pageSetAdapter;
    private OnEmoticonsPageViewListener listener;
    private PageSetEntity<?> currentSet;
    private int currentPage;

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setAdapter(PageSetAdapter adapter) {
        super.setAdapter(adapter);
        pageSetAdapter = adapter;
        currentSet = null;
        if (adapter.getCount() > 0) {
            showPage(0);
        }
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        this.listener = listener;
    }

    private void showPage(int position) {
        PageSetEntity<?> set = pageSetAdapter.getPageSet(position);
        int page = pageSetAdapter.getPageInSet(position);
        if (listener != null) {
            if (set != currentSet) {
                listener.emoticonSetChanged(set);
                listener.playTo(page, set);
            } else {
                listener.playBy(currentPage, page, set);
            }
        }
        currentSet = set;
        currentPage = page;
    }

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }
}
