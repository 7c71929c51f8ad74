/*
 * Shows a column's programmes from a list of model ids: each id is looked up in
 * AppConstants.modelCache, and a ColumnItemHolder kept in the row view's tag draws its title,
 * duration, anchor and play button, being rebound when the view is recycled.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.model.RadioData;

import java.util.List;

public class ColumnListAdapter extends ArrayAdapter<Integer> {

	public ColumnListAdapter(Context context, List<Integer> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ColumnItemHolder holder = new ColumnItemHolder(getContext());
			convertView = holder.createView();
			holder.bind(position);
			convertView.setTag(holder);
		} else {
			((ColumnItemHolder) convertView.getTag()).bind(position);
		}
		return convertView;
	}

	class ColumnItemHolder extends BaseHolder {
		public ImageView icon;
		public ImageView compereImage;
		public TextView titleText;
		public TextView timeText;
		public TextView compereName;

		public ColumnItemHolder(Context context) {
			super(context);
		}

		@Override
		protected View createView() {
			View view = View.inflate(getContext(), R.layout.column_list_item,
					null);
			icon = (ImageView) view.findViewById(R.id.column_data_icon);
			compereImage = (ImageView) view
					.findViewById(R.id.column_compere_image);
			titleText = (TextView) view.findViewById(R.id.column_data_list_text);
			timeText = (TextView) view.findViewById(R.id.column_data_list_time);
			compereName = (TextView) view.findViewById(R.id.column_compere_name);
			return view;
		}

		@Override
		protected void bind(Integer position) {
			Integer id;
			try {
				// getItem throws for a position outside the list, which leaves the row unchanged.
				id = getItem(position);
			} catch (Exception e) {
				return;
			}
			RadioData model = AppConstants.modelCache.get(id);
			// An id with no cached model leaves the whole row as it was.
			if (model != null) {
				titleText.setText(model.getTitle());
				timeText.setText(model.getDuration());
				compereName.setText(model.getAnchorName());
				// The default image is set explicitly so an empty anchor image does not keep another
				// item's photo in a recycled row.
				if(model.getAnchorImage().length()>0){
					loadImage(compereImage,model.getAnchorImage());
				}else{
					compereImage.setImageResource(R.drawable.column_compere_image);
				}
				
				// HolderClickListener reads this id back from the tag to fetch the model from
				// modelCache, so the tag and the cache key must match.
				icon.setTag(id);
				// The icon's state comes from the model and the shared playback state, in the
				// order of checks inside updateButton().
				updateButton(icon, model);
				icon.setOnClickListener(clickListener);
			}

		}
	}

}
