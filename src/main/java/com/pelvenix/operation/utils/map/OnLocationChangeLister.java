package com.pelvenix.operation.utils.map;

/**
 * Told when a new position is known.
 */
public interface OnLocationChangeLister {

    void getLocationChange(PositionEntity positionEntity);
}
