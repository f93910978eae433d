package com.evvemex.smdroid.components.improve.business.model;

public class Option {
}
