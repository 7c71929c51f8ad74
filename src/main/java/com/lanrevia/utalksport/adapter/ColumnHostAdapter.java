/*
 * Lists schedule entries as host rows: getView() builds a HostHolder the first time a row view is
 * needed, stores it in the view's tag and rebinds that holder whenever the list recycles the view.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.ScheduleEntry;

import java.util.List;

public class ColumnHostAdapter extends ArrayAdapter<ScheduleEntry> {

	public ColumnHostAdapter(Context context, List<ScheduleEntry> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled views are cast straight to HostHolder, which holds because only this branch
			// creates row views.
			HostHolder holder = new HostHolder(getContext());
			convertView = holder.createView();
			holder.bind(position);
			convertView.setTag(holder);
		} else {
			((HostHolder) convertView.getTag()).bind(position);
		}
		return convertView;
	}

	/**
	 * The name goes to the name text, the support count to its text, and the avatar string is
	 * loaded as the icon URL.
	 */
	class HostHolder extends BaseHolder {
		public ImageView icon;
		public TextView nameText;
		public TextView supportCountText;

		public HostHolder(Context context) {
			super(context);
		}

		@Override
		protected View createView() {
			View view = View.inflate(getContext(), R.layout.main_column_host_item,
					null);
			icon = (ImageView) view.findViewById(R.id.column_host_icon);
			nameText = (TextView) view.findViewById(R.id.column_host_name);
			supportCountText = (TextView) view
					.findViewById(R.id.column_host_support_count);
			return view;
		}

		@Override
		protected void bind(Integer position) {
			ScheduleEntry model;
			// An out-of-range position or null entry returns early, so a recycled row keeps the
			// previous entry's texts and image.
			try {
				model = getItem(position);
				if (model == null) {
					return;
				}
			} catch (Exception e) {
				return;
			}
			nameText.setText(model.getName());
			supportCountText.setText(model.getSupportCount());
			// The avatar loads through the shared image loader, and a failed load clears the icon.
			loadImage(icon, model.getAvatar());
		}
	}

}
