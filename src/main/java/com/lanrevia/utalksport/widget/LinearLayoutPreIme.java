package com.lanrevia.utalksport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * A root layout that reports the soft keyboard. With windowSoftInputMode adjustResize the window
 * shrinks when the keyboard comes up and grows back when it goes; BACK, seen before the keyboard
 * takes it, also means the keyboard goes away.
 */
public class LinearLayoutPreIme extends LinearLayout {

    public interface OnSoftKeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private OnSoftKeyboardListener listener;

    public LinearLayoutPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The keyboard closes when BACK is released.
        if (listener != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            listener.onKeyboardHidden();
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a height change at the same width counts; the first layout (oldh 0) and a rotation
        // do not.
        if (listener == null || oldh == 0 || w != oldw) {
            return;
        }
        if (h < oldh) {
            listener.onKeyboardShown();
        } else if (h > oldh) {
            listener.onKeyboardHidden();
        }
    }
}
