package com.evvemex.smdroid.components.improve.chat.model;

import com.evvemex.smdroid.net.BaseModel;

public class ConversationList extends BaseModel {
    public static class ResultBean {
    }
}
