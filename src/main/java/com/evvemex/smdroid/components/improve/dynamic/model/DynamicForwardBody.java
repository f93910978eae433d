package com.evvemex.smdroid.components.improve.dynamic.model;

public class DynamicForwardBody {
}
