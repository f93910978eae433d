// Stand-in for XDroidMvp (not served by any registry): a presenter the screen attaches itself to.
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {
    void attachV(V view);

    void detachV();
}
