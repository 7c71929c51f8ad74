/*
 * Base activity that registers itself with ActivityStack for its lifetime and builds a TopBar from
 * views in the current layout. It listens for "media_state" broadcasts to rebind that bar and
 * reports resume and pause to the Umeng and JPush SDKs. The back key calls
 * ActivityStack.finishSlideOutRight instead of the default back handling. Subclasses must set
 * their content view before this onCreate runs, because TopBar looks up its views when it is
 * built.
 */
package com.lanrevia.utalksport.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.BaseHolder;
import com.lanrevia.utalksport.json.ActivityStack;
import com.lanrevia.utalksport.listener.SwipeBackTouchListener;

public class BaseActivity extends Activity {

    protected TopBar topBar;
    /**
     * Created in the constructor, registered in onCreate and unregistered in onDestroy, so each
     * onCreate must be matched by an onDestroy.
     */
    private BroadcastReceiver mediaReceiver;

    public BaseActivity() {
        super();
        mediaReceiver = new MediaStateReceiver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        // Must come after the subclass's setContentView: TopBar's field initializers call
        // findViewById, and its constructor uses leftButton right away.
        topBar = new TopBar(getBaseContext());
        // The receiver calls topBar.bind, so topBar is built before the receiver is registered.
        registerReceiver(mediaReceiver, new IntentFilter("media_state"));

        getWindow().getDecorView().setOnTouchListener(new SwipeBackTouchListener());
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng activity stats
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
        // JPush activity stats
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng activity stats
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
        // JPush activity stats
        JPushInterface.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityStack.removeActivity(this);
        unregisterReceiver(mediaReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true stops the system from also running its default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.finishSlideOutRight();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * An inner class so its field initializers can call the outer activity's findViewById; they
     * run before the constructor body.
     */
    class TopBar extends BaseHolder {
        public ImageView leftButton = (ImageView) BaseActivity.this.findViewById(R.id.top_bar_left);
        public TextView titleView = (TextView) BaseActivity.this.findViewById(R.id.top_bar_title);
        public ImageView functionButton = (ImageView) BaseActivity.this.findViewById(R.id.top_bar_function);
        public ImageView rightButton = (ImageView) BaseActivity.this.findViewById(R.id.top_bar_right);

        public TopBar(Context context) {
            super(context);

            leftButton.setTag(R.drawable.activity_top_return_byrignt_style);
            // clickListener comes from BaseHolder, not from the activity. AccountFormActivity
            // later replaces the left button's listener with its own.
            leftButton.setOnClickListener(clickListener);
            rightButton.setOnClickListener(clickListener);

            animatePlaying(rightButton);
        }

        /**
         * MediaStateReceiver calls this with 0 on each "media_state" broadcast; the position is
         * not used.
         */
        @Override
        protected void bind(Integer position) {
            animatePlaying(rightButton);
        }

        @Override
        protected View createView() {
            return null;
        }

    }

}
