/*
 * Wraps one Conversation as the result payload of a BaseModel response, read and written through
 * plain accessors.
 */
package com.evvemex.smdroid.components.improve.chat.model;

import com.evvemex.smdroid.net.BaseModel;

public class ConversationResult extends BaseModel {
    private Conversation result;

    public Conversation getResult() {
        return result;
    }

    public void setResult(Conversation result) {
        this.result = result;
    }
}
