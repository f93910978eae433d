package com.evvemex.smdroid.net;

public class StringModel extends BaseModel {
}
