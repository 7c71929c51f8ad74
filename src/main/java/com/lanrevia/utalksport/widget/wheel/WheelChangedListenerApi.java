package com.lanrevia.utalksport.widget.wheel;

public interface WheelChangedListenerApi {
    /**
     * The wheel's current item went from oldValue to newValue (item indexes).
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
