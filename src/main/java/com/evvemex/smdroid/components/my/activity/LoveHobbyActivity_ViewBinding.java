/*
 * Connects LoveHobbyActivity's layout to the activity: it fills seven TextView fields on the
 * activity and sends taps on nine clickable views to the activity's click method, then undoes all
 * of it in unbind. The constructor looks each view up by id in the given root. It keeps each
 * clickable view in a field of its own so that unbind can later detach that view's listener. Each
 * listener ignores repeat taps and passes the tapped view to target.click, which tells rows apart
 * by id. unbind works once; a second call throws.
 */
package com.evvemex.smdroid.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class LoveHobbyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; once it is null, the bindings count as cleared and a further unbind
   * throws.
   */
  private LoveHobbyActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. The text views need
   * no such fields because they are stored on the activity itself.
   */
  private View rlBackView;
  private View rlSaveView;
  private View llActivityView;
  private View llFoodView;
  private View llPlaceView;
  private View llSportsView;
  private View llMusicView;
  private View llMovieView;
  private View llDogView;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * window; the content view must already be set or the required lookups below fail.
   */
  public LoveHobbyActivity_ViewBinding(LoveHobbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoveHobbyActivity_ViewBinding(final LoveHobbyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not a TextView.
    // A layout that drops any of these ids therefore fails here, at bind time.
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvSports = Utils.findRequiredViewAsType(source, R.id.tv_sports, "field 'tvSports'", TextView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tvMovie'", TextView.class);
    target.tvDog = Utils.findRequiredViewAsType(source, R.id.tv_dog, "field 'tvDog'", TextView.class);
    // The description string appears only in the error thrown when the id is missing. The local
    // variable is reused for each clickable view in turn.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener ignores further taps until the main looper resets it after the
    // current one, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'click'");
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'click'");
    llActivityView = view;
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
    // Copied to a local before the field is cleared, so the activity's fields can still be nulled
    // below.
    LoveHobbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivity = null;
    target.tvFood = null;
    target.tvPlace = null;
    target.tvSports = null;
    target.tvMusic = null;
    target.tvMovie = null;
    target.tvDog = null;

    // Listeners are removed before the references are dropped. The anonymous listeners capture the
    // activity, so views that outlive the binding no longer hold it.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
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
    llMovieView.setOnClickListener(null);
    llMovieView = null;
    llDogView.setOnClickListener(null);
    llDogView = null;
  }
}
