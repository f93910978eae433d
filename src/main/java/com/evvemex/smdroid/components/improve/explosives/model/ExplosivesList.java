package com.evvemex.smdroid.components.improve.explosives.model;

import com.evvemex.smdroid.net.BaseModel;

public class ExplosivesList extends BaseModel {
}
