package com.evvemex.smdroid.components.login.model;

public class Company {
}
