package com.evvemex.smdroid.components.message.model;

import com.evvemex.smdroid.net.BaseModel;

public class NoticeHelper extends BaseModel {
}
