package com.pelvenix.operation.widget.addressselector;

/**
 * Told when a place is picked in the AddressSelector: the places chosen so far (later levels
 * null), the level that was tapped (0 province, 1 city, 2 district) and the row tapped.
 */
public interface OnItemClickListener {

    void itemClick(AddressSelector selector, CityInterface province, CityInterface city, CityInterface area,
                   int currentTab, int position);
}
