/*
 * Wraps the top bar and team section that already exist in a team screen's layout, so createView()
 * has nothing to inflate and returns null. setupTopBar() sets the title, wires both bar buttons to
 * the shared click listener and tags the left one for the back action; bind() and setupTopBar()
 * both refresh the right button's playing animation.
 */
package com.lanrevia.utalksport.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;

public class TeamHeaderHolder extends BaseHolder{

	public ImageView leftButton;
	public TextView titleText;
	public ImageView rightButton;
	public ImageView teamIcon;
	public TextView gradeText;
	public TextView sloganText;
	
	public TeamHeaderHolder(Activity activity) {
		super(activity);
		View topBarView = activity.findViewById(R.id.bar_activity_top);
		leftButton = (ImageView) topBarView.findViewById(R.id.top_bar_left);
		titleText = (TextView) topBarView.findViewById(R.id.top_bar_title);
		rightButton = (ImageView) topBarView.findViewById(R.id.top_bar_right);
		topBarView.setBackgroundResource(R.drawable.team_top_bg);

		View teamView = activity.findViewById(R.id.team_main);
		teamIcon = (ImageView) teamView.findViewById(R.id.team_icon);
		gradeText = (TextView) teamView.findViewById(R.id.team_grade);
		sloganText = (TextView) teamView.findViewById(R.id.team_slogan);
	}

	@Override
	protected View createView() {
		return null;
	}

	@Override
	public void bind(Integer id) {
		// The id is ignored; only the right button's playing animation and song-id tag are
		// refreshed.
		animatePlaying(rightButton);
	}
	
	public void setupTopBar(Integer id,Resources res) {

        titleText.setText("切尔西");
      
        rightButton.setOnClickListener(clickListener);
        leftButton.setOnClickListener(clickListener);
        // HolderClickListener picks the back action by this tag.
        leftButton.setTag(R.drawable.activity_top_return_byrignt_style);
        animatePlaying(rightButton);
	}


	

}
