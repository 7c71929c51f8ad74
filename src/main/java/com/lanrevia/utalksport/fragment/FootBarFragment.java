/*
 * Foot bar with share and send buttons, a keyboard/record toggle, a record button and a text
 * field. onActivityCreated looks the views up in the hosting activity. Clicks go to
 * FootBarClickListener and finished recordings go to FootBarRecordListener. Keyboard show and hide
 * events go to FootBarKeyboardListener once setupKeyboardListener has been given a
 * LinearLayoutPreIme root. Share and send take turns on screen through showFirstHideRest: share is
 * shown on resume and when the keyboard hides, and send is shown while the keyboard is up.
 */
package com.lanrevia.utalksport.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.widget.LinearLayoutPreIme;
import com.lanrevia.utalksport.widget.RecordButton;

public class FootBarFragment extends BaseFragment {

    /**
     * These fields are package-private so the listener classes in this package can read them and
     * switch their visibility.
     */
    TextView            shareButton, sendButton;

    TextView            keyEditButton;

    RecordButton        recordButton;

    EditText            editText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are found through getActivity(), so all five ids must resolve there; otherwise the
        // listener setup below throws NullPointerException.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume puts share back on screen and hides send, so a send button left visible
        // while typing does not stay visible.
        showFirstHideRest(shareButton, sendButton);
    }

    private void initViews() {
        shareButton = (TextView) getActivity().findViewById(R.id.foot_bar_share);
        sendButton = (TextView) getActivity().findViewById(R.id.foot_bar_send);
        keyEditButton = (TextView) getActivity().findViewById(R.id.key_edit_button);
        recordButton = (RecordButton) getActivity().findViewById(R.id.record_sound_button);
        editText = (EditText)getActivity().findViewById(R.id.foot_bar_edit);

        keyEditButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);

        // 设置录音的路径
        recordButton.setSavePath("/record_file.raw");
        // The record path ends in ".raw"; FootBarRecordListener names its mp3 output by replacing
        // that suffix.
        recordButton.setOnFinishedRecordListener(new FootBarRecordListener(this));
    }


    /**
     * The initializer runs at construction, before onActivityCreated, so clickListener is non-null
     * when initViews attaches it.
     */
    private View.OnClickListener clickListener = new FootBarClickListener(this);

    /**
     * Sets a keyboard listener to the viewRoot
     */
    protected void setupKeyboardListener(final View viewRoot) {
        // A null root or any non-LinearLayoutPreIme root leaves keyboard events unhandled, so
        // share and send then change only on resume.
        if (viewRoot != null && viewRoot instanceof LinearLayoutPreIme) {
            ((LinearLayoutPreIme) viewRoot).setOnSoftKeyboardListener(keyboardListener);
        }
    }

    private LinearLayoutPreIme.OnSoftKeyboardListener keyboardListener = new FootBarKeyboardListener(this);

    /**
     * 这是一个特殊的显示隐藏的方法，其中只有第一个View是显示的，设置为visible，其余的设置为gone
     */
    void showFirstHideRest(View... views) {
        for (int i = 0; i < views.length; i++) {
            if (i == 0) {
                views[i].setVisibility(View.VISIBLE);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hide the software keyboard
     */
    protected void hideKeyboard() {
        // Before initViews runs, editText is null and nothing happens. HIDE_NOT_ALWAYS leaves the
        // keyboard up if it was shown with SHOW_FORCED.
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
