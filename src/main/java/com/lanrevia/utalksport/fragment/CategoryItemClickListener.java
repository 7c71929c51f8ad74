/*
 * Opens ColumnActivity for a tapped category with a slide-in animation. For a ListView it reads
 * the StringTriple at the tapped position from the fragment's adapter. It passes the second string
 * as "ColumnName" and the first as "ColumnLabel", and logs an analytics event named by the first
 * string. A GridView opens the activity with no extras, and any other AdapterView is ignored.
 */
package com.lanrevia.utalksport.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.ColumnActivity;
import com.lanrevia.utalksport.model.StringTriple;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent;
        if (adapterView instanceof ListView) {
            // The tapped position is used directly as the adapter index. ListView positions also
            // count header rows, so the two match only while the list has no headers.
            StringTriple item = fragment.adapter.getItem(position);
            intent = new Intent(fragment.getActivity(), ColumnActivity.class);
            intent.putExtra("ColumnName", item.getSecond());
            intent.putExtra("ColumnLabel", item.getFirst());
            // 友盟统计
            MobclickAgent.onEvent(fragment.getActivity(), item.getFirst());
        } else if (adapterView instanceof GridView) {
            intent = new Intent(fragment.getActivity(), ColumnActivity.class);
        }else {
            // Any other AdapterView type returns here, so no activity is started and no transition
            // is set.
            return;
        }
        fragment.startActivity(intent);
        // overridePendingTransition only applies right after an activity start or finish, so it
        // must stay after startActivity(intent).
        fragment.getActivity().overridePendingTransition(R.anim.ui_slide_in_right, R.anim.donot_move);
    }
}
