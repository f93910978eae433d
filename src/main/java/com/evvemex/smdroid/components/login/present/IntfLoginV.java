package com.evvemex.smdroid.components.login.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

/**
 * Tag identifies the request; its data and its error arrive with the same tag.
 */
public interface IntfLoginV extends IView<PLogin> {

  /**
   * 获取数据
   *
   * @param tag 标记
   * @param o   数据
   */
  void showData(int tag, Object o);

  /**
   * @param tag   标记
   * @param error 异常
   */
  void showError(int tag, NetError error);
}
