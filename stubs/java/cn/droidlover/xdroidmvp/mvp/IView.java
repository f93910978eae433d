// Stand-in for XDroidMvp (not served by any registry): what a screen tells its base class and presenter.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

public interface IView<P> {
    int getLayoutId();

    void initData(Bundle savedInstanceState);

    P newP();

    default boolean useEventBus() {
        return false;
    }
}
