package com.evvemex.smdroid.components.my.model;

public class Area {
    public static class CityListBean {
    }
}
