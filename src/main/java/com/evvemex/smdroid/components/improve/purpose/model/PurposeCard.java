package com.evvemex.smdroid.components.improve.purpose.model;

public class PurposeCard {
}
