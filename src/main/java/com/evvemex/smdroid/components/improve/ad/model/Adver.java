package com.evvemex.smdroid.components.improve.ad.model;

import java.io.Serializable;

public class Adver implements Serializable {
}
