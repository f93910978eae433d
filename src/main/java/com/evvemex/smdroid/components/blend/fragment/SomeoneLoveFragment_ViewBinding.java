/*
 * Connects the fragment's text views to their views in the layout and later releases them. The
 * constructor finds each required view by id inside the given root view and stores it in the
 * matching field of the target fragment. unbind clears those fields and drops the target, and it
 * can run only once for each binding object.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class SomeoneLoveFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs and null afterward, which is how a second unbind call is detected.
     */
    private SomeoneLoveFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view found is not a TextView, and
     * the quoted field description goes into the message. A layout lacking any of these fourteen
     * ids therefore fails here, when the binding is made, rather than when the field is first
     * used.
     */
    public SomeoneLoveFragment_ViewBinding(SomeoneLoveFragment target, View source) {
        this.target = target;

        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvStartAge = Utils.findRequiredViewAsType(source, R.id.tv_start_age, "field 'tvStartAge'", TextView.class);
        target.tvEndAge = Utils.findRequiredViewAsType(source, R.id.tv_end_age, "field 'tvEndAge'", TextView.class);
        target.tvStartHigh = Utils.findRequiredViewAsType(source, R.id.tv_start_high, "field 'tvStartHigh'", TextView.class);
        target.tvEndHigh = Utils.findRequiredViewAsType(source, R.id.tv_end_high, "field 'tvEndHigh'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
        target.tvSports = Utils.findRequiredViewAsType(source, R.id.tv_sports, "field 'tvSports'", TextView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
        target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
        target.tvDog = Utils.findRequiredViewAsType(source, R.id.tv_dog, "field 'tvDog'", TextView.class);
        target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tvMovie'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local and cleared before anything else, so a second call finds
        // null and throws instead of touching the fragment again.
        SomeoneLoveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to these views, so any later use of
        // them in the fragment sees null.
        target.tvSex = null;
        target.tvArea = null;
        target.tvStartAge = null;
        target.tvEndAge = null;
        target.tvStartHigh = null;
        target.tvEndHigh = null;
        target.tvDetail = null;
        target.tvActivity = null;
        target.tvFood = null;
        target.tvSports = null;
        target.tvPlace = null;
        target.tvMusic = null;
        target.tvDog = null;
        target.tvMovie = null;
    }
}
