package com.lanrevia.utalksport.widget.wheel;

public interface WheelScrollListenerApi {
    void onScrollingStarted(WheelView wheel);

    /**
     * The wheel has come to rest on an item.
     */
    void onScrollingFinished(WheelView wheel);
}
