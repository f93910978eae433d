package com.evvemex.smdroid.components.improve.circle.model;

import java.io.Serializable;

public class CircleNotice implements Serializable {
}
