package com.evvemex.smdroid.components.main.model;

public class PhotoBean {
}
