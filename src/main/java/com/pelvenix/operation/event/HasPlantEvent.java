/*
 * Empty class with no fields, usable only as a distinct signal type.
 */
package com.pelvenix.operation.event;

public class HasPlantEvent {

    public HasPlantEvent() {
    }
}
