package com.evvemex.smdroid.components.improve.my.model;

import com.evvemex.smdroid.net.BaseModel;

public class WaterList extends BaseModel {
}
