/*
 * Builds the settings screen from views in the hosting activity, all set up in onActivityCreated.
 * The push switch starts from the "first_pref" preferences and hands changes to
 * PushSwitchListener. The version label shows the package's versionName. The cache label shows the
 * total size of the files from FileUtils.listFiles. The about and cache rows send their clicks to
 * SettingsClickListener.
 */
package com.lanrevia.utalksport.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.view.wigets.SwitchButton;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.AppUtil;
import com.lanrevia.utalksport.json.FileUtils;

import java.io.File;

public class SettingsFragment extends BaseFragment {

    private SwitchButton pushSwitch;

    private TextView versionView;

    private TextView cacheView;

    /**
     * Package-private so PushSwitchListener can save to it. It is set in initViews, before that
     * listener is attached.
     */
    SharedPreferences prefs;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
    }

    @Override
    public void onResume() {
        // The cache size is not worked out again here; it is computed only in initViews.
        super.onResume();
    }

    private void initViews() {
        prefs = getActivity().getSharedPreferences("first_pref", Context.MODE_PRIVATE);

        // 关于 视图初始化
        getActivity().findViewById(R.id.setting_about).setOnClickListener(clickListener);

        // 推送开关 初始化
        pushSwitch = (SwitchButton) getActivity().findViewById(R.id.setting_push);
        // Starts from the saved choice (on when none is saved); PushSwitchListener keeps that flag
        // and the saved pref in step.
        AppUtil.pushEnabled = prefs.getBoolean(AppUtil.pushPrefKey, true);
        // setChecked runs before the listener is attached, so restoring the saved state does not
        // start or stop push or write the pref.
        pushSwitch.setChecked(AppUtil.pushEnabled);
        pushSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));

        // 版本号 初始化
        versionView = (TextView) getActivity().findViewById(R.id.setting_version);
        versionView.setText(getVersionName());

        // 缓存大小 初始化
        cacheView = (TextView) getActivity().findViewById(R.id.setting_clear);
        updateCacheSize();
        cacheView.setOnClickListener(clickListener);
    }

    /**
     * 获取版本名字
     */
    private String getVersionName() {
        PackageManager pm = getActivity().getPackageManager();
        // If the package lookup fails, version stays null and the label is given null text.
        String version = null;
        try {
            version = pm.getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 计算缓冲总容量
     */
    private void updateCacheSize() {
        // A long total avoids overflow once the files add up to more than about 2 GB.
        long totalBytes = 0;
        File[] files = FileUtils.listFiles();
        for (File f : files) {
            totalBytes += f.length();
        }
        // The divisor is 1024 × 1000. For example, 1,500,000 bytes gives about 1.4648, which is
        // shown as "1.4 MB".
        cacheView.setText(truncateToOneDecimal((totalBytes) / 1024000.0) + " MB");
    }

    double truncateToOneDecimal(double d) {
        // The int cast drops the fraction instead of rounding, for example 1.4648 becomes 14.648,
        // then 14, then 1.4.
        return ((int) (d * 10)) / 10.0;
    }

    private View.OnClickListener clickListener = new SettingsClickListener(this);

}
