/*
 * Shows one row per DetailRecord of match statistics. Each row has a label, and then either home
 * and away values with a pair of icons, or a single marker on one side. getView inflates a fresh
 * row and holder on every call, ignoring convertView. bindItem chooses one of three layouts by
 * looking for "*" first in the home field and then in the guest field.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.DetailRecord;
import com.lanrevia.utalksport.widget.WidthImageView;

import java.util.List;

/**
 * Each row shows one statistic, with the home value in HomeTeam and the away value in GuestName.
 */
public class StatisticalDataAdapter extends ArrayAdapter<DetailRecord> {

    public StatisticalDataAdapter(Context context, List<DetailRecord> objects) {
        // Passing resource id 0 is fine here only because getView is overridden and inflates its
        // own layout.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder = new ItemHolder();
        View view = itemHolder.createView();
        itemHolder.bindItem(position);
        view.setTag(itemHolder);
        return view;
    }

    class ItemHolder {

        public TextView indexName;
        public TextView homeTeam;
        public TextView awayTeam;
        public WidthImageView homeIcon;
        public WidthImageView awayIcon;
        public ImageView homeTrue;
        public ImageView awayTrue;

        protected View createView() {
            View view = View.inflate(getContext(), R.layout.schedule_statistical_data_item, null);
            homeTeam = (TextView) view.findViewById(R.id.schedule_statistical_data_h_team);
            indexName = (TextView) view.findViewById(R.id.schedule_statistical_data_index_name);
            awayTeam = (TextView) view.findViewById(R.id.schedule_statistical_data_g_team);
            homeIcon = (WidthImageView) view.findViewById(R.id.schedule_statistical_data_h_icon);

            awayIcon = (WidthImageView) view.findViewById(R.id.schedule_statistical_data_g_icon);
            awayTrue = (ImageView) view.findViewById(R.id.schedule_statistical_data_g_true);

            homeTrue = (ImageView) view.findViewById(R.id.schedule_statistical_data_h_true);

            return view;
        }

        protected void bindItem(int position) {
            DetailRecord detailRecord = getItem(position);

            // When getItem returns a null element, the row keeps its freshly inflated layout
            // contents.
            if (detailRecord == null)
                return;

            indexName.setText(detailRecord.getIndexName());
            // "*" in the home field marks the home side. It is checked first, so if both fields are
            // "*", home wins.
            if ("*".equals(detailRecord.getHomeTeam())) {
                homeTrue.setVisibility(View.VISIBLE);
                awayTrue.setVisibility(View.GONE);
                // Both values are blanked and both icons hidden, so only the label and the home
                // marker show.
                awayTeam.setText("");
                homeTeam.setText("");

                homeIcon.setVisibility(View.GONE);
                awayIcon.setVisibility(View.GONE);
            } else if ("*".equals(detailRecord.getGuestName())) {
                // This mirrors the branch above, with the marker on the away side instead.
                homeTrue.setVisibility(View.GONE);
                awayTrue.setVisibility(View.VISIBLE);
                homeTeam.setText("");
                awayTeam.setText("");

                homeIcon.setVisibility(View.GONE);
                awayIcon.setVisibility(View.GONE);
            } else {
                awayTrue.setVisibility(View.GONE);
                homeTrue.setVisibility(View.GONE);
                // Plain values are shown as text on both sides, next to the icons.
                homeTeam.setText(detailRecord.getHomeTeam());
                awayTeam.setText(detailRecord.getGuestName());

                // The icons take the pair in opposite order: home gets (home, guest) and away
                // gets (guest, home).
                homeIcon.setValues(detailRecord.getHomeTeam(), detailRecord.getGuestName());
                // For example, with a home value of "12" and a guest value of "8", homeIcon gets
                // ("12", "8") and awayIcon gets ("8", "12"). Each icon sees its own value first.
                awayIcon.setValues(detailRecord.getGuestName(), detailRecord.getHomeTeam());

                homeIcon.setVisibility(View.VISIBLE);
                awayIcon.setVisibility(View.VISIBLE);
            }
        }
    }

}
