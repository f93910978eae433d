/*
 * Connects three bound views and the back and publish buttons to PubExplosivesActivity, routing
 * both buttons to its click method through debouncing listeners. The constructor must run before
 * the activity uses those fields. unbind reverses every step, and a second unbind throws
 * IllegalStateException.
 */
package com.evvemex.smdroid.components.improve.explosives.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.MyGridView;
import com.evvemex.smdroid.widget.emoji.EmoticonsKeyBoard;

import sj.keyboard.widget.EmoticonsEditText;

public class PubExplosivesActivity_ViewBinding implements Unbinder {

    private PubExplosivesActivity target;

    private View btnBackView;
    private View btnPubView;

    public PubExplosivesActivity_ViewBinding(PubExplosivesActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole window.
        this(target,target.getWindow().getDecorView());
    }

    public PubExplosivesActivity_ViewBinding(final PubExplosivesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, naming the
        // field in the message.
        target.ekBar = Utils.findRequiredViewAsType(source,R.id.ek_bar,"field 'ekBar'", EmoticonsKeyBoard.class);
        target.gw = Utils.findRequiredViewAsType(source,R.id.gw,"field 'gw'", MyGridView.class);
        target.mContent = Utils.findRequiredViewAsType(source,R.id.edt_content,"field 'mContent'", EmoticonsEditText.class);


        btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // double tap on publish does not start two requests.
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        btnPubView = Utils.findRequiredView(source, R.id.btn_pub, "method 'click'");
        btnPubView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

    }

    @Override
    public void unbind() {
        PubExplosivesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the binding as released, so a later unbind fails at the check
        // above.
        this.target = null;

        target.ekBar = null;
        target.gw = null;
        target.mContent = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnPubView.setOnClickListener(null);
        btnPubView = null;
    }
}
