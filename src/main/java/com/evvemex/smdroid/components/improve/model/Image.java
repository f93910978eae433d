package com.evvemex.smdroid.components.improve.model;

public class Image {
}
