/*
 * Drives the match schedule list, where each item is an integer: a negative value is a date header
 * row and any other value is a match id looked up in AppConstants.modelCache. One row layout holds
 * both a header part and a match part, and bind switches which one is visible, so a recycled row
 * can serve either kind. findCurrentPosition picks the row to show first from the cached match
 * states. The adapter also listens to scroll state and rebinds the visible rows when scrolling
 * stops.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.model.RadioData;

import java.util.List;

/**
 * Items are match ids keyed into AppConstants.modelCache. Negative values mark date header
 * rows, and findCurrentPosition skips -100.
 */
public class ScheduleAdapter extends ArrayAdapter<Integer> implements AbsListView.OnScrollListener  {
	/**
	 * Read by bind: when true, rows only get their header or match part toggled and no content is
	 * filled in. onScrollStateChanged sets it to false in every state it handles.
	 */
	private boolean scrolling =false;

	public ScheduleAdapter(Context context, List<Integer> objects) {
		super(context, 0, objects);
	}

	/**
	 * 加载页面时寻找当前赛季应该从哪里开始显示
	 */
	public int findCurrentPosition() {
		for (int i = 0; i < getCount(); i++) {
			Integer matchId = getItem(i);
			if (matchId != -100) {
				RadioData match = AppConstants.modelCache.get(matchId);
				// Matches missing from the cache are skipped.
				if (match == null) {
					continue;
				}
				// State 2 counts as finished. A missing or unparsable state gives -1, so such a
				// match ends the search just like an unfinished one.
				int gameState = parseState(match);
				if (gameState != 2) {// 未结束后跳转显示
					// Returns the row just above the first unfinished match. Example: items [-1,
					// 7] with match 7 unfinished give i = 1 and a result of 0, the header row. A
					// match at i = 0 has no row above it and stays at 0.
					return i == 0 ? i : i - 1;
				}
			}
		}
		// An empty list, or one where every cached match is finished, starts at the top.
		return 0;
	}

	private int parseState(RadioData match) {// 解析比赛的状态
		try {
			if (match.getGameState() != null){
				return Integer.valueOf(match.getGameState());
			}
		} catch (Exception e) {
			// A state that Integer.valueOf cannot parse, such as "abc", is replaced by "-1" on the
			// cached match so later reads parse cleanly, and -1 is returned.
			match.setGameState("-1");
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder kept in the tag lets the recycled branch rebind without repeating the
		// findViewById lookups.
		if (convertView == null) {
			BaseHolder holder = new ScheduleItemHolder(
					getContext());
			convertView = holder.createView();
			holder.bind(position);
			convertView.setTag(holder);
		} else {
			((ScheduleItemHolder) convertView.getTag()).bind(position);
		}
		return convertView;
	}

	class ScheduleItemHolder extends BaseHolder {
		public View scheduleTitle;
		public TextView dayView;
		public TextView weekView;
		public View dataView;
		public ImageView playButton;
		public ImageView team2Logo;
		public ImageView team1Logo;
		public TextView team1NameView;
		public TextView team2NameView;
		public TextView team1ScoreView;
		public TextView team2ScoreView;
		public TextView commentCountView;
		public TextView roundView;
		public TextView gameStateView;
		public TextView timeView;
		public View scoreLayout;

		public ScheduleItemHolder(Context context) {
			super(context);
		}

		@Override
		protected View createView() {
			View view = View.inflate(ScheduleAdapter.this.getContext(),
					R.layout.main_schedule_list_item, null);
			scheduleTitle = view.findViewById(R.id.schedule_tittle);
			dayView = (TextView) view
					.findViewById(R.id.schedule_tittle_day);
			weekView = (TextView) view
					.findViewById(R.id.schedule_tittle_week);
			dataView = view.findViewById(R.id.schedule_data);
			playButton = (ImageView) view
					.findViewById(R.id.schedule_data_icon);
			team1Logo = (ImageView) view
					.findViewById(R.id.schedule_data_team1_teamlogo);
			team1NameView = (TextView) view
					.findViewById(R.id.schedule_data_team1_name);
			team1ScoreView = (TextView) view
					.findViewById(R.id.schedule_data_team1_score);
			gameStateView = (TextView) view
					.findViewById(R.id.schedule_data_game_state);
			team2Logo = (ImageView) view
					.findViewById(R.id.schedule_data_team2_teamlogo);
			team2NameView = (TextView) view
					.findViewById(R.id.schedule_data_team2_name);
			team2ScoreView = (TextView) view
					.findViewById(R.id.schedule_data_team2_score);
			commentCountView = (TextView) view
					.findViewById(R.id.schedule_data_commont_count);
			timeView = (TextView) view
					.findViewById(R.id.schedule_data_time);
			roundView = (TextView) view
					.findViewById(R.id.schedule_data_round);
			scoreLayout = view.findViewById(R.id.schedule_data_score);
			return view;
		}

		@Override
		protected void bind(Integer position) {
			Integer matchId = getItem(position);
			if(scrolling){
				if (matchId < 0) {
					scheduleTitle.setVisibility(View.VISIBLE);
					dataView.setVisibility(View.GONE);
					
				} else {
					scheduleTitle.setVisibility(View.GONE);
					dataView.setVisibility(View.VISIBLE);
				}
			}else{
				if (matchId < 0) {// the head
					scheduleTitle.setVisibility(View.VISIBLE);
					dataView.setVisibility(View.GONE);
					// A header row takes its date and weekday from the match in the next row. If
					// this is the last row or that match is not cached, the texts keep what the
					// recycled row showed.
					Integer nextPosition = position + 1;
					RadioData match = null;
					if (nextPosition < getCount()) {
						match = AppConstants.modelCache.get(getItem(nextPosition));
					}
					if (match != null) {
						dayView
								.setText(formatDate(match
										.getMatchDate()));
						weekView.setText(match.getWeekDay());
					}
				} else {
					// Match rows rely on the id being in the cache, because every field below is
					// read from the result.
					RadioData match = AppConstants.modelCache.get(matchId);
					scheduleTitle.setVisibility(View.GONE);
					dataView.setVisibility(View.VISIBLE);
					loadImage(team1Logo, match.getTeam1Image());
					loadImage(team2Logo, match.getTeam2Image());
					// The match id is stored on the play button so the shared click listener
					// can tell which match was tapped.
					playButton.setTag(matchId);
					updateButton(playButton, match);
					team1NameView.setText(match.getTeam1());
					team2NameView.setText(match.getTeam2());
					roundView.setText(match.getTitle());
					// parseFlag sets the overall status: -1 is not started, 0 means parseGameState
					// refines it further, and 1 is finished. Each branch sets both scoreLayout and
					// timeView visibility because a recycled row may come from another branch. A
					// value outside these cases leaves the recycled row as it was.
					switch (parseFlag(match)) {
					case -1:
						scoreLayout.setVisibility(View.GONE);
						timeView.setVisibility(View.VISIBLE);
						gameStateView.setTextColor(context.getResources().getColor(
								R.color.font_grey));
						timeView.setText(formatTime(match
								.getMatchDate()));
						gameStateView.setText("未开始");
						break;
					case 0:
						switch (parseGameState(match)) {
						// Game state 0 shows the start time instead of a score, but with the live
						// label and colour.
						case 0:
							scoreLayout.setVisibility(View.GONE);
							timeView.setVisibility(View.VISIBLE);
							timeView.setText(formatTime(match
									.getMatchDate()));
							gameStateView.setTextColor(context
									.getResources().getColor(R.color.font_greygreen));
							gameStateView.setText("直播中");
							break;
						case 1:// 直播中
							scoreLayout.setVisibility(View.VISIBLE);
							// INVISIBLE still reserves the time view's space in the layout, unlike
							// the GONE used for scoreLayout in the not-started case.
							timeView.setVisibility(View.INVISIBLE);
							team1ScoreView.setTextColor(context.getResources()
									.getColor(R.color.font_greyWhite));
							team2ScoreView.setTextColor(context.getResources()
									.getColor(R.color.font_greyWhite));
							team1ScoreView.setText(match.getTeam1Score());
							team2ScoreView.setText(match.getTeam2Score());
							gameStateView.setTextColor(context
									.getResources().getColor(
									R.color.font_greygreen));
							gameStateView.setText("直播中");
							break;
						case 2:// 直播结束
							scoreLayout.setVisibility(View.VISIBLE);
							timeView.setVisibility(View.INVISIBLE);
							team1ScoreView.setTextColor(context.getResources()
									.getColor(R.color.font_grey));
							team2ScoreView.setTextColor(context.getResources()
									.getColor(R.color.font_grey));
							team1ScoreView.setText(match.getTeam1Score());
							team2ScoreView.setText(match.getTeam2Score());
							gameStateView.setTextColor(context
									.getResources().getColor(R.color.font_grey));
							gameStateView.setText("已结束");
							break;
						}
						break;
					case 1:
						scoreLayout.setVisibility(View.VISIBLE);
						timeView.setVisibility(View.INVISIBLE);
						team1ScoreView.setTextColor(context.getResources()
								.getColor(R.color.font_grey));
						team2ScoreView.setTextColor(context.getResources()
								.getColor(R.color.font_grey));
						team1ScoreView.setText(match.getTeam1Score());
						team2ScoreView.setText(match.getTeam2Score());
						gameStateView.setTextColor(context.getResources()
								.getColor(R.color.font_grey));
						gameStateView.setText("已结束");
						break;
					}
					// Runs on every match bind after the scores are set, whichever branch ran.
					applyFont(team1ScoreView);
					applyFont(team2ScoreView);
					playButton.setOnClickListener(clickListener);
				}
			}
			
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			scrolling=false;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			scrolling=false;
			// Only the idle state calls notifyDataSetChanged. This rebinds every visible row with
			// scrolling false, so the full content is drawn.
			notifyDataSetChanged();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			scrolling=false;
			break;
		}

	}

	/**
	 * Left empty; only the state changes above are used.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
}
