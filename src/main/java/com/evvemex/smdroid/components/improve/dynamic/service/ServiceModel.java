package com.evvemex.smdroid.components.improve.dynamic.service;

public class ServiceModel {
}
