package com.evvemex.smdroid.components.blend.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

/**
 * Blend view. The PBlend presenter reports results and errors by tag.
 */
public interface IntfBlendV extends IView<PBlend> {

    void showError(int tag, NetError error);

    void showData(int tag, Object object);
}
