/*
 * Connects a HobbyMsgFragment to its inflated layout through Butter Knife. The constructor looks
 * up seven text views by resource id and assigns them to the fragment's fields. It then finds
 * eight clickable views and gives each a listener that forwards to the fragment's single
 * click(View) method. Each clickable view is also kept in a field here so that unbind can detach
 * its listener later. unbind may run only once, when the fragment's view is torn down.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class HobbyMsgFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a second unbind is detected.
   */
  private HobbyMsgFragment target;

  /**
   * These references are held only so that unbind can remove the listener from each clicked view.
   * The text views set no listener, so they need no such field.
   */
  private View llActivityView;

  private View llFoodView;

  private View llPlaceView;

  private View llSportsView;

  private View llMusicView;

  private View btnEnterView;

  private View llMovieView;

  private View llDogView;

  public HobbyMsgFragment_ViewBinding(final HobbyMsgFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field description, if the
    // id is absent from source or the view is not a TextView. A layout mismatch therefore fails at
    // bind time.
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvSports = Utils.findRequiredViewAsType(source, R.id.tv_sports, "field 'tvSports'", TextView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tvMovie'", TextView.class);
    target.tvDog = Utils.findRequiredViewAsType(source, R.id.tv_dog, "field 'tvDog'", TextView.class);
    // The local view is reused for every clickable. All eight handlers call the same target.click,
    // so the fragment has to tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'click'");
    llActivityView = view;
    // DebouncingOnClickListener drops further clicks until a task it posts to the main thread
    // re-enables it. A fast double tap therefore reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_food, "method 'click'");
    llFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_place, "method 'click'");
    llPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sports, "method 'click'");
    llSportsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music, "method 'click'");
    llMusicView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_movie, "method 'click'");
    llMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dog, "method 'click'");
    llDogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared first, so a repeated call fails at the
    // null check above instead of touching the fragment again.
    HobbyMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivity = null;
    target.tvFood = null;
    target.tvPlace = null;
    target.tvSports = null;
    target.tvMusic = null;
    target.tvMovie = null;
    target.tvDog = null;

    // Each listener is an anonymous class that holds the fragment. It is removed before the
    // reference is dropped so that the view no longer keeps the fragment reachable.
    llActivityView.setOnClickListener(null);
    llActivityView = null;
    llFoodView.setOnClickListener(null);
    llFoodView = null;
    llPlaceView.setOnClickListener(null);
    llPlaceView = null;
    llSportsView.setOnClickListener(null);
    llSportsView = null;
    llMusicView.setOnClickListener(null);
    llMusicView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    llMovieView.setOnClickListener(null);
    llMovieView = null;
    llDogView.setOnClickListener(null);
    llDogView = null;
  }
}
