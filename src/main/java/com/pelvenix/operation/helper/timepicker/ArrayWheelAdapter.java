/*
 * Adapts a list to the wheel interface. A null list behaves as empty, and out-of-range reads
 * return null instead of throwing.
 */
package com.pelvenix.operation.helper.timepicker;

import java.util.List;

/**
 * Wheel items from a list; each item shows its toString() (or getPickerViewText() of a
 * ProvinceBean).
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        // Negative indexes and indexes at or past the size return null, so a wheel asking past the
        // end gets no item.
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int indexOf(T item) {
        // Uses the list's own indexOf and therefore equals; -1 means not found or no list.
        return items == null ? -1 : items.indexOf(item);
    }
}
