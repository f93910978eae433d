package com.evvemex.smdroid.components.my.model;

public class Number {
}
