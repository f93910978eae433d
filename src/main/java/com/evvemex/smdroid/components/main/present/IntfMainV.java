/*
 * View callbacks for PMain: each reply or NetError arrives tagged with the int flag of the request
 * that produced it.
 */
package com.evvemex.smdroid.components.main.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

public interface IntfMainV extends IView<PMain> {
    void showError(int flag, NetError error);

    void showData(int flag, Object msg);
}
