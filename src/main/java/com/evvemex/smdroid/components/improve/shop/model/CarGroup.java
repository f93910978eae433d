package com.evvemex.smdroid.components.improve.shop.model;

public class CarGroup {
}
