package com.evvemex.smdroid.net;

import java.io.Serializable;

public class Pagination implements Serializable {
}
