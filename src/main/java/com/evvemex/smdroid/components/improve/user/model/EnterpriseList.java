package com.evvemex.smdroid.components.improve.user.model;

import com.evvemex.smdroid.net.BaseModel;

public class EnterpriseList extends BaseModel {
}
