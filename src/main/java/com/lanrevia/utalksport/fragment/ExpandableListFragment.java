/*
 * Base fragment for screens built on an ExpandableListViewIphoneTree. bindListView takes the root
 * view as the list when it is an ExpandableListView and removes the group indicator arrow. The
 * fragment registers itself for child-click, expand and collapse callbacks, and these do nothing
 * here, so subclasses override the ones they need.
 */
package com.lanrevia.utalksport.fragment;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.lanrevia.utalksport.widget.iphonetree.ExpandableListViewIphoneTree;

public class ExpandableListFragment extends BaseFragment implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

    protected ExpandableListViewIphoneTree listView;

    protected ExpandableListAdapter adapter;

    @Override
    protected void bindListView(View viewRoot) {
        // The instanceof test also rejects null, so the extra null check changes nothing. Any
        // other root type leaves listView unset.
        if (viewRoot != null && viewRoot instanceof ExpandableListView) {
            listView = (ExpandableListViewIphoneTree) viewRoot;
            listView.setGroupIndicator(null);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long l) {
        // Returning false reports the child click as not handled, so the list's default handling
        // still runs.
        return false;
    }

    @Override
    public void onGroupExpand(int i) {

    }

    @Override
    public void onGroupCollapse(int i) {

    }

}
