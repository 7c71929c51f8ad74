/*
 * Fills the header of a column's detail page: the constructor finds the header views in the
 * hosting activity's layout, and setData() writes a model's texts and images into them, sizes the
 * main image to the screen, then hands the model id to the MediaControlHolder bind().
 */
package com.lanrevia.utalksport.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.DensityUtil;
import com.lanrevia.utalksport.model.RadioData;

public class InsidePagesHolder extends MediaControlHolder {

	public View headerView;
	public TextView titleText;
	public TextView timeText;
	public ImageView image;
	public TextView descText;
	public ImageView anchorIcon;
	public TextView anchorText;
	public View frameLayout;

	public InsidePagesHolder(Context context) {
		super(context);
		// The context must be an Activity whose current layout contains the header view, otherwise
		// the cast or the lookups fail.
		headerView = ((Activity) context)
				.findViewById(R.id.column_inside_pages_tittle);
		titleText = (TextView) headerView
				.findViewById(R.id.column_inside_pages_title);
		timeText = (TextView) headerView
				.findViewById(R.id.column_inside_pages_time);
		image = (ImageView) headerView
				.findViewById(R.id.column_inside_pages_image);
		descText = (TextView) headerView
				.findViewById(R.id.column_inside_pages_desc);
		anchorIcon = (ImageView) headerView
				.findViewById(R.id.column_inside_anchor_icon);
		anchorText = (TextView) headerView
				.findViewById(R.id.column_inside_anchor);
		frameLayout = headerView
				.findViewById(R.id.column_inside_frame_layout);
		rootView = headerView.findViewById(R.id.media_player_progress_bar);
		
		// Runs after every view field, including rootView, has been assigned.
		createView();
	}

	@Override
	protected View createView() {
		return super.createView();
	}

	public void setData(RadioData model) {
		if (model != null) {
			titleText.setText(model.getTitle());
			timeText.setText(model.getTime());
			descText.setText(model.getDesc());
			anchorText.setText(model.getAnchorName());
			if(model.getAnchorImage().length()>0){
				loadImage(anchorIcon,model.getAnchorImage());
			}else{
				anchorIcon.setImageResource(R.drawable.column_compere_image);
			}
			loadImage(image, model.getImage());
			adjustImageSize(image);
			super.bind(Integer.valueOf(model.getId()));
		}
	}

	/**
	 * Width is the screen width minus DensityUtil.dipToPx(context, 30) and height is three
	 * quarters of it: if that conversion gives 90 on a 1080-pixel screen, width is 990 and height
	 * 742, since 742.5 is truncated.
	 */
	private void adjustImageSize(View imageView) {
		int widthPixels = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.width = widthPixels - DensityUtil.dipToPx(context, 30.0F);
		layoutParams.height = (int) (layoutParams.width * 0.75);
		imageView.setLayoutParams(layoutParams);
	}

}
