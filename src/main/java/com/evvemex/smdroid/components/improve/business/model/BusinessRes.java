package com.evvemex.smdroid.components.improve.business.model;

import java.io.Serializable;

public class BusinessRes implements Serializable {
}
