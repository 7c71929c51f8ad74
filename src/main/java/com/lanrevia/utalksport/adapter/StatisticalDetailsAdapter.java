/*
 * Lists the event timeline of a match, one DetailRecord per row. bind treats start and end records
 * as the ends of the timeline: it clears both player sides and hides lineUpIcon on the start row
 * or lineDownIcon on the end row. Every other record goes on the home or away side by its team
 * sign and gets an icon chosen by its numeric event code.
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

import java.util.List;

public class StatisticalDetailsAdapter extends ArrayAdapter<DetailRecord> {

	public StatisticalDetailsAdapter(Context context,
			List<DetailRecord> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when the list has none to recycle. The holder in the tag then
			// serves every later bind of that view.
			EventItemHolder holder = new EventItemHolder();
			convertView = holder.createView();
			holder.bind(position);
			convertView.setTag(holder);
		} else {
			((EventItemHolder) convertView.getTag()).bind(position);
		}
		return convertView;
	}

	class EventItemHolder {
		public ImageView eventIconView;
		public TextView awayPlayerView;
		public TextView awayEventTimeView;
		public TextView homePlayerView;
		public TextView homeEventTimeView;
		public ImageView lineUpIcon;
		public ImageView lineDownIcon;

		/**
		 * Keeps all seven views so bind can update them without further lookups.
		 */
		protected View createView() {
			View view = View.inflate(getContext(),
					R.layout.schedule_statistical_details_item, null);
			homePlayerView = (TextView) view
					.findViewById(R.id.schedule_statistical_details_h_player_name);

			homeEventTimeView = (TextView) view
					.findViewById(R.id.schedule_statistical_details_h_event_time);
			eventIconView = (ImageView) view
					.findViewById(R.id.schedule_statistical_details_event);
			lineUpIcon = (ImageView) view
					.findViewById(R.id.schedule_statistical_details_line_up);
			lineDownIcon = (ImageView) view
					.findViewById(R.id.schedule_statistical_details_line_down);
			awayPlayerView = (TextView) view
					.findViewById(R.id.schedule_statistical_details_g_player_name);
			awayEventTimeView = (TextView) view
					.findViewById(R.id.schedule_statistical_details_g_event_time);
			return view;
		}

		protected void bind(int position) {
			// 0 客队 1主队
			DetailRecord data = getItem(position);
			// A null record leaves the recycled row unchanged.
			if (data != null) {
				String eventName = data.getEventName();
				// Start hides lineUpIcon and end hides lineDownIcon. Each of the three branches
				// sets both visibilities, because a recycled row may come from any of them.
				if ("start".equals(eventName)) {
					// Both sides are cleared so a recycled event row leaves no player name or time
					// behind.
					awayPlayerView.setText("");
					awayEventTimeView.setText("");
					homePlayerView.setText("");
					homeEventTimeView.setText("");
					eventIconView
							.setImageResource(R.drawable.inside_pages_data_event_start_end);
					lineUpIcon.setVisibility(View.GONE);
					lineDownIcon.setVisibility(View.VISIBLE);
				} else if ("end".equals(eventName)) {
					awayPlayerView.setText("");
					awayEventTimeView.setText("");
					homePlayerView.setText("");
					homeEventTimeView.setText("");
					eventIconView
							.setImageResource(R.drawable.inside_pages_data_event_start_end);
					lineUpIcon.setVisibility(View.VISIBLE);
					lineDownIcon.setVisibility(View.GONE);
				} else {
					// Team sign "1" puts the event on the home side and "0" on the away side. Any other
					// value leaves the text from the recycled row.
					if ("1".equals(data.getTeamSign())) {
						// Clearing the opposite side matters because the same view may have shown
						// an away event before.
						awayPlayerView.setText("");
						awayEventTimeView.setText("");
						// 0 客队 1主队
						homePlayerView.setText(data.getPlayerName());
						// The event time is the minute, e.g. "45" shows "45'".
						homeEventTimeView.setText(data.getEventTime()
								+ "'");
					} else if ("0".equals(data.getTeamSign())) {
						// 0 客队 1主队
						homePlayerView.setText("");
						homeEventTimeView.setText("");
						awayPlayerView.setText(data.getPlayerName());
						awayEventTimeView.setText(data.getEventTime()
								+ "'");
					}
					// Shown for every ordinary event, restoring whichever icon a recycled start or
					// end row had hidden.
					lineUpIcon.setVisibility(View.VISIBLE);
					lineDownIcon.setVisibility(View.VISIBLE);
					// The event must be a numeric event code; otherwise Integer.valueOf throws.
					// Codes without their own icon use the event 3 icon.
					int eventCode = Integer.valueOf(data.getEvent());
					// Example: event "7" selects the event 7 drawable, while "5" reaches the
					// default branch.
					switch (eventCode) {
					case 1:
						eventIconView
								.setImageResource(R.drawable.inside_pages_data_event_1);
						break;
					case 7:
						eventIconView
								.setImageResource(R.drawable.inside_pages_data_event_7);
						break;
					case 2:
						eventIconView
								.setImageResource(R.drawable.inside_pages_data_event_2);
						break;
					case 3:
						eventIconView
								.setImageResource(R.drawable.inside_pages_data_event_3);
						break;

					case 8:
						eventIconView
								.setImageResource(R.drawable.inside_pages_data_event_8);
						break;
					default:
						eventIconView
								.setImageResource(R.drawable.inside_pages_data_event_3);
						break;
					}
				}
			}
		}
	}

}
