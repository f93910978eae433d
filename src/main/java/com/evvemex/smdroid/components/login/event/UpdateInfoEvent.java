/*
 * Field-less bus event whose tag is always the constant 10.
 */
package com.evvemex.smdroid.components.login.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class UpdateInfoEvent implements IBus.IEvent {

  @Override
  public int getTag() {
    return 10;
  }
}
