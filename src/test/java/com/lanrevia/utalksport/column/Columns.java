package com.lanrevia.utalksport.column;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.TestSupport;
import com.lanrevia.utalksport.activity.ColumnActivity;
import com.lanrevia.utalksport.json.AppConstants;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

/** Shared steps of the column tests: a clean start, the dianping column screen, and its rows. */
final class Columns {

    private Columns() {
    }

    /** Starts the server and clears the app state the column and the player keep in statics. */
    static void reset() throws Exception {
        TestSupport.startServer();
        TestSupport.resetApp();
        // A finger on the screen: lists lay out in touch mode (no selected row kept in view).
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /** Opens column dianping as a category row does. */
    static ColumnActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnActivity.class)
                .putExtra("ColumnName", "英超点评").putExtra("ColumnLabel", "dianping");
        return Robolectric.buildActivity(ColumnActivity.class, intent).setup().get();
    }

    /** Opens column dianping and waits for its first page. */
    static ColumnActivity open() throws Exception {
        ColumnActivity activity = start();
        settle(() -> AppConstants.programmeIds.size() == 10);
        return activity;
    }

    static PullToRefreshListView pullView(ColumnActivity activity) {
        return activity.findViewById(R.id.data_list);
    }

    static ListView list(ColumnActivity activity) {
        return pullView(activity).getRefreshableView();
    }

    /** Lets frames pass (layout, redraws) until the condition holds. */
    static void settle(BooleanSupplier condition) throws InterruptedException {
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return condition.getAsBoolean();
        });
    }

    /** The play icon of the row on screen showing the programme, or null. */
    static ImageView icon(ListView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(R.id.column_data_icon);
            if (icon != null && Integer.valueOf(id).equals(icon.getTag())) {
                return (ImageView) icon;
            }
        }
        return null;
    }

    /** The drawable resource an image view shows. */
    static int res(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
