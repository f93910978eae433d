/*
 * Empty public class with no fields, methods or behaviour of its own.
 */
package com.evvemex.smdroid.components.improve.my.model;

public class AliAuth {
}
