/*
 * Keeps a static list of open activities in the order they were added, so code without an Activity
 * at hand can open or close screens. The last entry counts as the current screen and the first as
 * the root. Every open and finish helper acts on currentActivity() and does nothing when the list
 * is empty. Entries join and leave only through addActivity and removeActivity, so callers must
 * pair those calls over each activity's lifecycle for the current screen to be right.
 */
package com.lanrevia.utalksport.json;

import android.app.Activity;
import android.content.Intent;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.RadioData;

import java.util.ArrayList;

/**
 * 已打开的界面（按打开顺序），以及带切换动画的打开和关闭。
 */
public class ActivityStack {

    /**
     * Static and never cleared here, so an activity that is never removed stays referenced and
     * keeps counting as current.
     */
    private static final ArrayList<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes by equals, which for Activity is identity; removing an activity that is not in
        // the list changes nothing.
        activities.remove(activity);
    }

    /** 最上面的界面，没有时为 null。 */
    public static Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** 最早打开的界面（主界面），没有时为 null。 */
    public static Activity rootActivity() {
        return activities.isEmpty() ? null : activities.get(0);
    }

    /** 关闭当前界面，向右滑出。 */
    public static void finishSlideOutRight() {
        finishCurrent(R.anim.ui_slide_out_right);
    }

    /** 关闭当前界面，向下滑出。 */
    public static void finishSlideOutBottom() {
        finishCurrent(R.anim.out_from_bottom);
    }

    /** 关闭当前界面，向中间缩小。 */
    public static void finishSlideOutMiddle() {
        finishCurrent(R.anim.out_from_middle);
    }

    /** 从右侧滑入打开。 */
    public static void openActivity(Class<? extends Activity> cls) {
        open(cls, null, R.anim.ui_slide_in_right);
    }

    /** 从底部滑入打开。 */
    public static void openActivityFromBottom(Class<? extends Activity> cls) {
        open(cls, null, R.anim.slide_in_from_bottom);
    }

    /** 从右侧滑入打开，model 不为 null 时带上 "ModelId"。 */
    public static void openActivityWithModel(Class<? extends Activity> cls, RadioData model) {
        open(cls, model == null ? null : model.getId(), R.anim.ui_slide_in_right);
    }

    /** 从右侧滑入打开，带上 "ModelId"。 */
    public static void openActivityWithId(Class<? extends Activity> cls, int id) {
        open(cls, id, R.anim.ui_slide_in_right);
    }

    private static void finishCurrent(int exitAnim) {
        Activity current = currentActivity();
        if (current != null) {
            current.finish();
            // overridePendingTransition only takes effect when called right after finish(); the
            // screen beneath stays put with donot_move while the closing one plays exitAnim.
            current.overridePendingTransition(R.anim.donot_move, exitAnim);
        }
    }

    private static void open(Class<? extends Activity> cls, Integer modelId, int enterAnim) {
        Activity current = currentActivity();
        if (current == null) {
            return;
        }
        Intent intent = new Intent(current, cls);
        if (modelId != null) {
            // Stored as an int extra, so the receiving screen reads it with getIntExtra; a null
            // modelId adds no extra at all.
            intent.putExtra("ModelId", modelId.intValue());
        }
        current.startActivity(intent);
        // Called right after startActivity so the new screen plays enterAnim while the one below
        // stays still.
        current.overridePendingTransition(enterAnim, R.anim.donot_move);
    }
}
