/*
 * Looks up a row's text view and check box and stores them in a TextGateAdapter.ViewHolder. It
 * fails fast if either id is missing or has the wrong type. unbind clears both fields.
 */
package com.evvemex.smdroid.components.improve.poster.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class TextGateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TextGateAdapter.ViewHolder target;

  public TextGateAdapter$ViewHolder_ViewBinding(TextGateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvGate = Utils.findRequiredViewAsType(source, R.id.tv_gate, "field 'tvGate'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TextGateAdapter.ViewHolder target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGate = null;
    target.checkBox = null;
  }
}
