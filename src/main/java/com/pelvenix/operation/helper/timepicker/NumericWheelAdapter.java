/*
 * Serves the numbers min to max as text for a picker wheel, counting items as the span of the
 * range. getItem turns an index into a padded number, and indexOf parses the text back into an
 * index.
 */
package com.pelvenix.operation.helper.timepicker;

/**
 * Wheel items for the whole numbers from min to max, shown with two digits when below 10.
 */
public class NumericWheelAdapter implements WheelAdapter<String> {

    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        // A max below min is raised to min, so the range always holds at least one item.
        this.max = Math.max(min, max);
    }

    public int getMin() {
        return min;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = min + index;
        // For example, min 0 and index 5 give "05". Negative values and values of 10 or more are
        // not padded, so -5 stays "-5".
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    public int indexOf(String item) {
        try {
            // Parsing undoes the padding, so "05" with min 0 gives index 5. Text that does not
            // parse, including null, and numbers outside the range give -1.
            int index = Integer.parseInt(item) - min;
            return index >= 0 && index < getItemsCount() ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
