package com.evvemex.smdroid.components.improve.model;

import java.io.Serializable;

public class Member implements Serializable {
}
