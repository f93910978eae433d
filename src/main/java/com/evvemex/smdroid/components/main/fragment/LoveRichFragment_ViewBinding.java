/*
 * ButterKnife binding for LoveRichFragment. The constructor finds the editor and save views and
 * routes clicks on six buttons to target.onClick through debouncing listeners, and unbind reverses
 * that. Each required lookup throws if its id is missing from the layout. unbind nulls the
 * fragment's fields and removes the listeners so the views can be released.
 */
package com.evvemex.smdroid.components.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

import io.github.yedaxia.richeditor.RichTextEditor;

public class LoveRichFragment_ViewBinding implements Unbinder {
  private LoveRichFragment target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View tvSaveView;
  private View tvAddImgView;
  private View tvBoldView;
  private View tvHeadingView;
  private View tvParagraphView;
  private View tvLinkView;

  @UiThread
  public LoveRichFragment_ViewBinding(final LoveRichFragment target, View source) {
    this.target = target;

    target.richTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richTextEditor'", RichTextEditor.class);
    View view;
    // tv_save is both a bound field and a click source, so it is cast and stored as well as given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // A DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'onClick'");
    tvAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bold, "method 'onClick'");
    tvBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heading, "method 'onClick'");
    tvHeadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paragraph, "method 'onClick'");
    tvParagraphView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_link is wired here, but onClick in the fragment has no case for its id, so its clicks end
    // in the default branch.
    view = Utils.findRequiredView(source, R.id.tv_link, "method 'onClick'");
    tvLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveRichFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richTextEditor = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvAddImgView.setOnClickListener(null);
    tvAddImgView = null;
    tvBoldView.setOnClickListener(null);
    tvBoldView = null;
    tvHeadingView.setOnClickListener(null);
    tvHeadingView = null;
    tvParagraphView.setOnClickListener(null);
    tvParagraphView = null;
    tvLinkView.setOnClickListener(null);
    tvLinkView = null;
  }
}
