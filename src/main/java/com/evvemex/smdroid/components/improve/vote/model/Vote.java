package com.evvemex.smdroid.components.improve.vote.model;

public class Vote {
}
