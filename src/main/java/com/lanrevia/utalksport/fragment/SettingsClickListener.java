/*
 * Handles two settings rows. Clear deletes each file that FileUtils.listFiles returns and, once a
 * new listing comes back empty, shows "0.0 MB" and a toast. About opens AboutActivity with a
 * slide-in transition.
 */
package com.lanrevia.utalksport.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.AboutActivity;
import com.lanrevia.utalksport.json.FileUtils;
import com.lanrevia.utalksport.json.ToastUtil;

import java.io.File;

class SettingsClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SettingsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_clear:
                // listFiles must return an array. An empty one skips the loop and goes straight to
                // the check below.
                File[] files = FileUtils.listFiles();
                for (File f : files) {
                    f.delete();
                }
                // The listing is taken again here, so if any delete failed the old size label
                // stays and no toast is shown.
                if (FileUtils.listFiles().length == 0) {
                    ((TextView) view).setText("0.0 MB");
                    ToastUtil.show(fragment.getActivity(), "成功清除缓存...");
                }
                break;
            case R.id.setting_about:
                fragment.getActivity().startActivity(
                        new Intent(fragment.getActivity(), AboutActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                fragment.getActivity().overridePendingTransition(R.anim.ui_slide_in_right, R.anim.donot_move);
                break;
        }
    }
}
