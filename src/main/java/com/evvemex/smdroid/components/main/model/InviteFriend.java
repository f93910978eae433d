package com.evvemex.smdroid.components.main.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class InviteFriend extends BaseModel implements Serializable {
}
