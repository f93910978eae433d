/*
 * Bus event whose integer tag is chosen at construction; LOGIN_OK is 101.
 */
package com.evvemex.smdroid.components.login.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class LoginEvent implements IBus.IEvent {

  public static final int LOGIN_OK = 101;

  private int tag;

  public LoginEvent(int tag) {
    this.tag = tag;
  }

  @Override
  public int getTag() {
    return tag;
  }
}
