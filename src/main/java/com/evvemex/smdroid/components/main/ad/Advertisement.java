/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.evvemex.smdroid.components.main.ad;

public class Advertisement {
}
