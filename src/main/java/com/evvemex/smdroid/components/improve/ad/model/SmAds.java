package com.evvemex.smdroid.components.improve.ad.model;

public class SmAds {
}
