/*
 * Hosts the personal tab fragment in a bare FragmentActivity and checks its version text, the
 * cache size it shows and clears, the about link and the push switch. setUp resets the static
 * AppUtil.pushEnabled flag and leaves exactly one cache file of known size, because both survive
 * between tests in one process. The push switch writes to three places, and each is checked: the
 * flag, JPush's stopped state, and a boolean under AppUtil.pushPrefKey in the "first_pref"
 * preferences.
 */
package com.lanrevia.utalksport.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.AboutActivity;
import com.lanrevia.utalksport.fragment.BaseFragment;
import com.lanrevia.utalksport.json.AppUtil;
import com.lanrevia.utalksport.json.FileUtils;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The personal tab, hosted the way MainActivity hosts its pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Set by showTab; a second call replaces it with a new activity.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        AppUtil.pushEnabled = true;
        // Empties the cache so the size shown comes only from the file made below.
        for (File f : FileUtils.listFiles()) {
            f.delete();
        }
        // 2,616,320 bytes are 2.555 "MB" of 1,024,000 bytes: truncated to one decimal, 2.5
        RandomAccessFile image = new RandomAccessFile(new File(FileUtils.getCacheDir(), "a1b2"), "rw");
        // setLength sizes the file without writing any data to it.
        image.setLength(2616320);
        image.close();
    }

    private void showTab() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BaseFragment.newInstance(R.layout.fragment_individuals)).commit();
        // Runs the add now, so the fragment's views can be found as soon as showTab returns.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void showsVersionAndClearsCache() {
        showTab();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.setting_version)).getText().toString());
        TextView cache = activity.findViewById(R.id.setting_clear);
        assertEquals("2.5 MB", cache.getText().toString());

        // Clearing deletes the files and then shows the new size: 0 bytes gives 0.0 MB.
        cache.performClick();
        assertEquals(0, FileUtils.listFiles().length);
        assertEquals("0.0 MB", cache.getText().toString());
        assertEquals("成功清除缓存...", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.setting_about).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushSwitchStopsAndStartsPush() {
        showTab();
        CompoundButton push = activity.findViewById(R.id.setting_push);
        // Mode 0 is private mode; these are the preferences the switch writes to.
        SharedPreferences prefs = activity.getSharedPreferences("first_pref", 0);
        assertTrue(push.isChecked());

        push.performClick();
        assertFalse(AppUtil.pushEnabled);
        assertTrue(JPushInterface.isPushStopped(activity));
        // With a default of true, this passes only if false was actually stored.
        assertFalse(prefs.getBoolean(AppUtil.pushPrefKey, true));

        push.performClick();
        assertTrue(AppUtil.pushEnabled);
        assertFalse(JPushInterface.isPushStopped(activity));
        assertTrue(prefs.getBoolean(AppUtil.pushPrefKey, false));
    }

    @Test
    public void pushSwitchStartsFromSavedChoice() {
        showTab();
        ((CompoundButton) activity.findViewById(R.id.setting_push)).performClick();
        // A new start: the flag as a new process has it, the preferences kept.
        AppUtil.pushEnabled = true;
        // The new activity reads the saved false for the switch and sets the flag to match, even
        // though the flag was just set to true.
        showTab();
        assertFalse(((CompoundButton) activity.findViewById(R.id.setting_push)).isChecked());
        assertFalse(AppUtil.pushEnabled);
    }
}
