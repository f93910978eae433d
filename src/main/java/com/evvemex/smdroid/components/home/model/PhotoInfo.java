package com.evvemex.smdroid.components.home.model;

public class PhotoInfo {
}
