/*
 * Wires an EvaluateFragment to its layout: the constructor finds every required view inside the
 * source view, assigns each to the fragment's field and attaches click listeners to four of them,
 * all forwarding to the fragment's single click method. The four clickable views are also kept in
 * this object's own fields so that unbind can later detach their listeners. unbind may run only
 * once, and afterwards the fragment's view fields are null again.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.idlestar.ratingstar.RatingStarView;

public class EvaluateFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private EvaluateFragment target;

    /**
     * Held only so unbind can remove this view's listener; the next three fields serve the same
     * purpose.
     */
    private View view7f08039c;
    private View view7f0803bb;
    private View view7f080467;
    private View view7f0804ad;

    public EvaluateFragment_ViewBinding(final EvaluateFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing from the
        // layout or the view has another type, so a layout change fails here rather than as a
        // later null pointer.
        target.recyclerAlbum = Utils.findRequiredViewAsType(source, R.id.recycler_album, "field 'recyclerAlbum'", XRecyclerView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.ratingAll = Utils.findRequiredViewAsType(source, R.id.rating_all, "field 'ratingAll'", RatingStarView.class);
        target.rating1 = Utils.findRequiredViewAsType(source, R.id.rating_1, "field 'rating1'", RatingStarView.class);
        target.rating2 = Utils.findRequiredViewAsType(source, R.id.rating_2, "field 'rating2'", RatingStarView.class);
        target.rating3 = Utils.findRequiredViewAsType(source, R.id.rating_3, "field 'rating3'", RatingStarView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        View view;
        // This view is both a field and a click source, so it is found once untyped, then cast for
        // the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_answer, "field 'llAsk' and method 'click'");
        target.llAsk = Utils.castView(view, R.id.ll_answer, "field 'llAsk'", LinearLayout.class);
        view7f08039c = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so click sees one event per burst of taps; all four views use the same
        // listener type.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chang, "field 'llCang' and method 'click'");
        target.llCang = Utils.castView(view, R.id.ll_chang, "field 'llCang'", LinearLayout.class);
        view7f0803bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
        // The photo and skill rows have no field in the fragment; they are looked up only to route
        // their taps into click.
        view = Utils.findRequiredView(source, R.id.ll_photo, "method 'click'");
        view7f080467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_skill, "method 'click'");
        view7f0804ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EvaluateFragment target = this.target;
        // A second call is rejected with an exception instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before anything else means a repeated unbind fails the check above.
        this.target = null;
        target.recyclerAlbum = null;
        target.tvIntroduce = null;
        target.ratingAll = null;
        target.rating1 = null;
        target.rating2 = null;
        target.rating3 = null;
        target.tvAll = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tvCommentCount = null;
        target.llAsk = null;
        target.llCang = null;
        target.tvArticle = null;
        // Listeners are detached before the references are dropped, so these views no longer reach
        // the fragment through the anonymous listeners.
        view7f08039c.setOnClickListener(null);
        view7f08039c = null;
        view7f0803bb.setOnClickListener(null);
        view7f0803bb = null;
        view7f080467.setOnClickListener(null);
        view7f080467 = null;
        view7f0804ad.setOnClickListener(null);
        view7f0804ad = null;
    }
}
