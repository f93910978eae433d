package com.evvemex.smdroid.components.message.model;

public class Focus {
}
