package com.evvemex.smdroid.components.improve.circle.model;

public class InnerCircle {
}
