package com.evvemex.smdroid.components.improve.livevideo.model;

import java.io.Serializable;

public class Live implements Serializable {
}
