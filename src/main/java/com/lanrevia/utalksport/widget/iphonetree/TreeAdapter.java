package com.lanrevia.utalksport.widget.iphonetree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.LabelledId;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Groups of T keyed by LabelledId: group position i is the key whose getId() is i, so the ids
 * must run 0, 1, 2, ... Group rows show the key's label; subclasses make the child rows.
 */
public abstract class TreeAdapter<T> extends BaseExpandableListAdapter {

    /**
     * Also read by click listeners in other packages.
     */
    public Context context;

    private final HashMap<LabelledId, ArrayList<T>> groups;

    public TreeAdapter(Context context, HashMap<LabelledId, ArrayList<T>> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Makes and fills one kind of child row.
     */
    public abstract class ChildHolder {
        public abstract View createView();

        public abstract void bind(T item);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * The key whose id is groupPosition, or null when there is none.
     */
    @Override
    public LabelledId getGroup(int groupPosition) {
        for (LabelledId key : groups.keySet()) {
            if (key.getId() == groupPosition) {
                return key;
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(getGroup(groupPosition)).size();
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return groups.get(getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A group row is the pinned header's layout, schedule_expandablelist_tittle, whose root is the
     * label TextView. ExpandableListViewIphoneTree fills its pinned header through this method.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView labelView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.schedule_expandablelist_tittle, parent, false));
        labelView.setText(getGroup(groupPosition).getLabel());
        return labelView;
    }
}
