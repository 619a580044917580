/*
 * Read-only, position-based source of wheel items, generic over the item type.
 */
package com.pelvenix.operation.helper.timepicker;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
