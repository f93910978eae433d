/*
 * View contract for PMessage: every reply arrives as an int type plus either data or a NetError.
 */
package com.evvemex.smdroid.components.message.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

public interface IntfMsgV  extends IView<PMessage> {
    void showError(int type, NetError error);
    void showData(int type, Object data);
}
