package com.evvemex.smdroid.components.improve.ad.model;

import com.evvemex.smdroid.net.BaseModel;

public class AdverList extends BaseModel {
}
