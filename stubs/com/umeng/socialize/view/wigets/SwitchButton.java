/*
 * Stand-in for Umeng social's SwitchButton (com.umeng.socialize.view.wigets), written from this app's
 * callers: an on/off switch from XML; a click toggles it and calls the checked-change listener.
 */
package com.umeng.socialize.view.wigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
