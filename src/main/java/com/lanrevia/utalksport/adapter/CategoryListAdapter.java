/*
 * Shows StringTriple entries as category rows of a title and an icon, using the ArrayAdapter's own
 * list. getView makes one ColumnViewHolder for each new row view, keeps it in the view's tag, and
 * rebinds it with the new position whenever the view is recycled.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.StringTriple;

import java.util.List;

public class CategoryListAdapter extends ArrayAdapter<StringTriple> {
	
	public CategoryListAdapter(Context context, List<StringTriple> items) {
		super(context, 0, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ColumnViewHolder viewHolder = new ColumnViewHolder(getContext());
			convertView = viewHolder.createView();
			viewHolder.bind(position);
			convertView.setTag(viewHolder);
		} else {
			((ColumnViewHolder) convertView.getTag()).bind(position);
		}
		return convertView;
	}

	class ColumnViewHolder extends BaseHolder {
		public TextView title;
		public ImageView icon;

		public ColumnViewHolder(Context context) {
			super(context);
		}

		@Override
		protected View createView() {
			View item = View.inflate(CategoryListAdapter.this.getContext(), R.layout.main_column_list_item, null);
			icon = (ImageView) item.findViewById(R.id.column_icon);
			title = (TextView) item.findViewById(R.id.column_Text);
			return item;
		}
		@Override
		protected void bind(Integer position) {
			StringTriple item;
			try {
				// A position outside the list throws here, and bind then returns, so the row keeps
				// its old title and icon.
				item = CategoryListAdapter.this.getItem(position);
			} catch (Exception e) {
				return;
			}
			if (item == null)
				return;
			title.setText(item.getSecond());
			// The third string is the image source; an empty one shows the default sorting icon
			// instead of loading anything.
			if(item.getThird().length() > 0)
				loadImage(icon, item.getThird());
			else {
				icon.setImageResource(R.drawable.column_sorting_default);
			}
		}
	}
}
