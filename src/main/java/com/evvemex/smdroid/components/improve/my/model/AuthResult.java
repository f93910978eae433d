package com.evvemex.smdroid.components.improve.my.model;

public class AuthResult {
}
