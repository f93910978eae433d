package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class Video extends BaseModel implements Serializable {
}
