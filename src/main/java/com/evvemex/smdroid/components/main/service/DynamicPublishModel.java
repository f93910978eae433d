package com.evvemex.smdroid.components.main.service;

public class DynamicPublishModel {
}
