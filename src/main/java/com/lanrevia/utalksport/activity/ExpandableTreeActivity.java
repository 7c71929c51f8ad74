/*
 * List activity whose data list may be an ExpandableListViewIphoneTree. It replaces the base list
 * setup with one that only stores that view, removes the default group indicator and creates the
 * swipe gesture detector.
 */
package com.lanrevia.utalksport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.lanrevia.utalksport.widget.iphonetree.ExpandableListViewIphoneTree;

public class ExpandableTreeActivity extends ListBaseActivity {

    protected ExpandableListViewIphoneTree expandableList;
    protected BaseExpandableListAdapter adapter;

    public ExpandableTreeActivity() {
        super();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Overrides the base setup instead of calling it, so listView and progressBar stay unset. The
     * detector is still created even when the view is not expandable.
     */
    @Override
    protected void setupListView(View dataList) {
        if (dataList == null) {
            return;
        }

        if (dataList instanceof ExpandableListView) {
            expandableList = (ExpandableListViewIphoneTree) dataList;
            expandableList.setGroupIndicator(null);
        }

        initGestureDetector();
    }


}
