/*
 * Empty placeholder type with only a no-argument constructor and no state.
 */
package com.pelvenix.operation.model;

public class AdressBean {

    public AdressBean(){

    }
}
