// Stand-in for XDroidMvp (not served by any registry): the base fragment (layout, view binding, presenter).
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

public abstract class XFragment<P extends IPresent> extends Fragment implements IView<P> {
    protected Activity context;
    private P p;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            KnifeKit.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // As in the activity stub, useEventBus is never read here, unlike XDroidMvp, so the
        // fragment never joins or leaves the bus.
        super.onActivityCreated(savedInstanceState);
        getP();
        initData(savedInstanceState);
    }

    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    public VDelegate getvDelegate() {
        return new VDelegate(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
            p = null;
        }
    }
}
