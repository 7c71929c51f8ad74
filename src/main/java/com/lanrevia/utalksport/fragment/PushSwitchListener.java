/*
 * Keeps push delivery in step with the settings switch. Each change is stored in
 * AppUtil.pushEnabled, push is started or stopped to match, and the value is saved under
 * AppUtil.pushPrefKey in the fragment's prefs.
 */
package com.lanrevia.utalksport.fragment;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.lanrevia.utalksport.json.AppUtil;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    PushSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppUtil.pushEnabled = isChecked;
        if (AppUtil.pushEnabled) {
            // The application context is passed rather than the activity, so push does not hold on
            // to this screen.
            AppUtil.startPush(fragment.getActivity().getApplicationContext());
        } else {
            AppUtil.stopPush(fragment.getActivity().getApplicationContext());
        }
        SharedPreferences.Editor editor = fragment.prefs.edit();
        editor.putBoolean(AppUtil.pushPrefKey, AppUtil.pushEnabled);
        // commit writes to disk before returning, so the choice is saved before the handler ends.
        editor.commit();
    }
}
