package com.evvemex.smdroid.utils;

public class EquipmentInfo {
}
