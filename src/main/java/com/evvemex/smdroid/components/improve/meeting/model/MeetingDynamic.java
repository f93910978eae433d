package com.evvemex.smdroid.components.improve.meeting.model;

public class MeetingDynamic {
}
