/*
 * Wraps the top bar already inside MainActivity's layout instead of inflating one, so createView
 * returns null and the constructor finds the views. showTab sets up the bar for one of five tab
 * indexes, showing either a plain title or, for index 3, a pair of select buttons. Every call
 * rewires the right icon and runs animatePlaying on it; bind only repeats that animation.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.MainActivity;

public class TopBarHolder extends BaseHolder {
	public ImageView leftIcon;
	public TextView title;
	public LinearLayout titleSelectLayout;
	public TextView leftButton;
	public TextView rightButton;
	public ImageView rightIcon;
	public TopBarHolder(Context context) {
		super( context);
		// The context must be a MainActivity whose layout already holds the top bar, or this cast
		// or lookup fails.
		View topBarView = ((MainActivity) this.context).findViewById(R.id.bar_activity_top);
		leftIcon = (ImageView) topBarView.findViewById(R.id.top_bar_left);
		title = (TextView) topBarView.findViewById(R.id.top_bar_title);
		titleSelectLayout = (LinearLayout) topBarView.findViewById(R.id.top_bar_title_select);
		leftButton = (TextView) topBarView.findViewById(R.id.select_button_left);
		rightButton = (TextView) topBarView.findViewById(R.id.select_button_right);
		rightIcon = (ImageView) topBarView.findViewById(R.id.top_bar_right);
		leftIcon.setBackgroundResource(R.drawable.column_top_left_style);
		leftIcon.setOnClickListener(clickListener);
	}

	@Override
	protected View createView() {
		return null;
	}

	public void showTab(int index, int select, Resources res) {
		switch (index) {
		case 0: {
			leftIcon.setVisibility(View.GONE);
			title.setVisibility(View.VISIBLE);
			title.setText(res.getString(R.string.main_tab_schedule));
			titleSelectLayout.setVisibility(View.GONE);
			break;
		}
		case 1: {
			leftIcon.setVisibility(View.VISIBLE);
			// Only the column tab shows the left icon, tagged with its background drawable id.
			leftIcon.setTag(R.drawable.column_top_left_style);
			title.setVisibility(View.VISIBLE);
			title.setText(res.getString(R.string.main_tab_column));
			titleSelectLayout.setVisibility(View.GONE);
			break;
		}
		case 2: {
			leftIcon.setVisibility(View.GONE);
			title.setVisibility(View.VISIBLE);
			title.setText(res.getString(R.string.main_tab_square));
			titleSelectLayout.setVisibility(View.GONE);
			break;
		}
		case 3: {
			leftIcon.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			titleSelectLayout.setVisibility(View.VISIBLE);
			leftButton.setText("积分榜");
			rightButton.setText("射手榜");
			// select is a view id, not an index; select_button_left or select_button_right decides
			// which button looks pressed.
			updateSelectButtons(select, res);
			break;
		}
		case 4: {
			leftIcon.setVisibility(View.GONE);
			title.setVisibility(View.VISIBLE);
			title.setText(res.getString(R.string.main_tab_individuals));
			titleSelectLayout.setVisibility(View.GONE);
			break;
		}
		// An unknown index leaves the left icon, title and select layout as the previous call set
		// them.
		default:
			break;
		}
		rightIcon.setOnClickListener(clickListener);
		animatePlaying(rightIcon);
	}

	private void updateSelectButtons(int id, Resources res) {
		// The chosen button gets the grey-green text and its pressed background, and the other
		// gets the grey text and its plain background; any other id leaves both unchanged.
		switch (id) {
		case R.id.select_button_left:
			rightButton.setTextColor(res.getColor(R.color.font_grey));
			rightButton.setBackgroundResource(R.drawable.top_select_button_right);
			leftButton.setTextColor(res.getColor(R.color.font_greygreen));
			leftButton.setBackgroundResource(R.drawable.top_select_button_left_click);
			break;
		case R.id.select_button_right:
			leftButton.setTextColor(res.getColor(R.color.font_grey));
			leftButton.setBackgroundResource(R.drawable.top_select_button_left);
			rightButton.setTextColor(res.getColor(R.color.font_greygreen));
			rightButton.setBackgroundResource(R.drawable.top_select_button_right_click);
			break;
		default:
			break;
		}
	}

	@Override
	public void bind(Integer data) {
		animatePlaying(rightIcon);
	}
}
