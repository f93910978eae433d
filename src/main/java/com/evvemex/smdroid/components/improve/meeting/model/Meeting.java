package com.evvemex.smdroid.components.improve.meeting.model;

import java.io.Serializable;

public class Meeting implements Serializable {
}
