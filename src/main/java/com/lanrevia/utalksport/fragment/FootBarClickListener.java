/*
 * Dispatches foot-bar clicks by view id. Share only prints a line, and send prints a line and
 * hides the keyboard. The key/edit button switches between voice mode, where the record button is
 * shown, and text mode, where the edit field is shown, and swaps its own background to match. Ids
 * not listed are ignored.
 */
package com.lanrevia.utalksport.fragment;

import android.view.View;

import com.lanrevia.utalksport.R;

class FootBarClickListener implements View.OnClickListener {

    final FootBarFragment fragment;

    FootBarClickListener(FootBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.foot_bar_share:
                System.out.println("-----分享-------");
                break;
            case R.id.key_edit_button:
                // The two tests are checked in order and expect exactly one of recordButton and
                // editText to be GONE. If both are visible, a click changes nothing.
                if (fragment.recordButton.getVisibility() == View.GONE) {
                    // 让键盘消失，同时显示recordButton，这时editText要隐藏
                    fragment.hideKeyboard();
                    fragment.recordButton.setVisibility(View.VISIBLE);
                    fragment.editText.setVisibility(View.GONE);
                    // In record mode the button gets the keyboard-style background, so the next
                    // tap leads back to text mode.
                    fragment.keyEditButton.setBackgroundResource(R.drawable.foot_key_edit_button_style);
                } else if (fragment.editText.getVisibility() == View.GONE) {
                    // 隐藏recordButton，这时editText就要显示
                    fragment.recordButton.setVisibility(View.GONE);
                    fragment.editText.setVisibility(View.VISIBLE);
                    // Back in text mode, the button gets the record-sound background, so the next
                    // tap leads to record mode again.
                    fragment.keyEditButton.setBackgroundResource(R.drawable.message_record_sound_icon_style);
                }
                break;
            case R.id.foot_bar_send:
                System.out.println("-----发送-------");
                fragment.hideKeyboard();
                break;
        }
    }
}
