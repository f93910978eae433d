package com.evvemex.smdroid.components.improve.livevideo.model;

import com.evvemex.smdroid.net.BaseModel;

public class LiveList extends BaseModel {
}
