/*
 * Wires UpdateExplosivesActivity's views. The constructor looks up the emoticon keyboard, the grid
 * and the edit text by id and stores them in the activity's fields, then routes taps on the back
 * and publish buttons to the activity's click method. The two button views are kept here only so
 * unbind can detach their listeners. Unbind must run once, and after it the activity's fields are
 * null.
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

public class UpdateExplosivesActivity_ViewBinding implements Unbinder {
  private UpdateExplosivesActivity target;

  private View btnBack;

  private View btnPub;

  public UpdateExplosivesActivity_ViewBinding(UpdateExplosivesActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateExplosivesActivity_ViewBinding(final UpdateExplosivesActivity target,
                                              View source) {
    this.target = target;

    View view;
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", EmoticonsKeyBoard.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mContent'", EmoticonsEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBack = view;
    // The listener is debounced, so rapid repeat taps are dropped before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'click'");
    btnPub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateExplosivesActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ekBar = null;
    target.gw = null;
    target.mContent = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
    btnPub.setOnClickListener(null);
    btnPub = null;
  }
}
