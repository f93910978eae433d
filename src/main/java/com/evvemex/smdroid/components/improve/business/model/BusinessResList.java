package com.evvemex.smdroid.components.improve.business.model;

import com.evvemex.smdroid.net.BaseModel;

public class BusinessResList extends BaseModel {
}
