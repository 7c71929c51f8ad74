/*
 * Binds a match's header on the schedule screen. This covers the top bar, with its title and two
 * buttons, and the summary panel, with logos, score, kick-off time and date. The constructor looks
 * up views in the ScheduleActivity passed as context, so the context has to be that activity. It
 * also points rootView at the media progress bar before calling createView. bindMatch chooses
 * which fields to show from the game state and binds the parent's media controls only on request.
 * The overridden bind only animates the right button.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.ScheduleActivity;
import com.lanrevia.utalksport.model.RadioData;

public class ScheduleHeader extends MediaControlHolder {

    public ImageView topBarLeft, topBarRight;
    public TextView topBarTitle;

    public TextView gameScore;
    public TextView goTime;
    public TextView gameDay;
    public TextView gameTime;
    public ImageView team1Logo;
    public ImageView team2Logo;
    public View panelView;

    public ScheduleHeader(Context context) {

        super(context);
        // Casting context means any Context other than ScheduleActivity fails here with a
        // ClassCastException.
        panelView = ((ScheduleActivity) context).findViewById(R.id.bar_schedule_top);
        topBarLeft = (ImageView) panelView.findViewById(R.id.top_bar_left);
        topBarTitle = (TextView) panelView.findViewById(R.id.top_bar_title);
        topBarRight = (ImageView) panelView.findViewById(R.id.top_bar_right);

        // All four clickable views share the parent holder's clickListener.
        topBarRight.setOnClickListener(clickListener);
        topBarLeft.setOnClickListener(clickListener);

        topBarLeft.setTag(R.drawable.activity_top_return_byrignt_style);

        animatePlaying(topBarRight);

        panelView.setBackgroundResource(R.drawable.schedule_top_bg);

        // panelView is reused. From here on it points at the match summary panel, not the top bar.
        panelView = ((ScheduleActivity) context).findViewById(R.id.schedule_main);
        team1Logo = (ImageView) panelView.findViewById(R.id.schedule_main_team1_logo);
        goTime = (TextView) panelView.findViewById(R.id.schedule_main_gotime);
        gameDay = (TextView) panelView.findViewById(R.id.schedule_main_game_day);
        gameScore = (TextView) panelView.findViewById(R.id.schedule_main_game_score);
        gameTime = (TextView) panelView.findViewById(R.id.schedule_main_game_time);
        team2Logo = (ImageView) panelView.findViewById(R.id.schedule_main_team2_logo);
        team1Logo.setOnClickListener(clickListener);
        team2Logo.setOnClickListener(clickListener);

        rootView = ((ScheduleActivity) context).findViewById(R.id.media_player_progress_bar);

        createView();

    }

    @Override
    protected View createView() {
        return super.createView();
    }

    public void bindMatch(final RadioData match, Resources res, boolean bindMediaControls) {

        // A null match leaves every view exactly as it was.
        if (match == null)
            return;

        String time;
        topBarTitle.setText(match.getTeam1() + " VS " + match.getTeam2());

        // Any value other than 0, 1 or 2 matches no case. Visibility and texts then stay as they
        // were, but the font and logos are still applied below.
        switch (parseGameState(match)) {
            case 0: // not started
                goTime.setVisibility(View.INVISIBLE);
                gameScore.setVisibility(View.GONE);
                gameDay.setVisibility(View.VISIBLE);
                gameTime.setVisibility(View.VISIBLE);
                gameDay.setText(formatDate(match.getMatchDate()));
                gameTime.setText(formatTime(match.getMatchDate()));
                break;
            case 1: // in progress

                goTime.setVisibility(View.VISIBLE);
                gameScore.setVisibility(View.VISIBLE);
                gameDay.setVisibility(View.GONE);
                gameTime.setVisibility(View.GONE);
                time = match.getGoTime();
                // Minute values get an apostrophe appended, so "67" is shown as 67'. The "中"
                // marker is shown unchanged.
                if (!"中".equals(time)) {
                    time += "'";
                }
                goTime.setText(time);
                // The score reads team1 then team2, so scores of 2 and 1 show as "2  -  1".
                gameScore.setText(match.getTeam1Score() + "  -  " + match.getTeam2Score());
                // In-progress scores are drawn in font_greyWhite, while finished scores use
                // font_grey.
                gameScore.setTextColor(res.getColor(R.color.font_greyWhite));
                break;
            case 2: // finished
                goTime.setVisibility(View.INVISIBLE);
                gameScore.setVisibility(View.VISIBLE);
                gameDay.setVisibility(View.GONE);
                gameTime.setVisibility(View.GONE);
                gameScore.setText(match.getTeam1Score() + "  -  " + match.getTeam2Score());
                gameScore.setTextColor(res.getColor(R.color.font_grey));
                break;
        }
        applyFont(gameScore);

        loadImage(team1Logo, match.getTeam1Image());
        loadImage(team2Logo, match.getTeam2Image());

        // Passing false updates only the match display and leaves the media controls alone.
        if (bindMediaControls) {
            super.bind(match.getId());
        }
    }

    /**
     * External calls with an id only refresh the playing animation. The parent's bind runs only
     * through bindMatch, via super.
     */
    @Override
    public void bind(Integer id) {
        animatePlaying(topBarRight);
    }

}
