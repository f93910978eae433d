package com.evvemex.smdroid.components.improve.poster.model;

import com.evvemex.smdroid.net.BaseModel;

public class CloudPic extends BaseModel {
}
