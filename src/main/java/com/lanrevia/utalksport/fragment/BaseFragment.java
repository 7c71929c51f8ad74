/*
 * Shared base for the app's fragments. The factory maps a layout resource id to a concrete
 * subclass and stores that id in the arguments. onCreate reads the id back, and onCreateView
 * inflates it and binds whichever list widget the layout places under data_list. Subclasses then
 * use the protected list fields and progress bar once the view exists, and override onTabSelected
 * to react when their tab is chosen. Page start and end are reported to the analytics agent on
 * resume and pause, and helpers run a flip animation on the root view and set the refresh header's
 * last-updated label.
 */
package com.lanrevia.utalksport.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.widget.FlipAnimation;

public class BaseFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the layout id and onCreate reads it back.
     */
    private static final String KEY_LAYOUT = "bundle_layout";
    /**
     * Read from the arguments in onCreate and inflated by onCreateView.
     */
    private int layoutId;// 布局ID

    protected ProgressBar progressBar; // 网络请求等待视图
    /**
     * The plain list view that subclasses configure: either the widget itself or the refreshable
     * view inside one of the two pull-to-refresh wrappers below. It stays null until onCreateView
     * runs, and also when the layout has no data_list view.
     */
    protected ListView listView;
    protected PullToRefreshListView pullListView;
    protected PullToRefreshExpandableListView pullExpandableListView;

    /**
     * 只创建我们自定义的Fragment
     * 
     * @param layoutId 布局ID
     * @return 对应布局的Fragment
     */
    public static BaseFragment newInstance(int layoutId) {
        BaseFragment fragment = null;

        // Each layout id selects one subclass, and the same id then travels through the arguments
        // so that subclass inflates that layout.
        switch (layoutId) {
        case R.layout.fragment_schedule:
            fragment = new ScheduleFragment();
            break;
        case R.layout.fragment_team_schedule:
            fragment = new TeamScheduleFragment();
            break;
        case R.layout.fragment_starting:
            fragment = new StartingFragment();
            break;
        case R.layout.fragment_statistical:
            fragment = new StatisticalFragment();
            break;
        case R.layout.fragment_team_datum:
            fragment = new TeamDataFragment();
            break;
        case R.layout.fragment_team_players:
            fragment = new TeamPlayersFragment();
            break;
        case R.layout.fragment_chat_room:
            fragment = new ChatRoomFragment();
            break;
        case R.layout.fragment_column:
            fragment = new CategoryFragment();
            break;
        case R.layout.fragment_square:
            fragment = new PhotoListFragment();
            break;
        case R.layout.fragment_ranking:
            fragment = new RankingFragment();
            break;
        case R.layout.fragment_quiz:
            fragment = new QuizFragment();
            break;
        case R.layout.fragment_individuals:
            fragment = new SettingsFragment();
            break;
        default:
            break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LAYOUT, layoutId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // 得到参数
        Bundle args = getArguments();
        layoutId = args != null ? args.getInt(KEY_LAYOUT) : -1; // 没有的话，我们给了默认值
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the runtime subclass name, so each concrete fragment is reported
        // separately; it pairs with the onPageEnd call in onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layoutId, container, false);
        // This lookup may return null for layouts without a list, in which case bindListView
        // leaves every list field unset.
        View listViewParent = rootView.findViewById(R.id.data_list);
        progressBar = (ProgressBar) rootView.findViewById(R.id.network_load_progressbar);
        bindListView(listViewParent);
        return rootView;
    }

    protected void bindListView(View listViewParent) {
        if (listViewParent != null) {
            // The two wrapper types are checked before the plain cast because they hold the real
            // list inside them. Any other view found under data_list must itself be a ListView.
            if (listViewParent instanceof PullToRefreshListView) {
                pullListView = (PullToRefreshListView) listViewParent;
                // Only the plain-list wrapper has its indicator turned off; the expandable wrapper
                // keeps its default.
                pullListView.setShowIndicator(false);
                listView = pullListView.getRefreshableView();
            } else if (listViewParent instanceof PullToRefreshExpandableListView) {
                pullExpandableListView = (PullToRefreshExpandableListView) listViewParent;
                listView = pullExpandableListView.getRefreshableView();
            } else {
                listView = (ListView) listViewParent;
            }
            // These two settings apply to whichever list was found, so every subclass list has no
            // dividers and uses the same item selector.
            listView.setDivider(null);
            listView.setSelector(R.drawable.listview_item_background_selector);
        }
    }

    /**
     * 选中时停止列表的滚动
     * 
     * @param checkedId
     */
    public void onTabSelected(int checkedId) {
        if (listView != null) {
            // Scrolling by zero pixels replaces any running fling, which stops the list where it
            // is.
            listView.smoothScrollBy(0, 0);
        }
    }

    protected int getSdkVersion() {
        int version = 0;
        try {
            // Build.VERSION.SDK holds the API level as a string; if it does not parse as a number,
            // the method returns 0.
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {

        }
        return version;
    }

    /**
     * 根视图的翻转动画
     * 
     * @param angles
     * @param showView
     * @param hideView
     * @param baseAdapter
     */
    protected void flipViews(float[] angles, View showView, View hideView, BaseAdapter baseAdapter) {
        final View rootView = getView();

        // The pivot is the centre of the root view, so the view must already be laid out; before
        // layout, both values are 0.
        float centerX = rootView.getWidth() / 2.0f;
        float centerY = rootView.getHeight() / 2.0f;

        // The first half turns from 0 to angles[0] over 300 ms with accelerating speed, and
        // fillAfter keeps the final transform on the view once it ends.
        FlipAnimation rotation = new FlipAnimation(0.0f, angles[0], centerX, centerY, 310.0f, true);
        rotation.setDuration(300);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());

        // What follows the first half is left to FlipEndListener, which receives both views, the
        // adapter, the full angles array and the same pivot.
        rotation.setAnimationListener(new FlipEndListener(this, hideView, showView, baseAdapter, angles, centerX, centerY, rootView));
        rootView.startAnimation(rotation);

    }

    /**
     * 更新下拉刷新的最后更新时间
     * 
     * @param refreshView
     */
    protected void updateLastUpdated(PullToRefreshBase<ListView> refreshView) {
        // The label shows the current date and time in abbreviated form, formatted for the hosting
        // activity.
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // 更新时间
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
}
