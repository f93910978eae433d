package com.evvemex.smdroid.components.main.model;

import com.evvemex.smdroid.net.BaseModel;

public class Files extends BaseModel {
}
