package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

public class PriseList extends BaseModel {
}
