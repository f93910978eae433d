package com.evvemex.smdroid.components.home.model;

import com.evvemex.smdroid.net.BaseModel;

public class Comments extends BaseModel {
}
