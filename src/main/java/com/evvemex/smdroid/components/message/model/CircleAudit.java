package com.evvemex.smdroid.components.message.model;

import java.io.Serializable;

public class CircleAudit implements Serializable {
}
