/*
 * Binds the fee screen's title and amount field into CreateCircleStep2Activity and routes taps on
 * the back and confirm views to its click method. unbind() clears both and may be called only
 * once.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CreateCircleStep2Activity_ViewBinding implements Unbinder {
  private CreateCircleStep2Activity target;

  private View rlBackView;

  private View btnEnterView;

  /**
   * The single-argument form searches the activity's decor view.
   */
  public CreateCircleStep2Activity_ViewBinding(CreateCircleStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateCircleStep2Activity_ViewBinding(final CreateCircleStep2Activity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // Throws if edt_money is missing from the layout or is not an EditText.
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // Both listeners forward to the same click(), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateCircleStep2Activity target = this.target;
    // A second unbind() fails here because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtMoney = null;

    // Listeners are detached before the references are released.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
