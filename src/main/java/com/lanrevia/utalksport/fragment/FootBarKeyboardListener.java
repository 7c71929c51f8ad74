/*
 * Swaps send and share to follow the soft keyboard: send is shown while the keyboard is up and
 * share once it hides. In showFirstHideRest the first argument is the view made visible.
 */
package com.lanrevia.utalksport.fragment;

import com.lanrevia.utalksport.widget.LinearLayoutPreIme;

class FootBarKeyboardListener implements LinearLayoutPreIme.OnSoftKeyboardListener {

    final FootBarFragment fragment;

    FootBarKeyboardListener(FootBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShown() {
        fragment.showFirstHideRest(fragment.sendButton, fragment.shareButton);
    }

    @Override
    public void onKeyboardHidden() {
        fragment.showFirstHideRest(fragment.shareButton, fragment.sendButton);
    }
}
