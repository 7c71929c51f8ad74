package com.lanrevia.utalksport.widget.wheel;

/**
 * The whole numbers from min to max, both included; item 0 is min.
 */
public class WheelNumericAdapter {

    private final int minValue, maxValue;

    public WheelNumericAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public String getItem(int index) {
        return Integer.toString(minValue + index);
    }
}
