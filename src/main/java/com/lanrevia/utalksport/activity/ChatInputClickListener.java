/*
 * Handles footer taps on the chat screen. The key/edit button toggles between text input and voice
 * recording. Share and send only log a line, and send also hides the keyboard.
 */
package com.lanrevia.utalksport.activity;

import android.view.View;

import com.lanrevia.utalksport.R;

class ChatInputClickListener implements View.OnClickListener {
    final ChatInputActivity activity;

    ChatInputClickListener(ChatInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.key_edit_button:
                // Hides the keyboard before hiding the text field. The branches expect exactly one
                // of recordButton and editText to be GONE; if neither is, the tap changes nothing.
                if (activity.recordButton.getVisibility() == View.GONE) {
                    activity.hideKeyboard();
                    activity.recordButton.setVisibility(View.VISIBLE);
                    activity.editText.setVisibility(View.GONE);
                    activity.keyEditButton.setBackgroundResource(R.drawable.foot_key_edit_button_style);
                } else if (activity.editText.getVisibility() == View.GONE) {
                    activity.recordButton.setVisibility(View.GONE);
                    activity.editText.setVisibility(View.VISIBLE);
                    activity.keyEditButton.setBackgroundResource(R.drawable.message_record_sound_icon_style);
                }
                break;
            case R.id.foot_bar_share:
                System.out.println("-----分享-------");
                break;
            case R.id.foot_bar_send:
                System.out.println("-----发送-------");

                activity.hideKeyboard();

                break;
        }
    }
}
