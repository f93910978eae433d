/*
 * Connects MeetingChatPubActivity's annotated fields and its click method to the views under a
 * given root. The constructor finds each required view by id, casts it to the field's type and
 * stores it in the activity. The four clickable views get a debouncing listener that forwards to
 * click, and they are kept here so that unbind can detach them. unbind reverses all of this once.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.smdroid.R;

import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

public class MeetingChatPubActivity_ViewBinding implements Unbinder {
    private MeetingChatPubActivity target;

    private View viewBtnSend;
    private View viewRlBack;
    private View viewBtnFace;
    private View viewBtnImg;

    @UiThread
    public MeetingChatPubActivity_ViewBinding(MeetingChatPubActivity target) {
        // When only the activity is given, lookups start at its window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeetingChatPubActivity_ViewBinding(final MeetingChatPubActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the message raised when the id is missing or the view
        // has a different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
        // This id serves both a field and the click method, so the view is found once, then cast
        // for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.btn_face, "field 'mBtnFace' and method 'click'");
        target.mBtnFace = Utils.castView(view, R.id.btn_face, "field 'mBtnFace'", ImageView.class);
        viewBtnFace = view;
        // Debouncing ignores further clicks that arrive in quick succession, so a double tap does
        // not call click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mEmoticonsFuncView = Utils.findRequiredViewAsType(source, R.id.view_epv, "field 'mEmoticonsFuncView'", EmoticonsFuncView.class);
        target.mEmoticonsIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_eiv, "field 'mEmoticonsIndicatorView'", EmoticonsIndicatorView.class);
        target.llEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'llEmoji'", RelativeLayout.class);
        // Back, send and image are bound only to click, so no field receives them; the views are
        // kept here for unbind.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'click'");
        viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_img, "method 'click'");
        viewBtnImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingChatPubActivity target = this.target;
        // Because target is cleared first, a second unbind fails with this exception instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.etChat = null;
        target.mBtnFace = null;
        target.mEmoticonsFuncView = null;
        target.mEmoticonsIndicatorView = null;
        target.llEmoji = null;

        // Listeners are removed so that the views no longer call back into the activity after
        // unbinding.
        viewBtnFace.setOnClickListener(null);
        viewBtnFace = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewBtnImg.setOnClickListener(null);
        viewBtnImg = null;
    }
}
