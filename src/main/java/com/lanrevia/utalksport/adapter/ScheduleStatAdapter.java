/*
 * Shows match statistics as a grouped list built on TreeAdapter: group 0 is an event timeline and
 * group 1 a side-by-side comparison of figures. getChildView() picks between a fixed closing row,
 * a new row or a recycled row, and StatItemHolder inflates the layout of its group and writes a
 * DetailRecord into it. A holder remembers the group it was bound for, because the two groups use
 * different layouts and views cannot be shared across them.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.DetailRecord;
import com.lanrevia.utalksport.model.LabelledId;
import com.lanrevia.utalksport.widget.WidthImageView;
import com.lanrevia.utalksport.widget.iphonetree.TreeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ScheduleStatAdapter extends TreeAdapter<DetailRecord> {

	public ScheduleStatAdapter(Context context,
			HashMap<LabelledId, ArrayList<DetailRecord>> groupMap) {
		super(context, groupMap);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
			// The last row of group 0 is always a freshly inflated icon layout with no holder tag,
			// so if it comes back as convertView the tag check below fails and a new row is built.
			if(isLastChild&&groupPosition==0){
				return View.inflate(context, R.layout.schedule_statistical_details_icon, null);
			}
		
			if(convertView==null){
				return createChildView(groupPosition, childPosition);
			}else{
				StatItemHolder holder = (StatItemHolder) convertView.getTag();
				// A recycled view is reused only when its holder was last bound to the same group;
				// a view from the other group, or one whose bind found no record, is replaced by a
				// new view.
				if(holder!=null&&holder.groupPosition==groupPosition){
					holder.bind(groupPosition, childPosition);
				}else{
					convertView = createChildView(groupPosition, childPosition);
				}
			}
			return convertView;
	}

	/**
	 * Creates the holder, inflates the layout for the group, binds the record and stores the
	 * holder in the tag for later reuse.
	 */
	private View createChildView(int groupPosition, int childPosition) {
		StatItemHolder holder = new StatItemHolder(context);
		View view = holder.createView(groupPosition);
		holder.bind(groupPosition,childPosition);
		view.setTag(holder);
		return view;
	}
	
	class StatItemHolder{
		
		/**
		 * Stays -1 until bind() finds a record, so a holder that never bound anything matches no
		 * group.
		 */
		public int groupPosition = -1;
		private Context context;
		
		public StatItemHolder(Context context) {
			this.context = context;
		}

		public TextView homePlayer;
		public TextView homeEventTime;
		public ImageView eventIcon;
		public ImageView lineUpIcon;
		public ImageView lineDownIcon;
		public TextView guestPlayer;
		public TextView guestEventTime;
		public TextView indexName;
		public TextView homeTeam;
		public WidthImageView homeIcon;
		public TextView guestTeam;
		public WidthImageView guestIcon;
		public ImageView guestTrueIcon;
		public ImageView homeTrueIcon;

		/**
		 * Groups 0 and 1 each inflate their own layout and fill only their own fields; any other
		 * group returns null and leaves all fields unset.
		 */
		protected View createView(int groupPosition) {
			View view = null;
			switch (groupPosition) {
			case 0:
				view = View.inflate(context, R.layout.schedule_statistical_details_item, null);
				homePlayer = (TextView) view.findViewById(R.id.schedule_statistical_details_h_player_name);
				homeEventTime = (TextView) view.findViewById(R.id.schedule_statistical_details_h_event_time);
				eventIcon = (ImageView) view.findViewById(R.id.schedule_statistical_details_event);
				lineUpIcon = (ImageView) view.findViewById(R.id.schedule_statistical_details_line_up);
				lineDownIcon = (ImageView) view.findViewById(R.id.schedule_statistical_details_line_down);
				guestPlayer = (TextView) view.findViewById(R.id.schedule_statistical_details_g_player_name);
				guestEventTime = (TextView) view.findViewById(R.id.schedule_statistical_details_g_event_time);
				break;

			case 1:
				view = View.inflate(context, R.layout.schedule_statistical_data_item, null);
				homeTeam = (TextView) view.findViewById(R.id.schedule_statistical_data_h_team);
				indexName = (TextView) view.findViewById(R.id.schedule_statistical_data_index_name);
				guestTeam = (TextView) view.findViewById(R.id.schedule_statistical_data_g_team);
				homeIcon = (WidthImageView) view.findViewById(R.id.schedule_statistical_data_h_icon);
				guestIcon = (WidthImageView) view.findViewById(R.id.schedule_statistical_data_g_icon);
				guestTrueIcon = (ImageView) view.findViewById(R.id.schedule_statistical_data_g_true);
				homeTrueIcon = (ImageView) view.findViewById(R.id.schedule_statistical_data_h_true);
				break;

			default:
				break;
			}
			return view;
		}

		protected void bind(int groupPosition, int childPosition) {
			// A null record leaves the row and the remembered group unchanged.
			DetailRecord model = getChild(groupPosition, childPosition);
			if (model != null) {
				this.groupPosition = groupPosition;
				switch (groupPosition) {
				case 0:
					// Start and end rows are handled before the event code, so their texts are
					// always cleared and side and code are ignored; start hides lineUpIcon and end
					// hides lineDownIcon.
					String eventName = model.getEventName();
					if ("start".equals(eventName)) {
						guestPlayer.setText("");
						guestEventTime.setText("");
						homePlayer.setText("");
						homeEventTime.setText("");
						eventIcon
								.setImageResource(R.drawable.inside_pages_data_event_start_end);
						lineUpIcon.setVisibility(View.GONE);
						lineDownIcon.setVisibility(View.VISIBLE);
						// The break leaves the switch, skipping the event-code and side handling.
						break;
					}
					if ("end".equals(eventName)) {
						guestPlayer.setText("");
						guestEventTime.setText("");
						homePlayer.setText("");
						homeEventTime.setText("");
						eventIcon
								.setImageResource(R.drawable.inside_pages_data_event_start_end);
						lineUpIcon.setVisibility(View.VISIBLE);
						lineDownIcon.setVisibility(View.GONE);
						break;
					}

					// The event kind comes from getEvent(); only 1, 2, 3, 7 and 8 have an icon, and any
					// other code clears the one a recycled row still shows.
					String eventCode = model.getEvent();
					if ("1".equals(eventCode)) {
						eventIcon
								.setImageResource(R.drawable.inside_pages_data_event_1);
					} else if ("2".equals(eventCode)) {
						eventIcon
								.setImageResource(R.drawable.inside_pages_data_event_2);
					} else if ("3".equals(eventCode)) {
						eventIcon
								.setImageResource(R.drawable.inside_pages_data_event_3);
					} else if ("7".equals(eventCode)) {
						eventIcon
								.setImageResource(R.drawable.inside_pages_data_event_7);
					} else if ("8".equals(eventCode)) {
						eventIcon
								.setImageResource(R.drawable.inside_pages_data_event_8);
					} else {
						eventIcon.setImageDrawable(null);
					}
					// Ordinary events show both line icons, resetting whatever a recycled start or
					// end row had hidden.
					lineUpIcon.setVisibility(View.VISIBLE);
					lineDownIcon.setVisibility(View.VISIBLE);

					// getTeamSign() picks the side: "1" fills the home columns, "0" the guest columns,
					// and the other side is cleared; any other value leaves both as they were.
					if ("1".equals(model.getTeamSign())) {
						guestPlayer.setText("");
						guestEventTime.setText("");
						homePlayer.setText(model.getPlayerName());
						homeEventTime.setText(model.getEventTime());
					} else if ("0".equals(model.getTeamSign())) {
						homePlayer.setText("");
						homeEventTime.setText("");
						guestPlayer.setText(model.getPlayerName());
						guestEventTime.setText(model.getEventTime());
					}
					

					break;

				case 1:
					// Set before the "*" checks, so the index name shows on every comparison row.
					indexName.setText(model.getIndexName());
					
					// A "*" home or guest value shows only that side's true icon and hides the bars;
					// the home value is checked first, so it wins when both are "*".
					if("*".equals(model.getHomeTeam())){
						homeTrueIcon.setVisibility(View.VISIBLE);
						guestTrueIcon.setVisibility(View.GONE);
						guestTeam.setText("");
						homeTeam.setText("");
						homeIcon.setVisibility(View.GONE);
						guestIcon.setVisibility(View.GONE);
						// As with start and end rows, the break skips the plain-figure branch
						// below.
						break;
					}
					
					if("*".equals(model.getGuestName())){
						guestTrueIcon.setVisibility(View.VISIBLE);
						homeTrueIcon.setVisibility(View.GONE);
						homeTeam.setText("");
						guestTeam.setText("");
						homeIcon.setVisibility(View.GONE);
						guestIcon.setVisibility(View.GONE);
						break;
					}
					
					// Plain figures hide both true icons that a recycled "*" row may have left
					// visible.
					guestTrueIcon.setVisibility(View.GONE);
					homeTrueIcon.setVisibility(View.GONE);
					// HomeTeam is the home figure and GuestName the guest figure.
					homeTeam.setText(model.getHomeTeam());
					guestTeam.setText(model.getGuestName());
					homeIcon.setVisibility(View.VISIBLE);
					guestIcon.setVisibility(View.VISIBLE);
					
					// Each bar gets its own side's value first and the other side's second, so the
					// argument order is swapped between the two calls.
					homeIcon.setValues(model.getHomeTeam(),model.getGuestName());
					guestIcon.setValues(model.getGuestName(), model.getHomeTeam());
					
					break;

				default:
					break;
				}

			}
		}

	}

}
