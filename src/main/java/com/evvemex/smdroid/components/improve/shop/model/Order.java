package com.evvemex.smdroid.components.improve.shop.model;

import java.io.Serializable;

public class Order implements Serializable {
}
