/*
 * Field-less bus event whose tag is always the constant 18.
 */
package com.evvemex.smdroid.components.login.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class OtherLoginEvent implements IBus.IEvent {

  @Override
  public int getTag() {
    return 18;
  }
}
