/*
 * Binds CircleVerifyStep1Activity's views and click handlers to its layout, in ButterKnife's
 * binding style. The one-argument constructor binds against the activity's window decor view. The
 * two-argument constructor looks up each required view, stores it in the activity's field, and
 * attaches a debouncing listener that forwards each click to the activity's click method. The
 * clickable views are kept here so unbind can detach their listeners and null the activity's
 * fields, and unbind may run only once.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

public class CircleVerifyStep1Activity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
     */
    private CircleVerifyStep1Activity target;

    /**
     * These views are kept only so unbind can remove the listeners attached in the constructor.
     */
    private View ivDeleteView;
    private View ivAddView;
    private View backView;
    private View menuView;
    private View lawView;
    private View agentView;

    public CircleVerifyStep1Activity_ViewBinding(CircleVerifyStep1Activity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public CircleVerifyStep1Activity_ViewBinding(final CircleVerifyStep1Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // so a layout mismatch fails at bind time rather than on first use.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.checkBoxLaw = Utils.findRequiredViewAsType(source, R.id.check_box_law, "field 'checkBoxLaw'", CheckBox.class);
        target.checkBoxAgent = Utils.findRequiredViewAsType(source, R.id.check_box_agent, "field 'checkBoxAgent'", CheckBox.class);
        target.edtEnterpriseName = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_name, "field 'edtEnterpriseName'", EditText.class);
        target.edtEnterpriseNo = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_no, "field 'edtEnterpriseNo'", EditText.class);

        // The delete and add icons are both fields and click targets. Each is found once, cast to
        // ImageView, and given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'click'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap runs click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'click'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The back, next, and two check rows are click targets only. They have no field in the
        // activity, so only the view is kept here.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        backView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
        menuView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_law, "method 'click'");
        lawView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_agent, "method 'click'");
        agentView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CircleVerifyStep1Activity target = this.target;
        // A second call throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvMenu = null;
        target.checkBoxLaw = null;
        target.checkBoxAgent = null;
        target.edtEnterpriseName = null;
        target.edtEnterpriseNo = null;
        target.ivDelete = null;
        target.ivPhoto = null;
        target.ivAdd = null;
        // Removing the listeners breaks the link from these views back to the activity's click
        // method.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        backView.setOnClickListener(null);
        backView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        lawView.setOnClickListener(null);
        lawView = null;
        agentView.setOnClickListener(null);
        agentView = null;
    }
}
