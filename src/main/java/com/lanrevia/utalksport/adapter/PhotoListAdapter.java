/*
 * Lists ContentItem entries as photo cards with a caption, using the ArrayAdapter's own list. Each
 * new row view gets its own PhotoItemHolder, stored in the tag and rebound when the view is
 * recycled. bind resets the picture, sets the title, sizes the card to the screen and loads the
 * thumb.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.DensityUtil;
import com.lanrevia.utalksport.model.ContentItem;

import java.util.List;

public class PhotoListAdapter extends ArrayAdapter<ContentItem> {

	public PhotoListAdapter(Context context, List<ContentItem> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			PhotoItemHolder viewHolder = new PhotoItemHolder(getContext());
			convertView = viewHolder.createView();
			viewHolder.bind(position);
			convertView.setTag(viewHolder);
		} else {
			((PhotoItemHolder) convertView.getTag()).bind(position);
		}
		return convertView;
	}

	class PhotoItemHolder extends BaseHolder {
		public View textLayout;
		public TextView title;
		public ImageView photo;

		public PhotoItemHolder(Context context) {
			super(context);
		}

		@Override
		protected View createView() {
			View item = View.inflate(PhotoListAdapter.this.getContext(), R.layout.main_photo_list_item, null);
			textLayout = item.findViewById(R.id.photolist_text);
			title = (TextView) item.findViewById(R.id.potolist_title);
			photo = (ImageView) item.findViewById(R.id.photolist_image);
			return item;
		}

		@Override
		protected void bind(Integer position) {
			ContentItem item = PhotoListAdapter.this.getItem(position);
			if (item == null)
				return;
			// The default picture replaces whatever a recycled row showed before the new image is
			// loaded.
			photo.setImageResource(R.drawable.column_inside_pages_image_default);
			title.setText(item.getTitle());
			applyWidth(photo, textLayout);
			// The thumb field is what gets passed as the image source.
			loadImage(photo, item.getThumb());
		}

		/**
		 * Kept per holder, so each row view is sized once, on its first bind; 0 means the width is
		 * not yet computed.
		 */
		private int imageWidth;

		// sizes the image (4:3) and its caption to the screen width once
		private void applyWidth(View photo, View text) {
			if (imageWidth == 0) {
				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				// The width is the screen width less 30 dp. For example, if the screen is 1080 px
				// and 30 dp is 90 px, the width is 990 and the 4:3 height is (int)(990 × 0.75) =
				// 742.
				imageWidth = wm.getDefaultDisplay().getWidth() - DensityUtil.dipToPx(context, 30.0F);
				ViewGroup.LayoutParams pl = photo.getLayoutParams();
				pl.width = imageWidth;
				pl.height = (int) (imageWidth * 0.75);
				photo.setLayoutParams(pl);
				ViewGroup.LayoutParams tl = text.getLayoutParams();
				tl.width = imageWidth;
				text.setLayoutParams(tl);
			}
		}
	}
}
