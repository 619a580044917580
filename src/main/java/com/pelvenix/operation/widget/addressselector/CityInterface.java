package com.pelvenix.operation.widget.addressselector;

/**
 * One place in the AddressSelector: its level (0 province, 1 city, 2 district), name, code and
 * the code of the place it belongs to.
 */
public interface CityInterface {

    int getCityDegree();

    String getCityName();

    String getCityCode();

    String getParentCode();
}
