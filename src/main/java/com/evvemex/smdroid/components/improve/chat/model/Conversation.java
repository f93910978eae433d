package com.evvemex.smdroid.components.improve.chat.model;

public class Conversation {
}
