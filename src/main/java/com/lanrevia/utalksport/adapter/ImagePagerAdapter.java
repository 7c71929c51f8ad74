/*
 * Pages through a list of image addresses, one photo per page. instantiateItem has the shared
 * holder inflate a fresh page view, bind it to the position and add it to the container.
 * destroyItem removes that view, which is also the key object that isViewFromObject compares
 * against.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrevia.utalksport.R;

import java.util.ArrayList;

/**
 * All pages share one holder; each page has its own view.
 */
public class ImagePagerAdapter extends PagerAdapter {
	private ArrayList<String> urls;
	private PhotoDetailHolder detailHolder;

	public ImagePagerAdapter(ArrayList<String> urls, Context context) {
		this.urls = urls;
		detailHolder = new PhotoDetailHolder(context);
	}

	class PhotoDetailHolder extends BaseHolder {
		private ImageView photo;

		public PhotoDetailHolder(Context context) {
			super(context);
		}

		@Override
		protected View createView() {
			View item = View.inflate(context, R.layout.photo_detail_item, null);
			photo = (ImageView) item.findViewById(R.id.photo_detail_icon);
			return item;
		}

		@Override
		protected void bind(Integer position) {
			// Clears any drawable and resets the scale type before loading, so the page starts
			// blank and fitted to centre.
			photo.setImageDrawable(null);
			photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
			loadImage(photo, urls.get(position.intValue()));
		}
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page gets its own view: the pager keeps the neighbouring pages added too.
		View pageView = detailHolder.createView();
		// This must follow createView directly, because bind writes to the holder's photo field,
		// and that field points only at the most recently created page.
		detailHolder.bind(position);
		container.addView(pageView);
		return pageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
