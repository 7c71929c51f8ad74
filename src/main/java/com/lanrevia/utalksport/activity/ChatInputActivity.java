/*
 * Chat screen footer that switches between a text field and a press-to-record button. It swaps the
 * share and send buttons as the soft keyboard appears and hides, and converts finished recordings
 * to MP3. Clicks and keyboard events go to separate listener objects, which read and change this
 * activity's package-visible view fields.
 */
package com.lanrevia.utalksport.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.widget.LinearLayoutPreIme;
import com.lanrevia.utalksport.widget.RecordButton;

public class ChatInputActivity extends ListBaseActivity {

    /**
     * Package-visible so ChatInputClickListener and ChatKeyboardListener can toggle them; all are
     * set in initViews.
     */
    TextView shareButton, sendButton, keyEditButton;
    RecordButton recordButton;
    EditText editText;

    private View.OnClickListener clickListener = new ChatInputClickListener(this);
    private LinearLayoutPreIme.OnSoftKeyboardListener keyboardListener = new ChatKeyboardListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        shareButton = (TextView) findViewById(R.id.foot_bar_share);
        sendButton = (TextView) findViewById(R.id.foot_bar_send);
        keyEditButton = (TextView) findViewById(R.id.key_edit_button);
        recordButton = (RecordButton) findViewById(R.id.record_sound_button);
        editText = (EditText) findViewById(R.id.foot_bar_edit);

        keyEditButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);

        // Recordings get a .raw name, which RecordToMp3Listener replaces with .mp3 for the
        // converted file.
        recordButton.setSavePath("/record_file.raw");

        recordButton.setOnFinishedRecordListener(new RecordToMp3Listener(this));
    }

    /**
     * Does nothing unless the root view is a LinearLayoutPreIme; a null view already fails the
     * instanceof check.
     */
    protected void bindKeyboardListener(View rootView) {
        if (rootView == null || !(rootView instanceof LinearLayoutPreIme)) {
            return;
        }

        ((LinearLayoutPreIme) rootView).setOnSoftKeyboardListener(keyboardListener);
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Uses editText's window token. Called both before the text field is hidden and after a
        // send tap.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
