/*
 * Declares the two callbacks that a view paired with the PImprove presenter implements: one for
 * errors, and one for results tagged with an integer code.
 */
package com.evvemex.smdroid.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

public interface IntfImproveV extends IView<PImprove> {
    void showError(int errorCode, NetError error);

    void showData(int code, Object object);
}
