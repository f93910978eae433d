package com.evvemex.smdroid.components.improve.poster.model;

public class TextGate {
}
