/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.evvemex.smdroid.components.improve.business.model;

import java.io.Serializable;

public class ProjectTypeInfo implements Serializable {
}
