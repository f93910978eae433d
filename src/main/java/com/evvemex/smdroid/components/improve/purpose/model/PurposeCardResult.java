package com.evvemex.smdroid.components.improve.purpose.model;

import com.evvemex.smdroid.net.BaseModel;

public class PurposeCardResult extends BaseModel {
}
