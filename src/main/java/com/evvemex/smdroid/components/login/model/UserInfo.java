package com.evvemex.smdroid.components.login.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
}
