/*
 * Keeps only one of send and share visible in the chat footer: send while the soft keyboard is up,
 * share once it is hidden.
 */
package com.lanrevia.utalksport.activity;

import android.view.View;

import com.lanrevia.utalksport.widget.LinearLayoutPreIme;

class ChatKeyboardListener implements LinearLayoutPreIme.OnSoftKeyboardListener {
    final ChatInputActivity activity;

    ChatKeyboardListener(ChatInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown() {
        activity.sendButton.setVisibility(View.VISIBLE);
        activity.shareButton.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHidden() {
        activity.shareButton.setVisibility(View.VISIBLE);
        activity.sendButton.setVisibility(View.GONE);
    }
}
