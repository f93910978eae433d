package com.evvemex.smdroid.components.my.model;

import java.io.Serializable;

public class Address implements Serializable {
}
