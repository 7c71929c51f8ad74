package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.ScheduleEntry;
import com.lanrevia.utalksport.widget.MTextView;

import java.util.List;

/**
 * Shows ScheduleEntry rows: the name, the description as the slogan, and the avatar text as
 * the avatar's drawable id.
 */
public class TeamListAdapter extends ArrayAdapter<ScheduleEntry> {
	
	public TeamListAdapter(Context context, List<ScheduleEntry> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			TeamViewHolder viewHolder = new TeamViewHolder(getContext());
			convertView = viewHolder.createView();
			viewHolder.bind(position);
			convertView.setTag(viewHolder);
		} else {
			((TeamViewHolder) convertView.getTag()).bind(position);
		}
		return convertView;
	}

	class TeamViewHolder extends BaseHolder {
		public ImageView avatar;
		public TextView name;
		public MTextView slogan;

		public TeamViewHolder(Context context) {
			super(context);
		}

		@Override
		protected View createView() {
			View item = View.inflate(TeamListAdapter.this.getContext(), R.layout.commentary_team_item, null);
			avatar = (ImageView) item.findViewById(R.id.avatar_url);
			name = (TextView) item.findViewById(R.id.name);
			slogan = (MTextView) item.findViewById(R.id.slogan);
			return item;
		}

		@Override
		protected void bind(Integer position) {
			ScheduleEntry item;
			try {
				// getItem throws on a position outside the list; the row then keeps its previous
				// content.
				item = TeamListAdapter.this.getItem(position);
			} catch (Exception e) {
				return;
			}
			if (item == null)
				return;
			name.setText(item.getName());
			slogan.setMText(item.getDescription());
			// Stays 0 when the avatar text is null or not a whole number; "42" would parse,
			// "abc" would not.
			int avatarResId = 0;
			// the avatar is stored as a drawable resource id in text form
			try {
				avatarResId = Integer.valueOf(item.getAvatar());
			} catch (Exception ignored) {
			}
			avatar.setImageResource(avatarResId);
		}
	}
}
