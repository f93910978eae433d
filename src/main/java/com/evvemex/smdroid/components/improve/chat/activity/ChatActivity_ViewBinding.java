/*
 * Binds ChatActivity's views and click handler through Butter Knife. The constructor looks up each
 * required view in the source view and stores it in the activity's fields. The five clickable
 * views get debouncing listeners that all forward to ChatActivity.click. unbind clears those
 * fields and detaches the listeners, and calling it a second time throws IllegalStateException.
 */
package com.evvemex.smdroid.components.improve.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means unbinding has already happened.
   */
  private ChatActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View btnFaceView;

  private View rlBackView;

  private View btnSendView;

  private View btnImgView;

  private View rlMenuView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the search root, so every bound id has to be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
    View view;
    // btn_face is both a field and a click target, so it is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_face, "field 'mBtnFace' and method 'click'");
    target.mBtnFace = Utils.castView(view, R.id.btn_face, "field 'mBtnFace'", ImageView.class);
    btnFaceView = view;
    // DebouncingOnClickListener ignores a click that follows too soon after the previous one, so a
    // double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEmoticonsFuncView = Utils.findRequiredViewAsType(source, R.id.view_epv, "field 'mEmoticonsFuncView'", EmoticonsFuncView.class);
    target.mEmoticonsIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_eiv, "field 'mEmoticonsIndicatorView'", EmoticonsIndicatorView.class);
    target.llEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'llEmoji'", RelativeLayout.class);
    // rl_back and the views after it have no field; they are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'click'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_img, "method 'click'");
    btnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvMenu = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.etChat = null;
    target.mBtnFace = null;
    target.mEmoticonsFuncView = null;
    target.mEmoticonsIndicatorView = null;
    target.llEmoji = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    btnFaceView.setOnClickListener(null);
    btnFaceView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnImgView.setOnClickListener(null);
    btnImgView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
